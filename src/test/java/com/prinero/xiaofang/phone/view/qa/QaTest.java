/*
 * Robolectric tests of the question-and-answer screens, run against StubServer's seeded data. The
 * tests tap views and then use waitFor to poll for toasts, list counts or finishing activities,
 * because server replies arrive off the main thread. The pick helper opens whichever picker a tap
 * started, selects rows and hands its result back to the caller. The picture helper writes small
 * files into the public pictures folder for the image grid to list. Several tests edit
 * StubServer.state directly to make a server call fail, then put the original value back.
 */
package com.prinero.xiaofang.phone.view.qa;

import static com.prinero.xiaofang.phone.TestSupport.waitFor;
import static com.prinero.xiaofang.phone.TestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.TestSupport;
import com.prinero.xiaofang.phone.view.main.MainActivity;
import com.prinero.xiaofang.phone.view.qa.add.QuestionAddActivity;
import com.prinero.xiaofang.phone.view.qa.answer.AnswerAddActivity;
import com.prinero.xiaofang.phone.view.qa.detail.QuestionDetailActivity;
import com.prinero.xiaofang.phone.widget.xlistview.XListView;
import com.yunqing.model.bean.qa.MyQuestion;
import com.yunqing.model.local.SharedPrefHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class QaTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts from freshly seeded server data; loggedIn is
        // called only after the server is ready.
        TestSupport.serverWithSeed();
        TestSupport.loggedIn();
    }

    /**
     * Uses text.equals, so while no toast has been shown yet (latest text null) the wait simply
     * keeps polling.
     */
    private static void toast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Opens what a tap started, picks the rows at these positions there (then 完成 in the image
     * grid) and hands its result back.
     */
    private static void pick(Activity from, int... positions) throws Exception {
        // The picker class is read from the started intent's component, so one helper serves the
        // class, course and chapter lists as well as the image grid.
        Intent request = waitForStarted();
        Activity picker = Robolectric.buildActivity(Class.forName(request.getComponent().getClassName())
                .asSubclass(Activity.class), request).setup().get();
        // find returns the first AbsListView in depth-first order, so the picker's main list must
        // come before any other list in its layout.
        AbsListView list = find(picker.getWindow().getDecorView(), AbsListView.class);
        // Only the last position is checked, so positions must be non-empty with the largest last;
        // for positions {0, 1} this waits for count > 1.
        waitFor(() -> list.getCount() > positions[positions.length - 1]);
        for (int position : positions) shadowOf(list).performItemClick(position);
        // Depends on the image grid layout: the list's parent is a LinearLayout whose first child
        // is the confirm control, so a change there breaks every image pick.
        if (picker instanceof ImageGridActivity) ((LinearLayout) list.getParent()).getChildAt(0).performClick();
        // Passes the original request back so the caller's onActivityResult sees its own request
        // code, along with the picker's result code and intent.
        shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Depth-first search that also checks the starting view itself; returns null when no view of
     * the type exists.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The bytes are "png " plus the name, not a real image; the "png " prefix is what the upload
     * check later reads back from the server.
     */
    private static File picture(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), ("png " + name).getBytes());
        return file;
    }

    @Test
    public void askAQuestionWithTwoPictures() throws Exception {
        picture("a.png");
        picture("b.png");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(3);
        XListView mine = (XListView) main.findViewById(R.id.qa_mine_fl).findViewById(R.id.qa_list_lv);
        main.findViewById(R.id.qa_ask_tv).performClick();
        QuestionAddActivity ask = TestSupport.launch(waitForStarted(), QuestionAddActivity.class);
        // Waits for the title bar's right label to be filled, so the form has finished loading
        // before the first submit.
        waitFor(() -> "2026年".equals(((TextView) ask.findViewById(R.id.tv_right)).getText().toString()));

        // With nothing chosen, the first validation failure must be the missing class type.
        ask.findViewById(R.id.qa_add_submit_tv).performClick();
        toast("请先选择班型");
        ask.findViewById(R.id.qa_class_ll).performClick();
        // Each tap starts a picker; positions 0, 1 and 0 choose class, course and chapter in turn,
        // and the chapter text check confirms the third pick reached the form.
        pick(ask, 0);
        ask.findViewById(R.id.qa_course_ll).performClick();
        pick(ask, 1);
        ask.findViewById(R.id.qa_chapter_ll).performClick();
        pick(ask, 0);
        assertEquals("第一讲 高层民用建筑", ((TextView) ask.findViewById(R.id.qa_chapter_tv)).getText().toString());

        ((EditText) ask.findViewById(R.id.qa_add_title_et)).setText("防烟楼梯");
        ((EditText) ask.findViewById(R.id.qa_add_content_et)).setText("前室面积有什么要求？");
        // The title 防烟楼梯 has 4 characters, fewer than 6; the 8-character title below passes, and
        // then the 3-character content 前室？ fails.
        ask.findViewById(R.id.qa_add_submit_tv).performClick();
        toast("提问标题应不少于6个字");
        ((EditText) ask.findViewById(R.id.qa_add_title_et)).setText("防烟楼梯间的前室");
        ((EditText) ask.findViewById(R.id.qa_add_content_et)).setText("前室？");
        ask.findViewById(R.id.qa_add_submit_tv).performClick();
        toast("提问内容应不少于6个字");
        ((EditText) ask.findViewById(R.id.qa_add_content_et)).setText("前室面积有什么要求？");

        ask.findViewById(R.id.qa_add_iv).performClick();
        // Two rows picked in the image grid, so the form's grid must show exactly two thumbnails.
        pick(ask, 0, 1);
        GridView grid = (GridView) ask.findViewById(R.id.qa_grid_lv);
        assertEquals(2, grid.getCount());
        waitFor(() -> grid.getChildCount() == 2);
        // A height above zero shows the thumbnail cell was laid out with a real size, not
        // collapsed.
        assertTrue(grid.getChildAt(0).findViewById(R.id.iv).getHeight() > 0);
        waitFor(() -> ((ImageView) grid.getChildAt(0).findViewById(R.id.iv)).getDrawable() != null
                && ((ImageView) grid.getChildAt(1).findViewById(R.id.iv)).getDrawable() != null);
        // The year selector stands at the right edge of the title bar, where 回复 is gone.
        View year = ask.findViewById(R.id.ll_top_right);
        // The year selector's right edge equals its parent's width, so it sits flush right.
        assertEquals(((View) year.getParent()).getWidth(), year.getRight());
        // The first save fails on the server; submitted again, the pictures are uploaded anew.
        JSONArray qa = StubServer.state.getJSONArray("qa");
        // Without the "qa" array the server cannot store the question; the array is kept so it can
        // be restored.
        StubServer.state.remove("qa");
        ask.findViewById(R.id.qa_add_submit_tv).performClick();
        toast("提交失败，请重试");
        StubServer.state.put("qa", qa);
        ask.findViewById(R.id.qa_add_submit_tv).performClick();
        waitFor(ask::isFinishing);

        // Index 2 is the new entry, appended after the two seeded questions.
        JSONObject saved = StubServer.state.getJSONArray("qa").getJSONObject(2);
        assertEquals("C262", saved.getString("courseId"));
        assertEquals("W2621", saved.getString("coursewareId"));
        String[] urls = saved.getString("faqImg").split(",");
        assertEquals(2, urls.length);
        for (String url : urls) {
            // Each stored URL is fetched and must begin with "png ", which proves the file
            // contents were uploaded and not just their names.
            try (InputStream in = new URL(url).openStream()) {
                assertTrue(new String(in.readAllBytes()).startsWith("png "));
            }
        }
        // Two seeded questions plus the new one give 3 rows in the user's list.
        waitFor(() -> mine.getCount() == 3);
    }

    @Test
    public void answerWithAPictureReloadsTheDetailAndDeleteWorks() throws Exception {
        picture("c.png");
        MyQuestion question = new MyQuestion();
        question.id = 1;
        question.faqTitle = "燃烧三要素如何理解";
        question.isEssence = 1;
        Intent intent = new Intent().putExtra("qaBean", question).putExtra("questionAnswerId", "1").putExtra("coursewareId", "W2611");
        // Gives the first seeded question two image URLs, which affects the content views checked
        // below.
        StubServer.state.getJSONArray("qa").getJSONObject(0).put("faqImg", StubServer.BASE + "image/q1.png," + StubServer.BASE + "image/q2.png");
        // Offline the detail does not come, and 回复 waits for it.
        TestSupport.online(false);
        QuestionDetailActivity offline = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        offline.findViewById(R.id.top_title_right).performClick();
        // While offline no answer screen may open, because the detail has not loaded.
        assertNull(shadowOf(offline).getNextStartedActivity());
        TestSupport.online(true);
        // A second activity with the same intent, now online, is the one the rest of the test
        // uses.
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        LinearLayout answers = (LinearLayout) detail.findViewById(R.id.qa_answer_ll);
        LinearLayout content = (LinearLayout) detail.findViewById(R.id.qa_content_ll);
        waitFor(() -> answers.getChildCount() == 1);
        // Checked again after answering, to show that reloading the detail does not add content
        // views a second time.
        assertEquals(3, content.getChildCount());

        detail.findViewById(R.id.top_title_right).performClick();
        AnswerAddActivity answer = TestSupport.launch(waitForStarted(), AnswerAddActivity.class);
        ((EditText) answer.findViewById(R.id.qa_add_content_et)).setText("还要考虑链式反应。");
        answer.findViewById(R.id.qa_add_iv).performClick();
        pick(answer, 0);
        answer.findViewById(R.id.top_title_right).performClick();
        waitFor(answer::isFinishing);
        // Polls up to 50 times, moving the main looper on 100 ms each round (5 s in all) and
        // sleeping 20 ms for background threads; it stops early once a second answer appears.
        for (int i = 0; i < 50 && answers.getChildCount() < 2; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(2, answers.getChildCount());
        assertEquals(3, content.getChildCount());
        // The second answer's image URL holds "/image/up_", showing the picked picture was
        // uploaded.
        assertTrue(StubServer.state.getJSONArray("qa").getJSONObject(0).getJSONArray("answers").getJSONObject(1)
                .getString("answerImg").contains("/image/up_"));

        // Under the current user id the delete is refused; after the id is switched to "1002" the
        // same call succeeds and leaves one question on the server.
        detail.deleteQuestion("1", false);
        toast("删除失败，请重试");
        SharedPrefHelper.getInstance(detail).setUserId("1002");
        detail.deleteQuestion("1", false);
        toast("删除成功");
        assertTrue(detail.isFinishing());
        assertEquals(1, StubServer.state.getJSONArray("qa").size());
    }

    @Test
    public void myQuestionsFollowTheUserWhoLogsInAndOut() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        XListView mine = (XListView) main.findViewById(R.id.qa_mine_fl).findViewById(R.id.qa_list_lv);
        waitFor(() -> mine.getVisibility() == View.GONE);
        TestSupport.login("zhangsan", "pass1234");
        // After login the list becomes visible with 4 rows; the tap on persenal_login_tv then
        // hides it again.
        waitFor(() -> mine.getVisibility() == View.VISIBLE && mine.getCount() == 4);
        main.findViewById(R.id.persenal_login_tv).performClick();
        waitFor(() -> mine.getVisibility() == View.GONE);

        // Leaving the screen while its lists are loading (the server holds its replies).
        synchronized (StubServer.class) {
            // The whole lifecycle runs while StubServer's class lock is held, so the screen is
            // destroyed with its requests still pending.
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        // Runs the main looper 25 times with short sleeps, so late replies reach the destroyed
        // screen; the test passes if nothing throws.
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void essenceListAndPagingStopsAtTheLastPage() throws Exception {
        // Adds 11 clones of the second seeded question with ids 10 to 20 under user 1001; clone
        // keeps the seeded object itself unchanged.
        for (int i = 0; i < 11; i++) {
            JSONObject question = (JSONObject) StubServer.state.getJSONArray("qa").getJSONObject(1).clone();
            question.put("id", 10 + i);
            question.put("userId", "1001");
            StubServer.state.getJSONArray("qa").add(question);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        XListView mine = (XListView) main.findViewById(R.id.qa_mine_fl).findViewById(R.id.qa_list_lv);
        XListView essence = (XListView) main.findViewById(R.id.qa_essence_fl).findViewById(R.id.qa_list_lv);
        // Both lists must finish loading before the essence tab is tapped.
        waitFor(() -> essence.getCount() == 3 && mine.getCount() == 12);
        main.findViewById(R.id.qa_essence_tv).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.qa_essence_fl).getVisibility());

        // A row still shown while a refresh reloads the list opens nothing.
        TextView header = (TextView) mine.getAdapter().getView(0, null, mine);
        header.performClick();
        shadowOf(mine).performItemClick(2);
        assertNull(shadowOf(main).getNextStartedActivity());
        waitFor(() -> !"正在刷新...".equals(header.getText().toString()));

        // A second page that cannot be read shows the error view; a tap there reloads page 1.
        JSONObject last = StubServer.state.getJSONArray("qa").getJSONObject(12);
        Object date = last.get("updateDate");
        last.put("updateDate", "x");
        View error = ((ViewGroup) mine.getParent()).getChildAt(1);
        // The last adapter row is the footer; tapping it asks for the next page.
        mine.getAdapter().getView(mine.getCount() - 1, null, mine).performClick();
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        // A failed page adds no rows, so the count stays at 12.
        assertEquals(12, mine.getCount());
        last.put("updateDate", date);
        // The date is restored first, so the reload started by tapping the error view succeeds.
        error.performClick();
        waitFor(() -> mine.getVisibility() == View.VISIBLE && mine.getCount() == 12);

        mine.getAdapter().getView(mine.getCount() - 1, null, mine).performClick();
        // The second page adds one row, giving 13.
        waitFor(() -> mine.getCount() == 13);
        mine.getAdapter().getView(mine.getCount() - 1, null, mine).performClick();
        // A further tap past the last page only changes the footer text, and the count stays at
        // 13.
        assertEquals("没有数据了", ((TextView) mine.getAdapter().getView(mine.getCount() - 1, null, mine)).getText().toString());
        assertEquals(13, mine.getCount());
    }
}
