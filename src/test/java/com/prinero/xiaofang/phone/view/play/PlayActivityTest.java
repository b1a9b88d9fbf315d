/*
 * Runs PlayActivity for course C261 of 2026 against StubServer: the ware list, video playback, and
 * downloads carried out by CourseDownloadService into the download folder. setUp waits for the
 * first ListView in the window to show the course's two wares, found by findList walking the decor
 * view. A download tap only queues a service intent under Robolectric, so the test builds the
 * service from that intent and calls startCommand itself, then follows progress through DownloadDB
 * statuses and the rows' download labels.
 */
package com.prinero.xiaofang.phone.view.play;

import static com.prinero.xiaofang.phone.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONObject;
import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.TestSupport;
import com.prinero.xiaofang.phone.view.download.DownloadTask;
import com.prinero.xiaofang.phone.view.download.db.DownloadDB;
import com.prinero.xiaofang.phone.view.download.util.CourseDownloadService;
import com.prinero.xiaofang.phone.view.play.utils.FileUtils;
import com.yunqing.model.bean.user.User;
import com.yunqing.model.local.SharedPrefHelper;
import com.yunqing.model.local.UserDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    private PlayActivity activity;
    private ListView wares;

    @Before
    public void setUp() throws Exception {
        TestSupport.serverWithSeed();
        Intent intent = new Intent().putExtra("classId", "C261").putExtra("subjectId", "2026");
        activity = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        // The list may not exist until loading finishes, so findList is checked for null before
        // its count is read.
        waitFor(() -> findList(activity.getWindow().getDecorView()) != null
                && findList(activity.getWindow().getDecorView()).getCount() == 2);
        wares = findList(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first search returning the first ListView under view, or null when there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private TextView downloadAction(int position) {
        // populateItems lays out the list's rows so getChildAt can reach each ware's row; it runs
        // on every lookup so the label reflects the adapter's latest state.
        shadowOf(wares).populateItems();
        return (TextView) wares.getChildAt(position).findViewById(R.id.cw_download_tv);
    }

    @Test
    public void showsTheCourseAndPlaysTheChosenWare() {
        assertEquals("消防安全技术实务", ((TextView) activity.findViewById(R.id.top_title_text)).getText().toString());
        VideoView video = (VideoView) activity.findViewById(R.id.play_video);
        // The first ware's playlist is loaded into the video when the screen opens.
        assertEquals(StubServer.BASE + "media/W2611.m3u8", shadowOf(video).getVideoURIString());
        // Tapping row 1 switches the video to the second ware's playlist and starts it.
        shadowOf(wares).performItemClick(1);
        assertEquals(StubServer.BASE + "media/W2612.m3u8", shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
    }

    @Test
    public void downloadRunsThroughTheServiceToTheFiles() throws Exception {
        SharedPrefHelper prefs = SharedPrefHelper.getInstance(activity);
        prefs.setIsLogin(true);
        prefs.setUserId("1001");
        User user = new User();
        user.setUserId("1001");
        // User 1001 is recorded both in the preferences and in UserDB before any download is
        // queued.
        new UserDB(activity).save(user);

        // The server cannot give the first ware's playlist: its download fails, the second runs.
        JSONObject firstWare = StubServer.state.getJSONArray("courses").getJSONObject(0).getJSONArray("wares").getJSONObject(0);
        // Changing cwId in StubServer.state is how the failure is produced; the same object is
        // changed back further down.
        firstWare.put("cwId", "W2611-gone");
        downloadAction(0).performClick();
        downloadAction(1).performClick();
        // Only the first queued service intent is read; the service started from it is expected to
        // handle both wares.
        Intent command = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals("addFileDownload", command.getStringExtra("todo"));
        assertEquals("下载中", downloadAction(1).getText().toString());
        DownloadDB db = new DownloadDB(activity);
        DownloadTask stopped = new DownloadTask();
        stopped.setUserId("1001");
        stopped.setCwId("W2621");
        stopped.setUrl(StubServer.BASE + "media/W2621.m3u8");
        // A task for another ware is inserted with status 4 before the service starts; the last
        // checks confirm it is left alone.
        stopped.setStatus(4);
        db.insert(stopped);

        ServiceController<CourseDownloadService> service = Robolectric.buildService(CourseDownloadService.class, command).create();
        // The first command uses startId 1; the second command below uses 2.
        service.startCommand(0, 1);
        // The second ware reaches status 7 in DownloadDB, and its row label then changes to 已下载.
        waitFor(() -> db.find("1001", "W2612").getStatus() == 7);
        waitFor(() -> "已下载".equals(downloadAction(1).getText().toString()));
        // The failed ware ends at status 4 and its label returns to 下载, so it can be tapped again.
        assertEquals(4, db.find("1001", "W2611").getStatus());
        assertEquals("下载", downloadAction(0).getText().toString());

        // Tapped again once the server has it, the failed ware downloads.
        firstWare.put("cwId", "W2611");
        // Clearing the recorded services makes the next read return the intent from the coming
        // tap, not an older one.
        shadowOf(activity.getApplication()).clearStartedServices();
        downloadAction(0).performClick();
        // The tap itself moves the ware to status 2 in DownloadDB before any service runs.
        assertEquals(2, db.find("1001", "W2611").getStatus());
        assertEquals("addFileDownload", shadowOf(activity.getApplication()).getNextStartedService().getStringExtra("todo"));
        service.startCommand(0, 2);
        waitFor(() -> db.find("1001", "W2611").getStatus() == 7);
        service.destroy();

        String path = FileUtils.getDownloadPath(activity);
        // The saved playlist keeps the segment names, and each segment is stored in a folder named
        // after its cwId.
        assertTrue(new String(Files.readAllBytes(new File(path + "W2612.m3u8").toPath())).contains("W2612_2.ts"));
        // Segment bodies are read as UTF-8 and compared with the text the server serves for them.
        assertEquals("第二讲 火灾基础知识 2", new String(Files.readAllBytes(new File(path + "W2612/W2612_2.ts").toPath()), "UTF-8"));
        assertEquals("第一讲 燃烧基础知识 1", new String(Files.readAllBytes(new File(path + "W2611/W2611_1.ts").toPath()), "UTF-8"));
        // The inserted W2621 task was never downloaded: no playlist file exists and its status is
        // still 4.
        assertFalse(new File(path + "W2621.m3u8").exists());
        assertEquals(4, db.find(stopped.getId()).getStatus());
    }
}
