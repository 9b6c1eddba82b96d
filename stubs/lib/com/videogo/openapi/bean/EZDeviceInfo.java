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
    private List<EZCameraInfo> cameraInfoList = new ArrayList<EZCameraInfo>();

    protected EZDeviceInfo(Parcel in) {
        in.readTypedList(cameraInfoList, EZCameraInfo.CREATOR);
    }

    public List<EZCameraInfo> getCameraInfoList() {
        return cameraInfoList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
