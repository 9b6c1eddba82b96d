/*
 * Requests one page of videos: curpage and type are boxed as Integers, typeid and userid are
 * strings, and getFlag is true. The reply gives an int totalpages and mvlist, a list of VideoInfo
 * entries.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

import java.util.List;

public class ProVideoList extends BaseProtocol {

    public ProVideoList(int curpage, int type, String typeid, String userid) {
        this.req.getFlag = true;
        this.req.paraMap.put("curpage", Integer.valueOf(curpage));
        this.req.paraMap.put("type", Integer.valueOf(type));
        this.req.paraMap.put("typeid", typeid);
        this.req.paraMap.put("userid", userid);

        this.respType = ProVideoListResp.class;
        this.path = "https://www.kindergarten-app.example/bzb//mv/MvList";
    }


    public static class ProVideoListResp extends BaseProtocol.BaseResponse {
        public int totalpages;
        public List<ProVideoList.VideoInfo> mvlist;
    }

    public static class VideoInfo {
        public String mvid;
        public String mv_url;
        public String title;
        public String img_url;
        public String name;
        public String logo;
        public String detail;
        public String count;
        /**
         * iscount is stored as a String, so the values in the trailing note are compared as text,
         * not numbers.
         */
        public String iscount; //  (1 点赞 2 取消点赞)
        /**
         * lasttime is a boxed Long and can be null, unlike the primitive long timestamps in the
         * question classes.
         */
        public Long lasttime;

        public String commentNum;
    }
}
