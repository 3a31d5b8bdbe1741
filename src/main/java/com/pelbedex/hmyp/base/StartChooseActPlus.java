/*
 * Start screen with the same banner and presenter wiring as StartChooseAct, but with no province
 * parsing and no location startup. The scope choices sit inside a CircleLayoutTwo. The nationwide
 * item writes a nationwide name and code into the application's locationInfo. The start button
 * reads the layout's selected item and writes locationInfo only when that item is the nationwide
 * one. Each handled click opens MainActivity without finishing this screen, and Back sends the
 * whole task to the background.
 */
package com.pelbedex.hmyp.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.norrolio.arad.Arad;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.bumptech.glide.Glide;
import com.pelbedex.hmyp.MainActivity;
import com.pelbedex.hmyp.R;
import com.pelbedex.hmyp.mvp.contract.MainHomeContract;
import com.pelbedex.hmyp.mvp.model.MainHomeModelImpl;
import com.pelbedex.hmyp.mvp.presenter.MainHomePresenterImpl;
import com.pelbedex.hmyp.ui.ActiveProListActivity;
import com.pelbedex.hmyp.ui.fonyview.CircleImageView;
import com.pelbedex.hmyp.ui.fonyview.CircleLayoutTwo;
import com.pelbedex.hmyp.ui.xsq.bean.province.Provinces;
import com.pelbedex.router_module.A_Rutils;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.app.Banner;
import com.pelbedex.router_module.bean.app.HeadClass;
import com.pelbedex.router_module.bean.app.HomeData;
import com.pelbedex.router_module.bean.app.HotLikeBean;
import com.pelbedex.router_module.bean.map_location.BaseMapActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class StartChooseActPlus extends BaseMapActivity<MainHomePresenterImpl, MainHomeModelImpl> implements MainHomeContract.View {


    private BGABanner bgaBanner;
    private BannerAdapter bannerAdapter;

    private List<Banner> appBannerList = new ArrayList<>();
    public Provinces provinces;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        ButterKnife.bind(this);
        initUI();
        // The banner result arrives later through onGetBanner.
        reqBanner();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_start_choose_plus;
    }


    private void initUI() {
        bgaBanner = findViewById(R.id.start_choose_banner_cube);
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
     * Taps on local_purchase and exercise_purchase match no case, so they open MainActivity with
     * locationInfo unchanged.
     */
    @OnClick({R.id.nationwide_purchase, R.id.start_right_now, R.id.local_purchase, R.id.exercise_purchase})
    public void onViewClicked(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        switch (view.getId()) {


            case R.id.nationwide_purchase:
                ((MyApp) activity.getApplication()).locationInfo.locationName = "全国";
                ((MyApp) activity.getApplication()).locationInfo.locationCode = "0";
                break;
            case R.id.start_right_now:
                System.out.println(sceneLayout.getSelectedItem());
                // The selected item is compared by reference with the bound CircleImageView
                // fields. The local and exercise branches leave locationInfo as it is.
                if (sceneLayout.getSelectedItem() == localPurchase) {


                } else if (sceneLayout.getSelectedItem() == nationwidePurchase) {
                    ((MyApp) activity.getApplication()).locationInfo.locationName = "全国";
                    ((MyApp) activity.getApplication()).locationInfo.locationCode = "0";
                } else if (sceneLayout.getSelectedItem() == exercisePurchase) {


                }
                break;
        }
        // The activity is not finished, so this screen stays beneath MainActivity on the back
        // stack.
        startActivity(intent);
    }

    /**
     * banner点击，功能暂未开放
     */
    private BGABanner.Delegate bannerClick = new BGABanner.Delegate<ImageView, String>() {
        @Override
        public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
            Toast.makeText(activity, "功能尚未开放，先占个位置", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Builds one URL and one empty title per banner; setData pairs the two lists by index.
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

        @Override
        public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
            //加上baseurl
            Glide.with(Arad.app).load("http://203.0.113.10" + model).apply(Arad.opts).into(itemView);
        }
    }

    @Override
    public void onGetBanner(List<Banner> bannerList) {
        // An empty result leaves the banner and appBannerList unchanged.
        if (!isDataEmpty(bannerList)) {
            appBannerList = bannerList;
            initBanner(appBannerList);
        }
    }

    /**
     * This callback and the ones below it are required by the contract; this screen ignores them.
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
     * Passes the title and id to ActiveProListActivity inside a HeadClass under "head_class".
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
        try {
            // If the detail class cannot be loaded by name, a toast is shown instead.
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
        // No ProgressLayout is supplied to the base class.
        return null;
    }

    /*
     * 读取本地文件内容
     */
    protected String getFileToStr(String name) {
        // Joins the resource's UTF-8 lines without separators; any exception returns the text
        // gathered so far.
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

        Log.w("AsyncHttpRequset", "项目文件内容=" + rc);
        return rc;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the task to the background and returns true to consume the key; every other
        // key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 处理返回键
            moveTaskToBack(true);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they can be used from
     * onViewClicked even though they are declared last.
     */
    @BindView(R.id.start_choose_lay)
    LinearLayout startChooseLay;
    @BindView(R.id.scene_layout)
    CircleLayoutTwo sceneLayout;
    @BindView(R.id.start_right_now)
    ImageButton startRightNow;
    @BindView(R.id.local_purchase)
    CircleImageView localPurchase;
    @BindView(R.id.nationwide_purchase)
    CircleImageView nationwidePurchase;
    @BindView(R.id.exercise_purchase)
    CircleImageView exercisePurchase;

    /**
     * A no-argument handler bound to scene_layout; its body is empty, so tapping the layout itself
     * does nothing here.
     */
    @OnClick(R.id.scene_layout)
    public void onViewClicked() {

    }


}
