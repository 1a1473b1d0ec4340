/*
 * Shows the user's phone contacts, with a search filter and an index list, and marks which
 * contacts are also app users. When contact access is already enabled, initData reads the local
 * contact store, shows it, then asks the server for friend matches. When it is not enabled,
 * onClickBtnEnable requests permission, imports the device contacts, and groups the contacts not
 * yet uploaded by contact id. It then uploads them and merges the reply. Both paths finish in
 * setDataToViewFromNetwork, which needs mContacts to already hold the local list.
 */
package com.ixmenia.thank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.base.ThankApp;
import com.ixmenia.thank.bean.accept.ContactBean;
import com.ixmenia.thank.bean.user.RelationBean;
import com.ixmenia.thank.bean.user.TxlBean;
import com.ixmenia.thank.db.PhoneContactDBManager;
import com.ixmenia.thank.db.model.PhoneContact;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.enums.ContactAction;
import com.ixmenia.thank.fragment.ContactsHasIndexFragment;
import com.ixmenia.thank.interfaces.OnItemClickListener;
import com.ixmenia.thank.request.UserInterfaceRequest;
import com.ixmenia.thank.retrofit.ApiClient;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.ACacheKeys;
import com.ixmenia.thank.utils.ACacheUtil;
import com.ixmenia.thank.utils.ThankUtils;
import com.ixmenia.thank.widget.SearchEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ContactsActivity extends BaseActivity {

    @BindView(R.id.et_search)
    SearchEditText etSearch;
    @BindView(R.id.v_enable_contacts)
    LinearLayout vEnableContacts;

    /**
     * Holds the local contact list shown in the fragment. It is filled by setDataToView before any
     * server reply is merged, and rows for server friends that match no local number are appended
     * to it.
     */
    private List<PhoneContact> mContacts;

    ContactsHasIndexFragment fragmentContacts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        ButterKnife.bind(this);
        fragmentContacts = (ContactsHasIndexFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_contacts);
        setActionBarTitle(R.string.title_contacts);
        setActionBarRightDrawable(R.drawable.ic_add);
        setActionBarRightVisible(false);
        initView();
        initData();
    }


    private void initView() {
        fragmentContacts.showHeader();
    }

    private void initData() {
        // The enabled flag is stored per user UUID, so a different account on the same device
        // starts with the enable panel showing.
        boolean enable = ThankUtils.isUserContactEnabled(mContext, app().getUUID());
        if (!enable) {
            vEnableContacts.setVisibility(View.VISIBLE);
        } else {
            // doOnNext runs on the main thread before the flatMap, so mContacts is set and the
            // local list is shown before the server request starts. setDataToViewFromNetwork
            // relies on this order because it iterates mContacts.
            RxRequest(PhoneContactDBManager.getInstance().queryAllPhoneContact(app().getUUID()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<List<PhoneContact>>() {
                                                                                                                                                       @Override
                                                                                                                                                       public void call(List<PhoneContact> phoneContacts) {
                                                                                                                                                           setDataToView(phoneContacts);
                                                                                                                                                       }
                                                                                                                                                   }
            ).flatMap(new Func1<List<PhoneContact>, Observable<ResponseEntity<ContactBean[]>>>() {
                @Override
                public Observable<ResponseEntity<ContactBean[]>> call(List<PhoneContact> phoneContacts) {
                    // The view action is sent with a null contact list, so this request only
                    // fetches the server's matches and uploads nothing. subscribeOn moves the
                    // network call to the IO scheduler.
                    return ApiStores()
                            .uploadcontacts(UserInterfaceRequest.uploadcontacts(mContext, app().getUUID(), ContactAction.view.name(), null))
                            .subscribeOn(Schedulers.io());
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
        // The search and item click listeners are registered in both branches, including when the
        // enable panel is shown and nothing has been loaded.
        etSearch.setOnSearchTextChangeListener(new SearchEditText.OnSearchTextChangeListener() {
            @Override
            public void onSearchTextChange(Editable s) {
                fragmentContacts.setFilter(s.toString());
            }
        });

        fragmentContacts.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, Object model) {
                PhoneContact contact = (PhoneContact) model;
                Intent intent = new Intent(mContext, FriendInfoActivity.class);
                // The relation is built for the current user's UUID and passed to
                // FriendInfoActivity under RelationBean's class name.
                RelationBean bean = contact.getRelationBean(app().getUUID());
                intent.putExtra(RelationBean.class.getName(), bean);
                startActivity(intent);
            }
        });
    }

    private void setDataToView(List<PhoneContact> phoneContacts) {
        mContacts = phoneContacts;
        fragmentContacts.setData(mContacts);
    }

    @OnClick(R.id.btn_enable)
    public void onClickBtnEnable() {
        // The permission result is observed on the main thread because the granted branch changes
        // views, shows the loading dialog and sets the activity result.
        RxPermissions.getInstance(mContext).request("android.permission.READ_CONTACTS")
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean granted) {
                        Observable<Boolean> observable;
                        if (granted) {
                            ThankUtils.setUserContactEnabled(mContext, app().getUUID(), true);
                            // RESULT_OK lets the caller know that contact access was turned on
                            // during this visit.
                            setResult(RESULT_OK);
                            vEnableContacts.setVisibility(View.GONE);
                            showLoadingDialog();
                            // take(1) keeps only the first emission of the import, so this step
                            // yields at most one value and the chain can complete. A denied
                            // permission yields an empty observable instead, which skips every
                            // later step.
                            observable = PhoneContactDBManager.getInstance().insertOrUpdatePhoneContactsFromContentResolver(app().getUUID()).take(1);
                        } else {
                            observable = Observable.empty();
                        }
                        return observable;
                    }
                })
                .flatMap(new Func1<Boolean, Observable<List<PhoneContact>>>() {
                    @Override
                    public Observable<List<PhoneContact>> call(Boolean isSuccess) {
                        // Boolean.TRUE.equals treats both false and null as failure, and the chain
                        // then ends empty at this step.
                        if (Boolean.TRUE.equals(isSuccess)) {
                            return PhoneContactDBManager.getInstance().queryAllPhoneContact(app().getUUID()).take(1);
                        }
                        return Observable.empty();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<List<PhoneContact>>() {
                              @Override
                              public void call(List<PhoneContact> phoneContacts) {
                                  // The imported list is shown on the main thread before the
                                  // upload starts, and mContacts is set here for the later merge.
                                  setDataToView(phoneContacts);
                              }
                          }
                )
                .observeOn(Schedulers.io())
                .flatMap(new Func1<List<PhoneContact>, Observable<List<PhoneContact>>>() {
                    @Override
                    public Observable<List<PhoneContact>> call(List<PhoneContact> phoneContacts) {
                        // Only the contacts not yet uploaded are read back, again limited to the
                        // first emission, and the query runs on the IO scheduler.
                        return PhoneContactDBManager.getInstance().queryUnuploadedPhoneContact(app().getUUID()).take(1);
                    }
                })
                .observeOn(Schedulers.computation())
                .map(new Func1<List<PhoneContact>, TxlBean[]>() {
                    @Override
                    public TxlBean[] call(List<PhoneContact> phoneContacts) {
                        // group phone numbers by contact
                        Map<Long, List<PhoneContact>> map = new HashMap<>();
                        // For example, three rows where two have contact_id 7 and one has 9 give
                        // two map entries: one list with two rows and one with a single row.
                        for (PhoneContact pc : phoneContacts) {
                            List<PhoneContact> list = map.get(pc.contact_id());
                            if (list == null) {
                                list = new ArrayList<>();
                                map.put(pc.contact_id(), list);
                            }
                            list.add(pc);
                        }
                        Set<Map.Entry<Long, List<PhoneContact>>> entrySet = map.entrySet();
                        // There is one TxlBean per distinct contact id. Because the map is a
                        // HashMap, the order of the array is not defined. An empty input gives an
                        // empty array, which is still uploaded.
                        TxlBean[] txlBeens = new TxlBean[entrySet.size()];
                        int index = 0;
                        for (Map.Entry<Long, List<PhoneContact>> entry : entrySet) {
                            TxlBean tb = new TxlBean();
                            List<PhoneContact> list = entry.getValue();
                            String[] phones = new String[list.size()];
                            for (int i = 0; i < list.size(); i++) {
                                PhoneContact pc = list.get(i);
                                // The name comes from the first row in the group whose
                                // display_name is not empty. Each row adds its phone number at its
                                // own index, so the contact with id 7 above ends up with two
                                // phones.
                                if (TextUtils.isEmpty(tb.getCname()))
                                    tb.setCname(pc.display_name());
                                phones[i] = pc.phone_num();
                            }
                            tb.setPhone(phones);
                            txlBeens[index] = tb;
                            index++;
                        }

                        return txlBeens;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TxlBean[], Observable<ResponseEntity<ContactBean[]>>>() {
                    @Override
                    public Observable<ResponseEntity<ContactBean[]>> call(TxlBean[] txlBeen) {
                        // The add request is built as a string and sent as an octet-stream body
                        // made from its bytes, through ApiClient's stores directly. subscribeOn
                        // puts the call itself on the IO scheduler.
                        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), UserInterfaceRequest.uploadcontacts(mContext, app().getUUID(), ContactAction.add.name(), txlBeen).getBytes());
                        return ApiClient.getApiStores().uploadcontacts(body).subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ResponseEntity<ContactBean[]>>bindToLifecycle())
                .subscribe(new ApiCallback<ContactBean[]>() {
                    @Override
                    public void onRxSuccess(ResponseEntity<ContactBean[]> result) {
                        // This runs only after the server accepts the upload, so a failed upload
                        // does not reach this call.
                        PhoneContactDBManager.getInstance().updateAllPhoneContactAfterUpload(ThankApp.getInstance().getUUID());
                        dismissLoadingDialog();
                        setDataToViewFromNetwork(result);
                    }

                    @Override
                    public void onRxFailure(int code, String msg) {
                        dismissLoadingDialog();
                        showToastLong(msg);
                    }

                    @Override
                    public void onRxCompleted() {
                        // also when the import failed and the chain ended with nothing to upload
                        dismissLoadingDialog();
                    }
                });
    }

    private void setDataToViewFromNetwork(ResponseEntity<ContactBean[]> result) {
        // The raw server array is cached under a key derived from the user's UUID before it is
        // merged into the list.
        ACacheUtil.saveToACache(mContext, ACacheKeys.friendContacts(app().getUUID()), result.data);
        List<PhoneContact> addList = new ArrayList<>();
        List<PhoneContact> thankFriends = new ArrayList<>();
        // Each server contact is matched to a local contact by exact phone number equality. Only
        // the first local match is updated, because of the break. Duplicate local numbers
        // therefore leave the later copies without app-user data.
        for (ContactBean ucb : result.data) {
            boolean found = false;
            for (PhoneContact c : mContacts) {
                if (c.phone_num().equals(ucb.getRelation().getPhone())) {
                    found = true;
                    c.nick_name = ucb.getUser().getNickname();
                    c.avatar = ucb.getUser().getHeadportrait() == null ? null : ucb.getUser().getHeadportrait().getUrl();
                    c.targetUid = ucb.getUser().getUid();
                    c.relationBean = ucb.getRelation();
                    // A clone is added to the friend list, so the friend section holds a separate
                    // object from the row that was updated in mContacts.
                    thankFriends.add(c.cloneContact());
                    break;
                }
            }
            if (!found) {
                // A server friend with no local number match gets two separate objects built from
                // the same data: one is appended to the contact list and one goes to the friend
                // section.
                addList.add(PhoneContact.from(app().getUUID(), ucb));
                thankFriends.add(PhoneContact.from(app().getUUID(), ucb));
            }
        }
        mContacts.addAll(addList);
        setDataToView(mContacts);
        // The friend list is sorted by PhoneContact's natural order before being added, while
        // mContacts is passed on in the order it was built.
        Collections.sort(thankFriends);
        fragmentContacts.addThankFriends(thankFriends);
    }
}
