/*
 * Checks the personal page of MainActivity: its login label opens LoginNewActivity when logged
 * out, updates when a LoginSuccessEvent is posted on the default EventBus, and logs out when
 * tapped while logged in.
 */
package com.prinero.xiaofang.phone.view.main;

import static com.prinero.xiaofang.phone.TestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.TestSupport;
import com.prinero.xiaofang.phone.event.LoginSuccessEvent;
import com.prinero.xiaofang.phone.view.user.LoginNewActivity;
import com.yunqing.model.local.SharedPrefHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void persenalPageLogsInAndOut() throws Exception {
        TestSupport.serverWithSeed();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView login = (TextView) activity.findViewById(R.id.persenal_login_tv);
        assertEquals("登录", login.getText().toString());
        login.performClick();
        assertEquals(LoginNewActivity.class.getName(), waitForStarted().getComponent().getClassName());

        SharedPrefHelper prefs = SharedPrefHelper.getInstance(activity);
        prefs.setIsLogin(true);
        prefs.setLoginUsername("xiaofang");
        // The login screen is skipped: the preferences are written here and the event is posted by
        // hand, and the labels are checked right after, so the page is expected to update during
        // the post itself.
        EventBus.getDefault().post(new LoginSuccessEvent());
        assertEquals("退出登录", login.getText().toString());
        assertEquals("xiaofang", ((TextView) activity.findViewById(R.id.persenal_name_tv)).getText().toString());

        // A tap while logged in logs out at once, clearing the flag and putting 登录 back.
        login.performClick();
        assertFalse(prefs.isLogin());
        assertEquals("登录", login.getText().toString());
    }
}
