package com.dravator.basic.dao.utils;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
    /** Sets the image file from assets as the view's background; a missing file leaves it as it is. */
    public static void setAssetBackground(View view, String fileName) {
        try (InputStream in = view.getContext().getAssets().open(fileName)) {
            view.setBackground(new BitmapDrawable(view.getResources(), BitmapFactory.decodeStream(in)));
        } catch (IOException e) {
            // no such asset: the view keeps its background
        }
    }
}
