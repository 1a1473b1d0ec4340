/*
 * Supplies four pages of MyIdleFragment, one for each MyIdleSta in idleTypes, in the order
 * publish, send, get, apply. getItem makes a new fragment whose arguments carry that page's
 * MyIdleSta under the class name key. getPageTitle asks the same value for its title.
 */
package com.ixmenia.thank.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixmenia.thank.enums.MyIdleSta;
import com.ixmenia.thank.fragment.MyIdleFragment;

public class MyIdlePagerAdapter extends FragmentStatePagerAdapter {

    Context mContext;

    public MyIdlePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }


    /**
     * Page count, positions and titles all come from this array, so reordering it reorders the
     * tabs.
     */
    MyIdleSta[] idleTypes = new MyIdleSta[]{MyIdleSta.publish, MyIdleSta.send, MyIdleSta.get, MyIdleSta.apply};

    @Override
    public Fragment getItem(int position) {
        MyIdleFragment myIdleFragment = new MyIdleFragment();
        Bundle data = new Bundle();
        data.putSerializable(MyIdleSta.class.getName(), idleTypes[position]);
        myIdleFragment.setArguments(data);
        return myIdleFragment;
    }

    @Override
    public int getCount() {
        return idleTypes.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return idleTypes[position].getTypeTitle(mContext);
    }
}
