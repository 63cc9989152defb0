package oo00O0oO.oOO00Ooo.o0O000O0;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mc.cpyr.lib_common.AppContext;

/** The screens' small helpers: toasts, the debug-log switch, lifecycle-bound runs and route opening. */
public final class o0OOOO {
    private o0OOOO() {
    }

    /** Toast on the fragment's screen. */
    public static void oOoOO0oO(Fragment fragment, CharSequence message) {
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    /** Toast from anywhere. */
    public static void ooOOO0oO(CharSequence message) {
        Toast.makeText(AppContext.getApp(), message, Toast.LENGTH_SHORT).show();
    }

    /** Whether debug logs at this level (1 = debug) are written. */
    public static boolean oOOOoOO0(int level) {
        return Log.isLoggable("rpGroup", level <= 1 ? Log.DEBUG : Log.INFO);
    }

    /** Runs work once the fragment is started (at once when it already is). */
    public static StartedRunner o00oOOOo(Fragment fragment) {
        return new StartedRunner(fragment);
    }

    /** The lifecycle owner that a context belongs to, or null. */
    public static LifecycleOwner oOO0OO(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof LifecycleOwner)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof LifecycleOwner ? (LifecycleOwner) context : null;
    }

    /** Opens the fragment routed at the path in the rpg container. */
    public static void o0OOOO0O(Context context, String fragmentPath) {
        ARouter.getInstance().build("/rpg/activity/container").withString("fragment:path", fragmentPath).navigation(context);
    }

    public static final class StartedRunner {
        private final LifecycleOwner owner;

        public StartedRunner(LifecycleOwner owner) {
            this.owner = owner;
        }

        public void submit(Runnable work) {
            ooOo00Oo(work);
        }

        public void ooOo00Oo(Runnable work) {
            if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                work.run();
                return;
            }
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_START) {
                        source.getLifecycle().removeObserver(this);
                        work.run();
                    }
                }
            });
        }
    }
}
