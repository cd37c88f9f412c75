// Stands in for MagicIndicator's IPagerIndicator: the view that marks the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    void onPageSelected(int position, View title);
}
