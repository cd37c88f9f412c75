// Stands in for the video library's process-wide choice of cache manager.
package fk;

/** Keeps the cache manager class that new playback uses; getCacheManager makes one of it. */
public class CacheManagerProvider {
    /** The cache manager used until another is set. */
    public static class DefaultCacheManager implements CacheManager {
    }

    private static Class<? extends CacheManager> cacheManager = DefaultCacheManager.class;

    public static void setCacheManager(Class<? extends CacheManager> cls) {
        cacheManager = cls;
    }

    public static CacheManager getCacheManager() {
        try {
            return cacheManager.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
