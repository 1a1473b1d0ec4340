package com.ixmenia.thank.recycler;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * Row holder of RecyclerAdapterEx. setData gets the data position (headers not counted) with the
 * item.
 */
public abstract class RecyclerHolderEx<T> extends BaseViewHolder<T> {

    public RecyclerHolderEx(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
    }

    public abstract void setData(int position, T data);
}
