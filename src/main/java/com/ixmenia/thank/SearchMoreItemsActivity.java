/*
 * Shows paged item search results for a SearchBean taken from the Intent inside an ItemsFragment,
 * and keeps that list in step with item changes posted on RxBus. onCreate finds the fragment and
 * runs initEvent before initData, so the page loader and click handler are set before the
 * fragment's initData runs. Registration with RxBus happens at the end of onCreate and is undone
 * in onDestroy. While registered, the two subscriber methods update or remove an item in the
 * fragment's adapter.
 */
package com.ixmenia.thank;

import android.os.Bundle;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.accept.ItemDetailBean;
import com.ixmenia.thank.bean.accept.SearchResultBean;
import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.bean.item.SearchBean;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.enums.SearchType;
import com.ixmenia.thank.fragment.ItemsFragment;
import com.ixmenia.thank.interfaces.LoadItemsListener;
import com.ixmenia.thank.request.ProgramInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.IntentUtil;

public class SearchMoreItemsActivity extends BaseActivity {


    ItemsFragment mItemsFragment;

    SearchBean mSearchBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_more_items);
        setActionBarTitle(R.string.title_search_items);

        // Uses the same class-name key as the contacts screen; a missing extra leaves this field
        // null for every request.
        mSearchBean = getIntent().getParcelableExtra(SearchBean.class.getName());

        mItemsFragment = (ItemsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_items);

        initView();

        initEvent();

        initData();

        RxBus.get().register(this);
    }


    /**
     * Intentionally left with no work; all view setup lives in the fragment.
     */
    private void initView() {
    }


    private void initEvent() {

        mItemsFragment.setLoadItemsListener(new LoadItemsListener() {
            @Override
            public void loadItems(int page, String sessionid) {
                // Sends the item-type search for the page the fragment asks for, and hands the
                // items list of the response back to the fragment.
                RxRequest(ApiStores().search(ProgramInterfaceRequest.search(mContext, app().getUUID(), SearchType.item.name(), page, mSearchBean, sessionid)), new ApiCallback<SearchResultBean>() {
                    @Override
                    public void onRxSuccess(ResponseEntity<SearchResultBean> result) {
                        mItemsFragment.onRxSuccess(result, result.data.getItems());
                    }

                    @Override
                    public void onRxFailure(int code, String message) {
                        // Shows the message first, then lets the fragment reset its loading state
                        // for the failed page.
                        showToastLong(message);
                        mItemsFragment.onRxFailure();
                    }
                });
            }
        });

        mItemsFragment.getAdapter().setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Item details open only for a user who passes checkLogin(); otherwise the tap is
                // ignored.
                if (checkLogin()) {
                    ItemDetailBean bean = mItemsFragment.getAdapter().getItem(position);
                    startActivity(IntentUtil.getItemDetailActivityIntent(mContext, bean));
                }
            }
        });
    }

    private void initData() {
        mItemsFragment.initData();
    }


    /**
     * Receives posts tagged ACTION_UPDATE_ITEM_TO_USER_STATE, so a state change made on another
     * screen is reflected in this list.
     */
    @Subscribe(
            tags = {
                    @Tag("ACTION_UPDATE_ITEM_TO_USER_STATE")
            }
    )
    public void onUpdateItem2UserState(Item2UserBean bean) {
        mItemsFragment.getAdapter().updateItem2UserState(bean);
    }

    /**
     * Removes the deleted item from the list by its item id, matching posts tagged
     * ACTION_DELETE_ITEM.
     */
    @Subscribe(
            tags = {
                    @Tag("ACTION_DELETE_ITEM")
            }
    )
    public void onDeleteItem(ItemDetailBean bean) {
        mItemsFragment.getAdapter().deleteItem(bean.getItem().getItemid());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events to a
        // destroyed activity.
        RxBus.get().unregister(this);
    }
}
