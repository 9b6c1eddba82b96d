/*
 * Pages through items filtered by type and studentid, with getFlag true. The reply lists InfoItem
 * entries under news and reports totalpages.
 */
package com.bravolio.kindergarten.protocol.parent;

import com.bravolio.kindergarten.network.BaseProtocol;

import java.util.List;

public class ProInfoList extends BaseProtocol {
    /**
     * The arguments come in the order curpage, type, studentid, which is not the order the keys
     * are put into paraMap, so callers must follow this parameter list.
     */
    public ProInfoList( String curpage,String type,String studentid) {
        req.getFlag = true;
        req.paraMap.put("type", type);
        req.paraMap.put("curpage", curpage);
        req.paraMap.put("studentid",studentid);
        this.respType = ProInfoListResp.class;
        path = "https://www.kindergarten-api.example/bzb//parent/InfosList";
    }

    public static class ProInfoListResp extends BaseResponse {
        public List<InfoItem> news;
        public int totalpages;
    }

    public static class InfoItem {
        public int id;
        public String title, picturePath;
        public long lasttime;

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("C [");
            sb.append("id=").append(id);
            sb.append(", title=").append(title);
            sb.append(", picturePath=").append(picturePath);
            sb.append(", lasttime=").append(lasttime);
            sb.append(']');
            return sb.toString();
        }
    }

}
