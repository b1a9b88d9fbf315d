/*
 * Drives WelcomeActivity under Robolectric through its start-up branches against StubServer,
 * checking which activity each preference state opens and what the version check does. Every test
 * begins with TestSupport.serverWithSeed, which starts StubServer and calls its reset, so edits to
 * StubServer.state made in one test, such as the version code, are not meant to reach the next.
 * Started activities are read with waitForStarted, which idles the main looper until an intent is
 * queued, and tests relaunch those intents with TestSupport.launch to continue the flow. The check
 * helper runs UpdateManager on its own and collects the message codes it posts to a main-looper
 * handler.
 */
package com.prinero.xiaofang.phone.app;

import static com.prinero.xiaofang.phone.TestSupport.waitFor;
import static com.prinero.xiaofang.phone.TestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.TestSupport;
import com.prinero.xiaofang.phone.view.main.MainActivity;
import com.prinero.xiaofang.phone.view.setting.update.UpdateManager;
import com.prinero.xiaofang.phone.view.user.LoginNewActivity;
import com.yunqing.model.local.SharedPrefHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private SharedPrefHelper prefs;

    @Before
    public void setUp() throws Exception {
        TestSupport.serverWithSeed();
        prefs = SharedPrefHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstRunOpensGuideWhoseButtonOpensMain() throws Exception {
        // On a fresh application the first-run flag is still set, so the welcome screen is
        // expected to send the user to GuideActivity.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent guide = waitForStarted();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        // Robolectric only records started activities without creating them, so the guide intent
        // is launched by hand to go on.
        GuideActivity activity = TestSupport.launch(guide, GuideActivity.class);
        activity.findViewById(R.id.guide_start_bt).performClick();
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
        // Leaving the guide must clear the first-run flag so a later start skips it.
        assertFalse(prefs.isFirstIn());
    }

    @Test
    public void loggedInUserOfAnOlderVersionLogsInAgain() throws Exception {
        // First-run is cleared but firstInVersion3 keeps its default, and the test expects that
        // alone to force a fresh login.
        prefs.setFirstIn(false);
        prefs.setIsLogin(true);
        prefs.setUserId("1001");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent login = waitForStarted();
        assertEquals(LoginNewActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("login_type_main", login.getStringExtra("login_type_key"));
        assertFalse(prefs.isLogin());
        // Logging the user out is expected to set the stored user id to "0".
        assertEquals("0", prefs.getUserId());
    }

    @Test
    public void laterRunsOpenMain() throws Exception {
        // Both first-run flags are cleared, so neither the guide nor the forced re-login applies.
        prefs.setFirstIn(false);
        prefs.setFirstInVersion3(false);
        prefs.setIsLogin(true);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
        // Unlike the older-version case, the login is kept.
        assertTrue(prefs.isLogin());

        // A tap before the check has answered (the server holds its reply) opens the main screen once.
        WelcomeActivity tapped;
        synchronized (StubServer.class) {
            tapped = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            tapped.findViewById(R.id.welcome).performClick();
            // getNextStartedActivity removes the intent it returns, so the later null check only
            // sees starts made after the block.
            assertEquals(MainActivity.class.getName(), shadowOf(tapped).getNextStartedActivity().getComponent().getClassName());
        }
        // About one second of idling lets the held reply arrive and be handled on the main looper;
        // a second MainActivity start from it would fail the check below.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(shadowOf(tapped).getNextStartedActivity());
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // Raising the served versionCode to 5 is expected to make the check offer an update.
        StubServer.state.getJSONObject("version").put("versionCode", 5);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The offer appears only after the check has answered, so the looper is idled until the
        // latest dialog is an AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        Button update = offer.getButton(AlertDialog.BUTTON_POSITIVE);
        update.performClick();

        // Once downloaded, the package is expected to go to the system installer as an ACTION_VIEW
        // intent with the APK MIME type.
        Intent install = waitForStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The welcome screen is expected to stay open while the install is handed off.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void sameVersionOrServerDownGoesOn() throws Exception {
        // A matching version and an unreachable address both yield only MSG_START, so a failed
        // check lets start-up go on; only a higher versionCode yields MSG_NEW_VERSION.
        assertEquals(List.of(UpdateManager.MSG_START), check(StubServer.BASE + "version"));
        assertEquals(List.of(UpdateManager.MSG_START), check("http://127.0.0.1:1/version"));
        StubServer.state.getJSONObject("version").put("versionCode", 5);
        assertEquals(List.of(UpdateManager.MSG_NEW_VERSION), check(StubServer.BASE + "version"));
    }

    /**
     * Builds an UpdateManager for the given check URL, with GuideActivity as its host, and returns
     * the codes posted so far; it returns as soon as the first one lands, so later messages are
     * not seen.
     */
    private List<Integer> check(String url) throws Exception {
        List<Integer> messages = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what));
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        new UpdateManager.Builder(activity).checkUrl(url).isAutoInstall(true).putMessageTransfer(handler).build().check();
        waitFor(() -> !messages.isEmpty());
        return messages;
    }
}
