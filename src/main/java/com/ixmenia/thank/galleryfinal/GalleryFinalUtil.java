/*
 * Keeps a one-shot static flag so a loading dialog can be shown on the next resume, and builds
 * GalleryFinal picker configs.
 */
package com.ixmenia.thank.galleryfinal;

import cn.finalteam.galleryfinal.FunctionConfig;

import com.ixmenia.thank.base.BaseActivity;

public class GalleryFinalUtil {

    /**
     * Static, so the flag is shared by every activity: one set is consumed by whichever activity
     * resumes first.
     */
    private static boolean isShowLoadingDialogOnResume = false;

    public static void showLoadingOnPostResume(BaseActivity context, String message) {
        // The flag is cleared before showing, so the dialog appears once per set even if resume
        // repeats.
        if (isShowLoadingDialogOnResume) {
            isShowLoadingDialogOnResume = false;
            context.showLoadingDialog(message);
        }
    }

    public static void showLoadingOnPostResume(BaseActivity context) {
        if (isShowLoadingDialogOnResume) {
            isShowLoadingDialogOnResume = false;
            context.showLoadingDialog();
        }
    }

    public static void setShowLoadingDialogOnResume() {
        isShowLoadingDialogOnResume = true;
    }

    public static void dismissLoadingDialog(BaseActivity context) {
        // Clearing the flag here stops a later resume from reopening a dialog that was already
        // dismissed.
        isShowLoadingDialogOnResume = false;
        context.dismissLoadingDialog();
    }

    /**
     * Head portraits use the camera and a forced square 200 by 200 crop with no cancel.
     */
    public static FunctionConfig getHeadPortraitFunctionConfig() {
        return new FunctionConfig.Builder()
                .setEnableCamera(true)//是否开启相机
                .setEnableEdit(true)//是否开启编辑功能
                .setEnableCrop(true)//是否开启裁剪功能
                .setEnableRotate(true)//是否开启旋转功能
                .setCropSquare(true)//裁剪正方形
                .setEnablePreview(false)//是否开启预览功能
                .setForceCrop(true)//是否强制裁剪，开启的话就没有取消按钮
                .setCropWidth(200)
                .setCropHeight(200)
                .build();
    }

    /**
     * Release photos allow selecting up to mutiSelectMaxSize images from the gallery, without
     * camera, edit or rotate.
     */
    public static FunctionConfig getReleasePhotoFunctionConfig(int mutiSelectMaxSize) {
        return new FunctionConfig.Builder()
                .setEnableCamera(false)//是否开启相机
                .setEnableEdit(false)//是否开启编辑功能
                .setEnableRotate(false)//是否开启旋转功能
                .setEnablePreview(false)//是否开启预览功能
                .setMutiSelectMaxSize(mutiSelectMaxSize)
                .build();
    }
}
