/*
 * Stand-in for com.jude:easyrecyclerview, not served by any registry: a FrameLayout holding a
 * SwipeRefreshLayout around a RecyclerView, a progress view and an optional empty view, all
 * built in code. Own code, written from the project's callers.
 */
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout mSwipe;
    private final RecyclerView mRecycler;
    private final ProgressBar mProgress;
    private View mEmpty;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwipe = new SwipeRefreshLayout(context);
        mSwipe.setEnabled(false); // until a refresh listener is set
        mRecycler = new RecyclerView(context);
        mSwipe.addView(mRecycler, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mSwipe, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(GONE);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecycler.setLayoutManager(layoutManager);
    }

    /**
     * Shows the progress view until the adapter's rows change; then the list, or the empty view
     * when the adapter has no rows. Each change also ends a pull-to-refresh.
     */
    public void setAdapterWithProgress(final RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                setRefreshing(false);
                if (adapter.getItemCount() == 0) showEmpty();
                else showRecycler();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        });
        showProgress();
    }

    public void setEmptyView(int layoutRes) {
        if (mEmpty != null) removeView(mEmpty);
        mEmpty = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        mEmpty.setVisibility(GONE);
        addView(mEmpty);
    }

    public View getEmptyView() {
        return mEmpty;
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mSwipe.setEnabled(true);
        mSwipe.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        mSwipe.setRefreshing(refreshing);
    }

    private void showProgress() {
        show(mProgress);
    }

    public void showEmpty() {
        show(mEmpty);
    }

    private void showRecycler() {
        show(mSwipe);
    }

    /** The list stays under the empty view, so pull-to-refresh still works over it. */
    private void show(View view) {
        mProgress.setVisibility(view == mProgress ? VISIBLE : GONE);
        mSwipe.setVisibility(view == mProgress ? GONE : VISIBLE);
        if (mEmpty != null) mEmpty.setVisibility(view == mEmpty ? VISIBLE : GONE);
    }
}
