/*
 * Runs the exam flows against StubServer with user 1001 logged in: choosing a course, taking an
 * exam in ExamActivity, reading its report, and finding the saved papers in the mock-exam and
 * mistakes lists. pickCourse and takeExam each end with waitForStarted, so the intents they return
 * are the next screen, which the tests launch to continue. Papers the app submits are kept in
 * StubServer.state and read back by later screens, so each test's steps must run in the order
 * written. The last test fills that state directly to exercise paging and offline behaviour.
 */
package com.prinero.xiaofang.phone.view.exam;

import static com.prinero.xiaofang.phone.TestSupport.waitFor;
import static com.prinero.xiaofang.phone.TestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.TestSupport;
import com.prinero.xiaofang.phone.app.AppContext;
import com.prinero.xiaofang.phone.view.exam.activity.ExamReportActivity;
import com.prinero.xiaofang.phone.view.exam.test.ecourse.SelectCourseActivity;
import com.prinero.xiaofang.phone.view.exam.test.imitate.ImitateActivity;
import com.prinero.xiaofang.phone.view.exam.test.myfalt.MyFaltActivity;
import com.prinero.xiaofang.phone.view.main.MainActivity;
import com.prinero.xiaofang.phone.widget.xlistview.XListView;
import com.yunqing.model.local.SharedPrefHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.serverWithSeed();
        // The papers seeded in the paging test carry userId 1001, the same user stored here.
        TestSupport.loggedIn();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks the course at position from SelectCourseActivity and starts what it opens. */
    private static Intent pickCourse(String examType, int position) throws Exception {
        // With examType null the extra reads back as null, and the chapter test expects the picked
        // course to open ExamActivity directly; "2" opens ImitateActivity instead.
        Intent intent = new Intent().putExtra("examType", examType);
        SelectCourseActivity select = Robolectric.buildActivity(SelectCourseActivity.class, intent).setup().get();
        ListView courses = (ListView) select.findViewById(R.id.list_lv);
        // Each exam type is expected to offer two courses; waiting for them makes sure the clicked
        // position exists.
        waitFor(() -> courses.getCount() == 2);
        shadowOf(courses).performItemClick(position);
        return waitForStarted();
    }

    /** Answers the questions of ExamActivity in order (null leaves one open), steps back once, then submits. */
    private static Intent takeExam(Intent intent, String... answers) throws Exception {
        ExamActivity exam = TestSupport.launch(intent, ExamActivity.class);
        waitFor(() -> text(exam, R.id.exam_progress_tv).startsWith("1/"));
        RadioGroup options = (RadioGroup) exam.findViewById(R.id.exam_options_rg);
        for (String answer : answers) {
            if (answer != null) {
                // Letters map to option positions by offset from 'A', so "B" selects child 1 and
                // "C" child 2.
                RadioButton option = (RadioButton) options.getChildAt(answer.charAt(0) - 'A');
                option.performClick();
                assertTrue(option.isChecked());
            }
            // Next is pressed after every entry, skipped or not, so the loop ends one question
            // past the last answer given.
            exam.findViewById(R.id.exam_next_bt).performClick();
        }
        // 上一题 shows the answered question before with its option still checked.
        exam.findViewById(R.id.exam_prev_bt).performClick();
        // The progress label reads like "2/4"; its first number minus one indexes answers, so
        // after answering B, C and stepping back the label shows 2 and answers[1], "C", must still
        // be checked. The question shown after the step back must be one that was answered.
        int shown = Integer.parseInt(text(exam, R.id.exam_progress_tv).split("/")[0]) - 1;
        assertTrue(((RadioButton) options.getChildAt(answers[shown].charAt(0) - 'A')).isChecked());
        exam.findViewById(R.id.exam_submit_bt).performClick();
        Intent report = waitForStarted();
        assertEquals(ExamReportActivity.class.getName(), report.getComponent().getClassName());
        return report;
    }

    @Test
    public void mockExamEndToEnd() throws Exception {
        // Page 2 of the main pager is expected to hold the exam home screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(2);
        // With no papers yet the accuracy label reads 0%.
        waitFor(() -> "0%".equals(text(main, R.id.exam_home_right_tv)));
        main.findViewById(R.id.exam_home_moni_ll).performClick();
        // The mock-exam entry passes examType "2", which pickCourse then reuses.
        assertEquals("2", waitForStarted().getStringExtra("examType"));

        Intent imitateIntent = pickCourse("2", 0);
        assertEquals(ImitateActivity.class.getName(), imitateIntent.getComponent().getClassName());
        ImitateActivity imitate = TestSupport.launch(imitateIntent, ImitateActivity.class);
        // The sleep plus an always-true waitFor give ImitateActivity's loading time and then
        // exactly one idle of the main looper before the start button is tapped.
        Thread.sleep(200);
        waitFor(() -> true);
        imitate.findViewById(R.id.exam_action_imitate_tv).performClick();
        Intent examIntent = waitForStarted();
        // The exam intent carries the same type "2" as its typeId.
        assertEquals("2", examIntent.getStringExtra("typeId"));

        // One right and three wrong from two answers means the paper is expected to hold four
        // questions, with the two unanswered ones counted wrong and the single right one worth 2
        // points.
        Intent report = takeExam(examIntent, "B", "C");
        ExamReportActivity reportActivity = TestSupport.launch(report, ExamReportActivity.class);
        assertEquals("2分", text(reportActivity, R.id.report_score_tv));
        assertEquals("答对：1题", text(reportActivity, R.id.report_right_tv));
        assertEquals("答错：3题", text(reportActivity, R.id.report_error_tv));
        // AppContext is expected to keep the three wrong questions of this report.
        assertEquals(3, ((AppContext) imitate.getApplication()).getErrorList().size());

        ImitateActivity list = TestSupport.launch(imitateIntent, ImitateActivity.class);
        XListView papers = (XListView) list.findViewById(R.id.x_list_lv);
        waitFor(() -> papers.getCount() == 3);
        // Row 1 is expected to be the paper just submitted, as its score and error count show.
        shadowOf(papers).performItemClick(1);
        Intent reopened = waitForStarted();
        assertEquals("2", reopened.getStringExtra("score"));
        assertEquals(3, reopened.getIntExtra("error_num", 0));

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) again.findViewById(R.id.main_pager)).setCurrentItem(2);
        // The home figures are expected to count only the two answered questions: 2 done and 1
        // wrong, so 1 of 2 right gives 50%.
        waitFor(() -> "50%".equals(text(again, R.id.exam_home_right_tv)));
        assertEquals("2", text(again, R.id.exam_home_total_tv));
        assertEquals("1", text(again, R.id.exam_home_error_enable_tv));
    }

    @Test
    public void chapterPracticeAndMistakes() throws Exception {
        // Position 1 of the course picker without an exam type is expected to open ExamActivity
        // directly.
        Intent chapter = pickCourse(null, 1);
        assertEquals(ExamActivity.class.getName(), chapter.getComponent().getClassName());
        takeExam(chapter, "B", "C");
        Intent secondChapter = pickCourse(null, 1);
        takeExam(secondChapter, "B", "B");
        // Each submission is stored as one paper in StubServer.state, so two exams give two
        // entries.
        assertEquals(2, StubServer.state.getJSONArray("papers").size());

        MyFaltActivity mistakes = Robolectric.buildActivity(MyFaltActivity.class).setup().get();
        XListView papers = (XListView) mistakes.findViewById(R.id.x_list_lv);
        waitFor(() -> papers.getCount() == 3);
        assertEquals("我的错题", text(mistakes, R.id.top_title_text));
        shadowOf(papers).performItemClick(1);
        // Row 1 of the mistakes list is expected to open a report with one error counted.
        assertEquals(1, waitForStarted().getIntExtra("error_num", 0));
    }

    @Test
    public void mockListPagingStopsAtTheLastPage() throws Exception {
        // Eleven extra mock papers for user 1001 and course E1 are expected to give 12 rows on the
        // first load, one more row after a single load-more, and no further rows after that.
        for (int i = 1; i <= 11; i++) {
            StubServer.state.getJSONArray("papers").add(JSON.parseObject(
                    "{\"id\":" + i + ",\"userId\":\"1001\",\"typeId\":\"2\",\"courseId\":\"E1\",\"title\":\"模拟考试\","
                            + "\"date\":\"2026-12-01\",\"spendTime\":60,\"answers\":{\"Q1\":\"B\"}}"));
        }
        // The stored course detail carries courseId E1, the same course the seeded papers use.
        SharedPrefHelper.getInstance(RuntimeEnvironment.getApplication()).setCourseDetailJson("{\"courseId\":\"E1\"}");
        // Offline, 开始模拟考试 has no rule to start an exam with, and a load-more keeps its page.
        TestSupport.online(false);
        ImitateActivity offline = Robolectric.buildActivity(ImitateActivity.class).setup().get();
        offline.findViewById(R.id.exam_action_imitate_tv).performClick();
        // With no network the start button starts nothing.
        assertNull(shadowOf(offline).getNextStartedActivity());
        TestSupport.online(true);
        ImitateActivity imitate = Robolectric.buildActivity(ImitateActivity.class).setup().get();
        XListView papers = (XListView) imitate.findViewById(R.id.x_list_lv);
        waitFor(() -> papers.getCount() == 12);
        // The last adapter row is the load-more footer, a TextView whose text reports the paging
        // state.
        TextView footer = (TextView) papers.getAdapter().getView(papers.getCount() - 1, null, papers);
        TestSupport.online(false);
        footer.performClick();
        assertEquals("查看更多", footer.getText().toString());
        TestSupport.online(true);
        // Back online, the same footer tap fetches the next page, adding one row.
        footer.performClick();
        waitFor(() -> papers.getCount() == 13);
        // A further load-more after the last page must not add rows, and the footer then reads
        // 没有数据了.
        imitate.onLoadMore();
        assertEquals(13, papers.getCount());
        assertEquals("没有数据了", ((TextView) papers.getAdapter().getView(papers.getCount() - 1, null, papers)).getText().toString());
    }
}
