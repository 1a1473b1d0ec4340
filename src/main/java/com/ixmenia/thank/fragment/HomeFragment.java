/*
 * Main screen. It hosts a child ItemsFragment that lists items, gives it a page loader, and keeps
 * a new-message header at the top of that list. onActivityCreated finds the child and creates the
 * header. It then registers the loader, which calls the item-list API with the child's page index
 * and session id and hands success or failure back to the child, wires item clicks, and triggers
 * the first load. onNewMessageArrived (called from onResume with null) adds the header when there
 * are unread main messages, redraws it if already shown, and removes it when the count reaches
 * zero; isHeadAdded tracks whether it is shown. RxBus subscriptions, kept from onCreate to
 * onDestroy, reload the list when the login state changes and update or delete single items in the
 * child's adapter.
 */
package com.ixmenia.thank.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.ixmenia.thank.ContactsActivity;
import com.ixmenia.thank.MessageActivity;
import com.ixmenia.thank.R;
import com.ixmenia.thank.SearchActivity;
import com.ixmenia.thank.base.BaseFragment;
import com.ixmenia.thank.bean.accept.ItemDetailBean;
import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.bean.item.NotifyBean;
import com.ixmenia.thank.bean.user.UserBean;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.enums.Event;
import com.ixmenia.thank.enums.EventFrom;
import com.ixmenia.thank.enums.ItemListType;
import com.ixmenia.thank.interfaces.LoadItemsListener;
import com.ixmenia.thank.mqtt.PushUtil;
import com.ixmenia.thank.request.ProgramInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.ACacheKeys;
import com.ixmenia.thank.utils.ACacheUtil;
import com.ixmenia.thank.utils.IntentUtil;
import com.ixmenia.thank.utils.ThankUtils;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.v_invite)
    LinearLayout vInvite;
    /**
     * Created in onActivityCreated, which runs before onResume, so onNewMessageArrived has it when
     * onResume calls it.
     */
    NewMsgHeadView msgHeadView;
    ItemsFragment mItemsFragment;


    /**
     * True only while msgHeadView is in the adapter's header list; it stops the header being added
     * twice or removed when absent.
     */
    boolean isHeadAdded = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_home, container, false);
        setActionBarTitle(contentView, R.string.app_name);
        setActionBarBackVisible(contentView, false);
        setActionBarRightVisible(contentView, true);
        setActionBarRightDrawable(contentView, R.drawable.ic_action_bar_search);
        ButterKnife.bind(this, contentView);

        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The child fragment comes from this fragment's layout, so it can only be looked up after
        // the view has been inflated.
        mItemsFragment = (ItemsFragment) getChildFragmentManager().findFragmentById(R.id.fragment_items);
        msgHeadView = new NewMsgHeadView();
        initView();
        // initEvent must run before initData. ItemsFragment.onRefresh skips loading when no
        // listener is set, so the first load would otherwise do nothing.
        initEvent();
        initData();
    }

    @OnClick(R.id.ibtn_search)
    public void onClickSearch() {
        startActivity(SearchActivity.class);
    }

    private void initView() {

    }

    private void initEvent() {
        mItemsFragment.setLoadItemsListener(new LoadItemsListener() {
            @Override
            public void loadItems(int pageIndex, String sessionId) {
                // The page index and session id come from the child's adapter. The itemsmain list
                // type selects the main item list on the server.
                RxRequest(ApiStores().getListItems(ProgramInterfaceRequest.itemList(mContext, app().getUUID(), ItemListType.itemsmain.name(), pageIndex, sessionId)),
                        new ApiCallback<ItemDetailBean[]>() {

                            @Override
                            public void onRxStart() {

                            }

                            @Override
                            public void onRxSuccess(ResponseEntity<ItemDetailBean[]> responseEntity) {
                                // Both the response entity and its data array go to the child,
                                // which forwards them to its adapter.
                                mItemsFragment.onRxSuccess(responseEntity, responseEntity.data);
                            }

                            @Override
                            public void onRxFailure(int errorCode, String message) {
                                // The server message is shown to the user, and the child is told
                                // the load failed so it can pass the failure to its adapter.
                                showToastLong(message);
                                mItemsFragment.onRxFailure();
                            }
                        });
            }
        });
        mItemsFragment.getAdapter().setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ItemDetailBean bean = mItemsFragment.getAdapter().getItem(position);
                // Opens the detail screen for the item at the clicked position in the child's
                // adapter.
                startActivity(IntentUtil.getItemDetailActivityIntent(mContext, bean));
            }
        });
    }

    private void initData() {
        mItemsFragment.initData();
    }

    /**
     * Public entry that reloads the child list from its first page.
     */
    public void refresh() {
        mItemsFragment.onRefresh();

    }

    @OnClick(R.id.v_invite)
    public void onClick() {
        startActivity(ContactsActivity.class);
    }

    /**
     * Header row for the child's adapter. onCreateView inflates the layout, makes the whole header
     * open the message screen, and binds its views. onBindView redraws the icon and count from the
     * current notify each time the header is bound, so calling setNotify and then
     * notifyDataSetChanged updates it.
     */
    class NewMsgHeadView implements RecyclerArrayAdapter.ItemView {

        @BindView(R.id.iv_personal_icon)
        RoundedImageView ivPersonalIcon;
        @BindView(R.id.tv_msg_count)
        TextView tvMsgCount;
        NotifyBean notify;
        View mHeadView;

        public void setNotify(NotifyBean notify) {
            this.notify = notify;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            mHeadView = mContext.getLayoutInflater().inflate(R.layout.item_header_new_message, parent, false);
            mHeadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The message screen opens only when checkLogin returns true.
                    if (checkLogin()) {
                        startActivity(MessageActivity.class);
                    }
                }
            });

            ButterKnife.bind(this, mHeadView);
            return mHeadView;
        }

        @Override
        public void onBindView(View headerView) {
            // With no notification, or one whose event comes from the system, the app logo is
            // shown. Otherwise the sender's head portrait is shown.
            if (notify != null) {
                Event event = Event.forName(notify.getEvt());

                if (EventFrom.SYSTEM.equals(event.from())) {
                    Picasso.with(mContext)
                            .load(R.drawable.ic_logo)
                            .into(ivPersonalIcon);

                } else {

                    ThankUtils.displayHeadPortrait(mContext, notify.getFrom().getUser(), ivPersonalIcon);
                }
            } else {
                Picasso.with(mContext)
                        .load(R.drawable.ic_logo)
                        .into(ivPersonalIcon);
            }


            // The count is read fresh on each bind. For example, a count of 3 shows "3" followed
            // by the localized new-message suffix.
            int count = PushUtil.getMainMsgCount(mContext);
            tvMsgCount.setText(count + getString(R.string._n_new_message));


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing null makes onNewMessageArrived reload the last cached message, so counts changed
        // while this screen was hidden are shown on return.
        onNewMessageArrived(null);
    }

    public void onNewMessageArrived(NotifyBean notify) {
        if (notify == null) {
            // The cache key includes the current user's UUID, so each user gets their own last
            // message.
            notify = ACacheUtil.getFromACache(mContext, ACacheKeys.lastMainMessage(app().getUUID()), NotifyBean.class);
        }
        msgHeadView.setNotify(notify);

        int count = PushUtil.getMainMsgCount(mContext);
        // Any unread count above zero shows the header; zero removes it if present.
        if (count > 0) {
            if (!isHeadAdded) {
                mItemsFragment.getAdapter().addHeader(msgHeadView);
                isHeadAdded = true;
            } else {
                // The header is already in place, so a redraw is enough to rebind it with the new
                // notify and count.
                mItemsFragment.getAdapter().notifyDataSetChanged();
            }


            LinearLayoutManager layoutManager = (LinearLayoutManager) mItemsFragment.getRecyclerView().getRecyclerView().getLayoutManager();
            // A first visible position of 0 or 1 means the user is at or near the top. For
            // example, someone reading row 10 is not pulled back up. An empty list reports -1,
            // which also passes the check.
            if (layoutManager.findFirstVisibleItemPosition() <= 1) {
                mItemsFragment.getRecyclerView().getRecyclerView().scrollToPosition(0); // 列表在顶部附近时回滚至顶部，显示header
            }

        } else if (isHeadAdded) {
            // The count has reached zero while the header is shown, so it is removed and the flag
            // cleared so a later message can add it again.
            mItemsFragment.getAdapter().removeHeader(msgHeadView);
            isHeadAdded = false;
        }
    }


    @Subscribe(tags = {@Tag("ACTION_REFRESH_LOGIN_STATE")})
    public void onRefreshLoginState(UserBean user) {
        // A login change reloads the child list from its first page.
        mItemsFragment.onRefresh();
    }


    @Subscribe(
            tags = {
                    @Tag("ACTION_UPDATE_ITEM_TO_USER_STATE")
            }
    )
    public void onUpdateItem2UserState(Item2UserBean item2UserBean) {
        // Updates only the matching item's per-user state in the adapter, without a reload.
        mItemsFragment.getAdapter().updateItem2UserState(item2UserBean);
    }


    @Subscribe(
            tags = {
                    @Tag("ACTION_DELETE_ITEM")
            }
    )
    public void onDeleteItem(ItemDetailBean item) {
        // The adapter removes the item by its item id, not by list position.
        mItemsFragment.getAdapter().deleteItem(item.getItem().getItemid());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the subscriptions outlive view
        // re-creation.
        RxBus.get().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

}
