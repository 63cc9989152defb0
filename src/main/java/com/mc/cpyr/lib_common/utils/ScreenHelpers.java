/*
 * Static helpers used by screens. LifecycleExecutor is the only one with state: it holds an owner
 * and defers work until that owner starts, which is how GameDialogControl uses it.
 */
package com.mc.cpyr.lib_common.utils;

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
public final class ScreenHelpers {
    private ScreenHelpers() {
    }

    /** Toast on the fragment's screen. */
    public static void toast(Fragment fragment, CharSequence message) {
        // requireContext throws when the fragment is not attached.
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    /** Toast from anywhere. */
    public static void toast(CharSequence message) {
        // The application context works when no screen is at hand; AppContext.app must be set
        // first, or this throws.
        Toast.makeText(AppContext.getApp(), message, Toast.LENGTH_SHORT).show();
    }

    /** Whether debug logs at this level (1 = debug) are written. */
    public static boolean isLoggable(int level) {
        // A level of 1 or less checks DEBUG on the rpGroup tag, and anything higher checks INFO;
        // e.g. isLoggable(1) is true only when that tag allows DEBUG.
        return Log.isLoggable("rpGroup", level <= 1 ? Log.DEBUG : Log.INFO);
    }

    /** The lifecycle owner that a context belongs to, or null. */
    public static LifecycleOwner lifecycleOwnerOf(Context context) {
        // Unwraps ContextWrappers until one is a LifecycleOwner. For example, a
        // ContextThemeWrapper over an activity resolves to that activity, while the application
        // context unwraps to a non-owner and gives null.
        while (context instanceof ContextWrapper && !(context instanceof LifecycleOwner)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof LifecycleOwner ? (LifecycleOwner) context : null;
    }

    /** Opens the fragment routed at the path in the rpg container. */
    public static void openInContainer(Context context, String fragmentPath) {
        // Passes the target under the same fragment:path key that MainActivity reads for its own
        // extra.
        ARouter.getInstance().build("/rpg/activity/container").withString("fragment:path", fragmentPath).navigation(context);
    }

    /** Runs work once the owner is started (at once when it already is). */
    public static final class LifecycleExecutor {
        private final LifecycleOwner owner;

        public LifecycleExecutor(LifecycleOwner owner) {
            this.owner = owner;
        }

        public void submit(Runnable work) {
            // At STARTED or RESUMED, the work runs at once on the calling thread.
            if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                work.run();
                return;
            }
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_START) {
                        // The observer is removed before the work runs, so the work runs only once
                        // even if the owner starts again. An owner destroyed before it starts
                        // never runs the work.
                        source.getLifecycle().removeObserver(this);
                        work.run();
                    }
                }
            });
        }
    }
}
