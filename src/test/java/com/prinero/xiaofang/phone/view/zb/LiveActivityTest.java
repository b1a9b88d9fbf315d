/*
 * Robolectric test of the live lessons list: after a recreate there must be one fragment,
 * scrolling to the end loads pages until the data runs out, and a pull refresh keeps the rows and
 * clears the refresh state.
 */
package com.prinero.xiaofang.phone.view.zb;

import static com.prinero.xiaofang.phone.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;
import android.widget.TextView;

import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.TestSupport;
import com.prinero.xiaofang.phone.widget.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    @Test
    public void pagesThroughTheLiveLessonsAndRefreshes() throws Exception {
        TestSupport.serverWithSeed();
        // Recreated, as on a rotation, the activity keeps its one live fragment.
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class).setup().recreate().get();
        // After recreate, exactly one fragment must exist, so the fragment is not added a second
        // time.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        ListView list = (ListView) activity.findViewById(R.id.list_lv);
        RefreshLayout refresh = (RefreshLayout) activity.findViewById(R.id.list_refresh);
        waitFor(() -> list.getCount() == 10);

        // First visible 5 plus 5 visible reaches the total of 10, the end of the list, so the next
        // page loads and the count becomes 12.
        refresh.onScroll(list, 5, 5, 10);
        waitFor(() -> list.getCount() == 12);
        // 7 plus 5 again reaches the end at 12; the sleep and the empty wait give any late load
        // time to run, and the count must stay 12.
        refresh.onScroll(list, 7, 5, 12);
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(12, list.getCount());

        LiveFragment fragment = (LiveFragment) activity.getSupportFragmentManager().findFragmentById(R.id.course_fragment);
        // The refresh is called on the fragment directly, then the test waits until the layout
        // stops showing it.
        fragment.onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(12, list.getCount());
        assertEquals("直播 1：建筑分类与耐火等级", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(android.R.id.text1)).getText().toString());
        assertFalse(refresh.isRefreshing());
    }
}
