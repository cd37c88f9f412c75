// Stands in for the video library's process-wide choice of cache manager.
package com.shuyu.gsyvideoplayer.cache;

/** Keeps the cache manager class that new playback uses; getCacheManager makes one of it. */
public class CacheFactory {
    /** The cache manager used until another is set. */
    public static class DefaultCacheManager implements ICacheManager {
    }

    private static Class<? extends ICacheManager> cacheManager = DefaultCacheManager.class;

    public static void setCacheManager(Class<? extends ICacheManager> cls) {
        cacheManager = cls;
    }

    public static ICacheManager getCacheManager() {
        try {
            return cacheManager.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
