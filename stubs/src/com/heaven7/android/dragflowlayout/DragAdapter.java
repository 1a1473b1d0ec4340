package com.heaven7.android.dragflowlayout;

import android.view.View;

/**
 * Stand-in for the dragflowlayout library (com.heaven7.android.dragflowlayout), not served by any
 * registry: makes the item views of a DragFlowLayout from data (layout id, binding) and reads the
 * data back from an item view.
 */
public abstract class DragAdapter<T> {
    public abstract int getItemLayoutId();

    public abstract void onBindData(View itemView, int dragState, T data);

    public abstract T getData(View itemView);
}
