// Stands in for GSYVideoPlayer's Exo cache manager.
package tv.danmaku.ijk.media.exo2;

import fk.CacheManager;

public class ExoPlayerCacheManager implements CacheManager {
}
