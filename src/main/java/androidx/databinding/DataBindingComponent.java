package androidx.databinding;

/** The component interface that the data binding compiler writes for an app; this program binds no adapters. */
public interface DataBindingComponent {
}
