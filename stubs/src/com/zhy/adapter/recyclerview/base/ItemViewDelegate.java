package com.zhy.adapter.recyclerview.base;

/**
 * Stand-in for the base-rvadapter library (com.zhy:base-rvadapter), not served by any registry:
 * one kind of row of a MultiItemTypeAdapter (its layout, which items it shows, how it binds them).
 */
public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
