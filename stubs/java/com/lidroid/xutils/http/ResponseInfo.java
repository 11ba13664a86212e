/*
 * Stand-in for the xUtils 2 ResponseInfo, written for this project from its callers:
 * they read the response body from the public field result.
 */
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
