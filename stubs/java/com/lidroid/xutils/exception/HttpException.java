/*
 * Stand-in for the xUtils 2 HttpException, written for this project from its callers:
 * the error handed to RequestCallBack.onFailure (callers only print it).
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
