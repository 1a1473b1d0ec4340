/*
 * Shows a paged list of one user's items, filtered by a state passed in the intent. onCreate reads
 * the user, relation and state from the intent and fills the item2UserBean filter. It then gives
 * the list fragment an adapter and a loader, which the fragment calls once per page with a session
 * id. Tapping an item opens its detail screen. While the activity lives, RxBus events for item
 * state changes and deletions are applied to the adapter; registration happens at the end of
 * onCreate and unregistration in onDestroy.
 */
package com.ixmenia.thank;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.ixmenia.thank.adapter.ReleaseItemListAdapter;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.accept.ItemDetailBean;
import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.bean.user.RelationBean;
import com.ixmenia.thank.bean.user.UserBean;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.enums.FriendItemListSta;
import com.ixmenia.thank.enums.ItemListType;
import com.ixmenia.thank.fragment.CommonPtrRecycleViewFragment;
import com.ixmenia.thank.interfaces.LoadItemsListener;
import com.ixmenia.thank.request.ProgramInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.IntentUtil;
import com.ixmenia.thank.utils.ThankUtils;

public class FriendItemListActivity extends BaseActivity {
    @BindView(R.id.v_tip)
    TextView vTip;

    CommonPtrRecycleViewFragment fragment;
    UserBean userBean;
    RelationBean relationBean;
    FriendItemListSta sta;
    ReleaseItemListAdapter adapter;

    /**
     * The filter shared by every page request; it is filled once in onCreate and never replaced.
     */
    Item2UserBean item2UserBean = new Item2UserBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_item_list);
        ButterKnife.bind(this);

        // A plain title is set first and replaced below once the friend's display name is known.
        setActionBarTitle(getString(R.string.title_related_items));

        userBean = IntentUtil.getParcelableParam(getIntent(), UserBean.class);
        relationBean = IntentUtil.getParcelableParam(getIntent(), RelationBean.class);
        // All three parameters must be in the intent; userBean and sta are dereferenced right
        // away.
        sta = IntentUtil.getSerializableParam(getIntent(), FriendItemListSta.class);

        item2UserBean.setS(sta.sta());
        item2UserBean.setUid(userBean.getUid());

        // The state tip is shown only when the relation is not a friend; friends see no tip.
        if (!ThankUtils.isFriend(relationBean)) {
            vTip.setVisibility(View.VISIBLE);
            vTip.setText(sta.getStaTip(mContext));
        } else {
            vTip.setVisibility(View.GONE);
        }

        setActionBarTitle(ThankUtils.getDisplayFriendName(app().getUUID(), relationBean, userBean.getNickname()) + sta.getStaTitle(mContext));
        // The fragment is declared in the layout, so it exists after setContentView; initData
        // needs the adapter built first.
        fragment = (CommonPtrRecycleViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_friend_items);
        adapter = new ReleaseItemListAdapter(mContext);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ItemDetailBean itemDetailBean = adapter.getItem(position);
                startActivity(IntentUtil.getItemDetailActivityIntent(mContext, itemDetailBean));
            }
        });

        fragment.initData(adapter, new LoadItemsListener() {
            @Override
            public void loadItems(int page, String sessionid) {
                // Each page uses the "itemsother" list type with the shared filter, and the page
                // and sessionid supplied by the fragment.
                RxRequest(ApiStores().getListItems(ProgramInterfaceRequest.itemList(mContext, app().getUUID(), item2UserBean, ItemListType.itemsother.name(), page, sessionid)), new ApiCallback<ItemDetailBean[]>() {

                    @Override
                    public void onRxSuccess(ResponseEntity<ItemDetailBean[]> result) {
                        adapter.onRxSuccess(result, result.data);
                    }

                    @Override
                    public void onRxFailure(int code, String msg) {
                        // The adapter gets the recycler view to update the list's failure state,
                        // and the server message is shown to the user.
                        adapter.onRxFailure(fragment.getRecyclerView());
                        showToastLong(msg);
                    }
                });
            }
        });

        // Registered last, so events arrive only after the adapter is built; the handlers still
        // check for null.
        RxBus.get().register(this);

    }

    /**
     * The tag string must match the poster exactly; IWantActivity posts under this tag after a
     * successful request.
     */
    @Subscribe(tags = {@Tag("ACTION_UPDATE_ITEM_TO_USER_STATE")})
    public void onUpdateItem2UserState(Item2UserBean item2UserBean) {
        if (adapter != null) {
            adapter.updateItem2UserState(item2UserBean);
        }

    }

    @Subscribe(tags = {@Tag("ACTION_DELETE_ITEM")})
    public void onDeleteItem(ItemDetailBean itemDetailBean) {
        if (adapter != null) {
            // Removal is by item id, so the posted bean needs only its item's id to match the
            // entry in the list.
            adapter.deleteItem(itemDetailBean.getItem().getItemid());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering to, and holding, a destroyed activity.
        RxBus.get().unregister(this);
    }
}
