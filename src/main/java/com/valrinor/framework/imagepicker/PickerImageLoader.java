/*
 * Chooses what Glide should load for a picker path and applies the shared placeholder and error
 * pictures, plus a size override when one is given.
 */
package com.valrinor.framework.imagepicker;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valrinor.framework.R;

import java.io.File;

/**
 * Shows the picker's pictures with Glide: local paths as files, anything else (urls) as given.
 */
public class PickerImageLoader {

    public void displayImage(Context context, String path, ImageView imageView, int width, int height) {
        // A null or empty path, or one with no file behind it (a url, for instance), goes to Glide
        // as the plain string; only a path that exists on disk is wrapped in a File.
        Object model = !TextUtils.isEmpty(path) && new File(path).exists() ? new File(path) : path;
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_place_holder)
                .error(R.mipmap.default_img_failed);
        // Both sizes must be positive to override; passing 0 and 0 lets Glide size the picture to
        // the view.
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        Glide.with(context).load(model).apply(options).into(imageView);
    }
}
