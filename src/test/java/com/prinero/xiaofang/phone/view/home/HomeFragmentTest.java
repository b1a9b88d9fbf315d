/*
 * Checks the home tab of MainActivity against StubServer: the figures and notices it shows, the
 * screens its entries open, and the daily exam's login gate and done counter. setUp builds
 * MainActivity and waits until the daily exam count has text, so each test starts once the home
 * data has loaded. Intents the tab sends are read with waitForStarted and, where the flow goes on,
 * launched with TestSupport.launch.
 */
package com.prinero.xiaofang.phone.view.home;

import static com.prinero.xiaofang.phone.TestSupport.waitFor;
import static com.prinero.xiaofang.phone.TestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.TestSupport;
import com.prinero.xiaofang.phone.view.exam.ExamActivity;
import com.prinero.xiaofang.phone.view.home.message.MessageActivity;
import com.prinero.xiaofang.phone.view.main.MainActivity;
import com.prinero.xiaofang.phone.view.play.PlayActivity;
import com.prinero.xiaofang.phone.view.setting.WebViewActivity;
import com.prinero.xiaofang.phone.view.user.LoginNewActivity;
import com.yunqing.core.util.DateUtil;
import com.yunqing.model.local.SharedPrefHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private MainActivity main;
    private SharedPrefHelper prefs;

    @Before
    public void setUp() throws Exception {
        TestSupport.serverWithSeed();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        prefs = SharedPrefHelper.getInstance(main);
        // An empty count label means the home request has not answered yet; every check below
        // relies on it being filled in.
        waitFor(() -> text(R.id.home_dayexam_count_tv).length() > 0);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void showsTheHomeDataAndOpensEachScreen() throws Exception {
        // The countdown is the number of days from today to the day built by LocalDate.of;
        // computing it at run time keeps the check true whenever it runs.
        assertEquals("" + ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2027, 11, 8)), text(R.id.home_coutdown_tv));
        // The title is compared with the same DateUtil call the screen is expected to use, not a
        // fixed day.
        assertEquals(DateUtil.getCurrentDateHome() + "日随机试题", text(R.id.home_dayexam_title_tv));
        // The seeded count starts at zero.
        assertEquals("0 人已做", text(R.id.home_dayexam_count_tv));
        LinearLayout notices = (LinearLayout) main.findViewById(R.id.home_message_content_ll);
        // Each notice is one child view of this layout.
        assertEquals(2, notices.getChildCount());

        GridView courses = (GridView) main.findViewById(R.id.grid_view);
        assertEquals(2, courses.getCount());
        // The chosen year is stored as JSON before the tap, and the intent's subjectId is expected
        // to take its yearName.
        prefs.setCurYear("{\"yearName\":\"2026\"}");
        shadowOf(courses).performItemClick(1);
        Intent play = waitForStarted();
        assertEquals(PlayActivity.class.getName(), className(play));
        assertEquals("C262", play.getStringExtra("classId"));
        assertEquals("2026", play.getStringExtra("subjectId"));

        notices.getChildAt(1).performClick();
        Intent notice = waitForStarted();
        assertEquals(WebViewActivity.class.getName(), className(notice));
        // A notice opens WebViewActivity titled with the notice's own title.
        assertEquals("题库更新：新增案例分析试题", notice.getStringExtra("app_webview_title"));

        main.findViewById(R.id.home_message_ll).performClick();
        Intent messages = waitForStarted();
        MessageActivity messageActivity = TestSupport.launch(messages, MessageActivity.class);
        ListView list = (ListView) messageActivity.findViewById(R.id.list_lv);
        // The message list is expected to hold three entries; tapping the third opens its page in
        // a web view under its title.
        waitFor(() -> list.getCount() == 3);
        shadowOf(list).performItemClick(2);
        assertEquals("直播课堂开课安排", waitForStarted().getStringExtra("app_webview_title"));

        main.findViewById(R.id.home_course_ll).performClick();
        // The course entry is expected to switch the main pager to page 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());
    }

    @Test
    public void dailyExamNeedsLoginAndRaisesTheCount() throws Exception {
        // Without a login the daily exam sends the user to LoginNewActivity.
        main.findViewById(R.id.home_dayexam_start_tv).performClick();
        assertEquals(LoginNewActivity.class.getName(), className(waitForStarted()));

        prefs.setIsLogin(true);
        // Login state is written to the preferences directly rather than through the login screen.
        prefs.setUserId("1002");
        main.findViewById(R.id.home_dayexam_start_tv).performClick();
        Intent daily = waitForStarted();
        assertEquals(ExamActivity.class.getName(), className(daily));
        assertEquals("1", daily.getStringExtra("typeId"));
        ExamActivity exam = TestSupport.launch(daily, ExamActivity.class);
        // The daily paper is expected to have three questions; "1/3" shows the first has loaded.
        waitFor(() -> "1/3".equals(((TextView) exam.findViewById(R.id.exam_progress_tv)).getText().toString()));
        // Submitting with nothing answered still counts as done; waitForStarted removes the report
        // intent from the queue.
        exam.findViewById(R.id.exam_submit_bt).performClick();
        waitForStarted();

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A new MainActivity reloads the home data, and the count is expected to rise to one.
        waitFor(() -> "1 人已做".equals(((TextView) again.findViewById(R.id.home_dayexam_count_tv)).getText().toString()));
    }
}
