/*
 * Collects an article's id, title, address, publish time, channel and cover through setters;
 * toString is the only way its values leave the object.
 */
package article;

/** The article a page-tracker event is about. */
public class ArticleInfo {
    private String id;
    private String title;
    private String url;
    private String publishTime;
    private String channelId;
    private String coverUrl;

    public void setId(String id) { this.id = id; }
    public void setTitle(String title) { this.title = title; }
    public void setUrl(String url) { this.url = url; }
    public void setPublishTime(String publishTime) { this.publishTime = publishTime; }
    public void setChannelId(String channelId) { this.channelId = channelId; }
    public void setCoverUrl(String coverUrl) { this.coverUrl = coverUrl; }

    @Override
    public String toString() {
        // Fields that were never set print as null, e.g. with only id "7" set the text starts
        // "{id=7, title=null, url=null".
        return "{id=" + id + ", title=" + title + ", url=" + url + ", publishTime=" + publishTime
                + ", channelId=" + channelId + ", coverUrl=" + coverUrl + "}";
    }
}
