package helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dravator.basic.dao.model.others.ShareInfo;

/** Shares through the system's share sheet: the title and the link as text. */
public class ShareHelper {
    private static final ShareHelper INSTANCE = new ShareHelper();

    public static ShareHelper getInstance() {
        return INSTANCE;
    }

    /** onlyImage shares the image link alone. */
    public void share(Activity activity, ShareInfo info, boolean onlyImage) {
        String text = onlyImage ? info.getImageUrl()
                : TextUtils.isEmpty(info.getUrl()) ? info.getTitle() : info.getTitle() + " " + info.getUrl();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, info.getTitle())
                .putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, info.getTitle()));
    }
}
