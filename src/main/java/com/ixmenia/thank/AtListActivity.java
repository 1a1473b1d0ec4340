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

public class AtListActivity extends BaseActivity {
    ItemBean itemBean;
    CommonPtrRecycleViewFragment fragment;
    ReleaseItemListAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_at_list);
        setActionBarTitle(getString(R.string.title_at_list));

        itemBean = getIntent().getParcelableExtra(ItemBean.class.getName());

        // The fragment is declared in activity_at_list, so it exists only after setContentView
        // above.
        fragment = (CommonPtrRecycleViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_related_items);
        adapter = new ReleaseItemListAdapter(mContext);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ItemDetailBean bean = adapter.getItem(position);
                startActivity(IntentUtil.getItemDetailActivityIntent(mContext,bean));
            }
        });
        // The fragment calls loadItems for each page, passing the page number and the session id
        // to send with it.
        fragment.initData(adapter,new LoadItemsListener() {

            @Override
            public void loadItems(int page,String sessionid) {
                // Lists the items of type itemsat related to itemBean.
                RxRequest(ApiStores().getListItems(ProgramInterfaceRequest.itemList(mContext,app().getUUID(),itemBean, ItemListType.itemsat.name(),page,sessionid)), new ApiCallback<ItemDetailBean[]>() {
                    @Override
                    public void onRxSuccess(final ResponseEntity<ItemDetailBean[]> result) {
                        adapter.onRxSuccess(result,result.data);
                    }

                    @Override
                    public void onRxFailure(int code, String msg) {
                        // Tells the adapter that the load for this list failed, then shows the
                        // server message.
                        adapter.onRxFailure(fragment.getRecyclerView());
                        showToastLong(msg);
                    }
                });
            }
        });


        // Registration must be undone in onDestroy, or bus events keep reaching the adapter after
        // this screen is gone.
        RxBus.get().register(this);
    }

    @Subscribe(tags = {
            @Tag("ACTION_UPDATE_ITEM_TO_USER_STATE")
    })
    public void onUpdateItem2UserState(Item2UserBean bean) {
        if(adapter!=null) {
            adapter.updateItem2UserState(bean);
        }
    }
    @Subscribe(tags = {
            @Tag("ACTION_DELETE_ITEM")
    })
    public void onDeleteItem(ItemDetailBean bean) {
        if(adapter!=null) {
            // Removes the row whose item id matches the deleted item.
            adapter.deleteItem(bean.getItem().getItemid());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}
