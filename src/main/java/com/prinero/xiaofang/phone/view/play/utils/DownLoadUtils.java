/*
 * Downloads an m3u8 playlist on a background thread and writes it to the app's download directory,
 * named after the vid plus ".m3u8". It reports success or failure to the caller's callback through
 * a Handler. One pooled HTTP client is built by the first instance and reused by every later one.
 * getDownLoadedM3u8FilePath builds the matching localhost URL for a vid.
 */
package com.prinero.xiaofang.phone.view.play.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class DownLoadUtils {
    public static final int READ_TIMEOUT = 10000;
    public static final int CONNECT_TIMEOUT = 10000;
    public static final int MAX_TOTAL_CONNECTIONS = 128; // 客户端总并发连接数 max total connections
    public static final int WAIT_TIMEOUT = 60000;
    public static final int MAX_ROUTE_CONNECTIONS = 64; // 每个路由最大连接数 max
    private static final int CODE_SUCCESS = 0x01;
    private static final int CODE_ERROR = 0x02;
    /**
     * Static and created lazily by the first constructor, so every instance shares one connection
     * pool. The null check is not synchronized.
     */
    private static DefaultHttpClient defaultHttpClient;
    private DownLoadCallBack callBack;
    private Context context;

    public DownLoadUtils(Context context, DownLoadCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        if (defaultHttpClient == null) {
            HttpParams params = new BasicHttpParams();
            ConnManagerParams.setMaxTotalConnections(params, MAX_TOTAL_CONNECTIONS);
            ConnManagerParams.setTimeout(params, WAIT_TIMEOUT);
            ConnPerRouteBean connPerRoute = new ConnPerRouteBean(MAX_ROUTE_CONNECTIONS);
            ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);
            HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT);
            HttpConnectionParams.setSoTimeout(params, READ_TIMEOUT);
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.DEFAULT_CONTENT_CHARSET);
            HttpProtocolParams.setUseExpectContinue(params, true);
            // 设置我们的HttpClient支持HTTP和HTTPS两种模式
            SchemeRegistry schReg = new SchemeRegistry();
            // The http and https schemes are registered on their standard ports, so the shared
            // client can fetch playlists over either.
            schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
            // 使用线程安全的连接管理来创建HttpClient
            ClientConnectionManager conManager = new ThreadSafeClientConnManager(params, schReg);
            defaultHttpClient = new DefaultHttpClient(conManager, params);
        }
    }

    /**
     * Created during construction with the no-argument Handler, so it binds to the constructing
     * thread's Looper. Callbacks therefore run on that thread, which must already have a Looper.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_SUCCESS:
                    callBack.onDownLoadFinished();
                    break;
                case CODE_ERROR:
                    callBack.onDownLoadError();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * 下载m3u8,存入指定文件
     *
     * @param url The url
     */
    public void downM3u8ToFile(final String vid, final String url) {
        // The path is resolved before the thread starts. If the URL does not end in "m3u8",
        // getPath returns an empty string, the FileWriter then throws, and the catch block reports
        // CODE_ERROR.
        final File m3u8File = new File(getPath(vid, url));
        new Thread() {
            @Override
            public void run() {
                HttpGet get = new HttpGet(url);
                FileWriter writer = null;
                try {
                    HttpResponse response = defaultHttpClient.execute(get);
                    // Only status 200 counts as success. Any other status drains the response body
                    // so the pooled connection can be reused, then reports an error.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        String m3u8String = EntityUtils.toString(response
                                .getEntity());
                        writer = new FileWriter(m3u8File);
                        writer.write(m3u8String);
                        writer.close();
                        handler.sendEmptyMessage(CODE_SUCCESS);
                    } else {
                        response.getEntity().consumeContent();
                        handler.sendEmptyMessage(CODE_ERROR);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(CODE_ERROR);
                } finally {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }

    private String getPath(String vid, String url) {
        String path = "";
        if (url != null && !url.equals("")) {
            // For example, ".../video.m3u8" gives suffix "m3u8" and the path downloadDir + vid +
            // ".m3u8". A URL with no dot yields index -1, so the whole URL becomes the suffix.
            int suffixIndex = url.lastIndexOf(".");
            String suffix = url.substring(suffixIndex + 1);
            if (suffix.equals("m3u8")) {
                path = FileUtils.getDownloadPath(context) + vid + ".m3u8";
            }
        }
        return path;
    }

    /**
     * 获得本地m3u8文件地址
     *
     * @return The download string
     */
    public static String getDownLoadedM3u8FilePath(String vid) {
        return "http://localhost:" + Constans.port + "/" + vid + ".m3u8";
    }

    /**
     * Both methods run on the thread that constructed the DownLoadUtils, not on the download
     * thread.
     */
    public interface DownLoadCallBack {
        void onDownLoadFinished();

        void onDownLoadError();
    }
}
