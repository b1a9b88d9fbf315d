/*
 * Robolectric test of the about screen: it checks the version label, follows the FAQ entry into
 * the web view, and copies the contact email through a popup to the clipboard.
 */
package com.prinero.xiaofang.phone.view.setting;

import static com.prinero.xiaofang.phone.TestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsVersionOpensFaqAndCopiesEmail() throws Exception {
        TestSupport.serverWithSeed();
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version label is checked against fixed text, so a version change in the build means
        // updating this assertion.
        assertEquals("版本 1.0.3", ((TextView) activity.findViewById(R.id.app_version)).getText().toString());

        activity.findViewById(R.id.about_us_mobile_yunqing).performClick();
        Intent faq = waitForStarted();
        assertEquals(WebViewActivity.class.getName(), faq.getComponent().getClassName());
        WebViewActivity web = TestSupport.launch(faq, WebViewActivity.class);
        assertEquals("常见问题", ((TextView) web.findViewById(R.id.top_title_text)).getText().toString());
        // The web view must load exactly the URL that the starting intent carried under
        // "app_webview_url".
        assertEquals(faq.getStringExtra("app_webview_url"), org.robolectric.Shadows.shadowOf(
                (android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        activity.findViewById(R.id.about_us_email).performClick();
        // The copy popup is found as the application's latest popup window, so no other popup may
        // open between the tap and this line.
        org.robolectric.Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.copy_pop_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("service@example.com", clipboard.getText().toString());
    }
}
