package floatplayer

import com.dravator.basic.core.widget.media.XYRadioPlayer

/** Holds the radio player the floating bar controls. */
object RadioFloatPlayerManager {
    var player: XYRadioPlayer? = null

    fun release() {
        player?.release()
        player = null
    }
}
