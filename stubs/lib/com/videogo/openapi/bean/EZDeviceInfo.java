// Stand-in for the EZVIZ EZOpenSDK's EZDeviceInfo (the camera cloud is not rebuilt here).
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A camera device's cameras, as the camera cloud describes them; handed between screens in an
 * Intent.
 */
public class EZDeviceInfo implements Parcelable {
    private String deviceSerial;
    /** 1: online */
    private int status;
    private List<EZCameraInfo> cameraInfoList = new ArrayList<EZCameraInfo>();

    /** An online device with one camera. */
    public EZDeviceInfo(String deviceSerial, EZCameraInfo camera) {
        this.deviceSerial = deviceSerial;
        this.status = 1;
        cameraInfoList.add(camera);
    }

    protected EZDeviceInfo(Parcel in) {
        deviceSerial = in.readString();
        status = in.readInt();
        in.readTypedList(cameraInfoList, EZCameraInfo.CREATOR);
    }

    public List<EZCameraInfo> getCameraInfoList() {
        return cameraInfoList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceSerial);
        dest.writeInt(status);
        dest.writeTypedList(cameraInfoList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EZDeviceInfo> CREATOR = new Creator<EZDeviceInfo>() {
        @Override
        public EZDeviceInfo createFromParcel(Parcel in) {
            return new EZDeviceInfo(in);
        }

        @Override
        public EZDeviceInfo[] newArray(int size) {
            return new EZDeviceInfo[size];
        }
    };
}
