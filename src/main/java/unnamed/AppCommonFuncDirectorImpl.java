package unnamed;

import android.app.Application;

public class AppCommonFuncDirectorImpl implements AppCommonFuncDirector {
    @Override
    public void onCreate(Application app) {
    }
}
