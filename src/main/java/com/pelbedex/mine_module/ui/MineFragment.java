/*
 * Builds the account page: one list whose header shows the profile, balance, coupons, points and
 * order shortcuts, and whose body is a two-column grid of product cards. onCreateView registers on
 * the event bus, binds the title-bar and header views, builds the list, wires the click handlers,
 * and then either asks the presenter for user-center data or fills the page at once. initData is
 * where every refresh ends up: pull-to-refresh, the order-count event and the presenter login
 * callbacks all call it. It picks the logged-in or guest layout and asks setProductList for the
 * matching product list. A scroll listener fades the title bar in, using iv_height, which is
 * measured once after the first layout.
 */
package com.pelbedex.mine_module.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarFragment;
import com.norrolio.arad.base.my_base.WineRefreshHeader;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.utils.Logg;
import com.norrolio.arad.utils.PhoneUtils;
import com.norrolio.arad.utils.ScreenUtils;
import com.norrolio.arad.utils.SizeUtils;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.pelbedex.mine_module.R;
import com.pelbedex.mine_module.dao.SubscriberImpl;
import com.pelbedex.mine_module.dao.api.APIRetrofit;
import com.pelbedex.mine_module.fony.EventBusCode;
import com.pelbedex.mine_module.impl.MineServiceImpl;
import com.pelbedex.mine_module.mvp.contract.AccoutLoginContract;
import com.pelbedex.mine_module.mvp.model.AccoutLoginModel;
import com.pelbedex.mine_module.mvp.presenter.AccoutLoginPresenter;
import com.pelbedex.mine_module.support.MD5;
import com.pelbedex.router_module.A_Rutils;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.bean.User;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.app.HotLikeBean;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @描述 我的
 **/

public class MineFragment extends ToolBarFragment<AccoutLoginPresenter, AccoutLoginModel> implements AccoutLoginContract.View, ListBaseAdapter.OnItemClickListener {


    /**
     * The layout manager of this list reports that it cannot scroll vertically. Pull-to-refresh
     * and the scroll callbacks in setLitener are attached to it.
     */
    private LRecyclerView lRecyclerView;
    /**
     * Holds the product rows. It is wrapped by adapter, which also carries the header view, so a
     * change to the whole page is signalled through adapter rather than through this field.
     */
    private DataAdapter dataAdapter;
    /**
     * Replaced on each successful setProductList response: the like list when logged in, the hot
     * list otherwise.
     */
    private List<Product> products;
    /**
     * Wrapper created in initRecyclerView. onCreateView adds the header to it, so the header must
     * not be added before initRecyclerView has run.
     */
    private LRecyclerViewAdapter adapter;
    /**
     * 头部
     **/
    private View header;
    /**
     * 标题栏总布局
     **/
    private RelativeLayout ll_head;
    /**
     * 设置按钮
     **/
    private ImageView iv_mine_setting;
    /**
     * 消息按钮
     **/
    private ImageView iv_mine_message;
    /**
     * 标题栏头像
     **/
    private ImageView iv_head;
    /**
     * [我的]标题
     **/
    private TextView tv_mine_title;
    /**
     * 标题下分割线
     **/
    private View v_mine_line;

    /******************************************head部分***************************************/

    /**
     * 头部背景与标题栏的高度差
     **/
    private int iv_height;
    /**
     * 头部背景
     **/
    private TextView tv_title_bg;
    /**
     * 顶部名字
     **/
    private TextView tv_user_name;
    /**
     * 全部订单
     **/
    private TextView tv_all_order;

    /**
     * 我的余额
     **/
    private TextView tv_balance;
    /**
     * 优惠券
     **/
    private TextView tv_discount_coupon;
    /**
     * 积分
     **/
    private TextView tv_integral;
    /**
     * 头部头像
     **/
    private ImageView iv_heads;
    /**
     * 余额箭头
     **/
    private ImageView iv_balance;
    /**
     * 优惠券箭头
     **/
    private ImageView iv_discount_coupon;
    /**
     * 积分箭头
     **/
    private ImageView iv_integral;
    /**
     * 未登录状态下登录按钮
     **/
    private LinearLayout ll_login_register;
    /**
     * 浏览记录
     **/
    private RelativeLayout rl_browse_track;

    /*****************************************操作部分*****************************************/


    /**
     * 余额明细
     **/
    private TextView tv_details;
    /**
     * 余额箭头按钮
     **/
    private LinearLayout ll_balance;
    /**
     * 退款
     **/
    private LinearLayout ll_return_money;
    /**
     * 优惠券
     **/
    private LinearLayout ll_discount_coupon;
    /**
     * 积分
     **/
    private LinearLayout ll_integral;
    /**
     * 意见反馈
     **/
    private LinearLayout ll_feedback;
    /**
     * 联系客服
     **/
    private LinearLayout ll_service_call;
    /**
     * 我的收藏
     **/
    private LinearLayout ll_collect;
    /**
     * 卡券
     **/
    private RelativeLayout card_relative;
    /**
     * 申请小店
     **/
    private RelativeLayout apply_shop;

    /****************************************订单部分******************************************/

    /**
     * 代付款
     **/
    private LinearLayout ll_wait_pay;
    /**
     * 代发货
     **/
    private LinearLayout ll_wait_shipments;
    /**
     * 代收货
     **/
    private LinearLayout ll_wait_receive;
    /**
     * 评价
     **/
    private LinearLayout ll_wait_comment;
    /**
     * 退款/售后
     **/
    private LinearLayout ll_tui_kuan;

    /**************************************************************************************/
    /**
     * 代付款图标
     **/
    private ImageView iv_wait_pay;
    /**
     * 代发货图标
     **/
    private ImageView iv_wait_shipments;
    /**
     * 代收货图标
     **/
    private ImageView iv_wait_receive;

    /**************************************************************************************/

    /**
     * 代付款数字显示
     **/
    private TextView tv_waite_pay_num;
    /**
     * 代发货数字显示
     **/
    private TextView tv_waite_shipments_num;
    /**
     * 代收货数字显示
     **/
    private TextView tv_waite_receive_num;
    /**
     * 待评论数字显示
     **/
    private TextView tv_waite_comment_num;
    /**
     * 判断是否是退出登录的
     **/
    private boolean isExitLogin = false;

    /**
     * Order matters: the header fields must be bound by initView before setLitener uses them, and
     * initRecyclerView must create adapter and dataAdapter before addHeaderView and
     * setOnItemClickListener use them.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // The isRegistered check keeps a second view creation on the same fragment from
        // registering twice. onDestroy does the matching unregister.
        if (!Arad.bus.isRegistered(this)) {
            Arad.bus.register(this);
        }
        // Inflated without attaching, because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.mine_fragment, container, false);

        lRecyclerView =  view.findViewById(R.id.lRecyclerView);
        ll_head =  view.findViewById(R.id.ll_head);
        iv_head =  view.findViewById(R.id.iv_head);
        tv_mine_title =  view.findViewById(R.id.tv_mine_title);
        iv_mine_setting =  view.findViewById(R.id.iv_mine_setting);
        iv_mine_message =  view.findViewById(R.id.iv_mine_message);
        v_mine_line = view.findViewById(R.id.v_mine_line);
        // Inflated with no parent, because it becomes a list header through addHeaderView instead
        // of being placed in the fragment layout.
        header = inflater.inflate(R.layout.mine_recylerview_header, null, false);
        initView(header);
        initRecyclerView();
        adapter.addHeaderView(header);

        setLitener();

        //判断是否登录
        if (MineServiceImpl.isLogin()) {
            // When logged in, nothing is drawn here. The page is filled later, when the presenter
            // calls back into this view and initData runs.
            mPresenter.userCenter(AppHolder.instance().getUser().getId());
        }else {
            // Guest path: draws the guest header at once and starts the hot-product request.
            initData();
        }
        return view;
    }

    /**
     * 初始化UI
     */
    private void initData() {
        // Read before the branch, but only the logged-in branch uses it.
        User user = AppHolder.instance().getUser();
        if (MineServiceImpl.isLogin()) {
            // The image background marks the logged-in state; the guest branch swaps it for a
            // plain color.
            tv_title_bg.setBackgroundResource(R.mipmap.jsbundles_jdreactontrialchannel_images_top_img_01);
            tv_user_name.setText(user.getNickName());

            // The same avatar request goes to both the header avatar and the small title-bar
            // avatar. Both requests fall back to the default header icon while loading or on
            // error.
            Glide.with(getContext()).load("http://203.0.113.10"+user.getHeadImg())
                    .apply(Arad.opts_circle.placeholder(R.mipmap.mine_icon_header)
                    .error(R.mipmap.mine_icon_header))
                    .into(iv_heads);
            Glide.with(getContext()).load("http://203.0.113.10"+user.getHeadImg())
                    .apply(Arad.opts_circle.placeholder(R.mipmap.mine_icon_header)
                            .error(R.mipmap.mine_icon_header))
                    .into(iv_head);
            // Both avatar views are asked to refresh their drawable state after the loads have
            // been queued.
            iv_head.refreshDrawableState();
            iv_heads.refreshDrawableState();
            tv_balance.setVisibility(View.VISIBLE);
            // Balance is shown exactly as the user object returns it, with no empty check, unlike
            // the coupon count below.
            tv_balance.setText(user.getBalance());
            tv_discount_coupon.setVisibility(View.VISIBLE);
            // An empty or null coupon count is shown as "0" rather than as a blank field.
            if (TextUtils.isEmpty(user.getCouponCount())) {
                tv_discount_coupon.setText("0");
            } else {
                tv_discount_coupon.setText(user.getCouponCount());
            }
            // Order badges appear only for a non-empty count other than "0". For example, "3"
            // shows a badge reading 3, while "" or "0" hides it. The same rule is repeated for
            // each of the four order states.
            if (!TextUtils.isEmpty(user.getWaitPay())&&!user.getWaitPay().equals("0")) {
                tv_waite_pay_num.setVisibility(View.VISIBLE);
                tv_waite_pay_num.setText(user.getWaitPay());
            }else {
                tv_waite_pay_num.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(user.getWaitSend())&&!user.getWaitSend().equals("0")) {
                tv_waite_shipments_num.setVisibility(View.VISIBLE);
                tv_waite_shipments_num.setText(user.getWaitSend());
            }else {
                tv_waite_shipments_num.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(user.getWaitTake())&&!user.getWaitTake().equals("0")) {
                tv_waite_receive_num.setVisibility(View.VISIBLE);
                tv_waite_receive_num.setText(user.getWaitTake());
            }else {
                tv_waite_receive_num.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(user.getWaitEvaluate())&&!user.getWaitEvaluate().equals("0")) {
                tv_waite_comment_num.setVisibility(View.VISIBLE);
                tv_waite_comment_num.setText(user.getWaitEvaluate());
            }else {
                tv_waite_comment_num.setVisibility(View.GONE);
            }

            tv_integral.setVisibility(View.VISIBLE);
            // Appending "" turns the value into text, so setText receives a string; given a plain
            // int, setText would read it as a resource id instead.
            tv_integral.setText(user.getIntegral() + "");
            // The arrow icons are made visible in both branches; only the numbers next to them
            // differ by login state.
            iv_balance.setVisibility(View.VISIBLE);
            iv_discount_coupon.setVisibility(View.VISIBLE);
            iv_integral.setVisibility(View.VISIBLE);

            // Records that the logged-in layout was the last one applied; the guest branch resets
            // it to false.
            isExitLogin = true;
            // Passing true makes the response handler pick the like list for this user id.
            setProductList(AppHolder.instance().getUser().getId(),true);
        } else {
            // Guest layout: placeholder name text, all numbers and badges hidden, and the default
            // avatar.
            tv_title_bg.setBackgroundResource(R.color.background_color);
            tv_user_name.setText("登录/注册");
            iv_balance.setVisibility(View.VISIBLE);
            iv_discount_coupon.setVisibility(View.VISIBLE);
            iv_integral.setVisibility(View.VISIBLE);

            tv_balance.setVisibility(View.GONE);
            tv_discount_coupon.setVisibility(View.GONE);
            tv_integral.setVisibility(View.GONE);

            tv_waite_pay_num.setVisibility(View.GONE);
            tv_waite_shipments_num.setVisibility(View.GONE);
            tv_waite_receive_num.setVisibility(View.GONE);
            tv_waite_comment_num.setVisibility(View.GONE);
            // No image path is appended for a guest. The placeholder and error options both
            // resolve to the default header icon.
            Glide.with(this).load("http://203.0.113.10")
                    .apply(Arad.opts_circle.placeholder(R.mipmap.mine_icon_header)
                            .error(R.mipmap.mine_icon_header))
                    .into(iv_heads);
            Glide.with(this).load("http://203.0.113.10")
                    .apply(Arad.opts_circle.placeholder(R.mipmap.mine_icon_header)
                            .error(R.mipmap.mine_icon_header))
                    .into(iv_head);
            isExitLogin = false;
            // An empty user id with false makes the response handler pick the hot list.
            setProductList("",false);
        }
        // Redraws the header changes made above. The product rows arrive later, asynchronously,
        // through dataAdapter.setDataList.
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {

        // Only the refresh header is guarded by this null check; the lines after it assume
        // lRecyclerView exists.
        if (lRecyclerView != null) {
            WineRefreshHeader header = new WineRefreshHeader(getActivity());
            lRecyclerView.setRefreshHeader(header);
        }
        // Two columns, matching the card width in onBindItemHolder, which divides the usable
        // screen width by 2.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        lRecyclerView.setLayoutManager(manager);
        // The product adapter is wrapped so that LRecyclerView can add the header and the refresh
        // row around the product items.
        dataAdapter = new DataAdapter(getActivity());
        adapter = new LRecyclerViewAdapter(dataAdapter);
        lRecyclerView.setAdapter(adapter);

        // A pull-to-refresh reruns initData, which requests the product list again. The spinner is
        // stopped in setProductList's callbacks, whether the request succeeds or fails.
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    /**
     * 事件监听
     */
    private void setLitener() {
        // Every clickable view routes to this fragment's onClick, which tells them apart by
        // identity.
        iv_head.setOnClickListener(this);
        iv_mine_setting.setOnClickListener(this);
        iv_heads.setOnClickListener(this);
        ll_login_register.setOnClickListener(this);
        iv_mine_message.setOnClickListener(this);
        tv_details.setOnClickListener(this);
        ll_balance.setOnClickListener(this);
        ll_return_money.setOnClickListener(this);
        ll_discount_coupon.setOnClickListener(this);
        ll_integral.setOnClickListener(this);
        ll_feedback.setOnClickListener(this);
        ll_service_call.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        card_relative.setOnClickListener(this);
        apply_shop.setOnClickListener(this);
        ll_wait_pay.setOnClickListener(this);
        ll_wait_shipments.setOnClickListener(this);
        ll_wait_receive.setOnClickListener(this);
        ll_wait_comment.setOnClickListener(this);
        ll_tui_kuan.setOnClickListener(this);
        tv_all_order.setOnClickListener(this);
        rl_browse_track.setOnClickListener(this);
        // Product card taps go to onItemClick, not to onClick.
        dataAdapter.setOnItemClickListener(this);
        /**
         * 获取背景图片的高度
         */
        ViewTreeObserver treeObserver = tv_title_bg.getViewTreeObserver();
        // The heights are known only after layout, so they are read in a global-layout callback.
        // The callback removes itself on its first run, so iv_height is computed once and stays 0
        // until then.
        treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv_title_bg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Scroll distance over which the title bar fades in. For example, a 600 px
                // background under a 150 px title bar gives 450.
                iv_height = tv_title_bg.getHeight() - ll_head.getHeight();
            }
        });
        /**
         * 设置滚动监听
         */
        lRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

                // Three bands of distanceY. At 0 or below, the bar is transparent with white
                // icons. Up to iv_height, a white background fades in. Beyond that, the bar is
                // opaque white and the avatar, title, divider and dark icons are shown.
                if (distanceY <= 0) {
                    //标题栏背景色透明
                    ll_head.setBackgroundColor(Color.argb(0, 227, 29, 26));
                    //顶部图片隐藏
                    iv_head.setVisibility(View.GONE);
                    //顶部标题隐藏
                    tv_mine_title.setVisibility(View.GONE);
                    /**标题下方分割线隐藏*/
                    v_mine_line.setVisibility(View.GONE);
                    /**消息图标变色*/
                    iv_mine_message.setImageResource(R.mipmap.mine_icon_message_white);
                    /**设置图标变色*/
                    iv_mine_setting.setImageResource(R.mipmap.mine_icon_setting_white);
                } else if (distanceY > 0 && distanceY <= iv_height) {
                    // With iv_height 450 and distanceY 225, scale is 0.5 and alpha is 127.5, which
                    // the cast truncates to 127. While iv_height is still 0, this branch cannot be
                    // reached, because distanceY would have to be both above 0 and at most 0, so
                    // it never divides by zero.
                    float scale = (float) distanceY / iv_height;
                    float alpha = (255 * scale);
                    ll_head.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    iv_head.setVisibility(View.GONE);
                    tv_mine_title.setVisibility(View.GONE);
                    /**标题下方分割线隐藏*/
                    v_mine_line.setVisibility(View.GONE);
                    /**消息图标变白*/
                    iv_mine_message.setImageResource(R.mipmap.mine_icon_message_white);
                    /**设置图标变白*/
                    iv_mine_setting.setImageResource(R.mipmap.mine_icon_setting_white);
                } else {
                    // Past the fade range the bar stays fully opaque, whatever the distance.
                    ll_head.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    /**顶部图片显示*/
                    iv_head.setVisibility(View.VISIBLE);
                    /**顶部标题显示*/
                    tv_mine_title.setVisibility(View.VISIBLE);
                    /**标题栏下方分割线显示*/
                    v_mine_line.setVisibility(View.VISIBLE);
                    /**消息按钮变黑*/
                    iv_mine_message.setImageResource(R.mipmap.mine_icon_message_black);
                    /**设置按钮变黑*/
                    iv_mine_setting.setImageResource(R.mipmap.mine_iocn_setting_black);
                }
            }

            @Override
            public void onScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 初始化控件
     *
     * @return 传入的头部view
     */
    private View initView(View view) {
        //**------------------------------------------------顶部区域---------------------------------------*//

        /**头部背景*/
        tv_title_bg = (TextView) view.findViewById(R.id.tv_title_bg);
        /**登录按钮*/
        tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        /**全部订单*/
        tv_all_order = (TextView) view.findViewById(R.id.tv_all_order);
        /**余额*/
        tv_balance = (TextView) view.findViewById(R.id.tv_balance);
        /**优惠券*/
        tv_discount_coupon = (TextView) view.findViewById(R.id.tv_discount_coupon);
        /**积分*/
        tv_integral = (TextView) view.findViewById(R.id.tv_integral);
        /**头部头像*/
        iv_heads = (ImageView) view.findViewById(R.id.iv_heads);
        /**余额箭头*/
        iv_balance = (ImageView) view.findViewById(R.id.iv_balance);
        /**优惠券箭头*/
        iv_discount_coupon = (ImageView) view.findViewById(R.id.iv_discount_coupon);
        /**积分箭头*/
        iv_integral = (ImageView) view.findViewById(R.id.iv_integral);
        /**登录注册*/
        ll_login_register = (LinearLayout) view.findViewById(R.id.ll_login_register);
        /**浏览记录*/
        rl_browse_track = (RelativeLayout) view.findViewById(R.id.rl_browse_track);

        //**------------------------------------------------操作区域---------------------------------------*//

        /**余额明细*/
        tv_details = (TextView) view.findViewById(R.id.tv_details);
        /**余额*/
        ll_balance = (LinearLayout) view.findViewById(R.id.ll_balance);
        // The balance row starts hidden, though a click listener is still attached to it in
        // setLitener.
        ll_balance.setVisibility(View.GONE);
        /**退款*/
        ll_return_money = (LinearLayout) view.findViewById(R.id.ll_return_money);
        /**优惠券*/
        ll_discount_coupon = (LinearLayout) view.findViewById(R.id.ll_discount_coupon);
        /**积分*/
        ll_integral = (LinearLayout) view.findViewById(R.id.ll_integral);
        /**意见反馈*/
        ll_feedback = (LinearLayout) view.findViewById(R.id.ll_feedback);
        /**联系客服*/
        ll_service_call = (LinearLayout) view.findViewById(R.id.ll_service_call);
        /**我的收藏*/
        ll_collect = (LinearLayout) view.findViewById(R.id.ll_collect);
        /**卡券*/
        card_relative = (RelativeLayout) view.findViewById(R.id.card_relative);
        /**申请小店*/
        apply_shop = (RelativeLayout) view.findViewById(R.id.apply_shop);

        //**------------------------------------------------订单区域---------------------------------------*//

        /**代付款*/
        ll_wait_pay = (LinearLayout) view.findViewById(R.id.ll_wait_pay);
        /**代付款图片*/
        iv_wait_pay = (ImageView) view.findViewById(R.id.iv_wait_pay);
        /**代发货*/
        ll_wait_shipments = (LinearLayout) view.findViewById(R.id.ll_wait_shipments);
        /**代发货图标*/
        iv_wait_shipments = (ImageView) view.findViewById(R.id.iv_wait_shipments);
        /**代收货*/
        ll_wait_receive = (LinearLayout) view.findViewById(R.id.ll_wait_receive);
        /**代收货图标*/
        iv_wait_receive = (ImageView) view.findViewById(R.id.iv_wait_receive);
        /**评论*/
        ll_wait_comment = (LinearLayout) view.findViewById(R.id.ll_wait_comment);
        /**评论*/
        ll_wait_comment = (LinearLayout) view.findViewById(R.id.ll_wait_comment);
        /**退款/售后*/
        ll_tui_kuan = (LinearLayout) view.findViewById(R.id.ll_tui_kuan);

        /**代付款数量显示*/
        tv_waite_pay_num = (TextView) view.findViewById(R.id.tv_wait_pay_num);
        /**代发货数量显示*/
        tv_waite_shipments_num = (TextView) view.findViewById(R.id.tv_wait_shipments_num);
        /**代收货数量显示*/
        tv_waite_receive_num = (TextView) view.findViewById(R.id.tv_wait_receive_num);
        /**代评论数量显示*/
        tv_waite_comment_num = (TextView) view.findViewById(R.id.tv_wait_comment_num);

        // Returns the same view it was given; onCreateView ignores the result.
        return view;
    }

    /**
     * Delivered on the main thread, so the UI updates are allowed here. Only events carrying the
     * REFRESHORDERCOUNT code act. They follow the same login branch as onCreateView: a presenter
     * fetch when logged in, initData otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(EventModel<String> eventModel) {
        if (eventModel.getEventCode() == EventBusCode.REFRESHORDERCOUNT) {
            if (MineServiceImpl.isLogin()) {
                mPresenter.userCenter(AppHolder.instance().getUser().getId());
            }else {
                initData();
            }
        }
    }

    @Override
    public void onResume() {
        // Adds nothing to the base behaviour.
        super.onResume();
    }

    /**
     * 实现登录
     */
    private void onResumeLogin() {
        // Reads the stored account and password. Only when both are non-empty is the password
        // hashed with MD5 and sent to the presenter. Otherwise the page is drawn from the current
        // login state through initData.
        String account = Arad.preferences.getString("account");
        String password = Arad.preferences.getString("password");
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            mPresenter.goLogin(account, MD5.md5(password));
        } else {
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so that the bus does not keep delivering
        // events to a destroyed fragment.
        if (Arad.bus.isRegistered(this)) {
            Arad.bus.unregister(this);
        }
    }

    @Override
    public void onClick(View view) {
        // The base class sees the click first. The checks below are separate ifs, not an else-if
        // chain, so every comparison runs. Each view matches at most one of them.
        super.onClick(view);
        if (iv_head == view) {
            // For the gated entries, the target screen opens only when intentToLogin returns true.
            if (MineServiceImpl.intentToLogin(getActivity())) {
                startActivity(MyInformationActivity.class);
            }
        }
        if (iv_heads == view) {
            if (MineServiceImpl.intentToLogin(getActivity())) {
                startActivity(MyInformationActivity.class);
            }
        }
        if (ll_login_register == view) {
            if (MineServiceImpl.intentToLogin(getActivity())) {
                startActivity(MyInformationActivity.class);
            }
        }
        if (iv_mine_setting == view) {
            // Settings opens without any login check.
            startActivity(SettingActivity.class);
        }
        if (iv_mine_message == view) {
            if (MineServiceImpl.intentToLogin(getActivity())) {
                startActivity(MessageActivity.class);
            }
        }
        if (view == tv_details) {
            if (MineServiceImpl.intentToLogin(getActivity())) {
                startActivity(MyWalletActivity.class);
            }
        }
        if (view == ll_balance) {
            if (MineServiceImpl.intentToLogin(getActivity())) {
            }
        }
        if (view == ll_return_money) {
            if (MineServiceImpl.intentToLogin(getActivity())) {
                startActivity(ReturnMoneyActivity.class);
            }
        }
        if (view == ll_discount_coupon) {
            if (MineServiceImpl.intentToLogin(getActivity())) {

                startActivity(DiscountCouponActivity.class);
            }
        }
        if (view == ll_integral) {
            if (MineServiceImpl.intentToLogin(getActivity())) {
            }
        }
        if (view == ll_feedback) {
            if (MineServiceImpl.intentToLogin(getActivity())) {
                startActivity(FeedBackActivity.class);
            }
        }
        if (view == ll_service_call) {
            // Dialling does not depend on the login state.
            PhoneUtils.dial("055500000000");
        }
        if (view == ll_collect) {
            if (MineServiceImpl.intentToLogin(getActivity())) {
                startActivity(CollectActivity.class);
            } else {
                // Only this entry shows its own toast when the login check returns false.
                ToastUtils.showShortSafe("请先登录");
            }
        }
        //卡包
        if (view == card_relative) {
            if (MineServiceImpl.intentToLogin(getActivity())) {
                // Order-module screens are started by class-name string through A_Rutils, so this
                // module has no compile-time reference to them. A ClassNotFoundException is only
                // logged, and the click then has no effect.
                Bundle bundle0 = new Bundle();
                try {
                    A_Rutils.startActivity(getContext(), "com.pelbedex.order_module.ui.MyCardActivity", bundle0);
                } catch (ClassNotFoundException e) {
                    Log.i("OrderDebugActivity", "E: " + e);
                }
            }
        }
        //注册
        if (view == apply_shop) {
            if (MineServiceImpl.intentToLogin(getActivity())) {
                Bundle bundle = new Bundle();
                try {
                    A_Rutils.startActivity(getContext(), "com.pelbedex.hmyp.register.RegisterActivity", bundle);
                } catch (ClassNotFoundException e) {
                    Log.i("RegisterActivity", "E: " + e);
                }
            }
        }
        if (view == tv_all_order) {
            if (MineServiceImpl.intentToLogin(getActivity())) {
                Bundle bundle1 = new Bundle();
                try {
                    A_Rutils.startActivity(getContext(), "com.pelbedex.order_module.ui.OverOrderActivity", bundle1);

                } catch (ClassNotFoundException e) {
                    Log.i("OrderDebugActivity", "E: " + e);
                }
            }
        }
        if (view == ll_wait_pay) {
            if (MineServiceImpl.intentToLogin(getActivity())) {
                Bundle bundle = new Bundle();//向订单页面传值用参数
                // The order screens receive a "position" int extra. The pay entry passes 1, the
                // shipment and receive entries pass 2, and the comment entry passes none.
                bundle.putInt("position", 1);//待付款位置i=1
                try {
                    A_Rutils.startActivity(getContext(), "com.pelbedex.order_module.ui.WaitingPayActivity", bundle);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        if (view == ll_wait_shipments) {
            if (MineServiceImpl.intentToLogin(getActivity())) {
                Bundle bundle = new Bundle();//向订单页面传值用参数
                bundle.putInt("position", 2);//待发货位置i=2
                try {
                    A_Rutils.startActivity(getContext(), "com.pelbedex.order_module.ui.WaitingSendActivity", bundle);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        if (view == ll_wait_receive) {
            if (MineServiceImpl.intentToLogin(getActivity())) {
                Bundle bundle = new Bundle();//向订单页面传值用参数
                bundle.putInt("position", 2);//待收货位置i=2
                try {
                    A_Rutils.startActivity(getContext(), "com.pelbedex.order_module.ui.WaitingReceivingActivity", bundle);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        //评论
        if (view == ll_wait_comment) {
            if (MineServiceImpl.intentToLogin(getActivity())) {
                Bundle bundle4 = new Bundle();
                try {
                    A_Rutils.startActivity(getContext(), "com.pelbedex.order_module.ui.WaitingCommentActivity", bundle4);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        //退款
        if (view == ll_tui_kuan) {
            // The after-sale entry only shows a "not yet available" toast. It is joined by else-if
            // to the browse-track check below.
            Toast.makeText(getActivity(), "功能尚未开放", Toast.LENGTH_SHORT).show();
        } else if (view == rl_browse_track) {
            //浏览记录
            if (MineServiceImpl.goLogins(getActivity())) {
                // Browse track is gated by goLogins, not by intentToLogin like the other entries.
                startActivity(BrowseTrackActivity.class);
            }
        }
    }


    //***************************************登录************************************//

    @Override
    public void goLogin(User user) {
        // Tells other bus subscribers about the login by posting a fixed event code, then redraws
        // this page.
        Arad.bus.post(new EventModel<>(18052100L));
        initData();
    }

    /**
     * Nothing happens on this presenter callback; the page is left as it is.
     */
    @Override
    public void judgeNotBinding() {

    }


    /**
     * A failed login still redraws the page. initData checks isLogin again, so it shows whichever
     * layout matches the current state.
     */
    @Override
    public void LoginFail() {
        initData();
    }

    /**
     * Presenter hook that simply redraws the page from the current user state.
     */
    @Override
    public void setOnResum() {
        initData();
    }

    /******************************************************************************/

    /**
     * 获取产品列表
     */
    public void setProductList(String userId, boolean isLogin) {
            // The request runs on the io scheduler, and its results are observed on the main
            // thread, so the adapter and the list can be touched in the callbacks.
            APIRetrofit.getDefault().goodsList(userId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new SubscriberImpl<BaseResult<HotLikeBean>>() {
                        @Override
                        public void onError(Throwable e) {
                            // On error the product list stays as it was. The progress indicator
                            // and the refresh spinner are still stopped, so a failed pull does not
                            // hang.
                            hideProgress();
                            lRecyclerView.refreshComplete(20);
                        }

                        @Override
                        public void onNext(BaseResult<HotLikeBean> listBaseResult) {
                            hideProgress();
                            // A response that is not successful leaves products unchanged, but it
                            // still completes the refresh below.
                            if (listBaseResult.isSuccess()) {
                                // The flag captured when the request was made chooses the list;
                                // the current login state is not read here. For example, a call
                                // with false stores the hot list.
                                if (isLogin) {
                                    products = listBaseResult.getData().getLikeList();
                                } else {
                                    products = listBaseResult.getData().getHotList();
                                }

                                // Hands the list to the inner adapter, which feeds mDataList in
                                // onBindItemHolder.
                                dataAdapter.setDataList(products);
                            }
                            // Ends the pull-to-refresh animation; the same value, 20, is passed on
                            // the error path.
                            lRecyclerView.refreshComplete(20);
                        }
                    });
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Item taps are only logged; no screen is opened.
        Logg.i("position: " + position);
    }

    /**
     * 商品列表适配器
     * <p>
     * RecyclerView.Adapter
     */
    class DataAdapter extends ListBaseAdapter<Product> {


        /**
         * Row data is provided through setDataList in setProductList; the constructor sets none.
         */
        public DataAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            // Card layout; it must contain the views looked up in onBindItemHolder, with the icon
            // inside a RelativeLayout.
            return R.layout.mine_product_list_item;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // Cards are square and sized from the screen width. On a 1080 px screen where 20 dp is
            // 60 px, itemWidth = (1080 - 60) / 2 = 510, so the icon is set to 510 × 510.
            int width = ScreenUtils.getScreenWidth();
            int itemWidth = (width - SizeUtils.dp2px(20)) / 2;
            ImageView icon = holder.getView(R.id.icon);
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_price = holder.getView(R.id.tv_price);
            TextView tv_old_price = holder.getView(R.id.tv_old_price);
            /**赠*/
            TextView tv_distribute = holder.getView(R.id.tv_distribute);
            /***折*/
            TextView tv_activity = holder.getView(R.id.tv_activity);

            // This cast only holds while the icon's parent in the card layout is a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) icon.getLayoutParams();
            params.width = itemWidth;
            params.height = itemWidth;
            icon.setLayoutParams(params);

            // The position counts within the product list; the wrapper's header is not included
            // here.
            Product pro = mDataList.get(position);
            tv_name.setText(pro.getName());

            // Builds each price as the currency sign, then the value, then a trailing "0". For
            // example, "12.5" is shown as "￥12.50".
            tv_price.setText("￥" + pro.getPrice() + "0");
            tv_old_price.setText("￥" + pro.getOldPrice() + "0");
            UIUtils.setDelLine(tv_old_price);

            // A badge shows only when the flag is exactly "1". TextUtils.equals treats a null flag
            // as not equal, so null hides the badge.
            if (TextUtils.equals("1", pro.getDistribution())) {
                tv_distribute.setVisibility(View.VISIBLE);
            } else {
                tv_distribute.setVisibility(View.GONE);
            }

            if (TextUtils.equals("1", pro.getActiveStatus())) {
                tv_activity.setVisibility(View.VISIBLE);
            } else {
                tv_activity.setVisibility(View.GONE);
            }
            // The image is loaded through Arad.app with Arad.opts, not the fragment, with the
            // product's image path appended to the host prefix.
            Glide.with(Arad.app).load("http://203.0.113.10" + pro.getImage()).apply(Arad.opts).into(icon);
        }
    }

}
