/*
 * Shows a paged, pull-to-refresh item list. It creates its own adapter, but the parent does the
 * network loading through a listener it sets. onCreateView binds the list, attaches a
 * ReleaseItemListAdapter with a progress view, and registers this fragment with RecyclerHelper for
 * refresh and load-more callbacks. onRefresh resets the adapter's page index and onMore raises it,
 * and each then asks the listener for that page. The parent reports results back through
 * onRxSuccess and onRxFailure, which forward to the adapter.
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
import com.ixmenia.thank.adapter.ReleaseItemListAdapter;
import com.ixmenia.thank.base.BaseFragment;
import com.ixmenia.thank.bean.accept.ItemDetailBean;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.interfaces.LoadItemsListener;
import com.ixmenia.thank.recycler.RecyclerHelper;
import com.ixmenia.thank.recycler.RecyclerLoadListener;

public class ItemsFragment extends BaseFragment implements RecyclerLoadListener {
    @BindView(R.id.rv_items)
    EasyRecyclerView rvItems;
    ReleaseItemListAdapter adapter;
    LoadItemsListener loadItemsListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_items, container, false);
        ButterKnife.bind(this, contentView);

        initView();

        initEvent();

        return contentView;
    }

    private void initView() {
        rvItems.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created here, so getAdapter returns null until onCreateView has run.
        rvItems.setAdapterWithProgress(adapter = new ReleaseItemListAdapter(mContext));
        RecyclerHelper.init(rvItems, adapter, this);
    }


    private void initEvent() {

    }

    /**
     * Just a full refresh; nothing loads unless setLoadItemsListener was called first.
     */
    public void initData() {
        onRefresh();
    }

    public void onRxSuccess(ResponseEntity responseEntity, ItemDetailBean[] items) {
        adapter.onRxSuccess(responseEntity, items);
    }

    public void onRxFailure() {
        // The list view is handed to the adapter along with the failure.
        adapter.onRxFailure(rvItems);
    }

    public void setLoadItemsListener(LoadItemsListener loadItemsListener) {
        this.loadItemsListener = loadItemsListener;
    }

    @Override
    public void onRefresh() {
        adapter.resetPageIndex();
        // With no listener the page index is still reset but no request is made.
        if (loadItemsListener != null) {
            loadItemsListener.loadItems(adapter.getPageIndex(), adapter.getSessionId());
        }
    }

    @Override
    public void onMore() {
        // The index is raised before the request, so the listener receives the next page number.
        adapter.risePageIndex();
        if (loadItemsListener != null) {
            loadItemsListener.loadItems(adapter.getPageIndex(), adapter.getSessionId());
        }

    }

    public ReleaseItemListAdapter getAdapter() {
        return adapter;
    }

    public EasyRecyclerView getRecyclerView() {
        return rvItems;
    }
}
