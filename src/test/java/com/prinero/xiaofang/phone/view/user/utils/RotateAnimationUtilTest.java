/*
 * Robolectric test of RotateAnimationUtil: with two views in a container, the rotation must swap
 * which view is visible and then call the finish listener.
 */
package com.prinero.xiaofang.phone.view.user.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RotateAnimationUtilTest {

    @Test
    public void flipsToTheSecondViewAndCallsItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        View first = new View(activity);
        View second = new View(activity);
        // The second view starts hidden, so the swap shows up as a change of visibility on both
        // views.
        second.setVisibility(View.GONE);
        container.addView(first);
        container.addView(second);
        activity.setContentView(container);
        // A one-element array lets the lambda record the call, since lambdas can only read
        // effectively final locals.
        boolean[] finished = {false};

        RotateAnimationUtil util = new RotateAnimationUtil(container, first, second);
        util.setOnFinishListener(() -> finished[0] = true);
        util.applyRotateAnimation(0, 0, 90);
        // Moves the main looper on 16 ms per step, up to 100 steps (1.6 s in all), and stops as
        // soon as the listener has run.
        for (int i = 0; i < 100 && !finished[0]; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }

        assertEquals(View.GONE, first.getVisibility());
        assertEquals(View.VISIBLE, second.getVisibility());
        assertTrue(finished[0]);
    }
}
