/*
 * Runs a search screen for items and contacts. On create it loads suggested keywords into a tag
 * flow, and after that succeeds it loads the logged-in user's phone contacts, merges them with
 * server contacts and hands them to contactAdapter. Typing filters contactAdapter live, while
 * submitting a keyword or tapping a tag calls search, which shows capped lists of contacts and
 * items or a "nothing found" panel. rvContacts is shared: it holds either contactAdapter or a
 * per-search adapter, so each path sets its own adapter before use. RxBus is registered in
 * onCreate and unregistered in onDestroy, and its events update itemAdapter.
 */
package com.ixmenia.thank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.ixmenia.thank.adapter.ReleaseItemListAdapter;
import com.ixmenia.thank.adapter.SearchContactAdapter;
import com.ixmenia.thank.adapter.base.QuickAdapter;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.accept.ContactBean;
import com.ixmenia.thank.bean.accept.ItemDetailBean;
import com.ixmenia.thank.bean.accept.SearchResultBean;
import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.bean.item.SearchBean;
import com.ixmenia.thank.bean.user.RelationBean;
import com.ixmenia.thank.db.PhoneContactDBManager;
import com.ixmenia.thank.db.model.PhoneContact;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.enums.ContactAction;
import com.ixmenia.thank.enums.PublishType;
import com.ixmenia.thank.enums.SearchType;
import com.ixmenia.thank.request.ProgramInterfaceRequest;
import com.ixmenia.thank.request.UserInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.ACacheKeys;
import com.ixmenia.thank.utils.ACacheUtil;
import com.ixmenia.thank.utils.IntentUtil;
import com.ixmenia.thank.utils.ThankUtils;
import com.ixmenia.thank.utils.CommonUtil;
import com.ixmenia.thank.widget.SearchEditText;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.et_search)
    SearchEditText etSearch;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.v_search_keywords)
    LinearLayout vSearchKeywords;
    @BindView(R.id.tfl_search_for)
    TagFlowLayout tflSearchFor;
    @BindView(R.id.v_search_related)
    LinearLayout vSearchRelated;
    @BindView(R.id.v_search_result)
    LinearLayout vSearchResult;
    @BindView(R.id.v_search_nothing)
    LinearLayout vSearchNothing;
    @BindView(R.id.v_search_result_contacts)
    LinearLayout vSearchResultContacts;
    @BindView(R.id.v_search_result_divider)
    View vSearchResultDivider;
    @BindView(R.id.v_search_result_items)
    LinearLayout vSearchResultItems;
    @BindView(R.id.tv_more_contacts)
    TextView tvMoreContacts;
    @BindView(R.id.tv_more_items)
    TextView tvMoreItems;
    @BindView(R.id.rv_contacts)
    RecyclerView rvContacts;
    @BindView(R.id.rv_items)
    RecyclerView rvItems;
    /**
     * Null until the local contact query emits in initSearchContacts; setDataToViewFromNetwork
     * merges server contacts into this list and relies on it being set.
     */
    List<PhoneContact> mContacts;
    SearchContactAdapter contactAdapter;
    ReleaseItemListAdapter itemAdapter;
    /**
     * Caps how many search-result contacts are listed before the "more contacts" link appears;
     * MAX_SEARCH_ITEMS does the same for items.
     */
    @BindInt(R.integer.max_count_of_item_list_search_contacts)
    int MAX_SEARCH_CONTACTS;
    @BindInt(R.integer.max_count_of_item_list_search_items)
    int MAX_SEARCH_ITEMS;

    /**
     * The last keyword passed to search, forwarded to the "more" screens; it stays null until a
     * search runs.
     */
    SearchBean mSearchBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must happen before initView and initEvent, because both use the bound views.
        ButterKnife.bind(this);

        initView();
        initEvent();

        // Registering makes the @Subscribe methods below receive item update and delete events
        // until onDestroy unregisters.
        RxBus.get().register(this);

        // 调用获取搜索词接口
        RxRequest(ApiStores().searchsget(ProgramInterfaceRequest.searchsget(mContext, app().getUUID())), new ApiCallback<SearchBean[]>() {
            @Override
            public void onRxStart() {
                showLoadingDialog();
            }

            @Override
            public void onRxSuccess(ResponseEntity<SearchBean[]> result) {
                // Contacts load only after the keywords arrive; on failure initSearchContacts is
                // not called, so mContacts stays null and contactAdapter gets no data.
                dismissLoadingDialog();
                tflSearchFor.setAdapter(new TagAdapter<SearchBean>(result.data) {
                    @Override
                    public View getView(FlowLayout parent, int position, SearchBean searchBean) {
                        View tagView = getLayoutInflater().inflate(R.layout.item_search_for, parent, false);
                        TextView btnSearchFor = (TextView) tagView.findViewById(R.id.btn_search_for);
                        // Each tag view carries its SearchBean as its tag, so the click handler
                        // searches with the exact bean that was shown.
                        btnSearchFor.setTag(searchBean);
                        btnSearchFor.setText(searchBean.getKeywords());
                        btnSearchFor.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                search((SearchBean) v.getTag());
                            }
                        });
                        return tagView;
                    }
                });

                // 加载联系人
                initSearchContacts();
            }

            @Override
            public void onRxFailure(int code, String msg) {
                dismissLoadingDialog();
                showToastLong(msg);
            }
        });
    }

    /**
     * Does nothing when no user is logged in. Otherwise it reads the local contacts for the
     * current user, switches to the main thread, stores them, then chains the server contact
     * request on the io scheduler and merges its result in setDataToViewFromNetwork.
     */
    private void initSearchContacts() {
        // 调用上传联系人接口
        if (app().isLogin()) {
            RxRequest(PhoneContactDBManager.getInstance().queryAllPhoneContact(app().getUUID())
                    .observeOn(AndroidSchedulers.mainThread()) // 切到主线程
                    .doOnNext(new Action1<List<PhoneContact>>() {
                        @Override
                        public void call(List<PhoneContact> phoneContacts) {
                            // Kept in the field because the network result is merged into this
                            // same list afterwards.
                            mContacts = phoneContacts;
                            // 这里不设置数据到控件，因为下一步要获取网络数据
                        }
                    })
                    .flatMap(new Func1<List<PhoneContact>, Observable<ResponseEntity<ContactBean[]>>>() {
                        @Override
                        public Observable<ResponseEntity<ContactBean[]>> call(List<PhoneContact> phoneContacts) {
                            // The request is built with the "view" contact action and null as its
                            // last argument; the local list is not passed to it.
                            return ApiStores().uploadcontacts(UserInterfaceRequest.uploadcontacts(mContext, app().getUUID(), ContactAction.view.name(), null)).subscribeOn(Schedulers.io());
                        }
                    }), new ApiCallback<ContactBean[]>() {
                @Override
                public void onRxStart() {
                    showLoadingDialog();
                }

                @Override
                public void onRxSuccess(ResponseEntity<ContactBean[]> result) {
                    dismissLoadingDialog();
                    setDataToViewFromNetwork(result);
                }


                @Override
                public void onRxFailure(int code, String msg) {
                    dismissLoadingDialog();
                    showToastLong(msg);
                }
            });
        }
    }

    private void initView() {
        // canScrollVertically returns false for both lists, so neither RecyclerView scrolls by
        // itself.
        rvContacts.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvItems.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    private void initEvent() {
        etSearch.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                // Emptiness is checked on the trimmed text, but the SearchBean gets the untrimmed
                // text, so "  cup " is sent with its spaces.
                String keyword = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword))
                    showToastShort(getString(R.string.toast_input_search_for));
                else {
                    SearchBean sb = new SearchBean();
                    sb.setKeywords(etSearch.getText().toString());
                    search(sb);
                }
            }
        });
        // Applies the emoji filter from ThankUtils to the search field.
        ThankUtils.addEmojiFilter(etSearch);

        contactAdapter = new SearchContactAdapter(mContext);
        contactAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position indexes contactAdapter's current, possibly filtered, data; the
                // contact's RelationBean for the current user is passed under the class-name key.
                PhoneContact contact = contactAdapter.getItem(position);
                Intent intent = new Intent(mContext, FriendInfoActivity.class);
                RelationBean bean = contact.getRelationBean(app().getUUID());
                intent.putExtra(RelationBean.class.getName(), bean);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvContacts.setAdapter(contactAdapter);

        etSearch.setOnSearchTextChangeListener(new SearchEditText.OnSearchTextChangeListener() {
            @Override
            public void onSearchTextChange(Editable s) {
                rvContacts.setAdapter(contactAdapter); // a search put its own adapter there
                // The item count after filtering decides the layout. For example, if typing "an"
                // leaves two matches, the contacts section shows and items and related panels
                // hide; if no contacts match, the related panel and keyword tags return.
                contactAdapter.filter(s.toString());
                if (contactAdapter.getItemCount() > 0) {
                    vSearchResultContacts.setVisibility(View.VISIBLE);
                    vSearchResultDivider.setVisibility(View.VISIBLE);
                    vSearchResult.setVisibility(View.VISIBLE);
                    vSearchResultItems.setVisibility(View.GONE);
                    vSearchRelated.setVisibility(View.GONE);
                } else {
                    vSearchResultContacts.setVisibility(View.GONE);
                    vSearchResultDivider.setVisibility(View.GONE);
                    vSearchResultItems.setVisibility(View.GONE);
                    vSearchResult.setVisibility(View.GONE);
                    vSearchRelated.setVisibility(View.VISIBLE);
                    // a search that found nothing swapped the keywords out
                    vSearchKeywords.setVisibility(View.VISIBLE);
                    vSearchNothing.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Stores the keyword for the "more" screens, then requests an item-type search, page 1, with
     * an empty last argument.
     */
    private void search(SearchBean keyword) {
        this.mSearchBean = keyword;
        RxRequest(ApiStores()
                .search(ProgramInterfaceRequest.search(mContext, app().getUUID(), SearchType.item.name(), 1, keyword, "")), new ApiCallback<SearchResultBean>() {
            @Override
            public void onRxStart() {
                showLoadingDialog();
            }

            @Override
            public void onRxSuccess(ResponseEntity<SearchResultBean> result) {
                dismissLoadingDialog();
                // A null data payload is treated as both lists being empty, which leads to the
                // "nothing found" branch.
                ContactBean[] contacts = result.data == null ? null : result.data.getContacts();
                ItemDetailBean[] items = result.data == null ? null : result.data.getItems();
                if (CommonUtil.isEmpty(contacts) && CommonUtil.isEmpty(items)) { // 啥都没搜到
                    vSearchRelated.setVisibility(View.VISIBLE);
                    vSearchResult.setVisibility(View.GONE);

                    // With no results, the "nothing" view replaces the keyword tags inside the
                    // related panel; typing text that matches no contact restores them.
                    vSearchKeywords.setVisibility(View.GONE);
                    vSearchNothing.setVisibility(View.VISIBLE);

                } else { // 竟然搜到了点啥
                    vSearchRelated.setVisibility(View.GONE);
                    vSearchResult.setVisibility(View.VISIBLE);


                    if (!CommonUtil.isEmpty(contacts)) {
                        vSearchResultContacts.setVisibility(View.VISIBLE);
                        vSearchResultDivider.setVisibility(View.VISIBLE);
                        List<ContactBean> contactBeanList = new ArrayList<>();
                        int contactBeanSize;
                        // For example, with 5 contacts and a cap of 3, only contacts[0..2] are
                        // listed and the "more contacts" link is shown; with 2 contacts both are
                        // listed and the link is hidden.
                        if (contacts.length > MAX_SEARCH_CONTACTS) {
                            tvMoreContacts.setVisibility(View.VISIBLE);
                            contactBeanSize = MAX_SEARCH_CONTACTS;
                        } else {
                            tvMoreContacts.setVisibility(View.GONE);
                            contactBeanSize = contacts.length;
                        }
                        for (int i = 0; i < contactBeanSize; i++) {
                            contactBeanList.add(contacts[i]);
                        }
                        QuickAdapter<ContactBean> adapter = new QuickAdapter<ContactBean>(mContext, R.layout.item_contacts, contactBeanList) {
                            @Override
                            protected void convert(ViewHolder holder, ContactBean contactBean, int position) {
                                // The row view holds its ContactBean as a tag, so the click
                                // handler reads the bean from the view rather than by position.
                                holder.getConvertView().setTag(R.id.tag_entity, contactBean);
                                ThankUtils.displayHeadPortrait(mContext, contactBean.getUser(), (ImageView) holder.getView(R.id.iv_avatar));
                                holder.setText(R.id.tv_name, contactBean.getRelation().getRemarkname());
                                holder.setText(R.id.tv_nick_name, getString(R.string.nick_name_) + contactBean.getUser().getNickname());
                                holder.setVisible(R.id.tv_index, false);
                            }
                        };
                        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                ContactBean contactBean = (ContactBean) view.getTag(R.id.tag_entity);
                                // Opens the friend screen with the contact's relation taken from
                                // the row tag.
                                startActivity(IntentUtil.getIntent(mContext, FriendInfoActivity.class, contactBean.getRelation()));
                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                return false;
                            }
                        });

                        // Replaces contactAdapter on rvContacts; the text-change listener puts
                        // contactAdapter back before filtering.
                        rvContacts.setAdapter(adapter);
                    } else {
                        vSearchResultContacts.setVisibility(View.GONE);
                        vSearchResultDivider.setVisibility(View.GONE);
                    }
                    if (!CommonUtil.isEmpty(items)) {
                        vSearchResultItems.setVisibility(View.VISIBLE);
                        List<ItemDetailBean> itemBeanList = new ArrayList<>();
                        int itemBeanSize;
                        if (items.length > MAX_SEARCH_ITEMS) {
                            tvMoreItems.setVisibility(View.VISIBLE);
                            itemBeanSize = MAX_SEARCH_ITEMS;
                        } else {
                            tvMoreItems.setVisibility(View.GONE);
                            itemBeanSize = items.length;
                        }
                        for (int i = 0; i < itemBeanSize; i++) {
                            itemBeanList.add(items[i]);
                        }

                        // itemAdapter is reassigned on each non-empty item result, so the RxBus
                        // handlers act on the latest list.
                        rvItems.setAdapter(itemAdapter = new ReleaseItemListAdapter(mContext, itemBeanList));
                        itemAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                ItemDetailBean bean = itemAdapter.getItem(position);
                                startActivity(IntentUtil.getItemDetailActivityIntent(mContext, bean));
                            }
                        });
                    } else {
                        vSearchResultItems.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onRxFailure(int code, String msg) {
                dismissLoadingDialog();
                showToastLong(msg);
            }
        });
    }

    /**
     * The cancel button goes back through onBaseBackClick.
     */
    @OnClick(R.id.btn_cancel)
    public void onClick() {
        onBaseBackClick();
    }

    /**
     * Both "who has" buttons open the release screen as WhoHave, but only when checkLogin returns
     * true. The "more" links forward mSearchBean to their screens.
     */
    @OnClick({R.id.btn_something_who_has, R.id.btn_nothing_who_has, R.id.tv_more_contacts, R.id.tv_more_items})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_something_who_has:
            case R.id.btn_nothing_who_has:
                if (checkLogin())
                    startActivity(IntentUtil.getReleaseActivityIntent(mContext, PublishType.WhoHave));
                break;
            case R.id.tv_more_contacts:
                Intent intentContacts = new Intent(mContext, SearchMoreContactsActivity.class);
                intentContacts.putExtra(SearchBean.class.getName(), mSearchBean);
                startActivity(intentContacts);
                break;
            case R.id.tv_more_items:
                Intent intentItems = new Intent(mContext, SearchMoreItemsActivity.class);
                intentItems.putExtra(SearchBean.class.getName(), mSearchBean);
                startActivity(intentItems);
                break;
        }
    }

    /**
     * Receives item-to-user state changes from RxBus; before any item result itemAdapter is null
     * and the event is ignored.
     */
    @Subscribe(tags = {
            @Tag("ACTION_UPDATE_ITEM_TO_USER_STATE")
    })
    public void onUpdateItem2UserState(Item2UserBean bean) {
        if (itemAdapter != null) {
            itemAdapter.updateItem2UserState(bean);
        }
    }

    @Subscribe(tags = {
            @Tag("ACTION_DELETE_ITEM")
    })
    public void onDeleteItem(ItemDetailBean bean) {
        if (itemAdapter != null) {
            // Removes the item from the shown list by its item id.
            itemAdapter.deleteItem(bean.getItem().getItemid());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus drops this activity's subscriptions.
        RxBus.get().unregister(this);
    }

    /**
     * 查找到 获取到 网络数据后，设置到联系人列表中
     */
    private void setDataToViewFromNetwork(ResponseEntity<ContactBean[]> result) {
        // 设置缓存
        ACacheUtil.saveToACache(mContext, ACacheKeys.friendContacts(app().getUUID()), result.data);

        // Caches the server contacts under a per-user key. Then, for each server contact, it scans
        // mContacts for an equal phone number. A match takes the server nickname, avatar URL (null
        // without a head portrait), uid and relation; a miss creates a new PhoneContact. For
        // example, local 111 and 222 with server 222 and 333 updates 222 and appends 333, giving
        // three contacts.
        List<PhoneContact> addList = new ArrayList<>();
        for (ContactBean ucb : result.data) {
            boolean found = false;
            for (PhoneContact c : mContacts) {
                if (c.phone_num().equals(ucb.getRelation().getPhone())) {
                    found = true;
                    c.nick_name = ucb.getUser().getNickname();
                    c.avatar = ucb.getUser().getHeadportrait() == null ? null : ucb.getUser().getHeadportrait().getUrl();
                    c.targetUid = ucb.getUser().getUid();
                    c.relationBean = ucb.getRelation();
                    break;
                }
            }
            if (!found) {
                addList.add(PhoneContact.from(app().getUUID(), ucb));
            }
        }
        // New contacts are appended after the loop, so the scan checks only local entries; two
        // server contacts sharing an unmatched phone are both added.
        mContacts.addAll(addList);
        // Hands the merged list to contactAdapter, which the search field then filters.
        contactAdapter.setData(mContacts);
    }
}
