package tracker;

import android.util.Log;

import article.ArticleInfo;

/** The app's page tracker; the service is not rebuilt, so each event is logged. */
public class PageTracker {
    private static final PageTracker INSTANCE = new PageTracker();
    private String pageName;

    public static PageTracker getInstance() {
        return INSTANCE;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void onPageResume(ArticleInfo info) {
        Log.i("PageTracker", "onPageResume " + pageName + " " + info);
    }

    public void onPagePause(ArticleInfo info) {
        Log.i("PageTracker", "onPagePause " + pageName + " " + info);
    }
}
