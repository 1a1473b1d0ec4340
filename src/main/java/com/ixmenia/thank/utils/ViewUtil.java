package com.ixmenia.thank.utils;

import android.view.ViewGroup;

/**
 * View工具
 */
public class ViewUtil {

    private ViewUtil() {
    }

    /**
     * 把parent的每个直接子View设为visibility(View.VISIBLE/INVISIBLE/GONE), parent本身不变
     */
    public static void setChildrenVisibility(ViewGroup parent, int visibility) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            parent.getChildAt(i).setVisibility(visibility);
        }
    }
}
