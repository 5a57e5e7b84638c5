/*
 * Downloads a file over HTTP for a bound client and reports progress and outcome through a
 * DownloadCallback. A client binds, takes the service from DownloadBinder.getService(), then calls
 * downApk. OkHttp runs the transfer on its own thread, so progress, network failures and
 * completion are posted to the main thread through the shared handler. onPrepare and the bad-URL
 * failure are the exceptions: they run at once on the caller's thread. The file goes into the
 * app's external download directory, or into its internal files directory when that is
 * unavailable.
 */
package com.ixronex.oranges.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新：绑定后调用 downApk 下载安装包，进度和结果在主线程回调
 */
public class DownloadService extends Service {

    /**
     * Bound to the main looper, so every posted callback runs on the UI thread whichever OkHttp
     * thread posts it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One client per service instance, shared by every download it starts.
     */
    private final OkHttpClient mClient = new OkHttpClient();

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    /**
     * Returned from onBind so a bound client in the same process can call downApk directly.
     */
    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    /**
     * onPrepare is called first, then any number of onProgress calls, then exactly one of
     * onComplete or onFail.
     */
    public interface DownloadCallback {
        void onPrepare();

        void onProgress(int progress);

        void onComplete(File file);

        void onFail(String message);
    }

    /**
     * Downloads url into the app's download directory, named after the URL's last segment.
     * Progress is 0-100 and is reported only when it changes; it stays 0 when the server sends no
     * length.
     */
    public void downApk(String url, final DownloadCallback callback) {
        // Called synchronously on the caller's thread before any validation, so onPrepare comes
        // even for a URL that is then rejected.
        callback.onPrepare();
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            // Unlike the other failures this is not posted; it runs at once on the caller's
            // thread.
            callback.onFail("下载地址错误");
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) dir = getFilesDir();
        dir.mkdirs();
        String name = request.url().pathSegments().get(request.url().pathSize() - 1);
        final File file = new File(dir, name.isEmpty() ? "oranges.apk" : name);
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, "下载失败，请检查网络");
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    fail(callback, "下载失败(" + response.code() + ")");
                    // The body is never read on this path, so the response is closed here to
                    // release the connection.
                    response.close();
                    return;
                }
                // contentLength is -1 when the server sends no length; the total > 0 test below
                // then skips every progress report.
                long total = body.contentLength();
                long done = 0;
                int last = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        done += len;
                        // The percentage uses long arithmetic, so large files do not overflow, and
                        // a report is posted only when the integer value changes. With total
                        // 200000, the first 8192-byte read gives 819200 / 200000 = 4, which posts
                        // 4.
                        if (total > 0 && (int) (done * 100 / total) != last) {
                            last = (int) (done * 100 / total);
                            final int progress = last;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onProgress(progress);
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    // The return keeps onComplete from also being posted after a failed read or
                    // write.
                    fail(callback, "下载失败：" + e.getMessage());
                    return;
                }
                // Reached only after the try-with-resources has closed both streams, so the file
                // is complete when onComplete runs.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(file);
                    }
                });
            }
        });
    }

    /**
     * Posts onFail to the main thread; the network failure, bad-response and I/O error paths all
     * report through this method.
     */
    private void fail(final DownloadCallback callback, final String message) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(message);
            }
        });
    }
}
