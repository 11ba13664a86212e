/*
 * Two public fields, both null until assigned; no accessors or checks.
 */
package com.elvitro.yidiantong.bean;

public class UploadPhotoInfo {
    public String result;
    public String path;
}
