/*
 * Binds the fragment container layout. inflate inflates it without a parent and hands the result
 * to bind. bind casts the root to FrameLayout, so a layout whose root is another view type fails
 * with ClassCastException.
 */
package com.dravator.xinhuasdk.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.dravator.xinhuasdk.R

/** View binding of layout/xinhua_activity_fragment_container: the fragment container fl_content. */
class XinhuaActivityFragmentContainerBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.xinhua_activity_fragment_container, null, false))

        @JvmStatic
        fun bind(root: View) = XinhuaActivityFragmentContainerBinding(root as FrameLayout)
    }
}
