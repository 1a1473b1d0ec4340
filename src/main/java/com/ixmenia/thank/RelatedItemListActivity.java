/*
 * Shows a paged, pull-to-refresh list of items related to one item passed in the launching intent,
 * and keeps that list in step with item changes announced over RxBus. onCreate builds the adapter
 * and gives the fragment a loader to call for each page. Each page is requested as the
 * itemsrecommend list type and handed back to the adapter. The activity registers on the bus only
 * after the adapter exists, and unregisters in onDestroy.
 */
package com.ixmenia.thank;

import android.os.Bundle;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.ixmenia.thank.adapter.ReleaseItemListAdapter;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.accept.ItemDetailBean;
import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.bean.item.ItemBean;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.enums.ItemListType;
import com.ixmenia.thank.fragment.CommonPtrRecycleViewFragment;
import com.ixmenia.thank.interfaces.LoadItemsListener;
import com.ixmenia.thank.request.ProgramInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.IntentUtil;

public class RelatedItemListActivity extends BaseActivity {

    CommonPtrRecycleViewFragment fragment;
    ItemBean itemBean;
    ReleaseItemListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_item_list);
        setActionBarTitle(getString(R.string.title_related_items));
        // The extra is keyed by the ItemBean class name, so the launching intent must use that
        // same key. The bean is reused unchanged for every page request.
        itemBean = getIntent().getParcelableExtra(ItemBean.class.getName());
        fragment = (CommonPtrRecycleViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_related_items);
        adapter = new ReleaseItemListAdapter(mContext);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ItemDetailBean item = adapter.getItem(position);
                // A tap opens the detail screen for the bean at that adapter position.
                startActivity(IntentUtil.getItemDetailActivityIntent(mContext, item));
            }
        });
        // The fragment calls loadItems with the page number and session id it tracks. Both success
        // and failure go back through the adapter, so it can add the page or show its error state
        // on the fragment's recycler view.
        fragment.initData(adapter, new LoadItemsListener() {
            @Override
            public void loadItems(int page, String sessionid) {
                RxRequest(ApiStores().getListItems(ProgramInterfaceRequest.itemList(mContext, app()
                        .getUUID(), itemBean, ItemListType.itemsrecommend.name(), page, sessionid)), new
                        ApiCallback<ItemDetailBean[]>() {
                    @Override
                    public void onRxSuccess(ResponseEntity<ItemDetailBean[]> result) {
                        adapter.onRxSuccess(result, result.data);
                    }

                    @Override
                    public void onRxFailure(int code, String msg) {
                        adapter.onRxFailure(fragment.getRecyclerView());
                        showToastLong(msg);
                    }
                });
            }
        });
        // Registration comes after the adapter is assigned in this method, so the handlers below
        // see a built adapter.
        RxBus.get().register(this);
    }


    /**
     * Receives an item-to-user state change posted under this tag and lets the adapter apply it to
     * the matching row.
     */
    @Subscribe(tags = {@Tag("ACTION_UPDATE_ITEM_TO_USER_STATE")}
    )
    public void onUpdateItem2UserState(Item2UserBean item2UserBean) {
        if (adapter != null) {
            adapter.updateItem2UserState(item2UserBean);
        }
    }

    @Subscribe(tags = {@Tag("ACTION_DELETE_ITEM")}
    )
    public void onDeleteItem(ItemDetailBean itemDetailBean) {
        if (adapter != null) {
            // Rows are matched by item id, read from the item nested in the event bean.
            adapter.deleteItem(itemDetailBean.getItem().getItemid());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreate, so the bus stops delivering to this
        // activity once it is destroyed.
        RxBus.get().unregister(this);
    }
}
