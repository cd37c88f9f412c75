package com.dravator.xinhuasdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.dravator.xinhuasdk.R;

/** View binding of layout/xinhua_activity_fragment_container: one fragment container, fl_content. */
public final class XinhuaActivityFragmentContainerBinding implements ViewBinding {
    private final FrameLayout rootView;

    private XinhuaActivityFragmentContainerBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static XinhuaActivityFragmentContainerBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.xinhua_activity_fragment_container, null, false));
    }

    public static XinhuaActivityFragmentContainerBinding bind(View root) {
        return new XinhuaActivityFragmentContainerBinding((FrameLayout) root);
    }
}
