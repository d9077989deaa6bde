/*
 * Downloads a URL to a local file in the background, sharing one OkHttpClient across every call,
 * and reports the result through a listener. download builds a GET request and enqueues it. When a
 * response arrives, the body is streamed in 2048-byte chunks into the destination file, and the
 * directory is created first if needed. Progress, success and failure all go to the one
 * OnDownloadListener passed in, and they are called on OkHttp's worker thread, not the caller's.
 */
package com.fenrivan.net;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 封装了下载相关
 */

public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }


    /**
     * @param url          下载地址
     * @param destFileDir  下载到本地的地址
     * @param destFileName 本地文件名(若有重名的文件会覆盖)
     * @param listener     下载监听
     */
    public void download(final String url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();
        final Call call = okHttpClient.newCall(request);
        // enqueue returns at once, and the callbacks below run later on an OkHttp dispatcher
        // thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] buf = new byte[2048];
                int len;
                File dir = new File(destFileDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // FileOutputStream truncates an existing file of this name, so a same-named file
                // is overwritten.
                File file = new File(dir, destFileName);
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // A non-2xx status becomes an IOException that the catch below reports, and it
                    // is thrown before the output stream is opened, so no file is written.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length.
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Example: sum 1024 of total 4096 gives 0.25 * 100 = 25. With an unknown
                        // total of -1 the value is negative, so the check below skips reporting
                        // it.
                        int progress = (int) (sum * 1.0f / total * 100);
                        if (total > 0) {
                            listener.onDownloading(progress);
                        }
                    }
                    fos.flush();
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                } finally {
                    // Errors from closing the streams are swallowed, so they never reach the
                    // listener.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {

                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {

                        }
                    }
                }
            }

        });
    }

    /**
     * Progress values are whole percentages and are sent only when the response declares its
     * length.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
