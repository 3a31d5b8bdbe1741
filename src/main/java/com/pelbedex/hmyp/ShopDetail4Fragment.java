/*
 * Shows a shop's customer reviews in a two-column grid, each cell with the first review photo, the
 * comment text, and the reviewer's name and round avatar. onCreate reads the shop id from the
 * newInstance arguments and requests the reviews. onCreateView sets up a grid with paging and
 * pull-refresh off and tv_empty as its empty view. A successful response replaces evaluateList and
 * feeds the adapter, whose binding reads evaluateList by position.
 */
package com.pelbedex.hmyp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.utils.ScreenUtils;
import com.norrolio.arad.utils.SizeUtils;
import com.norrolio.arad.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.pelbedex.hmyp.dao.api.APIRetrofit;
import com.pelbedex.router_module.bean.Evaluate;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopDetail4Fragment extends BaseShopDetail {

    private List<Evaluate> evaluateList = new ArrayList<>();
    private EvaluateListAdapter   adapter;

    public static ShopDetail4Fragment newInstance(String shopId) {
        Bundle args = new Bundle();
        args.putString("shopId", shopId);
        ShopDetail4Fragment fragment = new ShopDetail4Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopId = getArguments().getString("shopId");
        // Issued before the view exists; onNext relies on initAdapter having assigned adapter.
        reqEvaluate();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_shop_detail_4, container, false);

        lRecyclerView = (LRecyclerView) v.findViewById(R.id.recyclerView);
        tv_empty = (TextView) v.findViewById(R.id.tv_empty);


        // Uses the base class's grid setup, matching the half-screen cell width computed in
        // onBindItemHolder.
        initGridRecyclerView();
        setLoadMoreEnabled(false);
        setPullRefreshEnabled(false);
        setScrollListener();

        lRecyclerView.setEmptyView(tv_empty);

        return v;
    }

    private void reqEvaluate() {
        APIRetrofit.getDefault().reqEvaluateList(shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BaseResult<List<Evaluate>>>() {
                    // Errors are ignored; the grid keeps its current content or shows the empty
                    // view.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseResult<List<Evaluate>> listResult) {

                        // Only a successful result replaces the reviews; otherwise the server's
                        // message is toasted.
                        if (listResult.isSuccess()) {
                            evaluateList = listResult.getData();
                            adapter.setDataList(evaluateList);
                        } else {
                            ToastUtils.showShortSafe(listResult.getMessage());
                        }
                    }
                });
    }

    @Override
    protected RecyclerView.Adapter initAdapter() {
        adapter = new EvaluateListAdapter(getActivity());
        return adapter;
    }

    public class EvaluateListAdapter extends ListBaseAdapter<Evaluate> {

        public EvaluateListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_shop_evaluate;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            ImageView icon = holder.getView(R.id.icon);
            TextView tv_content = holder.getView(R.id.tv_content);
            TextView tv_name = holder.getView(R.id.tv_name);
            ImageView iv_header = holder.getView(R.id.iv_header);

            int width = ScreenUtils.getScreenWidth();
            // Each photo is half the screen width minus 20dp of total margin, kept square: on a
            // 1080px screen at density 3, (1080 - 60) / 2 gives 510px per side.
            int itemWidth = (width - SizeUtils.dp2px(20)) / 2;
            // The cast requires the photo's parent in item_shop_evaluate to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) icon.getLayoutParams();
            params.width = itemWidth;
            params.height = itemWidth;
            icon.setLayoutParams(params);

            // Indexes evaluateList rather than mDataList, relying on both holding the same reviews
            // in order.
            Evaluate eva = evaluateList.get(position);
            tv_content.setText(eva.getComment());
            //获取第一张图片
            String commentPictures = eva.getCommentPictures();

            // Picture paths arrive comma-separated and only the first is shown, e.g.
            // "/a.jpg,/b.jpg" loads "/a.jpg" after the fixed server base.
            if (!TextUtils.isEmpty(commentPictures)) {
                String url = "http://203.0.113.10" + commentPictures.split(",")[0];
                // Loads through the application context, so the request is not tied to this
                // fragment's lifecycle.
                Glide.with(Arad.app).load(url).apply(Arad.opts).into(icon);
            } else {
                // Clearing the Glide request and drawable stops a recycled cell from keeping an
                // earlier review's photo when this review has none.
                Glide.with(Arad.app).clear(icon);
                icon.setImageDrawable(null);
            }

            tv_name.setText(eva.getNickName());
            // The avatar path is prefixed the same way and loaded with the circular options, so
            // headers render round.
            Glide.with(Arad.app).load("http://203.0.113.10" + eva.getHeadImg()).apply(Arad.opts_circle).into(iv_header);
        }
    }
}
