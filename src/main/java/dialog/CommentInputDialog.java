/*
 * Shows the dialog_comment_input layout as a plain Dialog. When replyUser is non-empty, the
 * input's hint is the formatted comment_reply_hint string with that name. Pressing send dismisses
 * the dialog first, then passes the send view and the typed text, possibly empty, to the listener
 * if one is set.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dravator.basic.R;

/** The reply box: "回复 @user" as hint, and send hands the text over and closes it. */
public class CommentInputDialog extends Dialog {
    public interface OnSendListener {
        void onSend(View view, String content);
    }

    private OnSendListener sendListener;

    public CommentInputDialog(Context context, String replyUser) {
        super(context);
        setContentView(R.layout.dialog_comment_input);
        EditText input = findViewById(R.id.comment_input);
        if (!TextUtils.isEmpty(replyUser)) {
            input.setHint(context.getString(R.string.comment_reply_hint, replyUser));
        }
        // With no listener set, send only closes the box and the text is dropped.
        findViewById(R.id.comment_send).setOnClickListener(v -> {
            dismiss();
            if (sendListener != null) sendListener.onSend(v, input.getText().toString());
        });
    }

    public void setOnSendListener(OnSendListener listener) {
        sendListener = listener;
    }
}
