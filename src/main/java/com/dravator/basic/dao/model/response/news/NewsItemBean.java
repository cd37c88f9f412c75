/*
 * One news list item as a Parcelable, built from parsed data or with the two-argument constructor
 * from just an id and a content type. Five of its six fields cross a Parcel; subscribeBean is not
 * written because SubscribeBean is not Parcelable, so an item rebuilt from a Parcel has it null.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravator.basic.dao.model.response.subscribe.SubscribeBean;

/** One item of a news list. */
public class NewsItemBean implements Parcelable {
    private String id;
    private int contentType;
    private String title;
    private String publishTime;
    // set on subscribe cards: the account the card offers to follow
    private SubscribeBean subscribeBean;
    /** The content's own id; list items without one use id. */
    private String contentId;

    public NewsItemBean() {
    }

    /**
     * Leaves title, publishTime, contentId and subscribeBean null.
     */
    public NewsItemBean(String id, int contentType) {
        this.id = id;
        this.contentType = contentType;
    }

    public String getId() { return id; }
    public int getContentType() { return contentType; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPublishTime() { return publishTime; }
    public SubscribeBean getSubscribeBean() { return subscribeBean; }
    public void setSubscribeBean(SubscribeBean subscribeBean) { this.subscribeBean = subscribeBean; }
    public String getContentId() { return contentId; }

    /**
     * Must read the same five fields in the same order that writeToParcel writes them;
     * subscribeBean stays null here.
     */
    protected NewsItemBean(Parcel in) {
        id = in.readString();
        contentType = in.readInt();
        title = in.readString();
        publishTime = in.readString();
        contentId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order fixed here is the one the Parcel constructor follows.
        dest.writeString(id);
        dest.writeInt(contentType);
        dest.writeString(title);
        dest.writeString(publishTime);
        dest.writeString(contentId);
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
