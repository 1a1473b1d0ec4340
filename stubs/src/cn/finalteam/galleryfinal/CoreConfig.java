/*
 * Holds the settings given to GalleryFinal.init. Context, image loader and theme are fixed when
 * the Builder is constructed, and the other settings are set afterwards by chained setters. build
 * returns that same instance, so setters called after build still change it.
 */
package cn.finalteam.galleryfinal;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the GalleryFinal library (cn.finalteam:galleryfinal), not served by any registry: the
 * settings GalleryFinal.init takes (context, image loader, theme, defaults, folders).
 */
public class CoreConfig {
    private final Context context;
    private final ImageLoader imageLoader;
    private final ThemeConfig themeConfig;
    private FunctionConfig functionConfig;
    private boolean noAnimcation;
    private PauseOnScrollListener pauseOnScrollListener;
    private File editPhotoCacheFolder;
    private File takePhotoFolder;

    private CoreConfig(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.themeConfig = themeConfig;
    }

    public Context getContext() {
        return context;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public ThemeConfig getThemeConfig() {
        return themeConfig;
    }

    public FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    public boolean isNoAnimcation() {
        return noAnimcation;
    }

    public PauseOnScrollListener getPauseOnScrollListener() {
        return pauseOnScrollListener;
    }

    public File getTakePhotoFolder() {
        return takePhotoFolder;
    }

    public static class Builder {
        private final CoreConfig c;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            c = new CoreConfig(context, imageLoader, themeConfig);
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            c.functionConfig = functionConfig;
            return this;
        }

        public Builder setNoAnimcation(boolean noAnimcation) {
            c.noAnimcation = noAnimcation;
            return this;
        }

        public Builder setPauseOnScrollListener(PauseOnScrollListener listener) {
            c.pauseOnScrollListener = listener;
            return this;
        }

        /** Kept only: photos are not edited. */
        public Builder setEditPhotoCacheFolder(File folder) {
            c.editPhotoCacheFolder = folder;
            return this;
        }

        public Builder setTakePhotoFolder(File folder) {
            c.takePhotoFolder = folder;
            return this;
        }

        public CoreConfig build() {
            return c;
        }
    }
}
