/*
 * Hosts the app's main screen: a bottom navigation bar bound to a non-swipeable five-page
 * ViewPager, whose pages VpAdapter builds either directly or by class name through A_Rutils.
 * onCreate wires the views, parses a bundled province/city/district JSON file on a background
 * thread into provinces, and asks the server for a newer version. The listener installed by
 * baiduLocalInit reads provinces on the first location fix, resolves the district's id into the
 * application's locationInfo, and then posts an event on Arad.bus. Back presses are intercepted so
 * that leaving the screen takes two presses close together.
 */
package com.pelbedex.hmyp;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.norrolio.arad.Arad;
import com.norrolio.arad.utils.AppUtils;
import com.norrolio.arad.utils.Logg;
import com.norrolio.arad.utils.SizeUtils;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.utils.UIUtils;
import com.norrolio.arad.widget.BottomNavigationViewEx;
import com.norrolio.arad.widget.NoScrollViewPager;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.google.gson.Gson;
import com.pelbedex.hmyp.base.MyApp;
import com.pelbedex.hmyp.dao.api.APIRetrofit;
import com.pelbedex.hmyp.ui.MainHomeFragment;
import com.pelbedex.hmyp.ui.MsgFragment;
import com.pelbedex.hmyp.ui.xsq.bean.province.Child;
import com.pelbedex.hmyp.ui.xsq.bean.province.Provinces;
import com.pelbedex.router_module.A_Rutils;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;
import com.pelbedex.router_module.bean.map_location.BaseMapActivity;
import com.pelbedex.router_module.bean.map_location.LocationService;
import com.pelbedex.router_module.bean.map_location.MyLocationListener;
import com.pelbedex.router_module.bean.mine.Version;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseMapActivity {

    private BottomNavigationViewEx bnve;
    /**
     * One badge view, created in onCreate and reused by every addBadge call.
     */
    private QBadgeView qBadgeView;
    /**
     * Pager whose five pages line up with the bottom bar items; onCreate turns swiping off, so
     * pages change only through the bar or through code.
     */
    private NoScrollViewPager vp;

    private VpAdapter adapter;
    /**
     * Uptime in milliseconds of the last back press that showed the exit hint; backSys compares
     * the next press against it.
     */
    private long mBackPressedTime;

    private long waitTime = 2000;
    /**
     * 第一次点击的时间
     */
    private long touchTime = 0;

    /**
     * Filled from the bundled JSON by the background thread started in onCreate. It stays null
     * until that parse finishes, and the location listener skips its district lookup while it is
     * null.
     */
    public Provinces provinces;

    protected LocationService locationService;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bnve = (BottomNavigationViewEx) findViewById(R.id.bnve);
        vp = (NoScrollViewPager) findViewById(R.id.vp);
        qBadgeView = new QBadgeView(this);

        // A limit of 9 is above the four neighbours any of the five pages can have, so once a page
        // fragment is created it is kept instead of being destroyed when it goes off screen.
        vp.setOffscreenPageLimit(9);
        vp.setScanScroll(false);

        disableAllAnimation(bnve);
        bnve.setIconsMarginTop(SizeUtils.dp2px(10));
        bnve.setIconSize(23, 23);
        bnve.setTextSize(10);
        // The listener does nothing but return true, which lets the tapped item become the
        // selected one.
        bnve.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                return true;
            }
        });

        adapter = new VpAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        // Links the bar to the pager, so the bar's item order must match VpAdapter's positions 0
        // to 4.
        bnve.setupWithViewPager(vp);
        // The parse runs off the main thread because it reads and converts the whole file. Its
        // result is published only by assigning provinces, so code that reads that field may still
        // find it null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                String checkStr = getFileToStr("provincecity.txt");
                provinces = gson.fromJson(checkStr, Provinces.class);
            }
        }).start();
        // The version check starts right away and does not wait for the province parse.
        reqNewVersion();
    }


    private void disableAllAnimation(BottomNavigationViewEx bnve) {
        bnve.enableAnimation(false);
        bnve.enableShiftingMode(false);
        bnve.enableItemShiftingMode(false);
    }

    /**
     * Replaces the base class's mListener with one that acts only on the first fix. It records the
     * district name, then walks provinces three levels deep (province, city, district). On the
     * first full match it stores the district id and posts an event.
     */
    protected void baiduLocalInit() {
        mListener = new MyLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation loc) {
                super.onReceiveLocation(loc);
                // isFirsLoc is cleared here, so every later fix is ignored, even when this one was
                // null or could not be matched.
                if (isFirsLoc) {
                    isLocSuccess = true;
                    isFirsLoc = false;
                    if (loc != null) {
                        ((MyApp) getApplication()).locationInfo.locationName = loc.getDistrict();
                        String province = loc.getProvince();
                        String city = loc.getCity();
                        if (provinces != null && province != null) {
                            Iterator<Child> iterator2 = provinces.getChildren().iterator();
                            Child child1 = null;
                            Child child2 = null;
                            while (iterator2.hasNext()) {
                                child1 = iterator2.next();
                                // Provinces match by containment, so a reported name that adds a
                                // suffix to the stored name still matches. City and district below
                                // must be exactly equal.
                                if (province.contains(child1.getText())) {
                                    Iterator<Child> iterator3 = ((List<Child>) child1.getChildren()).iterator();
                                    while (iterator3.hasNext()) {
                                        child2 = iterator3.next();
                                        if (child2.getText().equals(loc.getCity())) {
                                            Iterator<Child> iterator4 = ((List<Child>) child2.getChildren()).iterator();
                                            Child child3 = null;
                                            while (iterator4.hasNext()) {
                                                child3 = iterator4.next();
                                                if (loc.getDistrict().equals(child3.getText())) {
                                                    ((MyApp) getApplication()).locationInfo.locationCode = child3.getId();
                                                    Arad.bus.post(new EventModel<>(1000000L));
                                                    // The return leaves all three loops at the first
                                                    // matching district, so this listener posts the
                                                    // event at most once.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Posts the same fixed event code each time the window gains focus, including the
            // first show and every return from another screen or dialog.
            Arad.bus.post(new EventModel<>(18060250L));
        }
    }

    /**
     * Caps number at 99 (for example 150 becomes 99) and posts the capped value on Arad.bus. It
     * then hides the badge for 0, or shows the value on the bar item at position for any other
     * value.
     */
    public void addBadge(int position, int number) {
        number = number > 99 ? 99 : number;
        Arad.bus.post(new EventModel<>(18080253, number));
        if (number == 0) {
            qBadgeView.hide(true);
            Logg.i("if_num = " + number);
        } else {
            Logg.i("else_num = " + number);
            qBadgeView.setBadgeNumber(number)
                    .setGravityOffset(10, 3, true)
                    .bindTarget(bnve.getBottomNavigationItemView(position))
                    .setBadgeTextSize(10, true)
                    .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                        @Override
                        public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                            // Any change in the badge's drag state jumps to page 2, which
                            // VpAdapter fills with MsgFragment.
                            vp.setCurrentItem(2, true);
                        }
                    });
        }
    }

    /**
     * Requests the latest version. If the server's code is higher than this build's version code,
     * a dialog opens; its download button opens a second dialog that chooses between a browser
     * download and the app store page for this package. Failed requests are ignored, and a
     * non-success result shows its message as a toast.
     */
    private void reqNewVersion() {
        APIRetrofit.getDefault()
                .reqNewVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BaseResult<Version>>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResult<Version> baseResult) {

                        if (baseResult.isSuccess()) {
                            final Version bean = baseResult.getData();
                            if (bean.getCode() > AppUtils.getAppVersionCode()) {
                                UIUtils.showAlertDialog(getSupportFragmentManager(), "发现新版本", bean.getContent(), "立即下载", "取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        UIUtils.showAlertDialog(getSupportFragmentManager(), "选择更新方式", "华为、oppo、vivo、小米、魅族以及安装应用宝、360助手、百度助手、豌豆荚的用户，" +
                                                "推荐使用应用市场更新，其他用户请使用浏览器下载更新。", "浏览器", "应用市场", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Logg.i("下载地址 = http://203.0.113.10" + bean.getUrl());
                                                // The download URL is a fixed server prefix followed
                                                // by the path returned by the server.
                                                Uri uri = Uri.parse("http://203.0.113.10" + bean.getUrl());
                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                startActivity(intent);
                                            }
                                        }, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Uri uri = Uri.parse("market://details?id=com.pelbedex.hmyp");
                                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                                // The catch keeps a device with no app store from
                                                // crashing; the failure is only printed.
                                                try {
                                                    startActivity(goToMarket);
                                                } catch (ActivityNotFoundException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                }, null);
                            }
                        } else {
                            ToastUtils.showShortSafe(baseResult.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isPermissionOk) {
        }
    }

    /**
     * Back is always consumed here so that backSys decides whether to finish; all other keys get
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handle;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backSys();
            handle = true;
        } else {
            handle = super.onKeyDown(keyCode, event);
        }
        return handle;
    }

    /**
     * Example: a press at uptime 10000 ms stores 10000 and shows the hint. A second press at 12000
     * (2000 ms later, under 3000) finishes the activity, while one at 14000 (4000 ms later) stores
     * 14000 and shows the hint again.
     */
    private void backSys() {
        // uptimeMillis is used because it does not jump when the wall clock is changed.
        long curTime = SystemClock.uptimeMillis();
        if ((curTime - mBackPressedTime) < 3000) {
            finish();
        } else {
            mBackPressedTime = curTime;
            Toast.makeText(this, "再按一次返回键退出！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads a class-path resource as UTF-8 and joins its lines with no separator, which does no
     * harm to the JSON read in onCreate. Any exception is swallowed, so the result is whatever was
     * read before the failure, and the caller parses that text.
     */
    protected String getFileToStr(String fileName) {
        StringBuffer temp = new StringBuffer();
        try {
            InputStream in = this.getClass().getClassLoader()
                    .getResourceAsStream(fileName);
            BufferedReader rd = new BufferedReader(new InputStreamReader(in,
                    "UTF-8"));
            String tempLine = rd.readLine();
            while (tempLine != null) {
                temp.append(tempLine);
                tempLine = rd.readLine();
            }
        } catch (Exception e) {
        }
        String result = temp.toString();
        // Logs the whole file content at warning level under a fixed tag.
        Log.w("AsyncHttpRequset", "项目文件内容=" + result);
        return result;
    }

    /**
     * Builds the five bottom-bar pages. FragmentPagerAdapter calls getItem only when it has no
     * fragment for that position yet.
     */
    private class VpAdapter extends FragmentPagerAdapter {

        public VpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            if (position == 0) {
                fragment = MainHomeFragment.newInstance();
            } else if (position == 1) {
                // Module pages are looked up by class name through A_Rutils, so renaming one of
                // those classes makes the lookup fail and the position shows the home page
                // instead.
                fragment = A_Rutils.getFragment("com.pelbedex.product_module.ui.CategoryFragment");
            } else if (position == 2) {
                fragment = MsgFragment.newInstance();
            } else if (position == 3) {
                fragment = A_Rutils.getFragment("com.pelbedex.cart_module.ui.CartFragment");
            } else if (position == 4) {
                fragment = A_Rutils.getFragment("com.pelbedex.mine_module.ui.MineFragment");
            }
            // 模块页面获取失败或位置无效时显示首页
            if (fragment == null) {
                fragment = MainHomeFragment.newInstance();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must equal the number of positions handled in getItem and the number of items in the
            // bottom bar.
            return 5;
        }
    }
}
