/*
 * Weekly recipe reply: data lists days, each day's DataEntity pairs a date string with its meals,
 * and each meal (GiftedEntity) is Parcelable so it can travel in an Intent or Bundle to another
 * screen. Parceling writes and reads img, title and content as three strings in that fixed order,
 * and the two sides must stay in step.
 */
package com.bravolio.kindergarten.protocol.parent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 一周食谱（recipes/recipesList）：每天一个 DataEntity，gifted 为当天的每一餐
 */
public class ProRecipeList {

    private int code;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private String date;
        private List<GiftedEntity> gifted;

        public String getDate() {
            return date;
        }

        public List<GiftedEntity> getGifted() {
            return gifted;
        }

        public static class GiftedEntity implements Parcelable {

            private String img;
            private String title;
            private String content;

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            /**
             * Reads the three strings in the same order writeToParcel writes them; reordering
             * either side would put each value into the wrong field.
             */
            protected GiftedEntity(Parcel in) {
                img = in.readString();
                title = in.readString();
                content = in.readString();
            }

            @Override
            public int describeContents() {
                // No file descriptors are written, so no special content flags are reported.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(img);
                dest.writeString(title);
                dest.writeString(content);
            }

            /**
             * Android uses CREATOR to rebuild GiftedEntity objects and arrays when unparceling, so
             * a Parcelable class that lacks it fails at runtime.
             */
            public static final Creator<GiftedEntity> CREATOR = new Creator<GiftedEntity>() {
                @Override
                public GiftedEntity createFromParcel(Parcel in) {
                    return new GiftedEntity(in);
                }

                @Override
                public GiftedEntity[] newArray(int size) {
                    return new GiftedEntity[size];
                }
            };
        }
    }
}
