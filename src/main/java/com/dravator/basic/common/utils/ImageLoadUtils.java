package com.dravator.basic.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Loads images with Glide; type 3 crops them to a circle (avatars and logos). */
public class ImageLoadUtils {
    public static void loadImage(int type, Context context, ImageView view, Object model, int placeholder, int error) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error);
        if (type == 3) {
            options = options.circleCrop();
        }
        Glide.with(context).load(model).apply(options).into(view);
    }
}
