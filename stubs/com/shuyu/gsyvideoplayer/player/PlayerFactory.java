// Stands in for GSYVideoPlayer's PlayerFactory: the process-wide choice of player engine.
package com.shuyu.gsyvideoplayer.player;

/** Keeps the engine class that new playback uses; getPlayManager makes one of it. */
public class PlayerFactory {
    /** The engine used until another is set. */
    public static class DefaultPlayerManager implements IPlayerManager {
    }

    private static Class<? extends IPlayerManager> playManager = DefaultPlayerManager.class;

    public static void setPlayManager(Class<? extends IPlayerManager> cls) {
        playManager = cls;
    }

    public static IPlayerManager getPlayManager() {
        try {
            return playManager.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
