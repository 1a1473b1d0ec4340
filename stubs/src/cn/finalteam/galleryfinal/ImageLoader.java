package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Stand-in for the GalleryFinal library (cn.finalteam:galleryfinal), not served by any registry: how
 * the picker shows an image file in one of its cells (the app hands in its own loader).
 */
public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height);
}
