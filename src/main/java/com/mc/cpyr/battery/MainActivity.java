/*
 * Picks one fragment by its route path, passes it the launching intent's extras and makes it the
 * whole screen's content.
 */
package com.mc.cpyr.battery;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The program's main screen and launcher: it shows the fragment routed at the path in its "fragment:path"
 * extra, or the battery home screen when there is none. The fragment gets the intent's extras as arguments.
 */
@Route(path = "/main/activity/tab")
public class MainActivity extends AppCompatActivity {
    public static final String EXTRA_FRAGMENT_PATH = "fragment:path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is re-created, the fragment manager restores the fragment it already
        // holds, so adding another here would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        String path = getIntent().getStringExtra(EXTRA_FRAGMENT_PATH);
        Object fragment = ARouter.getInstance().build(path != null ? path : "/battery/fm").navigation(this);
        // navigation returns an Object; anything that is not a Fragment leaves the screen empty.
        if (fragment instanceof Fragment) {
            ((Fragment) fragment).setArguments(getIntent().getExtras());
            // Replacing the child of android.R.id.content puts the fragment over the whole window,
            // with no layout of the activity's own.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, (Fragment) fragment).commit();
        }
    }
}
