/*
 * Lets the user pick a location, either by drilling down from province to city to area in one
 * RecyclerView or by tapping their detected position. Three QuickAdapters share one click
 * listener, and mCurrentAdapter records which level is on screen. setCurrentAdapter swaps the
 * adapter and refreshes the location row, which is visible only at province level. Picking a level
 * that has no children, picking an area, or tapping the detected position finishes with RESULT_OK
 * and three string extras, with null for any missing level. Back steps up one level before
 * leaving.
 */
package com.ixmenia.thank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.ixmenia.thank.adapter.base.DividerItemDecoration;
import com.ixmenia.thank.adapter.base.QuickAdapter;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.entity.City;
import com.ixmenia.thank.entity.Province;
import com.ixmenia.thank.utils.BaiduLBSUtil;
import com.ixmenia.thank.utils.ThankUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SelectAreaActivity extends BaseActivity {

    @BindView(R.id.rv_area)
    RecyclerView rvArea;
    @BindView(R.id.tv_locate)
    TextView tvLocate;
    @BindView(R.id.tv_locate_failed_tip)
    TextView tvLocateFailedTip;
    @BindView(R.id.v_locate)
    LinearLayout vLocate;

    private QuickAdapter<Province> mProvinceAdapter;
    private QuickAdapter<City> mCityAdapter;
    private QuickAdapter<String> mAreaAdapter;
    /**
     * Compared by identity against the three typed adapters to decide which level the screen and
     * the click listener are on.
     */
    private QuickAdapter mCurrentAdapter;
    /**
     * Null until the location callback delivers a value, and it stays null if that callback hands
     * back null.
     */
    private BDLocation mLocation;
    /**
     * The chosen province and city persist while the user moves down and back up, and each new
     * pick at that level overwrites them.
     */
    private String mProvince;
    private String mCity;
    private String mArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_area);
        setActionBarTitle(R.string.location);
        ButterKnife.bind(this);

        rvArea.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        rvArea.setLayoutManager(new LinearLayoutManager(mContext));

        // Every row at every level, including the final area level, shows the right-arrow
        // drawable.
        mProvinceAdapter = new QuickAdapter<Province>(mContext, android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(ViewHolder holder, Province province, int position) {
                TextView tv = holder.getView(android.R.id.text1);
                tv.setText(province.getState());
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);
            }
        };

        mCityAdapter = new QuickAdapter<City>(mContext, android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(ViewHolder holder, City city, int position) {
                TextView tv = holder.getView(android.R.id.text1);
                tv.setText(city.getCity());
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);
            }
        };

        mAreaAdapter = new QuickAdapter<String>(mContext, android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                TextView tv = holder.getView(android.R.id.text1);
                tv.setText(s);
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);
            }
        };

        mProvinceAdapter.setOnItemClickListener(onItemClickListener);
        mCityAdapter.setOnItemClickListener(onItemClickListener);
        mAreaAdapter.setOnItemClickListener(onItemClickListener);

        // The province level is shown at once with an empty list, which fills in when the asset
        // data arrives.
        setCurrentAdapter(mProvinceAdapter);

        // The asset list is parsed on an IO thread and delivered on the main thread, because
        // setData touches the adapter and views.
        ThankUtils.getAreaListFromAssets(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Province>>() {
                    @Override
                    public void call(List<Province> provinces) {
                        mProvinceAdapter.setData(provinces);
                    }
                });

        // The loading dialog stays up until the location callback fires, whether or not a location
        // was found.
        showLoadingDialog();
        new BaiduLBSUtil(mContext).start(new com.ixmenia.thank.common.Callback() {
            @Override
            public Object call(Object... obj) {
                dismissLoadingDialog();
                // The callback's first argument is cast to BDLocation, so it must be a BDLocation
                // or null.
                mLocation = (BDLocation) obj[0];
                setBDLocationToView();
                return null;
            }
        });
    }

    /**
     * At province level with no location yet, it shows the failure tip; at city and area levels it
     * hides the whole row. For example, the setCurrentAdapter call made during onCreate shows the
     * tip until the location arrives.
     */
    private void setBDLocationToView() {
        if (mCurrentAdapter == mProvinceAdapter) {
            vLocate.setVisibility(View.VISIBLE);
            if (mLocation == null) {
                tvLocateFailedTip.setVisibility(View.VISIBLE);
                tvLocate.setVisibility(View.GONE);
            } else {
                tvLocateFailedTip.setVisibility(View.GONE);
                tvLocate.setVisibility(View.VISIBLE);
                String provinceStr = mLocation.getProvince();
                if (!TextUtils.isEmpty(provinceStr)) {
                    // Removes every 省 character, so a province name such as "X省" is displayed as
                    // "X".
                    provinceStr = provinceStr.replace("省", "");
                }
                tvLocate.setText(ThankUtils.getDisplayArea(provinceStr, mLocation.getCity(), mLocation.getDistrict()));
            }
        } else {
            vLocate.setVisibility(View.GONE);
        }
    }

    /**
     * mCurrentAdapter must be set before the refresh, because setBDLocationToView decides
     * visibility by comparing against it.
     */
    private void setCurrentAdapter(QuickAdapter adapter) {
        mCurrentAdapter = adapter;
        rvArea.setAdapter(adapter);
        setBDLocationToView();
    }

    MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            if (mCurrentAdapter == mProvinceAdapter) {
                Province p = mProvinceAdapter.getItem(position);
                mProvince = p.getState();
                // A province with a null or empty city list ends the selection right away, with
                // city and area left null.
                if (p.getCities() != null && p.getCities().size() > 0) {
                    mCityAdapter.setData(p.getCities());
                    setCurrentAdapter(mCityAdapter);
                } else {
                    setActivityResult(mProvince, null, null);
                }
            } else if (mCurrentAdapter == mCityAdapter) {
                City c = mCityAdapter.getItem(position);
                mCity = c.getCity();
                // getString() holds the city's area names; a null or empty list returns the city
                // with area null.
                if (c.getString() != null && c.getString().size() > 0) {
                    mAreaAdapter.setData(c.getString());
                    setCurrentAdapter(mAreaAdapter);
                } else {
                    setActivityResult(mProvince, mCity, null);
                }
            } else if (mCurrentAdapter == mAreaAdapter) {
                // Area is the deepest level, so any tap here always finishes with all three
                // values.
                mArea = mAreaAdapter.getItem(position);
                setActivityResult(mProvince, mCity, mArea);
            }
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            // Returns false so long presses are not consumed and have no effect.
            return false;
        }
    };

    /**
     * Extras are always written, even when null, so the receiver reads null for a level the user
     * did not reach.
     */
    private void setActivityResult(String province, String city, String area) {
        Intent data = new Intent();
        data.putExtra("EXTRA_STRING_PROVINCE", province);
        data.putExtra("EXTRA_STRING_CITY", city);
        data.putExtra("EXTRA_STRING_AREA", area);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onBaseBackClick() {
        // Stepping back to city shows the city list already loaded for the last chosen province;
        // only the province level falls through to normal back handling.
        if (mCurrentAdapter == mCityAdapter) {
            setCurrentAdapter(mProvinceAdapter);
        } else if (mCurrentAdapter == mAreaAdapter) {
            setCurrentAdapter(mCityAdapter);
        } else {
            super.onBaseBackClick();
        }
    }

    @OnClick(R.id.v_locate)
    public void onClick() {
        // A tap is ignored until a location exists, matching the failure tip shown in that case.
        if (mLocation != null) {
            String provinceStr = mLocation.getProvince();
            if (!TextUtils.isEmpty(provinceStr)) {
                provinceStr = provinceStr.replace("省", "");
            }
            // Returns the same stripped province name shown in the row, with the located city and
            // district taken as they are.
            setActivityResult(provinceStr, mLocation.getCity(), mLocation.getDistrict());
        }
    }
}
