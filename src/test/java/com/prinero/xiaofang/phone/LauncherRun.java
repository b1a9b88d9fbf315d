/*
 * Drives the launch flow under Robolectric. After the welcome screen, it waits for each newly
 * started activity, builds that activity from the recorded Intent, lets pending work settle and
 * dumps the screen. A screen with a main_pager has every tab shown in turn. The loop moves on only
 * while the current screen has a guide_start_bt button to click, for at most five hops.
 */
package com.prinero.xiaofang.phone;

import static com.prinero.xiaofang.phone.TestSupport.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinero.xiaofang.phone.app.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its launcher activity against the running stand-in server, follows the
 * screens it opens, prints the texts each shows and saves a picture of each under target/screens.
 * Run it with the README's command; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherRun {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        show(activity, "WelcomeActivity");
        for (int i = 0; i < 5; i++) {
            // Holds until some activity start has been recorded.
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The Intent names the class to launch; asSubclass fails at once if that class is not
            // an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().visible().get();
            // The waitFor calls around a half-second sleep give asynchronous replies time to
            // arrive before the screen is captured.
            waitFor(() -> true);
            Thread.sleep(500);
            waitFor(() -> true);
            show(activity, activity.getClass().getSimpleName());
            ViewPager pager = (ViewPager) activity.findViewById(R.id.main_pager);
            // Tab 0 was captured above, so paging starts at 1; passing false to setCurrentItem
            // skips the scroll animation.
            for (int tab = 1; pager != null && tab < pager.getAdapter().getCount(); tab++) {
                pager.setCurrentItem(tab, false);
                Thread.sleep(500);
                waitFor(() -> true);
                show(activity, "MainActivity-tab" + tab);
            }
            View button = activity.findViewById(R.id.guide_start_bt);
            // Without a start button the flow has left the guide, so the run ends here.
            if (button == null) break;
            button.performClick();
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name);
        print(root);
        // Measures and lays out at a fixed 720 by 1280, so every picture has the same size
        // whatever size the window had.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // Hidden or gone views are skipped along with their children, so only visible text is
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
