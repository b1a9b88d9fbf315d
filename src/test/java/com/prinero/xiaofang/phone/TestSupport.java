package com.prinero.xiaofang.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;

import com.prinero.xiaofang.phone.view.user.LoginNewActivity;
import com.yunqing.model.local.SharedPrefHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Starts the stand-in server with its seed data and waits for the app's replies. */
public class TestSupport {

    public static void serverWithSeed() throws Exception {
        StubServer.start();
        StubServer.reset();
    }

    /** Stores user 1001 as logged in, as a login would. */
    public static void loggedIn() {
        SharedPrefHelper prefs = SharedPrefHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.setIsLogin(true);
        prefs.setUserId("1001");
    }

    /** Connects the device to a network, or takes it offline. */
    public static void online(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Waits for the next activity the app starts and returns its intent. */
    public static Intent waitForStarted() throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    /** Fills in LoginNewActivity's form and submits it. */
    public static LoginNewActivity login(String username, String password) {
        Intent intent = new Intent().putExtra("login_type_key", "login_type_main");
        LoginNewActivity activity = Robolectric.buildActivity(LoginNewActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.login_username_et)).setText(username);
        ((EditText) activity.findViewById(R.id.login_password_et)).setText(password);
        activity.findViewById(R.id.login_submit_bt).performClick();
        return activity;
    }

    /** Starts the activity of an intent the app sent, as the system would. */
    public static <T extends Activity> T launch(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
