/*
 * Shown as the delete-comment confirmation listener. Confirming asks the activity's comment
 * presenter to delete the comment by its id and level. Cancel and text input do nothing.
 */
package com.dravator.basic.subscribe.activity

import alert.CommonDialog
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse

class DeleteCommentCallback(
    private val activity: MediaVideoDetailActivity,
    private val commentResponse: MNewsCommentResponse
) : CommonDialog.OnDialogClickListener {

    override fun onConfirm() {
        activity.mCommentPresenter.deleteComment(
            commentResponse.id, commentResponse.level
        )
    }

    override fun onCancel() {
    }

    override fun onInputConfirm(content: String?) {
        // no-op
    }
}
