/*
 * Bus track bean that holds a status code and info entries carrying only an entityName; info is
 * null when the response leaves it out.
 */
package com.bravolio.kindergarten.protocol.parent;

import java.util.List;

/**
 * 校车轨迹（bus/trackList）
 */
public class ProGetTrackQuery {

    private int code;
    private List<InfoBean> info;

    public int getCode() {
        return code;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {

        private String entityName;

        public String getEntityName() {
            return entityName;
        }
    }
}
