/*
 * AppPlatformCoreDelegate implements it; its getXyxConfig returns null until onCreate has read the
 * config asset.
 */
package unnamed;

import android.app.Application;

/** Starts the program's core platform (its ads) once the application is created. */
public interface AppCoreDelegate {
    void onCreate(Application app);

    /** The API ads and where their clicks go. */
    XyxConfig getXyxConfig();
}
