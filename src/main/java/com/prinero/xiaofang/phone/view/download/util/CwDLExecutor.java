package com.prinero.xiaofang.phone.view.download.util;

import android.content.Context;
import android.content.Intent;

import com.prinero.xiaofang.phone.view.download.DownloadTask;
import com.prinero.xiaofang.phone.view.download.db.DownloadDB;
import com.prinero.xiaofang.phone.view.play.utils.DownLoadUtils;
import com.prinero.xiaofang.phone.view.play.utils.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Downloads one course ware on the service's worker thread: its m3u8 playlist through
 * DownLoadUtils, then each segment that the playlist lists, into the download folder. A finished
 * task gets status 7, a failed one status 4, each with a "demo.service.downloading" broadcast.
 */
public class CwDLExecutor implements DownLoadUtils.DownLoadCallBack {

    private final Context mContext;
    private final DownLoadUtils mDownLoadUtils;
    private final DownloadDB mDownloadDB;
    private volatile boolean mCanceled;
    private CountDownLatch mM3u8Done;
    private boolean mM3u8Ok;

    /** Built on the main thread, where DownLoadUtils hands back its results. */
    public CwDLExecutor(Context context) {
        mContext = context;
        mDownLoadUtils = new DownLoadUtils(context, this);
        mDownloadDB = new DownloadDB(context);
    }

    /** Runs the download; a failure stores status 4 (the service's stop state), so the queue goes on. */
    public void start(DownloadTask task) throws Exception {
        try {
            download(task);
        } catch (Exception e) {
            end(task, 4);
            throw e;
        }
    }

    private void download(DownloadTask task) throws Exception {
        mCanceled = false;
        mM3u8Done = new CountDownLatch(1);
        mDownLoadUtils.downM3u8ToFile(task.getCwId(), task.getUrl());
        if (!mM3u8Done.await(60, TimeUnit.SECONDS) || !mM3u8Ok) {
            throw new Exception("m3u8 download failed: " + task.getUrl());
        }
        String path = FileUtils.getDownloadPath(mContext);
        File dir = new File(path + task.getCwId());
        dir.mkdirs();
        BufferedReader reader = new BufferedReader(new FileReader(path + task.getCwId() + ".m3u8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                if (mCanceled) return;
                URL segment = new URL(new URL(task.getUrl()), line);
                copy(segment, new File(dir, new File(segment.getPath()).getName()));
            }
        } finally {
            reader.close();
        }
        end(task, 7);
    }

    /** Stores the task's last status and tells the service's worker and the ware list. */
    private void end(DownloadTask task, int status) {
        task.setStatus(status);
        mDownloadDB.update(task);
        mContext.sendBroadcast(new Intent("demo.service.downloading").putExtra("cwId", task.getCwId()));
    }

    public void cancel() {
        mCanceled = true;
    }

    private static void copy(URL url, File file) throws Exception {
        InputStream in = url.openStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    @Override
    public void onDownLoadFinished() {
        mM3u8Ok = true;
        mM3u8Done.countDown();
    }

    @Override
    public void onDownLoadError() {
        mM3u8Ok = false;
        mM3u8Done.countDown();
    }
}
