// Stands in for MagicIndicator's CommonNavigator: a scrolling row of the adapter's titles with its indicator over them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends HorizontalScrollView {
    private final FrameLayout box;
    private final LinearLayout titles;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        box = new FrameLayout(context);
        titles = new LinearLayout(context);
        box.addView(titles, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(box, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    /** Builds one title per item and the adapter's indicator. */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        titles.removeAllViews();
        if (indicator != null) box.removeView((View) indicator);
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.addView((View) adapter.getTitleView(getContext(), i),
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        indicator = adapter.getIndicator(getContext());
        box.addView((View) indicator, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void onPageSelected(int position) {
        int count = titles.getChildCount();
        if (position < 0 || position >= count) return;
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titles.getChildAt(i);
            if (i == position) title.onSelected(i, count);
            else title.onDeselected(i, count);
        }
        indicator.onPageSelected(position, titles.getChildAt(position));
    }
}
