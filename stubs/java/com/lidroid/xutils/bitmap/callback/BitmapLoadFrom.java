/*
 * Stand-in for the xUtils 2 BitmapLoadFrom, written for this project from its callers:
 * where a displayed bitmap came from (this stand-in has no cache, so always URI).
 */
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
    URI
}
