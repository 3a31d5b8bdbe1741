/*
 * Builds a three-tab screen in which a TabLayout is bound to a NoScrollViewPager, and each page is
 * an EvaluateCenterFragmentList created for its position. onCreate first finds both views and then
 * calls setData, which attaches the adapter, links the tabs to the pager and gives each tab an
 * inflated label. Each label shows a title and a count, read by index from two parallel arrays.
 */
package com.pelbedex.order_module.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.widget.NoScrollViewPager;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.pelbedex.order_module.R;

public class EvaluateCenterActivity extends MyBaseActivity {

    private TabLayout tabLayout;
    private NoScrollViewPager noScrollViewPager;
    EvaluateCenterViewPagerAdapter adapter;
    /**
     * Tab titles, indexed by tab position. getLayout reads evaluates[i] for every tab, so this
     * array must have at least getCount() entries.
     */
    private String [] evaluates =new String[]{"商品评价","追加评价","评价完成"};
    /**
     * Counts shown beside each title, in parallel with evaluates. For example, tab index 1 shows
     * "2".
     */
    private  String [] evaluate = new String[]{"1","2","3"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because setData uses both view fields right away.
        initView();
        setData();
    }

    private void setData() {
        adapter = new EvaluateCenterViewPagerAdapter(getSupportFragmentManager());
        noScrollViewPager.setAdapter(adapter);
        noScrollViewPager.setScanScroll(false);
        // setupWithViewPager creates one tab per adapter page, so getTabCount() below is 3. Custom
        // views must be set after this call because it rebuilds the tabs.
        tabLayout.setupWithViewPager(noScrollViewPager);
        for (int i = 0; i <tabLayout.getTabCount() ; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(getLayout(i));
        }
    }

    /**
     * Inflated with a null parent, so the root's layout params from the XML are not applied. The
     * index i selects the title and the count from the two parallel arrays.
     */
    private View getLayout(int i) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_evaluate_tab, null);
        TextView tv_tab_name = (TextView) view.findViewById(R.id.tv_tab_name);
        TextView tv_evaluate_num = (TextView) view.findViewById(R.id.tv_evaluate_num);
        tv_tab_name.setText(evaluates[i]);
        tv_evaluate_num.setText(evaluate[i]);
        return view;
    }

    private void initView() {
        tabLayout = findViewById(R.id.tabLayout);
        noScrollViewPager = findViewById(R.id.noScrollViewPager);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_evaluate_center;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }

    class EvaluateCenterViewPagerAdapter extends FragmentPagerAdapter {

        public EvaluateCenterViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return EvaluateCenterFragmentList.newInstance(position);
        }

        @Override
        public int getCount() {
            // Fixed at three pages, which matches the length of both label arrays.
            return 3;
        }
    }
}
