package com.ixmenia.thank.recycler;

import android.content.Context;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.ixmenia.thank.entity.ResponseEntity;

import java.util.Arrays;
import java.util.List;

/**
 * List adapter that also keeps the paging state: the page to ask for (pages count from
 * FIRST_PAGE) and the session id the server returned with the last page. Page results come back
 * through onRxSuccess and onRxFailure.
 */
public abstract class RecyclerAdapterEx<T> extends RecyclerArrayAdapter<T> {

    public static final int FIRST_PAGE = 1;

    private int mPageIndex = FIRST_PAGE;
    private String mSessionId = "";

    public RecyclerAdapterEx(Context context) {
        super(context);
    }

    public RecyclerAdapterEx(Context context, List<T> list) {
        super(context, list);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        ((RecyclerHolderEx<T>) holder).setData(position, getItem(position));
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    public String getSessionId() {
        return mSessionId;
    }

    /**
     * Back to the first page with a new session. The footer asks for nothing until the page
     * arrives.
     */
    public void resetPageIndex() {
        mPageIndex = FIRST_PAGE;
        mSessionId = "";
        pauseMore();
    }

    public void risePageIndex() {
        mPageIndex++;
    }

    /**
     * The first page replaces the rows, later pages are appended. Reaching totalPage stops the
     * load-more footer; otherwise it asks for the next page when shown again.
     */
    public void onRxSuccess(ResponseEntity result, T[] data) {
        mSessionId = result.sessionid;
        if (mPageIndex == FIRST_PAGE) mObjects.clear();
        if (data != null) mObjects.addAll(Arrays.asList(data));
        if (mPageIndex >= result.totalPage) {
            stopMore();
        } else {
            resumeMore();
        }
    }

    /**
     * Ends the pull-to-refresh; a failed next page is asked for again when the footer is tapped.
     */
    public void onRxFailure(EasyRecyclerView recyclerView) {
        if (mPageIndex > FIRST_PAGE) mPageIndex--;
        pauseMore();
        recyclerView.setRefreshing(false);
        if (getCount() == 0) recyclerView.showEmpty();
    }
}
