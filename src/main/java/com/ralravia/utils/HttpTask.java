/*
 * Describes one GET: the URL fixed at construction plus callbacks that AsynHttp invokes; only
 * onSuccess and onFinished must be implemented.
 */
package com.ralravia.utils;

import java.util.Map;

/**
 * 一次GET请求及其回调，由AsynHttp执行。回调都在主线程：
 * onStart，然后onSuccess或onError，最后总是onFinished。
 */
public abstract class HttpTask {

    final String url;

    /**
     * @param params 调用方都传null，参数已拼在url里
     */
    public HttpTask(String url, Map<String, String> params) {
        this.url = url;
    }

    public void onStart() {
    }

    public abstract void onSuccess(String result);

    public void onError() {
    }

    public abstract void onFinished();
}
