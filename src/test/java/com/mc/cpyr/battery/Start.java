/*
 * Drives Host through JUnitCore, so the Robolectric runner sets up the app just as it would for a
 * test. The process exit status is 0 only when that run succeeded. Host builds the launcher with
 * an optional route and lets time pass on the main looper. It then reports visible texts
 * depth-first and draws the decor view to a file.
 */
package com.mc.cpyr.battery;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Runs the program in its host, Robolectric, outside the test phase (README "Start"):
 * App is made from the manifest, the launcher activity started (with the route given in start.route, if any,
 * as its "fragment:path"), the main looper run a moment, the visible texts printed and target/start.png written.
 */
public final class Start {
    public static void main(String[] args) {
        org.junit.runner.Result result = new JUnitCore().run(Host.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        // Robolectric leaves a non-daemon main thread running
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics mode makes drawing on the canvas produce real pixels for the saved image.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Host {
        @Test
        public void start() throws Exception {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
            // Without the property the route is empty and no extra is added; the header line then
            // prints /battery/fm in its place.
            String route = System.getProperty("start.route", "");
            if (!route.isEmpty()) {
                intent.putExtra(MainActivity.EXTRA_FRAGMENT_PATH, route);
            }
            // setup runs create, start and resume and makes the window visible, so the decor view
            // is laid out before it is measured and drawn.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            // Advances the main looper's clock by two seconds, running the work posted or delayed
            // within that span.
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            View root = activity.getWindow().getDecorView();
            System.out.println("[start] " + activity.getClass().getName() + " " + (route.isEmpty() ? "/battery/fm" : route));
            printTexts(root);
            // The bitmap takes the decor view's laid-out size; a width or height of 0 makes
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // start.dir picks the output directory, target by default; the stream cannot open if
            // that directory does not exist.
            File out = new File(System.getProperty("start.dir", "target"), "start.png");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                // PNG is lossless, so the quality argument 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("[start] screen: " + out);
        }

        private static void printTexts(View view) {
            // An invisible or gone view hides its whole subtree, so its children are not visited.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // Only non-empty texts are printed, in depth-first view order.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("[start] text: " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
