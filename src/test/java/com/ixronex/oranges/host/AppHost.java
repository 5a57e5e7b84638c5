package com.ixronex.oranges.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixronex.oranges.R;
import com.ixronex.oranges.activity.LoginActivity;
import com.ixronex.oranges.util.HttpModeBase;
import com.ixronex.oranges.util.LoginUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import shopserver.ShopServer;

/**
 * A phone's hands on the app for the tests and the start command: starts the shop's server stand-in
 * in-process on a free port (once per class loader) and points the app at it, shows activities the way
 * the system would, runs the main looper in step with real time until the server's replies have arrived,
 * and finds, clicks, types and reads views.
 */
public final class AppHost {

    /** Looper step; quiet = nothing due for this long and nothing due within HORIZON (a 1 s postDelayed). */
    private static final long STEP = 10, QUIET = 600, HORIZON = 1100, SETTLE_MAX = 3000, UNTIL_MAX = 15000;

    private static int port;
    private static Application lastApp;
    private static ActivityController<? extends Activity> shown;

    private AppHost() {
    }

    /**
     * Starts the server (once) and points the app at it; returns its address. In each new test (a new
     * Application) the phone is made fresh: xUtils keeps its database open across tests, so the users
     * saved by an earlier test are deleted.
     */
    public static synchronized String server() {
        if (app() != lastApp) {
            lastApp = app();
            LoginUtil.deleteUserBean("");
        }
        if (port == 0) {
            try {
                port = ShopServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        String url = "http://127.0.0.1:" + port;
        System.setProperty("oranges.server", url);
        HttpModeBase.BASE_URL = url;
        return url;
    }

    /** Restarts the server on the same port with the data file's contents only. */
    public static synchronized void resetServer() throws IOException {
        server();
        ShopServer.start(port);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return cls.cast(launch(new Intent(app(), cls)));
    }

    /** Shows the activity the intent names (the shown one is paused and stopped) and settles. */
    public static Activity launch(Intent intent) {
        server();
        clicksEnabled();
        if (intent.getComponent() == null) {
            throw new IllegalArgumentException("not one of the app's screens: " + intent);
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName(), true, AppHost.class.getClassLoader())
                    .asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> previous =
                shown != null && shown.get().getApplication() == app() ? shown : null;
        if (previous != null) {
            previous.pause();
        }
        shown = Robolectric.buildActivity(cls, intent).setup();
        if (previous != null) {
            previous.stop();
            if (previous.get().isFinishing()) {
                previous.destroy();
            }
        }
        settle();
        return shown.get();
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextIntent() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Shows the next activity the app asked to start; null if it asked for none. */
    public static Activity next() {
        Intent intent = nextIntent();
        return intent == null ? null : launch(intent);
    }

    /** Runs the looper until it is quiet or the app asks for an activity (gives up after a few seconds). */
    public static void settle() {
        loop(null, SETTLE_MAX);
    }

    /** Runs the looper until the condition holds; fails after 15 s. */
    public static void until(BooleanSupplier done) {
        if (!loop(done, UNTIL_MAX)) {
            throw new AssertionError("timed out waiting for the app");
        }
    }

    /** Whether every request sent through HttpModeBase has been answered and the answer handled on the main thread. */
    public static boolean answered() {
        try {
            java.lang.reflect.Field client = HttpModeBase.class.getDeclaredField("client");
            client.setAccessible(true);
            Dispatcher calls = ((OkHttpClient) client.get(null)).dispatcher();
            return calls.queuedCallsCount() == 0 && calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean loop(BooleanSupplier done, long max) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long start = System.currentTimeMillis(), busy = start;
        boolean started = shadowOf(app()).peekNextStartedActivity() != null;
        while (true) {
            long now = System.currentTimeMillis();
            Duration next = looper.getNextScheduledTaskTime();
            if (!next.isZero() && next.toMillis() <= SystemClock.uptimeMillis() + HORIZON) {
                busy = now;
            }
            looper.idleFor(Duration.ofMillis(STEP));
            if (done != null ? done.getAsBoolean()
                    : now - busy >= QUIET || !started && shadowOf(app()).peekNextStartedActivity() != null) {
                return true;
            }
            if (now - start > max) {
                return false;
            }
            try {
                Thread.sleep(STEP);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> V view(Activity activity, int id) {
        View v = activity.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        return (V) v;
    }

    public static void click(Activity activity, int id) {
        click(view(activity, id));
    }

    public static void click(View v) {
        if (!v.performClick()) {
            throw new AssertionError("nothing happens on a click of " + v);
        }
        settle();
    }

    /** Clicks the visible text (or the nearest clickable view around it). */
    public static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the visible text inside a window (a dialog's decor view, a popup's content). */
    public static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on screen:\n" + texts(root));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    public static void type(Activity activity, int id, CharSequence text) {
        TextView v = view(activity, id);
        v.requestFocus();
        v.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the data file's known user in on the login screen with an SMS code, as a user would
     *  (waits on the code's countdown and the login, not for quiet: the countdown ticks). */
    public static void login() {
        String phone = "13800000001";
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity login = launch(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        View code = view(login, R.id.txt_code);
        code.performClick();
        until(() -> !code.isClickable());
        type(login, R.id.et_code, ShopServer.lastCode(phone));
        view(login, R.id.txt_login).performClick();
        until(() -> LoginUtil.newIsLogin() != null);
        shadowOf(app()).clearNextStartedActivities();
    }

    /** The visible text view showing the text, or null. */
    public static View find(View v, String text) {
        if (!onScreen(v)) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean onScreen(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts on screen, one a line: texts, hints as [hint], content descriptions. */
    public static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        texts(root, sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (!onScreen(v)) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText().length() > 0) {
                sb.append(t.getText().toString().trim()).append('\n');
            } else if (t.getHint() != null && t.getHint().length() > 0) {
                sb.append('[').append(t.getHint()).append("]\n");
            }
        }
        if (v.getParent() instanceof View && v.getContentDescription() != null
                && v.getContentDescription().length() > 0) {
            sb.append(v.getContentDescription()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** ButterKnife ignores clicks until a posted runnable re-enables them; one left from the last test never runs. */
    private static void clicksEnabled() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
