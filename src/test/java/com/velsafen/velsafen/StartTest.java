/*
 * Checks that the launcher intent for the app's package resolves to Login and that the application
 * object is PPPApp, then builds Login and draws its window into a PNG. Native graphics mode makes
 * the drawing produce real pixels.
 */
package com.velsafen.velsafen;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.velsafen.velsafen.GUI.activity.Login;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The start: PPPApp and the manifest's launcher screen, against the stand-in server; leaves a
 * picture of the screen in target/screen.png. Run alone with `mvn test -Dtest=StartTest`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void launcherOpensThroughTheApplication() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.velsafen.velsafen");
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        assertTrue(RuntimeEnvironment.getApplication() instanceof PPPApp);
        // get(0) fails if no launcher activity is found; the class name is matched by suffix.
        assertTrue(found.get(0).activityInfo.name.endsWith("Login"));

        Activity login = Robolectric.buildActivity(Login.class).setup().get();
        screenshot(login, "target/screen.png");
    }

    /** Draws the activity's window into a PNG file. */
    static void screenshot(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        layout(root, 800);
        // A 480 by 800 bitmap; anything drawn outside it is clipped.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
