package com.dravator.basic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dravator.basic.main.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/** View binding of layout/activity_channel_innermodule46. */
public final class ActivityChannelInnermodule46Binding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView ivBack;
    public final ImageView ivAvatar;
    public final MagicIndicator magicIndicator;
    public final ViewPager vpContent;
    public final FrameLayout empty;

    private ActivityChannelInnermodule46Binding(View root) {
        rootView = (FrameLayout) root;
        ivBack = root.findViewById(R.id.ivBack);
        ivAvatar = root.findViewById(R.id.ivAvatar);
        magicIndicator = root.findViewById(R.id.magicIndicator);
        vpContent = root.findViewById(R.id.vpContent);
        empty = root.findViewById(R.id.empty);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityChannelInnermodule46Binding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_channel_innermodule46, null, false));
    }

    public static ActivityChannelInnermodule46Binding bind(View root) {
        return new ActivityChannelInnermodule46Binding(root);
    }
}
