/*
 * Runs the manifest's launcher activity under Robolectric without assertions. It resolves the
 * launch intent, builds and shows the activity, prints the view tree with ids, tags and texts, and
 * draws the window into a PNG file. Native graphics mode makes that drawing produce real pixels.
 */
package com.daldabex.AnimalsQuiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: opens the launcher activity from the manifest under Robolectric, prints its view tree
 * and the log, and writes a screenshot to target/start.png. Outside surefire's default includes,
 * run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // All Log output, including analytics hits and the banner's loadAd line, goes to standard
        // output as it is written.
        ShadowLog.stream = System.out;
        AppHost.registerClips();
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives the manifest's MAIN/LAUNCHER activity; with none it
        // returns null, and the next line then throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the window, so the decor view is laid out with a size before it is
        // drawn.
        Activity activity = Robolectric.buildActivity(type, launch).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // A zero width or height here would make createBitmap throw IllegalArgumentException.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // Each line gives the class name, then #entry-name for a positive id, tag=... when a tag
        // is set, and the quoted text for a TextView; each level of children is indented two more
        // spaces.
        System.out.println(indent + view.getClass().getSimpleName()
                + (view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "")
                + (view.getTag() != null ? " tag=" + view.getTag() : "")
                + (view instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
