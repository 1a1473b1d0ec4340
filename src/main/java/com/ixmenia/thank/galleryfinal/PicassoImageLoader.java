package com.ixmenia.thank.galleryfinal;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.ImageLoader;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Shows the gallery's image files with Picasso. Each load is tagged with the gallery screen, so
 * PicassoPauseOnScrollListener can pause and resume them together.
 */
public class PicassoImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height) {
        Picasso.with(activity)
                .load(new File(path))
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .config(Bitmap.Config.RGB_565)
                .resize(width, height)
                .centerCrop()
                .tag(activity)
                .into(imageView);
    }
}
