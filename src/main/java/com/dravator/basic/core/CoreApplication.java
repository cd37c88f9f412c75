package com.dravator.basic.core;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.xinhuasdk.base.HBaseApplication;

/**
 * The app's Application. It also keeps the content id and position of the playback that left a
 * screen, so a video detail of the same content can go on from there.
 */
public class CoreApplication extends HBaseApplication {
    private String contentId;
    private long currentPosition;

    public static CoreApplication instance() {
        return (CoreApplication) instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
    }

    public String getContentId() {
        return contentId;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    /** Set by the floating player as it hands its playback back to the detail screen. */
    public void setPlayback(String contentId, long currentPosition) {
        this.contentId = contentId;
        this.currentPosition = currentPosition;
    }
}
