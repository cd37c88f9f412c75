/*
 * Builds a two-button message dialog from dialog_common. The Builder creates the dialog and its
 * views at once, so each setter changes the live views directly and create only returns that same
 * dialog; calling create twice gives the same instance. Either button first dismisses the dialog,
 * then calls the listener if one is set.
 */
package alert;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravator.basic.R;

/** A message with a left (cancel) and a right (confirm) button. */
public class CommonDialog extends Dialog {
    public interface OnDialogClickListener {
        void onConfirm();

        void onCancel();

        void onInputConfirm(String content);
    }

    /**
     * Private, so dialogs come only from the Builder, which also installs the content view.
     */
    private CommonDialog(Context context) {
        super(context);
    }

    public void showDialog() {
        show();
    }

    public static class Builder {
        private final Context context;
        private final CommonDialog dialog;
        private final TextView message;
        private final TextView left;
        private final TextView right;
        private OnDialogClickListener listener;

        public Builder(Context context) {
            this.context = context;
            dialog = new CommonDialog(context);
            View root = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
            dialog.setContentView(root);
            message = root.findViewById(R.id.dialog_message);
            left = root.findViewById(R.id.dialog_left);
            right = root.findViewById(R.id.dialog_right);
            // Both handlers read listener at click time, so setOnDialogClickListener may be called
            // before or after the other setters.
            left.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) listener.onCancel();
            });
            right.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) listener.onConfirm();
            });
        }

        /**
         * Takes a string resource id, not text.
         */
        public Builder setMessage(int resId) { message.setText(resId); return this; }
        /**
         * Takes a color resource id, not a color value, and resolves it against the builder's
         * context.
         */
        public Builder setMessageColor(int colorRes) { message.setTextColor(ContextCompat.getColor(context, colorRes)); return this; }
        /**
         * The values are pixels, as View.setPadding expects.
         */
        public Builder setMessagePadding(int left, int top, int right, int bottom) { message.setPadding(left, top, right, bottom); return this; }
        public Builder setLeftColor(int colorRes) { left.setTextColor(ContextCompat.getColor(context, colorRes)); return this; }
        public Builder setRightColor(int colorRes) { right.setTextColor(ContextCompat.getColor(context, colorRes)); return this; }
        public Builder setLeftText(int resId) { left.setText(resId); return this; }
        public Builder setRightText(int resId) { right.setText(resId); return this; }
        public Builder setOnDialogClickListener(OnDialogClickListener listener) { this.listener = listener; return this; }

        public CommonDialog create() {
            return dialog;
        }
    }
}
