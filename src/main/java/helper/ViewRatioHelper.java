package helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dravator.basic.common.utils.DisplayUtils;

/**
 * Sizes a view to a ratio such as "16:9": the width is the screen width divided by columns,
 * less the margin, and the height follows the ratio.
 */
public class ViewRatioHelper {
    private static final ViewRatioHelper INSTANCE = new ViewRatioHelper();

    public static ViewRatioHelper getInstance() {
        return INSTANCE;
    }

    public void resizeVideoView(Context context, View view, int columns, String ratio, float margin) {
        resize(context, view, columns, ratio, margin);
    }

    public void resizeImageView(Context context, View view, int columns, String ratio, int margin) {
        resize(context, view, columns, ratio, margin);
    }

    private void resize(Context context, View view, int columns, String ratio, float margin) {
        String[] parts = ratio.split(":");
        int width = (int) ((DisplayUtils.getScreenWidth(context) - margin) / columns);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, 0);
        }
        lp.width = width;
        lp.height = width * Integer.parseInt(parts[1].trim()) / Integer.parseInt(parts[0].trim());
        view.setLayoutParams(lp);
    }
}
