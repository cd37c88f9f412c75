/*
 * Wraps layout/activity_short_video_channel_home: a list, the channel's name and logo, a header
 * and a close image under a root LinearLayout. The constructor finds each child once, so the
 * fields stay fixed for the binding's life.
 */
package com.dravator.basic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravator.basic.main.R;

public final class ActivityShortVideoChannelHomeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView channelNameTv;
    public final ImageView channelLogoIv;
    public final RelativeLayout headerLayout;
    public final ImageView closePageIv;

    /**
     * A child that is not found leaves its field null, with no error raised here.
     */
    private ActivityShortVideoChannelHomeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        recyclerView = rootView.findViewById(R.id.recyclerView);
        channelNameTv = rootView.findViewById(R.id.channelNameTv);
        channelLogoIv = rootView.findViewById(R.id.channelLogoIv);
        headerLayout = rootView.findViewById(R.id.headerLayout);
        closePageIv = rootView.findViewById(R.id.closePageIv);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityShortVideoChannelHomeBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not applied until the caller
        // places it.
        return bind(inflater.inflate(R.layout.activity_short_video_channel_home, null, false));
    }

    /**
     * The view must be a LinearLayout or the cast throws ClassCastException.
     */
    public static ActivityShortVideoChannelHomeBinding bind(View view) {
        return new ActivityShortVideoChannelHomeBinding((LinearLayout) view);
    }
}
