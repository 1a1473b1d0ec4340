/*
 * Opens PhotoSelectActivity in camera, single-pick or multi-pick mode, and keeps the request code,
 * callback and FunctionConfig in static fields. deliver and fail clear the callback before calling
 * it, so each opening reports to it at most once.
 */
package cn.finalteam.galleryfinal;

import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

/**
 * Stand-in for the GalleryFinal library (cn.finalteam:galleryfinal), not served by any registry: opens
 * the picker screen (PhotoSelectActivity) to take a photo or to pick one or several images of the
 * device, and hands the result to the caller's OnHanlderResultCallback with its request code.
 */
public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static CoreConfig sCoreConfig;
    private static FunctionConfig sFunctionConfig;
    private static int sRequestCode;
    private static OnHanlderResultCallback sCallback;

    public static void init(CoreConfig coreConfig) {
        sCoreConfig = coreConfig;
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(PhotoSelectActivity.MODE_CAMERA, requestCode, config, callback);
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(PhotoSelectActivity.MODE_SINGLE, requestCode, config, callback);
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(PhotoSelectActivity.MODE_MULTI, requestCode, config, callback);
    }

    private static void open(int mode, int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        sFunctionConfig = config != null ? config : sCoreConfig.getFunctionConfig();
        sRequestCode = requestCode;
        sCallback = callback;
        sCoreConfig.getContext().startActivity(new Intent(sCoreConfig.getContext(), PhotoSelectActivity.class)
                .putExtra(PhotoSelectActivity.EXTRA_MODE, mode).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    static CoreConfig getCoreConfig() {
        return sCoreConfig;
    }

    static FunctionConfig getFunctionConfig() {
        return sFunctionConfig;
    }

    static void deliver(List<PhotoInfo> photos) {
        OnHanlderResultCallback callback = sCallback;
        sCallback = null;
        if (callback != null) callback.onHanlderSuccess(sRequestCode, photos);
    }

    static void fail(String errorMsg) {
        OnHanlderResultCallback callback = sCallback;
        sCallback = null;
        if (callback != null) callback.onHanlderFailure(sRequestCode, errorMsg);
    }
}
