/*
 * Logs page and comment statistics under the "StatisticsReporter" tag through one shared instance.
 * The page name set last is shared by every caller and goes into page reports; comment reports
 * leave it out.
 */
package tracker;

import android.util.Log;

import statistics.StatisticsData;

/** Page and comment reports; the service is not rebuilt, so each event is logged. */
public class StatisticsReporter {
    private static final StatisticsReporter INSTANCE = new StatisticsReporter();
    private String pageName;

    public static StatisticsReporter getInstance() {
        return INSTANCE;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void reportPageStart(StatisticsData data) {
        Log.i("StatisticsReporter", "reportPageStart " + pageName + " " + data);
    }

    public void reportPage(StatisticsData data) {
        Log.i("StatisticsReporter", "reportPage " + pageName + " " + data);
    }

    public void reportComment(StatisticsData data) {
        Log.i("StatisticsReporter", "reportComment " + data);
    }
}
