/*
 * Stand-in for the xUtils 2 HttpRequest, written for this project from its callers:
 * only the nested HttpMethod enum is used.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        GET, POST
    }
}
