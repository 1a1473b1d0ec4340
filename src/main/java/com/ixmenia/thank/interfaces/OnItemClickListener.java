/*
 * Callback for a click on a RecyclerView item, with its position and data.
 */
package com.ixmenia.thank.interfaces;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface OnItemClickListener {
    void onItemClick(RecyclerView recyclerView, View view, int position, Object data);
}
