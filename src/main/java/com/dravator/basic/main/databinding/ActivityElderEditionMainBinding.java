/*
 * Wraps layout/activity_elder_edition_main: its root LinearLayout, an enter button text, a search
 * bar image and a list. The views are found once in bind and kept in final fields, and both
 * inflate overloads end in bind.
 */
package com.dravator.basic.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravator.basic.main.R;

/** View binding of layout/activity_elder_edition_main. */
public final class ActivityElderEditionMainBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView btEnter;
    public final ImageView ivSearchBar;
    public final RecyclerView recyclerView;

    private ActivityElderEditionMainBinding(LinearLayout rootView, TextView btEnter, ImageView ivSearchBar,
                                            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btEnter = btEnter;
        this.ivSearchBar = ivSearchBar;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityElderEditionMainBinding inflate(LayoutInflater inflater) {
        // Passes no parent and false, so this overload never reaches addView.
        return inflate(inflater, null, false);
    }

    public static ActivityElderEditionMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so a given parent only supplies layout params;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_elder_edition_main, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The root must be a LinearLayout or the cast throws. A child that is not found leaves its
     * field null, since Java adds no null check.
     */
    public static ActivityElderEditionMainBinding bind(View root) {
        return new ActivityElderEditionMainBinding((LinearLayout) root, root.findViewById(R.id.btEnter),
                root.findViewById(R.id.ivSearchBar), root.findViewById(R.id.recyclerView));
    }
}
