/*
 * Builds one channel's page: a FlyCardFragment whose arguments carry the channel as a Parcelable
 * under the key "channel".
 */
package helper

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dravator.basic.dao.model.response.ChannelBean
import flycard.FlyCardFragment

/** The page of a channel: its news list. */
object ChannelFragmentFactory {
    @JvmStatic
    fun createFragment(context: Context, channel: ChannelBean): Fragment =
        FlyCardFragment().apply { arguments = Bundle().apply { putParcelable("channel", channel) } }
}
