/*
 * Puts a read news item at the head of a newline-separated history in the "read_history"
 * preferences, drops any earlier copy of it, and keeps at most 200 lines.
 */
package helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

/** The ids of the content read, newest first, kept in SharedPreferences as "id:contentType" lines. */
public class ReadHistoryHelper {
    public static final String PREFS = "read_history";
    private static final String KEY = "records";
    private static final int MAX = 200;

    public static void addRecord(NewsItemBean item) {
        SharedPreferences prefs = AppContextUtils.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String record = item.getId() + ":" + item.getContentType();
        StringBuilder records = new StringBuilder(record);
        int n = 1;
        for (String old : prefs.getString(KEY, "").split("\n")) {
            // Empty and duplicate lines are skipped before n++ runs, so only kept lines count. n
            // reaches 200 after 199 old lines, which makes 200 with the new one.
            if (!old.isEmpty() && !old.equals(record) && n++ < MAX) {
                records.append('\n').append(old);
            }
        }
        prefs.edit().putString(KEY, records.toString()).apply();
    }
}
