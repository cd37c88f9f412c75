/*
 * A media content item that detail screens read and update in place and that is passed between
 * components as a Parcelable. Setters and addPraise change the counts and flags locally, and
 * fromSameSite compares the item's site id with SiteIdHolder's. Parcelling packs the fifteen
 * strings into one String array and the sixteen ints into one int array, then the two related
 * lists, so adding a field means changing both array sizes, the written order and the read indices
 * together.
 */
package com.dravator.basic.dao.model.response.subscribe;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.SiteIdHolder;

import java.util.List;

/**
 * A media account's content item (video or short video) with its detail, counts and the
 * user's collect / praise / follow state.
 */
public class MediaBean implements Parcelable {
    private String id;
    private String title;
    private String longTitle;
    private String description;
    private String url;
    private int contentType;
    private String publishTime;
    private String channelId;
    private String coverImg_s;
    private String playUrl;
    private String moVideoPath;
    private String mediaId;
    private String mediaName;
    private String mediaHeadImg;
    private String sourceName;
    private int sourceType;
    /**
     * A null or empty value makes fromSameSite treat the item as this site's own.
     */
    private String siteId;
    private int isShield;
    private int isComment;
    private int isCollect;
    private int isPraise;
    private int openPraise;
    /**
     * Changed through addPraise, which keeps it at 0 or above, or directly through setPraiseCount,
     * which does not check.
     */
    private int praiseCount;
    private int commentCount;
    private int shareCount;
    private int isVipAuthentication;
    private int isSubScribe;
    private int isReward;
    private int state;
    private int price;
    private int isPaid;
    /**
     * Related items are NewsItemBeans; after a Parcel round trip each one has lost its
     * subscribeBean, which NewsItemBean does not write.
     */
    private List<NewsItemBean> relatedContentList;
    private List<NewsItemBean> relatedTopicList;

    public MediaBean() {
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getLongTitle() { return longTitle; }
    public void setLongTitle(String longTitle) { this.longTitle = longTitle; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getContentType() { return contentType; }
    public void setContentType(int contentType) { this.contentType = contentType; }
    public String getPublishTime() { return publishTime; }
    public void setPublishTime(String publishTime) { this.publishTime = publishTime; }
    public String getChannelId() { return channelId; }
    public String getCoverImg_s() { return coverImg_s; }
    public void setCoverImg_s(String coverImg_s) { this.coverImg_s = coverImg_s; }
    public String getPlayUrl() { return playUrl; }
    public void setPlayUrl(String playUrl) { this.playUrl = playUrl; }
    public String getMoVideoPath() { return moVideoPath; }
    public String getMediaId() { return mediaId; }
    public void setMediaId(String mediaId) { this.mediaId = mediaId; }
    public String getMediaName() { return mediaName; }
    public String getMediaHeadImg() { return mediaHeadImg; }
    public String getSourceName() { return sourceName; }
    public int getSourceType() { return sourceType; }
    public int getIsShield() { return isShield; }
    public void setIsShield(int isShield) { this.isShield = isShield; }
    public int getIsComment() { return isComment; }
    public void setIsComment(int isComment) { this.isComment = isComment; }
    public int getIsCollect() { return isCollect; }
    public void setIsCollect(int isCollect) { this.isCollect = isCollect; }
    public int getIsPraise() { return isPraise; }
    public void setIsPraise(int isPraise) { this.isPraise = isPraise; }
    public int getOpenPraise() { return openPraise; }
    public int getPraiseCount() { return praiseCount; }
    public void setPraiseCount(int praiseCount) { this.praiseCount = praiseCount; }
    public int getCommentCount() { return commentCount; }
    public void setCommentCount(int commentCount) { this.commentCount = commentCount; }
    public int getShareCount() { return shareCount; }
    public void setShareCount(int shareCount) { this.shareCount = shareCount; }
    public int getIsVipAuthentication() { return isVipAuthentication; }
    public int getIsSubScribe() { return isSubScribe; }
    public void setIsSubScribe(int isSubScribe) { this.isSubScribe = isSubScribe; }
    public int getIsReward() { return isReward; }
    public int getState() { return state; }
    public int getPrice() { return price; }
    public int getIsPaid() { return isPaid; }
    public List<NewsItemBean> getRelatedContentList() { return relatedContentList; }
    public List<NewsItemBean> getRelatedTopicList() { return relatedTopicList; }

    /** Praises or unpraises once and returns the new count, never below 0. */
    public int addPraise(boolean add) {
        // Example: 5 with add true becomes 6; 0 with add false stays 0, since max(0, -1) is 0.
        // Nothing here reads isPraise, so two adds in a row count twice.
        praiseCount = add ? praiseCount + 1 : Math.max(0, praiseCount - 1);
        return praiseCount;
    }

    /** Content of the site the app runs for; a bean with no site is taken as the app's own. */
    public boolean fromSameSite() {
        // A null or empty siteId returns true without consulting the holder; otherwise equals
        // needs identical text, and a null holder id gives false.
        return TextUtils.isEmpty(siteId) || siteId.equals(SiteIdHolder.getSiteId());
    }

    protected MediaBean(Parcel in) {
        // readStringArray needs an array of the written length; Parcel throws if this 15 differs
        // from the number of strings writeToParcel puts out.
        String[] s = new String[15];
        in.readStringArray(s);
        // Indices follow the order of the array literal in writeToParcel; a shifted index would
        // put, for example, the title into id.
        id = s[0]; title = s[1]; longTitle = s[2]; description = s[3]; url = s[4]; publishTime = s[5];
        channelId = s[6]; coverImg_s = s[7]; playUrl = s[8]; moVideoPath = s[9]; mediaId = s[10];
        mediaName = s[11]; mediaHeadImg = s[12]; sourceName = s[13]; siteId = s[14];
        // Same rule for the ints: this 16 and the index order must match the int array written
        // below.
        int[] n = new int[16];
        in.readIntArray(n);
        contentType = n[0]; sourceType = n[1]; isShield = n[2]; isComment = n[3]; isCollect = n[4];
        isPraise = n[5]; openPraise = n[6]; praiseCount = n[7]; commentCount = n[8]; shareCount = n[9];
        isVipAuthentication = n[10]; isSubScribe = n[11]; isReward = n[12]; state = n[13]; price = n[14];
        isPaid = n[15];
        // The two lists come last in both methods and in the same order; a list written as null
        // reads back as null.
        relatedContentList = in.createTypedArrayList(NewsItemBean.CREATOR);
        relatedTopicList = in.createTypedArrayList(NewsItemBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The position of each string here fixes its index in the Parcel constructor.
        dest.writeStringArray(new String[]{id, title, longTitle, description, url, publishTime, channelId,
                coverImg_s, playUrl, moVideoPath, mediaId, mediaName, mediaHeadImg, sourceName, siteId});
        // Likewise the position of each int fixes its index in n.
        dest.writeIntArray(new int[]{contentType, sourceType, isShield, isComment, isCollect, isPraise,
                openPraise, praiseCount, commentCount, shareCount, isVipAuthentication, isSubScribe, isReward,
                state, price, isPaid});
        dest.writeTypedList(relatedContentList);
        dest.writeTypedList(relatedTopicList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaBean> CREATOR = new Creator<MediaBean>() {
        @Override
        public MediaBean createFromParcel(Parcel in) {
            return new MediaBean(in);
        }

        @Override
        public MediaBean[] newArray(int size) {
            return new MediaBean[size];
        }
    };
}
