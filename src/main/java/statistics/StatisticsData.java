/*
 * Holds the fields that one statistics report describes, set through setters; each stays null
 * until it is set.
 */
package statistics;

/** What a statistics report says about the content on screen. */
public class StatisticsData {
    private String contentId;
    private String pageTitle;
    private String pageUrl;
    private String source;
    private String channelId;
    private String category;

    public void setContentId(String contentId) { this.contentId = contentId; }
    public void setPageTitle(String pageTitle) { this.pageTitle = pageTitle; }
    public void setPageUrl(String pageUrl) { this.pageUrl = pageUrl; }
    public void setSource(String source) { this.source = source; }
    public void setChannelId(String channelId) { this.channelId = channelId; }
    public void setCategory(String category) { this.category = category; }

    /**
     * The values are read back only through this string, which the reporters log. Unset fields
     * print as null, for example contentId=null.
     */
    @Override
    public String toString() {
        return "{contentId=" + contentId + ", pageTitle=" + pageTitle + ", pageUrl=" + pageUrl + ", source=" + source
                + ", channelId=" + channelId + ", category=" + category + "}";
    }
}
