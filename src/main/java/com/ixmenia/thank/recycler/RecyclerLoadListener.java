package com.ixmenia.thank.recycler;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Paging callbacks of a list wired by RecyclerHelper: onRefresh on pull-down (reload the first
 * page), onMore when the load-more footer comes into view (load the next page).
 */
public interface RecyclerLoadListener extends SwipeRefreshLayout.OnRefreshListener {
    void onMore();
}
