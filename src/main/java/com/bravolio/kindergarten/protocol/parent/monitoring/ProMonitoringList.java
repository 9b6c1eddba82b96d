/*
 * Requests the camera list for a user. type is boxed as an Integer and userid is a string, getFlag
 * is true, and the reply wraps a cameraList of CameraInfo entries.
 */
package com.bravolio.kindergarten.protocol.parent.monitoring;

import com.bravolio.kindergarten.network.BaseProtocol;

import java.util.List;

/**
 * 摄像头列表
 */
public class ProMonitoringList extends BaseProtocol {

    public ProMonitoringList(int type, String userid) {
        this.req.getFlag = true;
        this.req.paraMap.put("type", Integer.valueOf(type));
        this.req.paraMap.put("userid", userid);

        this.respType = ProMonitoringListResp.class;
        this.path = "https://www.kindergarten-app.example/bzb//camera/cameraList";
    }


    public static class ProMonitoringListResp extends BaseProtocol.BaseResponse {
        public List<CameraInfo> cameraList;
    }

    public static class CameraInfo {
        public String id;
        public String userid;
        public String deviceSerial;
        public String code;
        public String schoolid;
        public String mark;
        public String deviceName;
        public int state;
        public int consume;
        /**
         * startTime, endTime, startWeek, endWeek, afterStartTime and afterEndTime are plain ints,
         * and this class does not fix their units.
         */
        public int startTime;
        public int endTime;

        public int startWeek;
        public int endWeek;
        public int afterStartTime;
        public int afterEndTime;
        public int own;
        public String describeTime;
        public String isShow;
        /**
         * time is a boxed Long, so it can be null where the int fields default to zero.
         */
        public Long time;
        public String videoLevel; //摄像头等级

    }
}
