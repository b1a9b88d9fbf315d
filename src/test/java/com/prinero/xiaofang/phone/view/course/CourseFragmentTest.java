/*
 * Checks the course list screen against StubServer: the year picker in the top bar filters the
 * list, and a tapped course opens PlayActivity with its ids.
 */
package com.prinero.xiaofang.phone.view.course;

import static com.prinero.xiaofang.phone.TestSupport.waitFor;
import static com.prinero.xiaofang.phone.TestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.TestSupport;
import com.prinero.xiaofang.phone.view.play.PlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseFragmentTest {

    @Test
    public void eachYearListsItsCoursesAndATapOpensTheCourse() throws Exception {
        TestSupport.serverWithSeed();
        // Recreated, as on a rotation, the activity keeps its one course fragment.
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class).setup().recreate().get();
        // One fragment after recreate shows the fragment is restored rather than added a second
        // time.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        ListView list = (ListView) activity.findViewById(R.id.list_lv);
        // The seeded server is expected to list two courses for the default year and one for 2025.
        waitFor(() -> list.getCount() == 2);
        assertEquals("2026年", ((TextView) activity.findViewById(R.id.tv_right)).getText().toString());

        activity.findViewById(R.id.ll_top_right).performClick();
        // The year picker is a PopupWindow outside the activity's view tree, so it is found
        // through the application shadow.
        PopupWindow pop = shadowOf(activity.getApplication()).getLatestPopupWindow();
        ListView years = (ListView) pop.getContentView();
        // Position 1 of the picker is the 2025 entry, as the label check below confirms.
        shadowOf(years).performItemClick(1);
        waitFor(() -> list.getCount() == 1);
        assertEquals("2025年", ((TextView) activity.findViewById(R.id.tv_right)).getText().toString());

        shadowOf(list).performItemClick(0);
        Intent play = waitForStarted();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        // The extras carry the course's class id and the chosen year as the subject id.
        assertEquals("C251", play.getStringExtra("classId"));
        assertEquals("2025", play.getStringExtra("subjectId"));
    }
}
