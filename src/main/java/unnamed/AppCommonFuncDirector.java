/*
 * AppCommonFuncDirectorImpl implements it: first it records the boot time, then it loads the
 * online config.
 */
package unnamed;

import android.app.Application;

/** Starts the program's common functions once the application is created. */
public interface AppCommonFuncDirector {
    void onCreate(Application app);
}
