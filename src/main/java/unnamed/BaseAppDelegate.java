/*
 * Keeps the Application it was built with for subclasses. attachBaseContext and onCreate do
 * nothing here, so a subclass overrides only the start-up steps it needs.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/** What an application does at its start, apart from the Application class itself. */
public abstract class BaseAppDelegate {
    private final Application app;

    protected BaseAppDelegate(Application app) {
        this.app = app;
    }

    public Application getApp() {
        return app;
    }

    public void attachBaseContext(Context context) {
    }

    public void onCreate() {
    }
}
