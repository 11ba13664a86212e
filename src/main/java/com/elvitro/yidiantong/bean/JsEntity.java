/*
 * Holds three path-related strings, path, fileNewName and absoultePath, each stored and returned
 * unchanged, with no joining or checking between them.
 */
package com.elvitro.yidiantong.bean;

public class JsEntity {

    private String path;

    private String fileNewName;

    private String absoultePath;

    public void setPath(String path) {
        this.path = path;
    }

    public void setFileNewName(String fileNewName) {
        this.fileNewName = fileNewName;
    }

    public void setAbsoultePath(String absoultePath) {
        this.absoultePath = absoultePath;
    }

    public String getPath() {
        return path;
    }

    public String getFileNewName() {
        return fileNewName;
    }

    public String getAbsoultePath() {
        return absoultePath;
    }

}
