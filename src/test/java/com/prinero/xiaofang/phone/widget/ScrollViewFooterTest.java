/*
 * Robolectric test of ScrollViewFooter: a tap in the normal state calls onLoadMore once and swaps
 * the text for the progress view, while in the no-more state a tap calls nothing.
 */
package com.prinero.xiaofang.phone.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.prinero.xiaofang.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScrollViewFooterTest {

    @Test
    public void tapLoadsMoreOnlyInTheNormalState() {
        ScrollViewFooter footer = new ScrollViewFooter(RuntimeEnvironment.getApplication());
        TextView text = (TextView) footer.findViewById(R.id.scrollview_footer_tv);
        View progress = footer.findViewById(R.id.scrollview_footer_pb);
        // A one-element array is used so the anonymous listener can count calls.
        int[] loads = {0};
        footer.setOnRefreshScrollViewListener(new RefreshScrollView.OnRefreshScrollViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        });

        footer.setState(ScrollViewFooter.STATE_NORMAL);
        assertEquals("点击加载更多", text.getText().toString());
        // In the normal state a tap calls onLoadMore once and shows the progress view in place of
        // the text.
        text.performClick();
        assertEquals(1, loads[0]);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, text.getVisibility());

        footer.setState(ScrollViewFooter.STATE_NOMORE);
        assertEquals("无更多数据", text.getText().toString());
        // In the no-more state a tap must leave the count at 1.
        text.performClick();
        assertEquals(1, loads[0]);
    }
}
