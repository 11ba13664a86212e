/*
 * Stand-in for the xUtils 2 RequestParams, written for this project from its callers:
 * the string fields and the uploaded streams/files of one request (sent by HttpSender).
 */
package com.lidroid.xutils.http;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    final List<String[]> fields = new ArrayList<String[]>();
    final List<FilePart> files = new ArrayList<FilePart>();

    public void addBodyParameter(String name, String value) {
        fields.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, InputStream stream, long length) {
        addBodyParameter(name, stream, length, null);
    }

    public void addBodyParameter(String name, InputStream stream, long length, String fileName) {
        files.add(new FilePart(name, stream, null, length, fileName));
    }

    public void addBodyParameter(String name, File file) {
        files.add(new FilePart(name, null, file, file.length(), file.getName()));
    }

    static final class FilePart {
        final String name;
        final InputStream stream;
        final File file;
        final long length;
        final String fileName;

        FilePart(String name, InputStream stream, File file, long length, String fileName) {
            this.name = name;
            this.stream = stream;
            this.file = file;
            this.length = length;
            this.fileName = fileName;
        }
    }
}
