package com.ixronex.oranges.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.ixronex.oranges.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (README): {@code mvn -B test -Dtest=PhoneRun}. Starts the shop's server stand-in,
 * then does what a phone does: the Application is created, LaunchActivity is launched and each activity
 * the app asks for is shown in turn; every screen's visible texts are printed and its picture saved as
 * target/screens/NN-Activity.png. Stops after -Dphone.screens (default 8) screens or when the app starts
 * no further activity. Its name does not end in Test, so the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhoneRun {

    @Test
    public void run() throws Exception {
        System.out.println("[phone] server " + AppHost.server());
        int max = Integer.getInteger("phone.screens", 8);
        File dir = new File("target/screens");
        dir.mkdirs();
        int toasts = 0;
        Activity activity = AppHost.launch(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(AppHost.app(), LaunchActivity.class));
        for (int n = 1; activity != null; n++) {
            String name = String.format("%02d-%s", n, activity.getClass().getSimpleName());
            System.out.println("[phone] ---- screen " + name);
            System.out.print(AppHost.texts(activity));
            Dialog dialog = ShadowDialog.getLatestDialog();
            View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
            if (top != null) {
                System.out.println("[phone] dialog:");
                System.out.print(AppHost.texts(top));
            }
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("[phone] toast: " + ShadowToast.getTextOfLatestToast());
            }
            File png = new File(dir, name + ".png");
            save(activity.getWindow().getDecorView(), top, png);
            System.out.println("[phone] saved " + png);
            if (n == max) {
                break;
            }
            activity = AppHost.next();
        }
        System.out.println("[phone] no further screen");
    }

    /** Draws the screen (and a showing dialog over a dimmed screen, centred) into a PNG. */
    private static void save(View screen, View dialog, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        screen.draw(canvas);
        if (dialog != null) {
            canvas.drawColor(0x99000000);
            canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
