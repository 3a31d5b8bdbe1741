/*
 * Start screen that shows a banner carousel, lets the user pick a purchase scope and then opens
 * MainActivity. onCreate binds the views, prepares the banner and asks the presenter for banner
 * data, which comes back through onGetBanner. A worker thread then parses a bundled province and
 * city JSON file into provinces and starts location updates. The first location fix writes its
 * city name into the application's shared locationInfo. It also searches provinces for a matching
 * city id to store as locationCode. Tapping any choice image opens MainActivity and finishes this
 * screen.
 */
package com.pelbedex.hmyp.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.baidu.location.BDLocation;
import com.norrolio.arad.Arad;
import com.norrolio.arad.utils.Logg;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelbedex.hmyp.MainActivity;
import com.pelbedex.hmyp.R;
import com.pelbedex.hmyp.mvp.contract.MainHomeContract;
import com.pelbedex.hmyp.mvp.model.MainHomeModelImpl;
import com.pelbedex.hmyp.mvp.presenter.MainHomePresenterImpl;
import com.pelbedex.hmyp.ui.ActiveProListActivity;
import com.pelbedex.hmyp.ui.xsq.bean.province.Child;
import com.pelbedex.hmyp.ui.xsq.bean.province.Provinces;
import com.pelbedex.router_module.A_Rutils;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.app.Banner;
import com.pelbedex.router_module.bean.app.HeadClass;
import com.pelbedex.router_module.bean.app.HomeData;
import com.pelbedex.router_module.bean.app.HotLikeBean;
import com.pelbedex.router_module.bean.map_location.BaseMapActivity;
import com.pelbedex.router_module.bean.map_location.LocationService;
import com.pelbedex.router_module.bean.map_location.MyLocationListener;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class StartChooseAct extends BaseMapActivity<MainHomePresenterImpl, MainHomeModelImpl> implements MainHomeContract.View {

    private BGABanner bgaBanner;
    private BannerAdapter bannerAdapter;

    /**
     * Starts empty and is replaced only by a non-empty list from onGetBanner.
     */
    private List<Banner> appBannerList = new ArrayList<>();
    @BindView(R.id.nationwide_img)
    ImageView nationwideImg;
    @BindView(R.id.center_img)
    ImageView centerImg;
    @BindView(R.id.local_img)
    ImageView localImg;
    @BindView(R.id.exercise_purchase_img)
    ImageView exercisePurchaseImg;
    @BindView(R.id.start_right_now)
    ImageButton startRightNow;
    /**
     * Stays null until the worker thread has parsed the file, and may stay null if parsing yields
     * nothing; the location listener checks for null, so an early fix skips the city code lookup.
     */
    public Provinces provinces;
    private LocationService locationService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        ButterKnife.bind(this);
        initUI();
        reqBanner();

        // Parsing comes before baiduLocalInit on the same thread, so the listener is registered
        // only after provinces has been assigned.
        new Thread(new Runnable() {
            @Override
            public void run() {
                System.out.println("...................province star.........................");
                String checkStr = null;
                Gson gson = new Gson();
                checkStr = getFileToStr("provincecity.txt");
                provinces = gson.fromJson(checkStr, Provinces.class);
                System.out.println("...................province end.........................");
                System.out.println("...................开始定位 start.........................");
                baiduLocalInit();
                System.out.println("...................开始定位 end.........................");
            }
        }).start();
    }

    /**
     * Builds the listener, registers it with the LocationService owned by the application, then
     * starts that service.
     */
    private void baiduLocalInit() {
        mListener = new MyLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation loc) {
                super.onReceiveLocation(loc);
                // Only the first callback does any work; clearing isFirsLoc makes later fixes pass
                // through untouched.
                if (isFirsLoc) {
                    isLocSuccess = true;
                    //第一次定位成功
                    isFirsLoc = false;
                    if (loc == null) {
                        //定位失败

                    } else {
                        ((MyApp) getApplication()).locationInfo.locationName = loc.getCity();
                        // pro comes from the location result and may be null, in which case
                        // no city code is looked up.
                        String pro = loc.getProvince();
                        // The province test uses contains and the city test uses equals. A
                        // reported province "AB" therefore matches a child whose text is "A",
                        // while the city names must match exactly. If nothing matches,
                        // locationCode keeps its earlier value.
                        if (provinces != null && pro != null) {
                            for (Child child : provinces.getChildren()) {
                                if (pro.contains(child.getText())) {
                                    // Each province child's children are treated as its cities.
                                    List<Child> cityList = (List<Child>) child.getChildren();
                                    for (Child city : cityList) {
                                        System.out.println("city=" + city.getText());
                                        if (city.getText().equals(loc.getCity())) {
                                            ((MyApp) getApplication()).locationInfo.locationCode = city.getId();
                                            // The first matching city ends the search, so a
                                            // duplicate name later in the list is never used.
                                            return;
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }

        };
        locationService = ((MyApp) getApplication()).locationService;
        locationService.registerListener(mListener);
        locationService.start();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_start_choose;
    }


    private void initUI() {
        bgaBanner = findViewById(R.id.start_choose_banner_cube);
        // The click delegate is set now, but the adapter is attached only in initBanner once
        // banner data arrives.
        bgaBanner.setDelegate(bannerClick);
        bannerAdapter = new BannerAdapter();
        setHeadTitle(getResources().getString(R.string.start_tiltle));//设置title
    }


    /**
     * 请求banner图
     */
    private void reqBanner() {
        mPresenter.reqBannerList();
    }

    /**
     * Every listed view opens MainActivity. Only the nationwide image also overwrites
     * locationInfo; the others keep whatever the location lookup stored.
     */
    @OnClick({R.id.nationwide_img, R.id.center_img, R.id.local_img, R.id.exercise_purchase_img, R.id.start_right_now})
    public void onViewClicked(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        switch (view.getId()) {


            case R.id.nationwide_img:
                ((MyApp) activity.getApplication()).locationInfo.locationName = "全国";
                ((MyApp) activity.getApplication()).locationInfo.locationCode = "0";
                break;
        }
        startActivity(intent);
        // Finishing removes this screen, so Back from MainActivity does not return here.
        finish();
    }

    /**
     * banner点击，功能暂未开放
     */
    private BGABanner.Delegate bannerClick = new BGABanner.Delegate<ImageView, String>() {
        @Override
        public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
            Logg.i("model = " + model + ",position = " + position);
            Toast.makeText(activity, "功能尚未开放，先占个位置", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Builds two parallel lists with one URL and one empty title per banner. setData pairs them by
     * index, so they must stay the same length.
     */
    private void initBanner(List<Banner> bannerList) {
        bgaBanner.setAutoPlayAble(true);
        bgaBanner.setAllowUserScrollable(true);
        bgaBanner.setAdapter(bannerAdapter);
        List<String> imgList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        for (Banner b : bannerList) {
            imgList.add(b.getUrl());
            titleList.add("");
        }
        bgaBanner.setData(imgList, titleList);

    }

    private class BannerAdapter implements BGABanner.Adapter<ImageView, String> {

        /**
         * model is the relative URL gathered in initBanner; a fixed base is prepended before Glide
         * loads it with Arad.opts.
         */
        @Override
        public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
            //加上baseurl
            Glide.with(Arad.app).load("http://203.0.113.10" + model).apply(Arad.opts).into(itemView);
        }
    }

    @Override
    public void onGetBanner(List<Banner> bannerList) {
        // When isDataEmpty reports the list empty, the banner keeps its current state and
        // appBannerList is not replaced.
        if (!isDataEmpty(bannerList)) {
            appBannerList = bannerList;
            initBanner(appBannerList);
        }
    }

    /**
     * This callback and the ones below it are required by MainHomeContract.View; this screen takes
     * no action on them.
     */
    @Override
    public void onGetHomedata(HomeData homeData) {

    }

    @Override
    public void onGetHotLikePro(HotLikeBean hotLikeBean) {

    }

    @Override
    public void onReqComplete(String msg, boolean isScucess, int type, Object alldata) {

    }

    @Override
    public void uiResult(BaseResult mBaseResult, int flag) {

    }

    @Override
    public void uiFail(String failmsg) {

    }

    /**
     * Wraps the title and id in a HeadClass and passes it under the "head_class" key to
     * ActiveProListActivity.
     */
    private void startActProActivity(String title, String id) {

        HeadClass obj = new HeadClass();
        obj.setName(title);
        obj.setParameter(id);
        Bundle bundle = new Bundle();
        bundle.putSerializable("head_class", obj);
        startActivity(ActiveProListActivity.class, bundle);
    }

    /**
     * 打开商品详情页面
     */
    private void startProDetailAct(Bundle bundle) {
        // The target is opened by class name through A_Rutils; if that class cannot be found, a
        // short toast is shown instead.
        try {
            A_Rutils.startActivity(this, "com.pelbedex.product_module.ui.ProductDetailActivity", bundle);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showShortSafe("打开页面失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected ProgressLayout findProgressLayout() {
        // Returns null, so this screen gives the base class no ProgressLayout.
        return null;
    }

    /*
     * 读取本地文件内容
     */
    protected String getFileToStr(String name) {
        // Reads a classpath resource as UTF-8, line by line, and joins the lines without
        // separators, which drops every newline. If any exception occurs, whatever text was read
        // so far is returned, possibly an empty string.
        StringBuffer temp = new StringBuffer();
        try {
            ClassLoader classLoader = getClass().getClassLoader();

            InputStream in = classLoader.getResourceAsStream(name);
            BufferedReader rd = new BufferedReader(new InputStreamReader(in,
                    "UTF-8"));
            String ss = rd.readLine();
            while (ss != null) {
                temp.append(ss);
                ss = rd.readLine();
            }

        } catch (Exception ex) {

        }
        String rc = temp.toString();

        // Logs the whole file content at warn level.
        Log.w("AsyncHttpRequset", "项目文件内容=" + rc);
        return rc;
    }
}
