/*
 * Shows a tabbed screen. After binding the layout's tab strip and pager, it gives the pager a
 * MyIdlePagerAdapter and links the tab strip to that pager.
 */
package com.ixmenia.thank;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmenia.thank.adapter.MyIdlePagerAdapter;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.widget.PagerSlidingTabStrip;

public class MyIdleActivity extends BaseActivity {

	@BindView(R.id.tabs)
	PagerSlidingTabStrip tabs;

	@BindView(R.id.vp_idle)
	ViewPager vpIdle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_idle);
		// Binding must come after setContentView so the two views exist, and before they are used
		// below.
		ButterKnife.bind(this);
        setActionBarTitle(getString(R.string.title_my_idle));
		vpIdle.setAdapter(new MyIdlePagerAdapter(getSupportFragmentManager(), mContext));
		// The strip is linked only after the pager has its adapter, so it is attached to a pager
		// that already has pages.
		tabs.setViewPager(vpIdle);
	}
}
