/*
 * Lists time-limited activities as tabs over a ViewPager, with one CheapProductFragment per page.
 * onCreate sets up the views and the tab mode, shows progress and calls reqTimePro. reqTimePro
 * fetches the activity list on an IO thread and handles the result on the main thread. On success
 * with data, it installs VpAdapter, links the tabs to the pager and gives each tab a custom view.
 * On failure, on an unsuccessful result or on empty data, it hides the tabs and pager and shows
 * the empty view. VpAdapter and the tab loop both read activityList by index and use placeholders
 * when an index has no activity.
 */
package com.pelbedex.product_module.ui.cheap;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.pelbedex.product_module.R;
import com.pelbedex.product_module.dao.api.APIRetrofit;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;
import com.pelbedex.router_module.bean.app.TimeActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheapProductListActivity extends MyBaseActivity {

    private TabLayout tab;
    private ViewPager viewpager;
    private TextView tv_empty;
    private VpAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cheap_product_list;
    }

    /**
     * 86,400,000 ms. It decides whether a tab time is formatted as a date or as a clock time.
     */
    public final long HOUR_24 = 24 * 60 * 60 * 1000;
    public final String DATE_FORMATE = "M.d";
    public final String TIME_FORMATE = "HH:mm";

    private List<TimeActivity> activityList = new ArrayList<>();
    /**
     * timeNum sets both the pager page count and the number of tabs given custom views, whatever
     * the size of activityList.
     */
    private int timeNum = 4;

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tab = findViewById(R.id.tab);
        viewpager = findViewById(R.id.viewpager);
        tv_empty = findViewById(R.id.tv_empty);
        setHeadTitle("限时秒杀");
        findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // With timeNum at 4 the tabs are fixed-width. A value above 4 would make them scrollable.
        if(timeNum <= 4){
            tab.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        showProgress();
        reqTimePro();
    }

    /**
     * true shows the tabs and pager, and false shows only the empty view.
     */
    private void showContent(boolean isShow){
        if(isShow){
            tab.setVisibility(View.VISIBLE);
            viewpager.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
        } else {
            tab.setVisibility(View.GONE);
            viewpager.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    private void reqTimePro(){
        APIRetrofit.getDefault().reqTimePro()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BaseResult<List<TimeActivity>>>() {
                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        showContent(false);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<List<TimeActivity>> listResult) {
                        // Progress is hidden 200 ms later through the pager for every result that
                        // reaches onNext. onError hides it immediately.
                        viewpager.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                            }
                        }, 200);

                        if(listResult.isSuccess()){
                            activityList = listResult.getData();
                            // An empty result shows the empty view and stops before any adapter is
                            // installed.
                            if(isDataEmpty(activityList)){
                                showContent(false);
                                return;
                            }

                            showContent(true);
                            adapter = new VpAdapter(getSupportFragmentManager());
                            // The limit of 99 keeps every page loaded once created, since there
                            // are only timeNum pages.
                            viewpager.setOffscreenPageLimit(99);
                            viewpager.setAdapter(adapter);
                            tab.setupWithViewPager(viewpager);

                            // Indexes past the end of activityList throw inside the try, and the
                            // catch gives that tab the placeholder label. With two activities,
                            // tabs 2 and 3 get the placeholder.
                            for(int i = 0; i < timeNum; i++){
                                TabLayout.Tab t = tab.getTabAt(i);
                                View tabView = null;
                                try{
                                    TimeActivity act = activityList.get(i);
                                    String s = "";
                                    boolean isC = act.isCurrent();
                                    String sTime, eTime;
                                    // A time more than 24 h ahead is formatted as month.day, and
                                    // anything else as hour:minute. An end 30 h away shows "M.d",
                                    // while a start that has already passed gives a negative
                                    // difference and shows "HH:mm".
                                    if(act.getTypeActivityCreatTime() - System.currentTimeMillis() > HOUR_24){
                                        sTime = new SimpleDateFormat(DATE_FORMATE).format(act.getTypeActivityCreatTime());
                                    } else {
                                        sTime = new SimpleDateFormat(TIME_FORMATE).format(act.getTypeActivityCreatTime());
                                    }


                                    if(act.getTypeActivityEndTime() - System.currentTimeMillis() > HOUR_24){
                                        eTime = new SimpleDateFormat(DATE_FORMATE).format(act.getTypeActivityEndTime());
                                    } else {
                                        eTime = new SimpleDateFormat(TIME_FORMATE).format(act.getTypeActivityEndTime());
                                    }

                                    s = sTime + "-" + eTime;
                                    // The tab label is the activity type name, not the time range
                                    // built above.
                                    tabView = getTabView(act.getActivityTypeName());
                                } catch (Exception e){
                                    tabView = getTabView("敬请期待");
                                }
                                t.setCustomView(tabView);
                            }
                        } else {
                            // An unsuccessful result shows the server message as a toast and then
                            // the empty view.
                            ToastUtils.showShortSafe(listResult.getMessage());
                            showContent(false);
                        }
                    }
                });
    }

    /**
     * Inflates one tab item and sets its single text view to the given label.
     */
    private View getTabView(String time){
        View v = View.inflate(this, R.layout.pro_tab_item_cheap, null);
        TextView tv_time = (TextView) v.findViewById(R.id.tv_time);
        tv_time.setText(time);
        return v;
    }

    private class VpAdapter extends FragmentPagerAdapter{
        public VpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            CheapProductFragment fragment = null;
            try{
                TimeActivity act = activityList.get(pos);
                fragment = CheapProductFragment.newInstance(act);
            } catch (Exception e){
                fragment = CheapProductFragment.newInstance(new TimeActivity());
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The count is fixed, so the pager always has timeNum pages.
            return timeNum;
        }
    }
}
