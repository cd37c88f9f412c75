package floatplayer

import com.dravator.basic.core.widget.media.BroadcastDetailPlayer

/** Holds the broadcast player the floating bar controls. */
object BroadcastFloatPlayerManager {
    var player: BroadcastDetailPlayer? = null

    fun release() {
        player?.release()
        player = null
    }
}
