/*
 * Keeps title, message, button texts and handlers in fields set before show, and applies them to
 * the dialog_message layout when the fragment creates its view. Each button runs its own handler,
 * if any, and then dismisses. onDismiss forwards to the dismiss listener after the fragment's own
 * handling. The values live in plain fields, not in fragment arguments, so an instance the system
 * recreates starts with all of them null.
 */
package dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dravator.basic.R;

/** A message box with a title, a message and two buttons; either button runs its handler and closes it. */
public class MessageDialog extends DialogFragment {
    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private DialogInterface.OnDismissListener dismissListener;

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setPositiveButton(CharSequence text, View.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
    }

    public void setNegativeButton(CharSequence text, View.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Shows under the fixed tag "MessageDialog".
     */
    public void show(FragmentManager manager) {
        show(manager, "MessageDialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE with theme 0 keeps the default theme and drops the window title bar; the
        // layout has its own title view.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against container without attaching; the fragment attaches the returned view.
        View view = inflater.inflate(R.layout.dialog_message, container, false);
        ((TextView) view.findViewById(R.id.message_title)).setText(title);
        ((TextView) view.findViewById(R.id.message_content)).setText(message);
        bindButton(view.findViewById(R.id.message_positive), positiveText, positiveListener);
        bindButton(view.findViewById(R.id.message_negative), negativeText, negativeListener);
        return view;
    }

    private void bindButton(TextView button, CharSequence text, View.OnClickListener listener) {
        button.setText(text);
        // The handler runs before dismiss, so it sees the dialog still open; with a null handler
        // the button only closes the dialog.
        button.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v);
            dismiss();
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Also reached after a button's dismiss, so dismissListener hears of every close, whether
        // by button or otherwise.
        if (dismissListener != null) dismissListener.onDismiss(dialog);
    }
}
