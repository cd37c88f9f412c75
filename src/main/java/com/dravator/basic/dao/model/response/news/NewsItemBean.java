package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;

/** One item of a news list. */
public class NewsItemBean implements Parcelable {
    private String id;
    private int contentType;
    private String title;
    private String publishTime;

    public NewsItemBean(String id, int contentType) {
        this.id = id;
        this.contentType = contentType;
    }

    public String getId() { return id; }
    public int getContentType() { return contentType; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPublishTime() { return publishTime; }

    protected NewsItemBean(Parcel in) {
        id = in.readString();
        contentType = in.readInt();
        title = in.readString();
        publishTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(contentType);
        dest.writeString(title);
        dest.writeString(publishTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewsItemBean> CREATOR = new Creator<NewsItemBean>() {
        @Override
        public NewsItemBean createFromParcel(Parcel in) {
            return new NewsItemBean(in);
        }

        @Override
        public NewsItemBean[] newArray(int size) {
            return new NewsItemBean[size];
        }
    };
}
