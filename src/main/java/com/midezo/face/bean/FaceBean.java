package com.midezo.face.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.common.utils.GsonManager;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * A face: id (a saved face's id in My faces), outId (the face it was made from), the URLs of its
 * image data and configuration, the user's choices, the image My faces shows, and the text given
 * when it was saved.
 */
public class FaceBean implements Parcelable {
    public String id;
    public String outId;
    public String imgJson;
    public String cfJson;
    public HashMap<String, FaceZeroBean> detailData;
    public String image;
    public String url;

    public FaceBean() {
    }

    public FaceBean(Parcel in) {
        id = in.readString();
        outId = in.readString();
        imgJson = in.readString();
        cfJson = in.readString();
        detailData = GsonManager.Companion.getGson().fromJson(in.readString(), new TypeToken<HashMap<String, FaceZeroBean>>() {
        }.getType());
        image = in.readString();
        url = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getOutId() {
        return outId;
    }

    public String getImgJson() {
        return imgJson;
    }

    public String getCfJson() {
        return cfJson;
    }

    public HashMap<String, FaceZeroBean> getDetailData() {
        return detailData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(outId);
        dest.writeString(imgJson);
        dest.writeString(cfJson);
        dest.writeString(GsonManager.Companion.getGson().toJson(detailData));
        dest.writeString(image);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FaceBean> CREATOR = new Creator<FaceBean>() {
        @Override
        public FaceBean createFromParcel(Parcel in) {
            return new FaceBean(in);
        }

        @Override
        public FaceBean[] newArray(int size) {
            return new FaceBean[size];
        }
    };
}
