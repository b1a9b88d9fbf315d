package com.prinero.xiaofang.phone.view.zb.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {

    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    /** The image at the view's full width, its height following the image's proportions. */
    public static void loadIntoUseFitWidth(Context context, String url, ImageView imageView) {
        imageView.setAdjustViewBounds(true);
        Glide.with(context).load(url).fitCenter().into(imageView);
    }
}
