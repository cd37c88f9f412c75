/*
 * A comment and its reply preview as a Parcelable tree: each reply in list is itself an
 * MNewsCommentResponse, written and read with the same CREATOR, so a whole thread crosses a Parcel
 * in one call. Only the praise state, praise count, child count and list have setters; id, level,
 * user name and content have getters only.
 */
package com.dravator.basic.dao.model.response.subscribe;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment on media content. Level 1 is a top-level comment; list holds the preview of its
 * replies and childNum their total.
 */
public class MNewsCommentResponse implements Parcelable {
    private String id;
    private int level;
    private String userName;
    private String content;
    private int isPraise;
    private int praiseNum;
    /**
     * Kept apart from list.size(); setChildNum changes it without touching list.
     */
    private int childNum;
    /**
     * Starts empty, but setList(null) or a Parcel that held a null list can still leave it null,
     * which getList covers.
     */
    private List<MNewsCommentResponse> list = new ArrayList<>();

    public MNewsCommentResponse() {
    }

    public String getId() { return id; }
    public int getLevel() { return level; }
    public String getUserName() { return userName; }
    public String getContent() { return content; }
    public int getIsPraise() { return isPraise; }
    public void setIsPraise(int isPraise) { this.isPraise = isPraise; }
    public int getPraiseNum() { return praiseNum; }
    public void setPraiseNum(int praiseNum) { this.praiseNum = praiseNum; }
    public int getChildNum() { return childNum; }
    public void setChildNum(int childNum) { this.childNum = childNum; }

    public List<MNewsCommentResponse> getList() {
        // Replaces a null list with a new empty one and stores it, so anything a caller adds to
        // the returned list is kept.
        if (list == null) list = new ArrayList<>();
        return list;
    }

    public void setList(List<MNewsCommentResponse> list) { this.list = list; }

    protected MNewsCommentResponse(Parcel in) {
        id = in.readString();
        level = in.readInt();
        userName = in.readString();
        content = in.readString();
        isPraise = in.readInt();
        praiseNum = in.readInt();
        childNum = in.readInt();
        // Recurses through CREATOR for each reply; a null list written by writeTypedList reads
        // back as null, which getList later replaces.
        list = in.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(level);
        dest.writeString(userName);
        dest.writeString(content);
        dest.writeInt(isPraise);
        dest.writeInt(praiseNum);
        dest.writeInt(childNum);
        // Each reply writes its own replies in turn, so the nesting depth is kept across the
        // Parcel.
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MNewsCommentResponse> CREATOR = new Creator<MNewsCommentResponse>() {
        @Override
        public MNewsCommentResponse createFromParcel(Parcel in) {
            return new MNewsCommentResponse(in);
        }

        @Override
        public MNewsCommentResponse[] newArray(int size) {
            return new MNewsCommentResponse[size];
        }
    };
}
