/*
 * Boots the app against a freshly started SchoolServer, launches whichever activity the package
 * manager reports as the launch entry, and lets its requests settle. It then prints the visible
 * texts to stdout and renders the decor view into target/screen.png. The server is started first
 * so that ROOT_URL and OkGo's client already point at it when the activity's setup sends its
 * requests.
 */
package com.dravadex.yunduoketang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import schoolserver.SchoolServer;

/**
 * The start: runs the school server stand-in, points the app at it, starts the launcher activity,
 * prints the screen's visible texts and writes it to target/screen.png. Run by name (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        SchoolServer server = ServerTest.runServer();
        // The launch intent is looked up at run time, so this follows whatever activity the
        // manifest marks as launcher instead of naming a class.
        Intent main = YunApplation.context.getPackageManager().getLaunchIntentForPackage(YunApplation.context.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main)
                .setup().get();
        // Sleeping 10 ms and then idling the main looper, 200 times, gives replies about two
        // seconds to arrive on other threads and reach the UI before anything is read.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png.getAbsolutePath());
        server.stop();
    }

    private static void printTexts(View view) {
        // A hidden subtree is skipped as a whole, since isShown is false for any view with a
        // hidden ancestor.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
