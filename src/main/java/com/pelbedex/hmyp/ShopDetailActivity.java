/*
 * Shows one shop as a four-page tabbed screen: the shop and user ids come from the launching
 * Intent's extras, and VpAdapter passes them to the page fragments. Pages call back through public
 * methods: setShopInfo fills the header and caches the Shop that the follow button reads,
 * getCoupon claims a coupon, setCurrPage switches tabs and setShopInfoVisivle collapses or expands
 * the header. Follow, unfollow and coupon requests run on the io scheduler and deliver results on
 * the main thread. The header animation relies on handlerHolder, whose delayed messages come back
 * to handlerMessage to reset one-shot flags and set the final visibility.
 */
package com.pelbedex.hmyp;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.utils.HandlerUtil;
import com.norrolio.arad.utils.ScreenUtils;
import com.norrolio.arad.utils.SizeUtils;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.bumptech.glide.Glide;
import com.pelbedex.hmyp.dao.api.APIRetrofit;
import com.pelbedex.router_module.A_Rutils;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.MineService;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;
import com.pelbedex.router_module.bean.app.Shop;
import com.pelbedex.router_module.bean.mine.Coupon;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements OnReceiveMessageListener so that messages sent through handlerHolder come back to
 * handlerMessage on this instance.
 */
public class ShopDetailActivity extends MyBaseActivity implements HandlerUtil.OnReceiveMessageListener {
    private ViewPager viewpager;
    private RelativeLayout rl_shop_info;
    private View divider0;
    private TextView tv_name, tv_addr, tv_take, tv_close;
    private XTabLayout tab1;
    private HandlerUtil.HandlerHolder handlerHolder;

    private VpAdapter vpAdapter;

    private String shopId, userId;
    /**
     * The length of this array sets both the number of pages in VpAdapter and the number of tabs
     * that get a custom view.
     */
    private String[] nameArr = {"首页", "宝贝", "优惠券", "评价"};

    private MineService service;
    /**
     * Stays null until setShopInfo receives a non-null Shop; until then the follow button only
     * shows a loading toast.
     */
    private Shop shop;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewpager = findViewById(R.id.viewpager);
        rl_shop_info = findViewById(R.id.rl_shop_info);
        tab1 = findViewById(R.id.tab1);
        divider0 = findViewById(R.id.divider0);
        tv_name = findViewById(R.id.tv_name);
        tv_addr = findViewById(R.id.tv_addr);
        tv_take = findViewById(R.id.tv_take);
        tv_close = findViewById(R.id.tv_close);

        // The service is looked up by implementation class name and given this activity before
        // isLogin calls goLogin on it.
        service = (MineService) A_Rutils.getModuleServ("com.pelbedex.mine_module.impl.MineServiceImpl");
        service.initContext(this);
        handlerHolder = new HandlerUtil.HandlerHolder(this);
        SCREEN_HEIGHT = ScreenUtils.getScreenHeight();

        disableSlideBack();

        // getExtras() returning null would throw here, so the Intent must carry extras; a missing
        // key only yields a null id, which is passed on to the fragments.
        shopId = getIntent().getExtras().getString("shopId");
        userId = getIntent().getExtras().getString("userId");

        vpAdapter = new VpAdapter(getSupportFragmentManager());
        // A limit of 99 keeps all fragments alive, so no page gets rebuilt when the user
        // switches tabs.
        viewpager.setOffscreenPageLimit(99);
        viewpager.setAdapter(vpAdapter);

        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) is non-null only for
        // i below getCount(); the loop then replaces each default tab view with the inflated
        // custom layout.
        tab1.setupWithViewPager(viewpager);
        // The loop count must match VpAdapter.getCount().
        for (int i = 0; i < nameArr.length; i++) {
            XTabLayout.Tab t = tab1.getTabAt(i);
            View tabView = getTabView(i);
            t.setCustomView(tabView);
        }
        tv_close.setOnClickListener(this);
        tv_take.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tv_close) {
            onBackPressed();
        }
        if (v == tv_take) {
            if (shop == null) {
                ToastUtils.showShortSafe("店铺信息加载中");
                return;
            }
            // Passing true hands the decision to service.goLogin; a false result only shows a
            // toast and sends no request.
            if (isLogin(true)) {
                // This local shadows the userId field: follow requests use the logged-in user's
                // id, not the id from the Intent.
                String userId = AppHolder.instance().getUser().getId();
                // Chooses between follow and unfollow using the cached flag, which changes only
                // when the server reports success.
                if (shop.isShopCollection()) {
                    reqCancelFollowShop(userId);
                } else {
                    reqFollowShop(userId);
                }
            }else {
                ToastUtils.showShortSafe("请先登录");
            }
        }
    }

    private View getTabView(int index) {
        View v = View.inflate(this, R.layout.app_tab_shop_detail, null);
        TextView tv_name = v.findViewById(R.id.tv_name);
        tv_name.setText(nameArr[index]);
        return v;
    }

    private void reqFollowShop(String userId) {
        APIRetrofit.getDefault().reqFollowShop(userId, shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BaseResult>() {
                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        ToastUtils.showShortSafe("关注失败");
                    }

                    @Override
                    public void onNext(BaseResult o) {
                        hideProgress();
                        if (o.isSuccess()) {
                            ToastUtils.showShortSafe("已关注");
                            tv_take.setText("已关注");
                            shop.setShopCollection(true);
                            // Both follow and unfollow post this same code on Arad.bus after a
                            // successful change.
                            Arad.bus.post(new EventModel<Long>(18073151L));
                        } else {
                            ToastUtils.showShortSafe(o.getMessage());
                        }
                    }
                });
    }

    private void reqCancelFollowShop(String userId) {
        APIRetrofit.getDefault().reqCancelFollowShop(userId, shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BaseResult>() {
                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        ToastUtils.showShortSafe("取消关注失败");
                    }

                    @Override
                    public void onNext(BaseResult o) {
                        hideProgress();
                        if (o.isSuccess()) {
                            ToastUtils.showShortSafe("已取消关注");
                            tv_take.setText("+关注");
                            shop.setShopCollection(false);
                            Arad.bus.post(new EventModel<Long>(18073151L));
                        } else {
                            ToastUtils.showShortSafe(o.getMessage());
                        }
                    }
                });
    }

    /**
     * 设置当前页
     *
     * @param index
     */
    public void setCurrPage(int index) {
        viewpager.setCurrentItem(index);
    }

    /**
     * Reads the current user from AppHolder with no null check, so it needs a logged-in user; the
     * progress dialog shown here is hidden whether the request succeeds or fails.
     */
    public void getCoupon(Coupon coupon) {
        showProgressWithText(true, "正在领取");
        APIRetrofit.getDefault().getPlatformCoupon(
                AppHolder.instance().getUser().getId(),
                coupon.getId(),
                "1",
                coupon.getPrice() + ""
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BaseResult<String>>() {
                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                    }

                    @Override
                    public void onNext(BaseResult<String> str) {
                        hideProgress();
                        if (str.isSuccess()) {
                            ToastUtils.showShortSafe("恭喜，领取成功！");
                        } else {
                            ToastUtils.showShortSafe(str.getMessage());
                        }

                    }
                });
    }

    public boolean isLogin(boolean isGoLogin) {
        return service.goLogin(isGoLogin);
    }

    public void setShopInfo(Shop shop) {
        // A null shop is ignored, leaving both the header and the cached shop unchanged.
        if (shop != null) {
            this.shop = shop;
            tv_name.setText(shop.getName());
            // The four parts are joined with no separator; a null part prints as "null".
            tv_addr.setText(shop.getProvince() + shop.getCity() + shop.getCounty() + shop.getDetailInfo());
            if (shop.isShopCollection()) {
                tv_take.setText("已关注");
            } else {
                tv_take.setText("+关注");
            }
        }
    }

    private class VpAdapter extends FragmentPagerAdapter {

        public VpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {

            // Page 0 receives shopId and page 1 receives userId; the coupon and review pages get shopId.
            return pos == 0 ? ShopDetail1Fragment.newInstance(shopId) :
                    pos == 1 ? ShopDetail2Fragment.newInstance(userId) :
                    pos == 2 ? ShopDetail3Fragment.newInstance(shopId) : ShopDetail4Fragment.newInstance(shopId);
        }

        @Override
        public int getCount() {
            return nameArr.length;
        }
    }

    public void setShopBg(int bgId) {

    }

    /**
     * Stays 0 until onWindowFocusChanged measures the header; while it is 0, setShopInfoVisivle
     * does nothing.
     */
    private int shop_info_height = 0;
    private int SCREEN_HEIGHT = 0;
    /**
     * One-shot flags: 1 means an animation in that direction has started and its 200 ms reset
     * message is still pending.
     */
    private int SHOP_INFO_HIDE_DELAY = 0;
    private int SHOP_INFO_SHOW_DELAY = 0;

    /**
     * disY is not read. Example: a hide request while the header is visible starts the 200 ms
     * collapse, sets the hide flag, and queues the flag reset and the GONE message; repeated hide
     * calls within those 200 ms do not animate again but queue more GONE messages.
     */
    public void setShopInfoVisivle(boolean isShow, int disY) {
        if (shop_info_height > 0) {
            if (isShow) {
                if (rl_shop_info.getVisibility() != View.VISIBLE) {
                    if (SHOP_INFO_SHOW_DELAY == 0) {
                        performAnim(true);
                        SHOP_INFO_SHOW_DELAY = 1;
                        handlerHolder.sendEmptyMessageDelayed(18072756, 200);//动画结束后重置标记,期间不再重复触发显示动画
                    }
                    // Visibility is set with zero delay so the header becomes visible right away
                    // and the expansion from height 0 can be seen.
                    handlerHolder.sendEmptyMessageDelayed(18072759, 0);
                }
            } else {
                if (rl_shop_info.getVisibility() != View.GONE) {
                    if (SHOP_INFO_HIDE_DELAY == 0) {
                        performAnim(false);
                        SHOP_INFO_HIDE_DELAY = 1;
                        handlerHolder.sendEmptyMessageDelayed(18072757, 200);//动画结束后重置标记,期间不再重复触发隐藏动画
                    }
                    // GONE is applied after 200 ms, the animation's duration, so the collapse
                    // finishes before the view leaves the layout.
                    handlerHolder.sendEmptyMessageDelayed(18072758, 200);
                }
            }
        }
    }

    /**
     * Each code is checked with its own if; a message carries one what, so at most one branch
     * runs.
     */
    @Override
    public void handlerMessage(Message msg) {
        if (msg.what == 18072756) {
            SHOP_INFO_SHOW_DELAY = 0;
        }
        if (msg.what == 18072759) {
            rl_shop_info.setVisibility(View.VISIBLE);
        }
        if (msg.what == 18072757) {
            SHOP_INFO_HIDE_DELAY = 0;
        }
        if (msg.what == 18072758) {
            rl_shop_info.setVisibility(View.GONE);
        }
    }

    /**
     * Animates the header's layout height between 0 and the measured height over 200 ms; the last
     * value written stays in the layout params, so after a hide the height is 0 until a show
     * animates it back up.
     */
    private void performAnim(boolean isShow) {
        ValueAnimator va;
        if (isShow) {
            va = ValueAnimator.ofInt(0, shop_info_height);
        } else {
            va = ValueAnimator.ofInt(shop_info_height, 0);
        }
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int h = (int) valueAnimator.getAnimatedValue();
                // The params object is changed in place, so requestLayout is needed for each frame
                // to take effect.
                rl_shop_info.getLayoutParams().height = h;
                rl_shop_info.requestLayout();
            }
        });
        va.setDuration(200);
        va.start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The header is measured only once it has a non-zero height; if the first focus change
        // comes before layout and reads 0, the next focus change measures again.
        if (shop_info_height < 1) {
            shop_info_height = rl_shop_info.getMeasuredHeight();
        }
    }

    /**
     * 店铺商品列表适配器
     */
    private class ShopProductAdapter extends ListBaseAdapter<Product> {

        public ShopProductAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.home_item_shop_product_list;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            Product pro = mDataList.get(position);
            ImageView icon = holder.getView(R.id.icon);
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_price = holder.getView(R.id.tv_price);
            TextView tv_old_price = holder.getView(R.id.tv_old_price);
            TextView tv_distribute = holder.getView(R.id.tv_distribute);
            TextView tv_activity = holder.getView(R.id.tv_activity);

            int width = ScreenUtils.getScreenWidth();
            // Two columns share the screen width minus 20dp; e.g. a 1080 px screen where 20dp is
            // 60 px gives (1080 - 60) / 2 = 510 px per side.
            int itemWidth = (width - SizeUtils.dp2px(20)) / 2;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) icon.getLayoutParams();
            params.width = itemWidth;
            params.height = itemWidth;
            icon.setLayoutParams(params);

            Glide.with(mContext)
                    .load("http://203.0.113.10" + pro.getImage())
                    .apply(Arad.opts)
                    .into(icon);
            tv_name.setText(pro.getName());
            double realPrice = pro.getPrice();
            // The double is printed in Java's default form, so 10 shows as "￥10.0" and 12.5 as
            // "￥12.5".
            tv_price.setText("￥" + realPrice);
        }
    }
}
