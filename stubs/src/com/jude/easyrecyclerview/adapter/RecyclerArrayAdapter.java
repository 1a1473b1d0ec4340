/*
 * Stand-in for com.jude:easyrecyclerview, not served by any registry: a RecyclerView adapter over
 * a list, with header rows and a load-more footer. Own code, written from the project's callers.
 * Positions given to getItem and to the click listeners are data positions (headers not counted).
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    /** Footer listener: onMoreShow when the footer is bound, onMoreClick when it is tapped. */
    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    /** Footer listener asked for the next page when the footer comes into view. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int TYPE_FOOTER = -1, TYPE_HEADER = -1000;
    private static final int MORE_READY = 0, MORE_LOADING = 1, MORE_PAUSED = 2, MORE_STOPPED = 3;

    protected List<T> mObjects;
    private final Context mContext;
    private boolean mNotifyOnChange = true;
    private final List<ItemView> mHeaders = new ArrayList<>();
    private View mMoreView;
    private Object mMoreListener;
    private int mMoreState = MORE_STOPPED;
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = objects;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** Binds data row position; the default hands the item to the holder. */
    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    public Context getContext() {
        return mContext;
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        mNotifyOnChange = notifyOnChange;
    }

    private void changed() {
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void add(T object) {
        mObjects.add(object);
        dataArrived();
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) mObjects.addAll(collection);
        dataArrived();
    }

    public void addAll(T[] items) {
        if (items != null) mObjects.addAll(Arrays.asList(items));
        dataArrived();
    }

    /** Replaces all rows with items (none when null). */
    public void setAll(T[] items) {
        mObjects.clear();
        addAll(items);
    }

    public void remove(T object) {
        mObjects.remove(object);
        changed();
    }

    public void clear() {
        mObjects.clear();
        changed();
    }

    private void dataArrived() {
        if (mMoreState == MORE_LOADING) mMoreState = MORE_READY;
        changed();
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    /** Number of data rows. */
    public int getCount() {
        return mObjects.size();
    }

    public void addHeader(ItemView view) {
        mHeaders.add(view);
        notifyDataSetChanged();
    }

    public void removeHeader(ItemView view) {
        mHeaders.remove(view);
        notifyDataSetChanged();
    }

    /**
     * Shows view as the last row while more is not stopped (see hasFooter). listener is an
     * OnMoreListener or an OnLoadMoreListener. Replacing an earlier footer keeps its state.
     */
    public void setMore(View view, OnMoreListener listener) {
        setMoreView(view, listener);
    }

    public void setMore(View view, OnLoadMoreListener listener) {
        setMoreView(view, listener);
    }

    private void setMoreView(View view, Object listener) {
        if (mMoreView == null) mMoreState = MORE_READY;
        mMoreView = view;
        mMoreListener = listener;
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMoreListener instanceof OnMoreListener) {
                    ((OnMoreListener) mMoreListener).onMoreClick();
                } else if (mMoreState == MORE_PAUSED) {
                    resumeMore();
                }
            }
        });
        // With no rows the footer is not shown, so nothing changes for the list.
        if (hasFooter()) notifyDataSetChanged();
    }

    /** No more pages: the footer goes away. */
    public void stopMore() {
        mMoreState = MORE_STOPPED;
        notifyDataSetChanged();
    }

    /** The footer stays but asks for nothing until resumeMore (or a tap on it). */
    public void pauseMore() {
        mMoreState = MORE_PAUSED;
    }

    /** The footer asks again the next time it is shown. */
    public void resumeMore() {
        mMoreState = MORE_READY;
        notifyDataSetChanged();
    }

    /** A load-more footer needs rows; a tap footer (OnMoreListener) shows even with none. */
    private boolean hasFooter() {
        return mMoreView != null && mMoreState != MORE_STOPPED
                && (!mObjects.isEmpty() || mMoreListener instanceof OnMoreListener);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mObjects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) return TYPE_HEADER - position;
        if (position - mHeaders.size() >= mObjects.size()) return TYPE_FOOTER;
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            if (mMoreView.getParent() != null) ((ViewGroup) mMoreView.getParent()).removeView(mMoreView);
            return new BaseViewHolder(mMoreView);
        }
        if (viewType <= TYPE_HEADER) {
            return new BaseViewHolder(mHeaders.get(TYPE_HEADER - viewType).onCreateView(parent));
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        // Listeners are read at click time, so they may be set after the adapter is attached.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null && holder.getAdapterPosition() >= 0) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition() - mHeaders.size());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return mItemLongClickListener != null && holder.getAdapterPosition() >= 0
                        && mItemLongClickListener.onItemLongClick(holder.getAdapterPosition() - mHeaders.size());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_FOOTER) {
            if (mMoreListener instanceof OnMoreListener) {
                ((OnMoreListener) mMoreListener).onMoreShow();
            } else if (mMoreState == MORE_READY) {
                mMoreState = MORE_LOADING;
                // Posted: the listener may change the adapter, which is not allowed during layout.
                final OnLoadMoreListener listener = (OnLoadMoreListener) mMoreListener;
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadMore();
                    }
                });
            }
        } else if (type <= TYPE_HEADER) {
            mHeaders.get(position).onBindView(holder.itemView);
        } else {
            OnBindViewHolder(holder, position - mHeaders.size());
        }
    }
}
