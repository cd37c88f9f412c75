/*
 * Carries a comment screen's state between Android components as a Parcelable: the row position,
 * the content bean, the comment total and an optional comment. The setters fill it before it is
 * parcelled, and the Parcel constructor and writeToParcel must handle the four fields in the same
 * order.
 */
package com.dravator.basic.dao.model.response.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;

/**
 * What a comment screen is opened with and hands back: the content, the comment total and,
 * for a child comment detail, the comment and its row.
 */
public class CommentActionBean implements Parcelable {
    /**
     * Row of the comment in the list it came from; 0 until set, since it is a plain int.
     */
    private int position;
    private MediaBean mediaBean;
    private int commentTotal;
    /**
     * Null unless a child comment detail is opened; writeParcelable writes a null that
     * readParcelable reads back as null.
     */
    private MNewsCommentResponse mNewsCommentResponse;

    public CommentActionBean() {
    }

    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public MediaBean getMediaBean() { return mediaBean; }
    public void setMediaBean(MediaBean mediaBean) { this.mediaBean = mediaBean; }
    public int getCommentTotal() { return commentTotal; }
    public void setCommentTotal(int commentTotal) { this.commentTotal = commentTotal; }
    public MNewsCommentResponse getMNewsCommentResponse() { return mNewsCommentResponse; }
    public void setMNewsCommentResponse(MNewsCommentResponse response) { this.mNewsCommentResponse = response; }

    /**
     * Reads in exactly the order writeToParcel writes: int, parcelable, int, parcelable. Swapping
     * any two would hand one field's bytes to another.
     */
    protected CommentActionBean(Parcel in) {
        position = in.readInt();
        // The MediaBean class loader lets readParcelable find MediaBean's CREATOR.
        mediaBean = in.readParcelable(MediaBean.class.getClassLoader());
        commentTotal = in.readInt();
        mNewsCommentResponse = in.readParcelable(MNewsCommentResponse.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeParcelable(mediaBean, flags);
        dest.writeInt(commentTotal);
        dest.writeParcelable(mNewsCommentResponse, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommentActionBean> CREATOR = new Creator<CommentActionBean>() {
        @Override
        public CommentActionBean createFromParcel(Parcel in) {
            return new CommentActionBean(in);
        }

        @Override
        public CommentActionBean[] newArray(int size) {
            return new CommentActionBean[size];
        }
    };
}
