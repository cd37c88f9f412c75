/*
 * Inflates activity_channel_innermodule46 and looks up its back and avatar images, tab indicator,
 * pager and empty layout once, when the binding is built.
 */
package com.dravator.basic.main.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.dravator.basic.main.R
import net.lucode.hackware.magicindicator.MagicIndicator

/** View binding of layout/activity_channel_innermodule46. */
class ActivityChannelInnermodule46Binding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val ivBack: ImageView = rootView.findViewById(R.id.ivBack)
    val ivAvatar: ImageView = rootView.findViewById(R.id.ivAvatar)
    val magicIndicator: MagicIndicator = rootView.findViewById(R.id.magicIndicator)
    val vpContent: ViewPager = rootView.findViewById(R.id.vpContent)
    val empty: FrameLayout = rootView.findViewById(R.id.empty)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflates with no parent and no attaching, so the root's own layout params are not
         * applied; the caller places the root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_channel_innermodule46, null, false))

        /**
         * bind throws ClassCastException when root is not a LinearLayout. A missing id makes
         * findViewById give null to a non-null property, and Kotlin then throws while the binding
         * is built.
         */
        @JvmStatic
        fun bind(root: View) = ActivityChannelInnermodule46Binding(root as LinearLayout)
    }
}
