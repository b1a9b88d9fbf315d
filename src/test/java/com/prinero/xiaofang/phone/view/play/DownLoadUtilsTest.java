/*
 * Tests DownLoadUtils.downM3u8ToFile against StubServer, recording which of its two callbacks
 * fires for a good playlist, a missing one, and a segment URL. download returns the first callback
 * seen, idling the main looper until one arrives.
 */
package com.prinero.xiaofang.phone.view.play;

import static com.prinero.xiaofang.phone.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.prinero.xiaofang.phone.TestSupport;
import com.prinero.xiaofang.phone.view.play.utils.DownLoadUtils;
import com.prinero.xiaofang.phone.view.play.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DownLoadUtilsTest {

    /**
     * Callback names for the current download; cleared at the start of each so earlier results
     * don't mix in.
     */
    private final List<String> results = new ArrayList<>();

    private String download(String vid, String url) throws Exception {
        results.clear();
        new DownLoadUtils(RuntimeEnvironment.getApplication(), new DownLoadUtils.DownLoadCallBack() {
            @Override
            public void onDownLoadFinished() {
                results.add("finished");
            }

            @Override
            public void onDownLoadError() {
                results.add("error");
            }
        }).downM3u8ToFile(vid, url);
        // The looper is idled while polling so callbacks posted to the main thread are delivered.
        waitFor(() -> !results.isEmpty());
        return results.get(0);
    }

    @Test
    public void writesTheM3u8OfAGoodUrlAndReportsBadOnes() throws Exception {
        TestSupport.serverWithSeed();
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("finished", download("v1", StubServer.BASE + "media/W2511.m3u8"));
        // The playlist is saved in the download path under the vid, as v1.m3u8.
        assertTrue(new File(FileUtils.getDownloadPath(context) + "v1.m3u8").length() > 0);
        assertEquals("error", download("v2", StubServer.BASE + "media/NONE.m3u8"));
        // A .ts segment URL is also expected to report an error rather than be saved as a
        // playlist.
        assertEquals("error", download("v3", StubServer.BASE + "media/W2511_0.ts"));
    }
}
