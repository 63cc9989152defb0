/* Stand-in for the web-draw game SDK's helper (com.google.extra.GameHelper): init keeps the application context. */
package com.google.extra;

import android.content.Context;

public final class GameHelper {
    private static final GameHelper INSTANCE = new GameHelper();
    private Context context;

    public static GameHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
