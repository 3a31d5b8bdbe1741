/*
 * Shows the user's saved items as two swipeable pages, products first and shops second, with a tab
 * strip above them. onCreate connects a ViewPager to a two-page fragment adapter and links the
 * XTabLayout to it, which creates one tab per page. It then replaces each tab's default look with
 * an inflated view that carries its label. The adapter's page order, nameArr and the loop bound of
 * 2 must stay in step.
 */
package com.pelbedex.mine_module.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.pelbedex.mine_module.R;
import com.pelbedex.mine_module.ui.collect.CollectProFragment;
import com.pelbedex.mine_module.ui.collect.CollectShopFragment;

public class CollectActivity extends MyBaseActivity {
    private VpAdapter adapter;
    private ViewPager viewpager;
    private XTabLayout tab1;
    private Toolbar toolbar;

    private String[] nameArr = {"商品", "店铺"};

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_collect;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tab1 = (XTabLayout) findViewById(R.id.tab1);
        setHeadTitle("我的收藏");
        adapter = new VpAdapter(getSupportFragmentManager());
        // There are only two pages, so a limit of 5 keeps both fragments alive and switching tabs
        // never recreates either list.
        viewpager.setOffscreenPageLimit(5);
        viewpager.setAdapter(adapter);
        tab1.setupWithViewPager(viewpager);
        // This loop runs after setupWithViewPager because the tabs only exist once the pager is
        // linked. getTabAt returns null for an index past the tab count.
        for (int i = 0; i < 2; i++) {
            XTabLayout.Tab t = tab1.getTabAt(i);
            View tabView = getTabView(i);
            t.setCustomView(tabView);
        }
        findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                               onBackPressed();
            }
        });
    }



    private class VpAdapter extends FragmentPagerAdapter {
        public VpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {


            // FragmentPagerAdapter calls this only when the fragment manager does not already hold
            // a fragment for the position. Position 0 is the product list and every other position
            // is the shop list.
            return pos == 0 ? CollectProFragment.newInstance() : CollectShopFragment.newInstance();
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    private View getTabView(int index) {
        View v = View.inflate(this, R.layout.mine_tab_collect_pro_shop, null);
        TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
        tv_name.setText(nameArr[index]);
        return v;
    }

}
