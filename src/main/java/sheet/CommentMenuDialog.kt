/*
 * Shows a dialog with one comment's text and two buttons: delete closes the dialog and then runs
 * onDelete, and cancel only closes it. showDialog shows it under a fixed tag.
 */
package sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dravator.basic.R

/** The actions of one comment: its text on top, then delete and cancel. */
class CommentMenuDialog(private val content: String?, private val onDelete: () -> Unit) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_comment_menu, container, false)
        // A null content shows as empty text.
        root.findViewById<TextView>(R.id.comment_menu_content).text = content
        root.findViewById<View>(R.id.comment_menu_delete).setOnClickListener {
            dismiss()
            onDelete()
        }
        root.findViewById<View>(R.id.comment_menu_cancel).setOnClickListener { dismiss() }
        return root
    }

    fun showDialog(manager: FragmentManager) {
        show(manager, "CommentMenuDialog")
    }
}
