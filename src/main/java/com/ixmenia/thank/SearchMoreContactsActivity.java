/*
 * Shows a paged list of contacts that match a search passed in through the launching Intent.
 * onCreate reads the SearchBean, finds the embedded CommonPtrRecycleViewFragment, and hands that
 * fragment an adapter plus a LoadItemsListener. Whenever the fragment asks for a page with a
 * session id, a contacts-type search request is sent, and its result or failure is fed back into
 * the adapter. Tapping a contact opens FriendInfoActivity, but only when checkLogin() passes.
 */
package com.ixmenia.thank;

import android.os.Bundle;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.ixmenia.thank.adapter.SearchContactListAdapter;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.accept.ContactBean;
import com.ixmenia.thank.bean.accept.SearchResultBean;
import com.ixmenia.thank.bean.item.SearchBean;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.enums.SearchType;
import com.ixmenia.thank.fragment.CommonPtrRecycleViewFragment;
import com.ixmenia.thank.interfaces.LoadItemsListener;
import com.ixmenia.thank.request.ProgramInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.IntentUtil;

public class SearchMoreContactsActivity extends BaseActivity {

    SearchBean mSearchBean;

    CommonPtrRecycleViewFragment fragment;
    SearchContactListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_more_contacts);
        setActionBarTitle(R.string.title_search_contacts);

        // The extra is keyed by the SearchBean class name, so the launcher must use that same key;
        // if it is absent, null is passed on into every request.
        mSearchBean = getIntent().getParcelableExtra(SearchBean.class.getName());
        fragment = (CommonPtrRecycleViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);

        adapter = new SearchContactListAdapter(mContext);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tap when checkLogin() fails does nothing here.
                if (checkLogin()) {
                    ContactBean bean = adapter.getItem(position);
                    startActivity(IntentUtil.getIntent(mContext, FriendInfoActivity.class, bean.getRelation()));
                }
            }
        });

        fragment.initData(adapter, new LoadItemsListener() {
            @Override
            public void loadItems(int page, String sessionid) {
                // The type string is the enum constant's name, and page and sessionid come
                // unchanged from the fragment's paging call.
                RxRequest(ApiStores().search(ProgramInterfaceRequest.search(mContext, app().getUUID(), SearchType.contacts.name(), page, mSearchBean, sessionid)), new ApiCallback<SearchResultBean>() {
                    @Override
                    public void onRxSuccess(ResponseEntity<SearchResultBean> result) {
                        // Only the contacts part of the search result reaches the adapter, even
                        // though the response may hold other lists.
                        adapter.onRxSuccess(result, result.data.getContacts());
                    }

                    @Override
                    public void onRxFailure(int code, String message) {
                        // The adapter gets the fragment's RecyclerView to handle the failed page,
                        // and the server message is then shown to the user.
                        adapter.onRxFailure(fragment.getRecyclerView());
                        showToastLong(message);
                    }
                });
            }
        });


    }
}
