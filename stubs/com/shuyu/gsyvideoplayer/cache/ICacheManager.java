// Stands in for the video library's cache manager interface (the stand-in caches nothing, so it has no members).
package com.shuyu.gsyvideoplayer.cache;

public interface ICacheManager {
}
