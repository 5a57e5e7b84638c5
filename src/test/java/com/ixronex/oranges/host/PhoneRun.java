package com.ixronex.oranges.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): {@code mvn -B test -Dtest=PhoneRun}. Starts the shop's server stand-in,
 * then does what a phone does: the Application is created, LaunchActivity is launched and each activity
 * the app asks for is shown in turn; every screen's visible texts are printed and its picture saved as
 * target/screens/NN-Activity.png. When a screen starts no further activity, the next of the texts in
 * -Dphone.taps (comma-separated) is tapped, as a user would; a permission prompt is allowed. Stops after
 * -Dphone.screens (default 8) screens or when nothing more happens. Its name does not end in Test, so the
 * normal test run leaves it out.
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
        String list = System.getProperty("phone.taps", "");
        String[] taps = list.isEmpty() ? new String[0] : list.split(",");
        int toasts = 0, tap = 0;
        Activity activity = AppHost.launch(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(AppHost.app(), LaunchActivity.class));
        List<Activity> opened = new ArrayList<>(List.of(activity));
        for (int n = 1; ; n++) {
            String name = String.format("%02d-%s", n, activity.getClass().getSimpleName());
            System.out.println("[phone] ---- screen " + name);
            System.out.print(AppHost.texts(activity));
            List<View> dialogs = new ArrayList<>();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && ownedBy(d, activity)) {
                    dialogs.add(d.getWindow().getDecorView());
                    System.out.println("[phone] dialog:");
                    System.out.print(AppHost.texts(d.getWindow().getDecorView()));
                }
            }
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("[phone] toast: " + ShadowToast.getTextOfLatestToast());
            }
            File png = new File(dir, name + ".png");
            save(activity.getWindow().getDecorView(), dialogs, png);
            System.out.println("[phone] saved " + png);
            Intent next = AppHost.nextIntent();
            if (n == max || next == null && tap == taps.length) {
                break;
            }
            if (next == null) {
                System.out.println("[phone] tap " + taps[tap]);
                AppHost.clickText(activity, taps[tap++]);
                next = AppHost.nextIntent();
            }
            if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                // the user allows what the system's prompt asks; the asking screen closes, the one below shows again
                ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
                System.out.println("[phone] allow " + String.join(",", asked.requestedPermissions));
                shadowOf(AppHost.app()).grantPermissions(asked.requestedPermissions);
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                        new int[asked.requestedPermissions.length]);
                AppHost.settle();
                while (activity.isFinishing() && opened.size() > 1) {
                    opened.remove(activity);
                    activity = opened.get(opened.size() - 1);
                }
                continue;
            }
            if (next != null && next.getComponent() == null) {
                System.out.println("[phone] the app asks the system for " + next + ": not one of its screens");
                break;
            }
            if (next != null) {
                activity = AppHost.launch(next);
                opened.add(activity);
            }
        }
        System.out.println("[phone] end");
    }

    /** Whether the dialog belongs to the activity's window (a phone hides other activities' dialogs). */
    private static boolean ownedBy(Dialog dialog, Activity activity) {
        Context c = dialog.getContext();
        while (c != activity && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c == activity;
    }

    /** Draws the screen (and showing dialogs over the dimmed screen, centred) into a PNG. */
    private static void save(View screen, List<View> dialogs, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        screen.draw(canvas);
        for (View dialog : dialogs) {
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
