/*
 * Supplies a ViewPager with four pages, each a new AllOrderListFragment built from its page index;
 * setPosition stores an index and asks the pager to refresh its pages.
 */
package com.pelbedex.order_module.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class OrderViewPagerAdapter extends FragmentPagerAdapter {

    public OrderViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    private int position;

    public void setPosition(int position){
        this.position=position;
        getItem(position);
        notifyDataSetChanged();
    }
    @Override
    public Fragment getItem(int position) {
        return AllOrderListFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return 4;
    }
}
