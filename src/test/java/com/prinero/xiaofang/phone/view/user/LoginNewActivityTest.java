/*
 * Robolectric tests of the login screen against seeded server data: a wrong password is refused,
 * and a correct one stores the user, opens the main screen and posts one LoginSuccessEvent. The
 * test class subscribes itself on the default EventBus only during the success test, and collects
 * every event it receives in a list.
 */
package com.prinero.xiaofang.phone.view.user;

import static com.prinero.xiaofang.phone.TestSupport.login;
import static com.prinero.xiaofang.phone.TestSupport.waitFor;
import static com.prinero.xiaofang.phone.TestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.prinero.xiaofang.phone.TestSupport;
import com.prinero.xiaofang.phone.event.LoginSuccessEvent;
import com.prinero.xiaofang.phone.view.main.MainActivity;
import com.yunqing.model.local.SharedPrefHelper;
import com.yunqing.model.local.UserDB;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginNewActivityTest {

    /**
     * Filled only while this instance is registered on the default bus; it is empty at the start
     * of each test.
     */
    private final List<LoginSuccessEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.serverWithSeed();
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // The login helper returns the login activity, so its finishing state and preferences can
        // be checked after the toast appears.
        LoginNewActivity activity = login("xiaofang", "wrong1");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SharedPrefHelper.getInstance(activity).isLogin());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rightPasswordStoresTheUserAndOpensMain() throws Exception {
        // Registered inside try/finally so a failed assertion still unregisters; otherwise this
        // instance would stay on the default bus and receive later tests' events.
        EventBus.getDefault().register(this);
        try {
            LoginNewActivity activity = login("13800000001", "abc123");
            Intent main = waitForStarted();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertTrue(activity.isFinishing());
            SharedPrefHelper prefs = SharedPrefHelper.getInstance(activity);
            assertTrue(prefs.isLogin());
            assertEquals("1001", prefs.getUserId());
            assertEquals("13800000001", prefs.getLoginUsername());
            assertEquals("abc123", prefs.getLoginPassword());
            // Logging in with the phone number still stores the account's username in the local
            // user database.
            assertEquals("xiaofang", new UserDB(activity).find().getUsername());
            // Exactly one event is expected, so a second post on login would fail this check.
            assertEquals(1, events.size());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
