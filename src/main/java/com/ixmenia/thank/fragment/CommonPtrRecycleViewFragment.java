/*
 * Hosts a pull-to-refresh list. The caller supplies both the adapter, which holds the paging
 * state, and the listener that does the loading. onCreateView binds the list and gives it a
 * vertical linear layout. initData must then be called; it attaches the adapter, registers this
 * fragment for refresh and load-more callbacks through RecyclerHelper, and starts the first load.
 * onRefresh resets the adapter's page index and onMore raises it, and each then asks the listener
 * to load that page with the adapter's session id.
 */
package com.ixmenia.thank.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.ixmenia.thank.R;
import com.ixmenia.thank.base.BaseFragment;
import com.ixmenia.thank.interfaces.LoadItemsListener;
import com.ixmenia.thank.recycler.RecyclerAdapterEx;
import com.ixmenia.thank.recycler.RecyclerHelper;
import com.ixmenia.thank.recycler.RecyclerLoadListener;

/**
 * 通用的下拉刷新列表
 */
public class CommonPtrRecycleViewFragment extends BaseFragment implements RecyclerLoadListener {


    @BindView(R.id.rv_common)
    EasyRecyclerView rvCommon;
    RecyclerAdapterEx adapter;
    LoadItemsListener loadItemsListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_common_ptr_recycle_view, container, false);
        ButterKnife.bind(this, contentView);
        initView();
        return contentView;
    }


    private void initView() {
        rvCommon.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * Must run after onCreateView, because rvCommon is only bound there. onRefresh and onMore
     * dereference adapter, so neither may fire before this call.
     */
    public void initData(RecyclerAdapterEx adapter, LoadItemsListener loadItemsListener) {
        this.adapter = adapter;
        this.loadItemsListener = loadItemsListener;

        rvCommon.setAdapterWithProgress(adapter);
        RecyclerHelper.init(rvCommon, adapter, this);
        // Starts from the first page right away, so the list fills without the user pulling.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        adapter.resetPageIndex();
        // With no listener the page index still changes but no request is made.
        if (loadItemsListener != null) {
            loadItemsListener.loadItems(adapter.getPageIndex(), adapter.getSessionId());
        }
    }

    @Override
    public void onMore() {
        // The index is raised before the request, so the listener receives the page to fetch next.
        adapter.risePageIndex();
        if (loadItemsListener != null) {
            loadItemsListener.loadItems(adapter.getPageIndex(), adapter.getSessionId());
        }

    }

    public EasyRecyclerView getRecyclerView() {
        return rvCommon;
    }


}
