/*
 * Shows the current user's card goods in a refreshable list. onCreate sets up the list and shows
 * the empty state with the header kept visible. It then shows progress and asks the presenter for
 * cardGoodsList using the user id. The presenter answers through setData or getDataFail. Results
 * are appended to orderCardGoodsList, and the row binder reads that list directly, so it must be
 * the same list the adapter was given. reqFirst clears it before requesting again; reReq does not.
 */
package com.pelbedex.order_module.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.MyRefreshBaseActivity;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.bumptech.glide.Glide;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.pelbedex.order_module.R;
import com.pelbedex.order_module.fony.summitpro.OrderCardGoods;
import com.pelbedex.order_module.mvp.contract.OrderCardContract;
import com.pelbedex.order_module.mvp.model.OrderCardModelImpl;
import com.pelbedex.order_module.mvp.presenter.OrderCardPresenterImpl;
import com.pelbedex.router_module.A_Rutils;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.bean.api.BaseResult;

import java.util.ArrayList;
import java.util.List;

public class MyCardActivity extends MyRefreshBaseActivity<OrderCardPresenterImpl,OrderCardModelImpl> implements OrderCardContract.View {
    RecyclerView recyclerView;
    private List<OrderCardGoods> orderCardGoodsList=new ArrayList<>();
    private MyCardAdapter adapter;

    /**
     * IDs left out of the empty and error overlays. Only the header is added, so the title bar
     * stays visible over those states.
     */
    private List<Integer> skipId = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("我的卡包");
       //显示listview
        initRecycle();
        skipId.add(R.id.header);
        showEmptyView(skipId);
        // Load more is turned off and reqMore does nothing, so the whole list comes from one
        // response.
        setLoadMoreEnabled(false);
        showProgress();
        Log.e("aa","ssssssssss-------"+AppHolder.instance().getUser().getId());
        // Calls getId() directly, so AppHolder must already hold a logged-in user when this screen
        // opens.
        mPresenter.cardGoodsList(AppHolder.instance().getUser().getId());
    }

    @Override
    protected void reqData() {

    }

    /** 第一次进入页面 数据为空，显示的页面 */
    @Override
    protected ProgressLayout findProgressLayout() {
        return findViewById(R.id.progress);
    }

    @Override
    protected RecyclerView.Adapter initAdapter() {
        adapter=new MyCardAdapter(this);
        return adapter;
    }

    @Override
    protected LRecyclerView findRecyclerView() {
        return findViewById(R.id.recyclerView);
    }

    @Override
    protected void reqFirst() {  showProgress();
        // Cleared before the request because setData appends rather than replaces. Without this, a
        // pull-to-refresh would show every item twice.
        if (orderCardGoodsList!=null)orderCardGoodsList.clear();
        mPresenter.cardGoodsList(AppHolder.instance().getUser().getId());


    }

    @Override
    protected void reqMore() {

    }

    @Override
    protected void reReq() {
        showProgress();
        // Retry path used by the error overlay. Unlike reqFirst, it does not clear the list first.
        mPresenter.cardGoodsList(AppHolder.instance().getUser().getId());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_card;
    }

    @Override
    public void setData(List<OrderCardGoods> orderCardGoods) {
        // isDataEmpty only chooses between the empty overlay and the content. The items are
        // appended in both cases.
        if (isDataEmpty(orderCardGoods)) {
            showEmptyView(skipId);
        } else {
            showContent(null);
        }
        orderCardGoodsList.addAll(orderCardGoods);
        Log.e("aa","我的卡包------"+orderCardGoodsList.size());
        // Passes the same list instance that onBindItemHolder indexes, so adapter positions match
        // orderCardGoodsList.
        adapter.setDataList(orderCardGoodsList);
        // Ends the refresh indicator. getDataFail does the same, so a pull-to-refresh stops on
        // either outcome.
        refreshComplete();
    }


    @Override
    public void getDataFail() {
        // The overlay's retry button calls reReq, which shows progress and requests again.
        showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                reReq();
            }
        });


        refreshComplete();
    }

    @Override
    public void setSuc() {

    }

    @Override
    public void setFail() {

    }

    @Override
    public void uiResult(BaseResult data, int flag) {

    }

    @Override
    public void uiFail(String failmsg) {

    }
    /**
     * Binds rows by indexing the activity's orderCardGoodsList rather than the adapter's own data.
     * This depends on setData having passed that same list to setDataList.
     */
    class MyCardAdapter extends ListBaseAdapter{

        public MyCardAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.card_list_item;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {

             TextView tv_name = (TextView) holder.getView(R.id.tv_name);
             Button button = (Button) holder.getView(R.id.button);
             ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);
             TextView tv_price = (TextView) holder.getView(R.id.tv_price);
             TextView yh_price = (TextView) holder.getView(R.id.yh_price);
            RelativeLayout view =(RelativeLayout) holder.getView(R.id.relative);
            tv_name.setText(orderCardGoodsList.get(position).getGoodsName());
            // If the price is present and non-empty, it is shown with two decimals, so 12.5
            // becomes "￥12.50". Otherwise "￥0.00" is shown.
            if (orderCardGoodsList.get(position).getGoodsPirce()!=null&&
                    !orderCardGoodsList.get(position).getGoodsPirce().equals("")) {
                tv_price.setText("￥" + String.format("%.2f", orderCardGoodsList.get(position).getGoodsPirce()));
            } else {
                tv_price.setText("￥0.00");
            }

            // The discounted price follows the same rule: two decimals when present, otherwise
            // "￥0.00".
            if (orderCardGoodsList.get(position).getRedPrice()!=null&&
                    !orderCardGoodsList.get(position).getRedPrice().equals("")) {
                yh_price.setText( "￥"+String.format("%.2f",orderCardGoodsList.get(position).getRedPrice()));
            } else {
                yh_price.setText( "￥0.00");
            }
            // The image URL is a fixed host prefix joined to the relative path from getGoodsImg.
            Glide.with(Arad.app).load("http://203.0.113.10"+orderCardGoodsList.get(position).getGoodsImg()).apply(Arad.opts).into(iv_icon);
               button.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {

                       try {
                           // position was captured as final when the row was bound, so the click
                           // reads the item at the index the row had then.
                           String wholesaleId = orderCardGoodsList.get(position).getWholesaleId();
                           Product product = new Product();
                           Bundle bundle = new Bundle();
                           product.setId(wholesaleId);
                           bundle.putSerializable("product",product);
                           // Opens the product module's detail screen by class name. It passes a
                           // Product holding only the wholesale id, under the key "product". If
                           // the class cannot be found, a toast is shown instead of crashing.
                           A_Rutils.startActivity(MyCardActivity.this,"com.pelbedex.product_module.ui.ProductDetailActivity",bundle);
                       } catch (ClassNotFoundException e) {
                           ToastUtils.showShortSafe("启动页面失败");
                       }
                   }
               });

        }
    }
}
