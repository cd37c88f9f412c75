/*
 * Builds an AlertDialog whose content is a TextView with the message and padding collected by
 * Builder. The positive button shows confirmText, 确定 by default, and calls onConfirm. A negative
 * 取消 button that calls onCancel is added unless setSingleButton(true) was called. AlertDialog
 * closes itself after either button, and build needs a non-null activity.
 */
package dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.TextView

/** A tip with a confirm button and, unless single, a cancel button. */
class TipDialog private constructor(activity: Activity) : AlertDialog(activity) {

    interface OnDialogClickListener {
        fun onCancel()
        fun onConfirm()
        fun onInput(text: String?)
    }

    class Builder(private val activity: Activity?) {
        private var message: String? = null
        /**
         * Left, top, right and bottom in that order, in px, passed straight to the TextView's
         * setPadding; all zero by default.
         */
        private val padding = IntArray(4)
        private var singleButton = false
        private var confirmText = "确定"
        private var listener: OnDialogClickListener? = null

        fun setMessage(message: String) = apply { this.message = message }

        fun setPadding(left: Int, top: Int, right: Int, bottom: Int) = apply {
            padding[0] = left; padding[1] = top; padding[2] = right; padding[3] = bottom
        }

        fun setSingleButton(single: Boolean) = apply { singleButton = single }

        fun setConfirmText(text: String) = apply { confirmText = text }

        fun setOnClickListener(listener: OnDialogClickListener) = apply { this.listener = listener }

        fun build(): TipDialog {
            // activity!! throws NullPointerException when the Builder was given null.
            val dialog = TipDialog(activity!!)
            dialog.setView(TextView(activity).apply {
                text = message
                setPadding(padding[0], padding[1], padding[2], padding[3])
            })
            // The listener is optional; without one, the buttons only close the dialog.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, confirmText) { _, _ -> listener?.onConfirm() }
            if (!singleButton) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消") { _, _ -> listener?.onCancel() }
            }
            return dialog
        }
    }
}
