package com.dravator.basic.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text folded to three lines; a tap unfolds or folds it. */
public class FolderTextView extends AppCompatTextView {
    private static final int FOLDED_LINES = 3;

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(FOLDED_LINES);
        setOnClickListener(v -> setMaxLines(getMaxLines() == FOLDED_LINES ? Integer.MAX_VALUE : FOLDED_LINES));
    }
}
