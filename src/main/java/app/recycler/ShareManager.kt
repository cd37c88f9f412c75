package app.recycler

import android.app.Activity
import android.app.AlertDialog
import com.dravator.basic.R
import com.dravator.basic.dao.model.others.ShareInfo
import helper.ShareHelper

/**
 * The share panel of a content item: collect (or take back) and share. The share itself goes
 * through ShareHelper and counts as completed once handed to the system's share sheet.
 */
class ShareManager private constructor() {
    interface ShareListener {
        /** actionType 0 collects, 1 takes the collection back. */
        fun onCollectAction(actionType: Int)

        fun onShareCompleted()
    }

    private var listener: ShareListener? = null

    fun setShareListener(listener: ShareListener?) {
        this.listener = listener
    }

    fun show(activity: Activity, info: ShareInfo, onlyImage: Boolean) {
        val collected = info.isCollect == 1
        val items = arrayOf(
            activity.getString(if (collected) R.string.share_panel_uncollect else R.string.share_panel_collect),
            activity.getString(R.string.share_panel_share)
        )
        AlertDialog.Builder(activity).setItems(items) { _, which ->
            if (which == 0) {
                listener?.onCollectAction(if (collected) 1 else 0)
            } else {
                ShareHelper.getInstance().share(activity, info, onlyImage)
                listener?.onShareCompleted()
            }
        }.show()
    }

    companion object {
        private val INSTANCE = ShareManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
