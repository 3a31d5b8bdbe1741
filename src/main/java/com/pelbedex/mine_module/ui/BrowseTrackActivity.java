/*
 * Shows the logged-in user's browsing history of products in a list that is loaded once on create.
 * reqFirst runs the reqFootHistory request on an IO thread and handles the answer on the main
 * thread. On success it replaces productList and the adapter data; otherwise it shows the server
 * message. Tapping a row opens the product detail screen by class name, with the product in a
 * bundle. Each row shows the activity price when the product's active status is "1" and the normal
 * price otherwise.
 */
package com.pelbedex.mine_module.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.MyRefreshBaseActivity;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.utils.UIUtils;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.bumptech.glide.Glide;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.pelbedex.mine_module.R;
import com.pelbedex.mine_module.dao.SubscriberImpl;
import com.pelbedex.mine_module.dao.api.APIRetrofit;
import com.pelbedex.router_module.A_Rutils;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.bean.api.BaseResult;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BrowseTrackActivity extends MyRefreshBaseActivity {
    private DataAdapter dataAdapter;
    /**
     * Replaced as a whole by each successful response; onItemClick indexes into it by row
     * position.
     */
    private List<Product> productList = new ArrayList<>();
    private TextView tv_empty;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_browse_track;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_empty=findViewById(R.id.tv_empty);
        initRecycle();
        setHeadTitle("我的足迹");
        setPullRefreshEnabled(true);
        setLoadMoreEnabled(false);
        // tv_empty is shown by the list when it has no rows. After the later calls,
        // pull-to-refresh and load-more both end up off.
        lRecyclerView.setEmptyView(tv_empty);
        setPullRefreshEnabled(false);
        setLoadMoreEnabled(false);
        // Progress stays up until onError or onNext hides it.
        showProgress();
        reqFirst();
    }


    @Override
    protected void onItemClick(View v, int position) {
        try{
            Product product = productList.get(position);
            Bundle bundle = new Bundle();
            // Overwrites the list item's own id with its wholesale id, so the bundled product
            // carries that id.
            product.setId(product.getWholesaleId());
            bundle.putSerializable("product",product);
            // The target screen is looked up by class name at runtime; a ClassNotFoundException
            // leads to the toast below.
            A_Rutils.startActivity(BrowseTrackActivity.this,"com.pelbedex.product_module.ui.ProductDetailActivity",bundle);
        }catch (ClassNotFoundException e){
            ToastUtils.showShortSafe("启动页面失败");
        }
    }

    @Override
    protected RecyclerView.Adapter initAdapter() {
        dataAdapter = new DataAdapter(this);
        return dataAdapter;
    }

    @Override
    protected LRecyclerView findRecyclerView() {
        return findViewById(R.id.recyclerView);
    }

    @Override
    protected void reqFirst() {
        APIRetrofit.getDefault()
                .reqFootHistory(AppHolder.instance().getUser().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BaseResult<List<Product>>>() {
                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        ToastUtils.showShortSafe("获取用户足迹失败");
                    }

                    @Override
                    public void onNext(BaseResult<List<Product>> listBaseResult) {
                        hideProgress();
                        // When isSuccess is false the message is toasted and the current list is
                        // left as it was.
                        if(listBaseResult.isSuccess()){
                            productList = listBaseResult.getData();
                            dataAdapter.setDataList(productList);
                        }else {
                            ToastUtils.showShortSafe(listBaseResult.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void reqMore() {

    }

    @Override
    protected void reReq() {

    }

    @Override
    protected void reqData() {

    }

    private class DataAdapter extends ListBaseAdapter<Product> {

        public DataAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.mine_item_product_collect_list;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            Product pro=mDataList.get(position);
            ImageView icon=(ImageView)holder.getView(R.id.icon);
            TextView tv_pro_name=(TextView)holder.getView(R.id.tv_pro_name);
            TextView tv_price=(TextView)holder.getView(R.id.tv_price);
            TextView tv_price_del=(TextView)holder.getView(R.id.tv_price_del);
            TextView tv_distribute=(TextView)holder.getView(R.id.tv_distribute);
            TextView tv_activity=(TextView)holder.getView(R.id.tv_activity);

            // The product's image path is appended to a fixed host prefix and loaded with the
            // shared Arad.opts.
            Glide.with(mContext)
                    .load("http://203.0.113.10" + pro.getImage())
                    .apply(Arad.opts)
                    .into(icon);
            tv_pro_name.setText(pro.getName());

            // Example: active status "1", activePrice 59.0 and price 79.0 give "￥59.0"; any other
            // status shows "￥79.0".
            double realPrice;
            if (TextUtils.equals("1",pro.getActiveStatus())){
                realPrice = pro.getActivePrice();
            }else {
                realPrice = pro.getPrice();
            }

            tv_price.setText("￥"+realPrice);
            // The struck-out old price appears only when it is above zero. It is cleared otherwise
            // because row holders are reused.
            if (pro.getOldPrice() > 0) {
                tv_price_del.setText("￥"+pro.getOldPrice());
            }else {
                tv_price_del.setText("");
            }
            UIUtils.setDelLine(tv_price_del);

            // Both badges set their visibility in each branch so a recycled row does not keep the
            // previous product's state.
            if (TextUtils.equals("1",pro.getDistribution())){
                tv_distribute.setVisibility(View.VISIBLE);
            }else {
                tv_distribute.setVisibility(View.GONE);
            }

            if (TextUtils.equals("1",pro.getActiveStatus())){
                tv_activity.setVisibility(View.VISIBLE);
            }else {
                tv_activity.setVisibility(View.GONE);
            }
        }
    }
}
