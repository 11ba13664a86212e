/*
 * Stand-in for the xUtils 2 HttpUtils, written for this project from its callers:
 * send(method, url, params, callback) does the real HTTP request (HttpSender, HttpURLConnection)
 * in an AsyncTask on AsyncTask.THREAD_POOL_EXECUTOR and calls the callback on the main thread.
 */
package com.lidroid.xutils;

import android.os.AsyncTask;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpSender;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class HttpUtils {

    private final int timeoutMillis;

    public HttpUtils() {
        this(15000);
    }

    public HttpUtils(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params,
                         RequestCallBack<T> callBack) {
        new SendTask<T>(method, url, params, timeoutMillis, callBack)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static final class SendTask<T> extends AsyncTask<Void, Void, Object> {
        private final HttpRequest.HttpMethod method;
        private final String url;
        private final RequestParams params;
        private final int timeoutMillis;
        private final RequestCallBack<T> callBack;

        SendTask(HttpRequest.HttpMethod method, String url, RequestParams params, int timeoutMillis,
                 RequestCallBack<T> callBack) {
            this.method = method;
            this.url = url;
            this.params = params;
            this.timeoutMillis = timeoutMillis;
            this.callBack = callBack;
        }

        @Override
        protected void onPreExecute() {
            callBack.onStart();
        }

        /** Returns the body (String) or the HttpException. */
        @Override
        protected Object doInBackground(Void... none) {
            try {
                return HttpSender.execute(method, url, params, timeoutMillis);
            } catch (HttpException e) {
                return e;
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void onPostExecute(Object result) {
            if (result instanceof HttpException) {
                HttpException e = (HttpException) result;
                callBack.onFailure(e, e.getMessage());
            } else {
                callBack.onSuccess(new ResponseInfo<T>((T) result));
            }
        }
    }
}
