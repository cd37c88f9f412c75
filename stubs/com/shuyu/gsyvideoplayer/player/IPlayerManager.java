// Stands in for GSYVideoPlayer's player engine interface (the stand-in plays nothing, so it has no members).
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
}
