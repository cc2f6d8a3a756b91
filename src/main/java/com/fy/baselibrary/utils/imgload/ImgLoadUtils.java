/*
 * Loads an image URL into an ImageView through Glide, showing a default picture while it loads and
 * an error picture if it fails.
 */
package com.fy.baselibrary.utils.imgload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelledor.healthscreen.R;

/**
 * Image loading through Glide, with the load placeholders.
 */
public class ImgLoadUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(options()).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        // circleCrop is added to a fresh options object, so the plain loader keeps its images
        // uncropped.
        Glide.with(context).load(url).apply(options().circleCrop()).into(imageView);
    }

    private static RequestOptions options() {
        return new RequestOptions().placeholder(R.mipmap.img_load_default).error(R.mipmap.img_load_error);
    }
}
