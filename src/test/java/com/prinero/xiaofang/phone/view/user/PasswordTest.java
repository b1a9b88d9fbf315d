/*
 * Robolectric tests of password reset by SMS code and password change, run against seeded server
 * data. Each test fills the screen's three text fields, taps a button and waits for a toast or for
 * the activity to finish. It then checks the stored password on the server, in the preferences and
 * through new login attempts.
 */
package com.prinero.xiaofang.phone.view.user;

import static com.prinero.xiaofang.phone.TestSupport.login;
import static com.prinero.xiaofang.phone.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.TestSupport;
import com.yunqing.model.local.SharedPrefHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.serverWithSeed();
    }

    /**
     * The three fields mean different things per screen: phone, code and new password when
     * resetting; old, new and repeated password when changing.
     */
    private static void fill(Activity activity, String first, String second, String third) {
        ((EditText) activity.findViewById(R.id.psw_first_et)).setText(first);
        ((EditText) activity.findViewById(R.id.psw_second_et)).setText(second);
        ((EditText) activity.findViewById(R.id.psw_third_et)).setText(third);
    }

    private static void toast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        ForgetPswActivity activity = Robolectric.buildActivity(ForgetPswActivity.class).setup().get();
        Button code = (Button) activity.findViewById(R.id.psw_code_bt);
        code.performClick();
        toast("手机号不能为空");
        // Five digits are not a valid phone number, so the format message comes instead of the
        // empty-field one.
        fill(activity, "12345", "", "");
        code.performClick();
        toast("请输入正确的手机号");

        fill(activity, "16612345678", "", "");
        code.performClick();
        toast("该手机号未注册");

        fill(activity, "13800000001", "", "");
        code.performClick();
        toast("验证码已发送");
        // Once a code is sent, the button is disabled so no second code is requested at once.
        assertFalse(code.isEnabled());

        fill(activity, "13800000001", "0000000", "newpw99");
        activity.findViewById(R.id.psw_submit_bt).performClick();
        toast("验证码错误");
        // A wrong code leaves the server's password unchanged.
        assertEquals("abc123", StubServer.user("xiaofang").getString("password"));
        // The real code is read by reflection from the activity's mPersenter field and its
        // yanzhengma field, so renaming either breaks this test.
        String pin = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "mPersenter"), "yanzhengma");
        fill(activity, "13800000001", pin, "newpw99");
        activity.findViewById(R.id.psw_submit_bt).performClick();
        waitFor(activity::isFinishing);

        // After the reset the old password must be refused and the new one accepted.
        Activity refused = login("xiaofang", "abc123");
        toast("用户名或密码错误");
        assertFalse(refused.isFinishing());
        Activity accepted = login("xiaofang", "newpw99");
        waitFor(accepted::isFinishing);
    }

    @Test
    public void passwordIsChangedAfterTheOldOneAndTheRepetitionCheck() throws Exception {
        // Logs in first and waits until the preferences show a login, since the change screen uses
        // that stored state.
        SharedPrefHelper prefs = SharedPrefHelper.getInstance(login("xiaofang", "abc123"));
        waitFor(prefs::isLogin);
        ModfiyPswActivity activity = Robolectric.buildActivity(ModfiyPswActivity.class).setup().get();
        fill(activity, "wrong1", "new1234", "new1234");
        activity.findViewById(R.id.psw_submit_bt).performClick();
        toast("原始密码不正确，请重新输入");
        fill(activity, "abc123", "new1234", "new4321");
        activity.findViewById(R.id.psw_submit_bt).performClick();
        toast("再次输入的密码不一致，请重新输入");

        fill(activity, "abc123", "new1234", "new1234");
        activity.findViewById(R.id.psw_submit_bt).performClick();
        waitFor(activity::isFinishing);
        // The new password must reach both the server and the local preferences, and the user
        // stays logged in.
        assertEquals("new1234", StubServer.user("xiaofang").getString("password"));
        assertEquals("new1234", prefs.getLoginPassword());
        assertTrue(prefs.isLogin());
    }
}
