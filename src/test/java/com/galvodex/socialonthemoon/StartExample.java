/*
 * Starts the server replacement, points api.host at it before any activity exists, then resolves
 * the launcher activity from the manifest and drives it through its startup. After idling the main
 * looper so posted work runs, it walks the window's views to print visible texts and draws the
 * decor view into a bitmap saved as PNG. The server is stopped in finally, also when launching or
 * saving fails.
 */
package com.galvodex.socialonthemoon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import backend.Server;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start: the server replacement on a loopback port, the API host setting
 * pointing at it, and the manifest's launcher activity started as a phone would. Prints the texts
 * of the screen that opened and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        Server server = Server.start(0);
        // Set before the activity is built, since the app reads this property for its API host.
        System.setProperty("api.host", server.url());
        try {
            // Null when the manifest declares no launcher activity, in which case the next line
            // throws NullPointerException.
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("com.galvodex.socialonthemoon");
            String name = launcher.getComponent().getClassName();
            // setup drives create, start, resume and their post steps and makes the window
            // visible, so the views are laid out.
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher).setup().get();
            // Runs the work posted to the main looper so far before the screen is read.
            shadowOf(getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            printTexts(root);
            // The qualifiers give a 360 by 640 dp screen at xhdpi, twice the pixels, so the bitmap
            // is about 720 by 1280; a zero width or height would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // NATIVE graphics mode makes this draw real pixels instead of leaving the canvas
            // empty.
            root.draw(new Canvas(bitmap));
            // Relative to the working directory; the target folder must already exist or
            // FileOutputStream throws. PNG is lossless, so the quality 100 is ignored.
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // An invisible or gone view skips its whole subtree, so hidden texts under it are not
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass counts, buttons and edit boxes included; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // Children are visited in order, so texts print depth-first in view-tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
