// Stand-in for xUtils 2's FileBody (com.lidroid.xutils, not served): hands on to the served httpmime
// FileBody, which sends a file as a form part.
package com.lidroid.xutils.http.client.multipart.content;

import java.io.File;

/**
 * A file sent as one part of a multipart body (content type application/octet-stream).
 */
public class FileBody extends org.apache.http.entity.mime.content.FileBody {

    public FileBody(File file) {
        super(file);
    }
}
