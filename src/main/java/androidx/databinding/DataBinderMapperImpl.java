/*
 * Merges three modules' data binding mappers into one, so each layout's binding is looked up in
 * each registered mapper in turn.
 */
package androidx.databinding;

/** The app-level mapper that DataBindingUtil creates: it takes in each module's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.mc.cpyr.rpg.DataBinderMapperImpl());
        addMapper(new com.mc.cpyr.rpg.main.DataBinderMapperImpl());
        addMapper(new com.mc.cpyr.battery.DataBinderMapperImpl());
    }
}
