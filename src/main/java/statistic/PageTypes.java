package statistic;

/** Page types of the statistics. */
public class PageTypes {
    public static final String COMMENT_DETAIL = "comment_detail";
}
