/*
 * Carries a web page's url, original url and type between Android components as a Parcelable. The
 * parcel constructor reads the fields in the same order that writeToParcel writes them.
 */
package com.dravator.basic.dao.model.others;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A web page to open in UrlActivity: its url, the url it came from, and its type (20 hands
 * RESULT_OK back when the page closes).
 */
public class WebBean implements Parcelable {
    private String url;
    private String originalUrl;
    private int type;

    public WebBean() {
    }

    /**
     * Reads url, then originalUrl, then type. This order must match writeToParcel, or the values
     * would land in the wrong fields.
     */
    protected WebBean(Parcel in) {
        url = in.readString();
        originalUrl = in.readString();
        type = in.readInt();
    }

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getOriginalUrl() { return originalUrl; }
    public void setOriginalUrl(String originalUrl) { this.originalUrl = originalUrl; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(originalUrl);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild a WebBean from a parcel; newArray
     * supplies a typed array of the requested size.
     */
    public static final Creator<WebBean> CREATOR = new Creator<WebBean>() {
        @Override
        public WebBean createFromParcel(Parcel in) {
            return new WebBean(in);
        }

        @Override
        public WebBean[] newArray(int size) {
            return new WebBean[size];
        }
    };
}
