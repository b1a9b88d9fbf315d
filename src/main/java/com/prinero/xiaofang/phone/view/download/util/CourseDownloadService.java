package com.prinero.xiaofang.phone.view.download.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.util.LongSparseArray;

import com.alibaba.fastjson.JSON;
import com.prinero.xiaofang.phone.view.download.DownloadTask;
import com.prinero.xiaofang.phone.view.download.db.DownloadDB;
import com.yunqing.core.util.LogUtils;
import com.yunqing.model.bean.user.User;
import com.yunqing.model.local.UserDB;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 课程下载service
 */
public class CourseDownloadService extends Service {

    /**
     * Maps task id to task for each submitted task not yet removed. Worker threads remove entries
     * while onStartCommand adds them, so access is synchronized on this object.
     */
    private LongSparseArray<DownloadTask> cacheQueue;//已经启动的下载队列
    private ExecutorService fixedThreadPool;
    //下载网络处理类
    CwDLExecutor cwDLExecutor;
    //是否保持服务活动
    private volatile boolean keepService = true;
    //用户数据库
    private UserDB userDB;
    //用户信息
    private User user;
    //下载信息数据库
    private DownloadDB downloadInfoDB;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d("onCreate() executed");
        cwDLExecutor = new CwDLExecutor(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d("onStartCommand() executed ");
        String todo = null;
        if (intent != null && intent.getExtras() != null) {
            todo = intent.getExtras().getString("todo");
        }
        LogUtils.d(" 执行命令 : " + todo);
        if (todo != null) {
            if (cacheQueue == null) {
                cacheQueue = new LongSparseArray<DownloadTask>();
            }
            if (userDB == null) {
                userDB = new UserDB(this);
            }
            if (downloadInfoDB == null) {
                downloadInfoDB = new DownloadDB(this);
            }
            if (fixedThreadPool == null) {
                // With one thread, a runnable holds the pool until its loop breaks. Later tasks
                // wait in the pool's queue in submission order.
                fixedThreadPool = Executors.newFixedThreadPool(1);
            }
            // mainInit is matched ignoring case, but addFileDownload and allStart must match
            // exactly. All three lead to the same reload.
            if ("mainInit".equalsIgnoreCase(todo)) {// 初始化下载服务
                // 首先要查找下用户
                LogUtils.d("初始化Service");
                user = userDB.find();
                //开始运行下载任务
                if (user != null) {
                    startDownloadTask(user);
                }
            } else if ("addFileDownload".equals(todo) || "allStart".equals(todo)) {//新增下载任务
                user = userDB.find();
                //开始运行下载任务
                if (user != null) {
                    startDownloadTask(user);
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownloadTask(User user) {
        // This runs on every command, so tasks stored since the last call are picked up. Tasks
        // already queued are skipped by the id check.
        List<DownloadTask> downloadTasks = downloadInfoDB.findAll(user.getUserId());
        if (downloadTasks != null && !downloadTasks.isEmpty()) {
            for (DownloadTask downloadTask : downloadTasks) {
                synchronized (cacheQueue) {
                    if (cacheQueue.get(downloadTask.getId()) == null) {
                        fixedThreadPool.submit(new DownloadBackgroupRunnable(downloadTask));
                        // The check, submit and put happen under one lock, so an id is submitted
                        // at most once while it stays in cacheQueue.
                        cacheQueue.put(downloadTask.getId(), downloadTask);
                    }
                }
            }
        }
        LogUtils.d("当前下载队列 : " + cacheQueue.size());
        if (cacheQueue.size() > 0) {
            for (int i = 0; i < cacheQueue.size(); i++) {
                LogUtils.d("队列下载任务 >> " + JSON.toJSONString(cacheQueue.get(cacheQueue.keyAt(i))));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fixedThreadPool != null) {
            // shutdownNow returns the unstarted runnables for the count and interrupts the running
            // one. Its sleep then throws and the catch logs it. The loop exits once keepService,
            // which is volatile and set just below, reads false.
            List<Runnable> runnables = fixedThreadPool.shutdownNow();
            LogUtils.d("销毁时停止了" + runnables.size() + "个下载任务");
            keepService = false;
        }
        LogUtils.d("onDestroy() executed");
    }

    /**
     * 后台执行的线程
     */
    class DownloadBackgroupRunnable implements Runnable {

        private DownloadTask downloadTask;//下载对象
        boolean childThread = false;
        private File file;

        public DownloadBackgroupRunnable(DownloadTask downloadTask) {
            this.downloadTask = downloadTask;
        }

        @Override
        public void run() {
            for (; ; ) {
                synchronized (CourseDownloadService.this) {
                    try {
                        if (downloadTask == null) {
                            childThread = true;
                            break;
                        }
                        //当停止服务时则终止线程
                        if (!keepService) {
                            LogUtils.d("service 停止后, 线程结束");
                            childThread = true;
                            synchronized (cacheQueue) {
                                cacheQueue.remove(downloadTask.getId());
                            }
                            cwDLExecutor.cancel();
                            break;
                        }
                        long taskId = downloadTask.getId();
                        // Re-reading the row each pass picks up status stored since the previous
                        // pass. A deleted row ends the loop.
                        downloadTask = downloadInfoDB.find(taskId);
                        if (downloadTask == null) {
                            childThread = true;
                            synchronized (cacheQueue) {
                                cacheQueue.remove(taskId);
                            }
                            cwDLExecutor.cancel();
                            break;
                        }
                        //状态为4时移出队列并结束线程
                        if (downloadTask.getStatus() == 4) {
                            childThread = true;
                            synchronized (cacheQueue) {
                                cacheQueue.remove(downloadTask.getId());
                            }
                            cwDLExecutor.cancel();
                            break;
                        }
                        //状态为2时改为3并开始下载
                        if (downloadTask.getStatus() == 2) {
                            // Storing 3 before starting means the executor starts once. Pass one
                            // sees 2, stores 3 and starts; pass two sees 3 and only broadcasts and
                            // sleeps.
                            downloadTask.setStatus(3);
                            //执行的下载任务
                            downloadInfoDB.update(downloadTask);
                            //开始下载页面进行数据访问
                            cwDLExecutor.start(downloadTask);
                        }
                        //状态为7时结束当前线程, 进行下一个任务
                        if(downloadTask.getStatus() == 7){
                            LogUtils.d("进行下一个任务");
                            // Unlike the other exits, this leaves the id in cacheQueue, so later
                            // startDownloadTask calls skip this task. The freed thread takes the
                            // next queued runnable.
                            break;
                        }

                        //发送进度广播
                        sendPercentBroadcast();
                        Thread.sleep(2 * 1000);

                    } catch (Exception e) {
                        LogUtils.exception(e);
                    }
                }
            }
        }

        //发送下载进度广播
        private void sendPercentBroadcast() {
            // The broadcast carries only the cwId extra, with no progress figure.
            Intent intent = new Intent("demo.service.downloading");
            intent.putExtra("cwId", downloadTask.getCwId());
            sendBroadcast(intent);
        }
    }
}
