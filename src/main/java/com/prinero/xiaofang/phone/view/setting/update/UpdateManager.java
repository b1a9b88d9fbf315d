/*
 * Runs the update flow in steps. check fetches the check URL on a background thread, parses the
 * BaseBean body into UpdateInfo and posts onFinishCheck to the main thread. A strictly newer
 * version code opens a non-cancelable dialog; accepting runs download, which streams the APK into
 * the cache on another thread while posting progress. onFinshDownload then starts the installer
 * through FileProvider when auto install is on. mMainHandler separates the network work from the
 * dialog calls, and mUpdateInfo, mProgressDialog and mApkFile carry state from one step to the
 * next.
 */
package com.prinero.xiaofang.phone.view.setting.update;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.yunqing.core.util.SystemUtils;
import com.yunqing.model.remote.bean.BaseBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks the server for a newer version, offers it, downloads the APK and starts its install.
 * The handler gets MSG_NEW_VERSION when a newer version is found, and MSG_START when the app
 * should go on (no newer version, the offer refused, or any failure).
 */
public class UpdateManager implements OnUpdateListener {

    public static final int MSG_START = 1111;
    public static final int MSG_NEW_VERSION = 2222;

    private final Context mContext;
    private final String mCheckUrl;
    private final boolean mAutoInstall;
    /**
     * Optional; when it is null, send drops the MSG_START and MSG_NEW_VERSION notices.
     */
    private final Handler mTransfer;
    /**
     * Bound to the main looper whatever thread builds the manager, so posts from the worker
     * threads run on the UI thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private UpdateInfo mUpdateInfo;
    private ProgressDialog mProgressDialog;
    private File mApkFile;

    private UpdateManager(Builder builder) {
        mContext = builder.context;
        mCheckUrl = builder.checkUrl;
        mAutoInstall = builder.autoInstall;
        mTransfer = builder.transfer;
    }

    public void check() {
        onStartCheck();
        new Thread(new Runnable() {
            @Override
            public void run() {
                UpdateInfo info = null;
                try {
                    // The reply is read whole into memory, through fetch with a null stream, and
                    // decoded as UTF-8.
                    BaseBean bean = JSON.parseObject(new String(fetch(mCheckUrl, null), "UTF-8"), BaseBean.class);
                    // Any code other than 1, a parse error or a network error leaves info null,
                    // which onFinishCheck treats as no update.
                    if (bean.getCode() == 1) {
                        info = JSON.parseObject(bean.getBody(), UpdateInfo.class);
                    }
                } catch (Exception e) {
                    info = null;
                }
                final UpdateInfo result = info;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFinishCheck(result);
                    }
                });
            }
        }).start();
    }

    @Override
    public void onStartCheck() {
        // Clears the previous result, so a new check starts from nothing.
        mUpdateInfo = null;
    }

    @Override
    public void onFinishCheck(UpdateInfo updateInfo) {
        mUpdateInfo = updateInfo;
        // Example: installed code 5 and server code 5 sends MSG_START; a server code of 6 goes on
        // to the dialog.
        if (updateInfo == null || updateInfo.getVersionCode() <= SystemUtils.getVersionCode(mContext)) {
            send(MSG_START);
            return;
        }
        // Sent as soon as a newer version is found, before the user answers; refusing the offer
        // later sends MSG_START as well.
        send(MSG_NEW_VERSION);
        new AlertDialog.Builder(mContext)
                .setTitle("发现新版本 " + updateInfo.getVersionName())
                .setMessage(updateInfo.getDescription())
                .setCancelable(false)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download();
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        send(MSG_START);
                    }
                })
                .show();
    }

    private void download() {
        onStartDownload();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File dir = new File(mContext.getCacheDir(), "update");
                    dir.mkdirs();
                    // The path is fixed, so each download overwrites the previous update.apk.
                    mApkFile = new File(dir, "update.apk");
                    OutputStream out = new FileOutputStream(mApkFile);
                    try {
                        fetch(mUpdateInfo.getApkUrl(), out);
                    } finally {
                        // Closed in finally, so the file stream is released even when fetch
                        // throws.
                        out.close();
                    }
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onFinshDownload();
                        }
                    });
                } catch (Exception e) {
                    // Any failure, including a non-200 reply, dismisses the progress dialog and
                    // sends MSG_START.
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mProgressDialog.dismiss();
                            send(MSG_START);
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onStartDownload() {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setTitle("正在下载新版本");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The bar runs from 0 to 100, matching the percentage that fetch computes.
        mProgressDialog.setMax(100);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    @Override
    public void onDownloading(int progress) {
        mProgressDialog.setProgress(progress);
    }

    @Override
    public void onFinshDownload() {
        mProgressDialog.dismiss();
        // Without auto install, the APK stays in the cache, MSG_START is sent and nothing is
        // installed.
        if (!mAutoInstall) {
            send(MSG_START);
            return;
        }
        // The authority is the package name plus .fileprovider, which must match a provider
        // declared by the app; the read grant lets the installer open the file.
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", mApkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
    }

    private void send(int what) {
        if (mTransfer != null) mTransfer.sendEmptyMessage(what);
    }

    /** Reads the URL into out (with progress), or returns its bytes when out is null. */
    private byte[] fetch(String url, OutputStream out) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // Any reply but 200 throws, and the finally block still disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            // getContentLength returns -1 when the length is unknown, and then no progress is
            // posted.
            int length = connection.getContentLength();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            InputStream in = connection.getInputStream();
            byte[] bytes = new byte[8192];
            int total = 0;
            int read;
            while ((read = in.read(bytes)) != -1) {
                // With no stream the bytes are only buffered, and that buffer is returned; with a
                // stream the buffer stays empty and an empty array is returned.
                if (out == null) {
                    buffer.write(bytes, 0, read);
                    continue;
                }
                out.write(bytes, 0, read);
                total += read;
                if (length > 0) {
                    // Example: 8192 bytes of a 40960-byte file gives 8192 * 100 / 40960 = 20
                    // percent.
                    final int progress = total * 100 / length;
                    // Each chunk posts its own progress to the main thread, where the dialog is
                    // updated.
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onDownloading(progress);
                        }
                    });
                }
            }
            return buffer.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Collects the context, check URL, auto install flag and message handler; any value not set
     * stays null or false.
     */
    public static class Builder {
        private final Context context;
        private String checkUrl;
        private boolean autoInstall;
        private Handler transfer;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder checkUrl(String checkUrl) {
            this.checkUrl = checkUrl;
            return this;
        }

        public Builder isAutoInstall(boolean autoInstall) {
            this.autoInstall = autoInstall;
            return this;
        }

        public Builder putMessageTransfer(Handler transfer) {
            this.transfer = transfer;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(this);
        }
    }
}
