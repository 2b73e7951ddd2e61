/*
 * Drives the app once under Robolectric and renders its first screen into a PNG. The HTTP proxy
 * properties are set before the app starts, so plain-HTTP requests made during launch go to the
 * local server. The splash activity is then built through its lifecycle. Its window, with any
 * dialog it has raised drawn on top, is painted onto one bitmap.
 */
package com.dorritor.smartmakeup;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dorritor.smartmakeup.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import server.UpdateServer;

/**
 * The README's start command, not a test: starts the update server stand-in, points the JVM
 * proxy at it, launches the app from its launcher intent and saves a screenshot of the first
 * screen to target/screenshot.png (or -Dscreenshot=PATH).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        UpdateServer server = new UpdateServer(0, 2, "A newer version is ready", "http://127.0.0.1/smartmakeup.apk");
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The port is read from the running server object, so the proxy follows whatever port it
        // holds.
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent starts the same activity and intent that a home-screen
        // tap would.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup runs create, start, resume and visible, so the window has a measured size before
        // it is drawn.
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();

        View screen = splash.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        screen.draw(canvas);
        // A dialog has its own window and does not appear in the activity's decor view, so it is
        // drawn separately.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // This centres the dialog on the shot. A 1080x1920 screen and a 900x600 dialog shift
            // the canvas by 90 and 660.
            canvas.translate((shot.getWidth() - window.getWidth()) / 2f, (shot.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        String path = System.getProperty("screenshot", "target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG ignores the quality value; 100 only satisfies the signature.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of " + splash.getClass().getSimpleName() + " saved to " + path);
        server.stop();
    }
}
