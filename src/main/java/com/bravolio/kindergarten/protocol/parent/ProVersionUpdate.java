/*
 * Adds public getters for the fields inherited from ProVertionUpdate.ProVertionUpdateResp, so the
 * version-check reply can be read as code, version number, content text and path.
 */
package com.bravolio.kindergarten.protocol.parent;

/**
 * 检查版本号（public/VertionUpdate）的 Retrofit 返回，即 ProVertionUpdate.ProVertionUpdateResp
 */
public class ProVersionUpdate extends ProVertionUpdate.ProVertionUpdateResp {

    public int getCode() {
        return code;
    }

    public int getVertion() {
        return vertion;
    }

    public String getContent() {
        return content;
    }

    public String getPath() {
        return path;
    }
}
