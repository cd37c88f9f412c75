package callback;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/** A playback callback that does nothing; screens override what they need. */
public class SimpleVideoCallback implements VideoAllCallBack {
    @Override
    public void onStartPrepared(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }
}
