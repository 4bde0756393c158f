/*
 * Runs one HttpTask: the constructor calls onStart on the calling thread, fetches the URL on a new
 * thread, then posts onSuccess or onError, followed by onFinished, to the main looper. A null body
 * from get is the only error signal, so any failure, a non-200 status included, ends in onError.
 */
package com.ralravia.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 异步执行HttpTask：onStart在调用线程，请求在子线程，结果回到主线程。
 */
public class AsynHttp {

    /**
     * One Handler bound to the main looper, shared by all requests, so callbacks run on the UI
     * thread whichever thread the constructor ran on.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public AsynHttp(final HttpTask task) {
        task.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String body = get(task.url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (body != null) {
                                task.onSuccess(body);
                            } else {
                                task.onError();
                            }
                        } finally {
                            task.onFinished();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * @return 响应正文；连接失败或状态码不是200时为null
     */
    private static String get(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            // Any status other than 200, such as 204 or 304, counts as failure, and the body is
            // not read.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // The body is always decoded as UTF-8, whatever charset the response declares.
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
