/*
 * Shows the carrier list read from app assets, filters it by the search text, and returns the
 * tapped ExpressCode to the caller. The list loads off the main thread, and until it arrives
 * adapter stays null. That is why the text listener checks for null, and why the subscriber
 * reapplies the current search text once the adapter exists.
 */
package com.ixmenia.thank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.ixmenia.thank.adapter.LogisticsCompanyAdapter;
import com.ixmenia.thank.adapter.base.DividerItemDecoration;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.entity.ExpressCode;
import com.ixmenia.thank.utils.ThankUtils;
import com.ixmenia.thank.widget.SearchEditText;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SelectLogisticsCompanyActivity extends BaseActivity {

    @BindView(R.id.et_search)
    SearchEditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    LogisticsCompanyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_logistics_company);
        ButterKnife.bind(this);

        setActionBarTitle(getString(R.string.title_logistics_company));

        etSearch.setOnSearchTextChangeListener(new SearchEditText.OnSearchTextChangeListener() {
            @Override
            public void onSearchTextChange(Editable s) {
                // adapter is assigned only once the asset list arrives in the subscriber below,
                // which then filters by the text typed so far.
                if (adapter != null) {
                    adapter.filter(s.toString());
                }
            }
        });

        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Assets are read on the io scheduler and delivered on the main thread, where the views
        // and adapter may be touched.
        ThankUtils.getExpressCodeListFromAssets(mContext).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<ExpressCode>>() {
            @Override
            public void call(List<ExpressCode> expressCodes) {
                String[] expressNames = new String[expressCodes.size()];
                for (int i = 0; i < expressCodes.size(); i++) {
                    expressNames[i] = expressCodes.get(i).getName();
                }
                adapter = new LogisticsCompanyAdapter(mContext, expressCodes);
                adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Intent data = new Intent();
                        // The chosen ExpressCode goes under its class name, the key
                        // SendExpressActivity reads back.
                        data.putExtra(ExpressCode.class.getName(), adapter.getItem(position));
                        setResult(RESULT_OK, data);
                        onBaseBackClick();
                    }
                });

                recyclerView.setAdapter(adapter);
                // Applies any text typed before the list arrived, which the listener above ignored
                // while adapter was null.
                adapter.filter(etSearch.getText().toString());
            }
        });

    }
}
