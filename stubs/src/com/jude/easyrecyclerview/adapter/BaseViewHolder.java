/*
 * Stand-in for com.jude:easyrecyclerview, not served by any registry: the row holder that
 * RecyclerArrayAdapter binds. Own code, written from the project's callers.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Inflates layoutRes into a row of parent (not attached). */
    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /** Called by the adapter with the row's item; rows that show data override it. */
    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
