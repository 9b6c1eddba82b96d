/*
 * Holds an account reply: an int code and a list of RelistEntity rows, each carrying reid,
 * relative and uphone. Getters and setters do no checks, so relist stays null and code stays 0
 * until set.
 */
package com.bravolio.kindergarten.protocol.parent;

import java.util.List;

public class ProAccountInfo {

    private int code;
    private List<RelistEntity> relist;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<RelistEntity> getRelist() {
        return relist;
    }

    public void setRelist(List<RelistEntity> relist) {
        this.relist = relist;
    }

    /**
     * Static nested, so it can be built without an outer ProAccountInfo. Each field keeps its
     * default of 0 or null until its setter runs.
     */
    public static class RelistEntity {

        private int reid;
        private String relative;
        private String uphone;

        public String getUphone() {
            return uphone;
        }

        public void setUphone(String uphone) {
            this.uphone = uphone;
        }

        public int getReid() {
            return reid;
        }

        public void setReid(int reid) {
            this.reid = reid;
        }

        public String getRelative() {
            return relative;
        }

        public void setRelative(String relative) {
            this.relative = relative;
        }
    }
}
