// Stand-in for xUtils 2's MultipartEntity (com.lidroid.xutils, not served): hands on to the served
// httpmime MultipartEntity, which builds and writes the multipart/form-data body.
package com.lidroid.xutils.http.client.multipart;

/**
 * multipart/form-data request body; addPart(name, body) adds a form field.
 */
public class MultipartEntity extends org.apache.http.entity.mime.MultipartEntity {

    public MultipartEntity() {
        super();
    }
}
