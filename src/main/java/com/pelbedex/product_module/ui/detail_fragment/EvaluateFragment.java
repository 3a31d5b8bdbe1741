/*
 * Loads paged reviews for one set-meal id into a pull-to-refresh list. The host
 * ProductDetailActivity calls onReqEvalute with an id, and only the first call or a changed id
 * triggers a reload from page 1. reqFirst and reqMore, the refresh hooks of the base class, reuse
 * the stored id. Each response page of up to 20 items is appended to evaluateList, which is passed
 * both to this fragment's adapter and to any ProductFragment in the same fragment manager. A
 * failed request shows a toast and rolls the page counter back.
 */
package com.pelbedex.product_module.ui.detail_fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolio.arad.base.my_base.MyRefreshBaseFragment;
import com.norrolio.arad.utils.ToastUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.pelbedex.product_module.R;
import com.pelbedex.product_module.dao.api.APIRetrofit;
import com.pelbedex.product_module.ui.ProductDetailActivity;
import com.pelbedex.product_module.ui.adapter.EvaluateListAdapter;
import com.pelbedex.router_module.bean.Evaluate;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.PageModel;
import com.pelbedex.router_module.bean.api.SubscriberImpl;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 评价
 */
public class EvaluateFragment extends MyRefreshBaseFragment implements ProductDetailActivity.OnProEvaluateListener{

    private List<Evaluate> evaluateList = new ArrayList<>();//套餐评价列表
    private EvaluateListAdapter adapter;
    /**
     * Because totalPage also starts at 1, a reqMore before any response arrives reports no more
     * data instead of requesting page 2.
     */
    private int currPage = 1;//当前页
    private int totalPage = 1;//总页数

    private TextView tv_empty;

    /**
     * 该套餐id已保存下来，以后对比，若一样，则无需再次获取。
     */
    private String setMealId = "";
    /**
     * isFirst forces the first onReqEvalute to load even when its id equals the initial empty
     * setMealId.
     */
    private boolean isFirst = true;
    public static EvaluateFragment newInstance() {
        Bundle args = new Bundle();
        EvaluateFragment fragment = new EvaluateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // After super, the fragment registers itself as the host's review listener. This cast
        // requires the host activity to be a ProductDetailActivity, otherwise it throws
        // ClassCastException.
        super.onCreate(savedInstanceState);
        ((ProductDetailActivity)getActivity()).setOnProEvaluateListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_evaluate, container, false);
        // The inherited lRecyclerView field is filled here, ahead of initRecyclerView().
        lRecyclerView = (LRecyclerView) v.findViewById(R.id.l_rcv_evaluate);
        tv_empty = (TextView) v.findViewById(R.id.tv_empty);
        lRecyclerView.setEmptyView(tv_empty);
        initRecyclerView();
        return v;
    }

    @Override
    protected RecyclerView.Adapter initAdapter() {
        adapter = new EvaluateListAdapter(getActivity());
        return adapter;
    }


    /**
     * 获取套餐评价列表
     */
    private void reqData(final int page, String setMealId){
        // The list is cleared before the request is sent, so a failed page-1 reload leaves it
        // empty.
        if (page == 1){
            evaluateList.clear();
        }
        // The page size of 20 is fixed here, and totalPage in the response is what bounds reqMore.
        APIRetrofit.getDefault().reqEvaluateList(setMealId, page, 20)
                //切换到IO线程进行网络请求
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BaseResult<PageModel<Evaluate>>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortSafe("获取评价列表失败");
                        // This only steps back when no newer request has moved currPage since this
                        // one began. For example, if page 3 fails while currPage is 3, currPage
                        // becomes 2 and the next reqMore asks for page 3 again. A failure on page
                        // 1 never changes the counter.
                        if (page > 1 && currPage == page) currPage--;
                        refreshComplete();
                    }

                    @Override
                    public void onNext(BaseResult<PageModel<Evaluate>> pageResult) {
                        // The refresh indicator stops before the success check, so a server-side
                        // failure also ends the spinner.
                        refreshComplete();
                        if (pageResult.isSuccess()){
                            totalPage = pageResult.getData().getTotalPage();

                            List<Evaluate> newList = pageResult.getData().list;
                            if (null != newList && newList.size() > 0)
                                evaluateList.addAll(newList);
                            // The whole accumulated list is handed over each time, not just the
                            // new page. An empty or null page still refreshes the adapter with the
                            // existing items.
                            adapter.setDataList(evaluateList);
                            // the product tab's preview shows the same reviews
                            for (Fragment f : getFragmentManager().getFragments())
                                if (f instanceof ProductFragment) ((ProductFragment) f).setEvaluateList(evaluateList);
                        }else {
                            ToastUtils.showShortSafe(pageResult.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void reqFirst() {
        currPage = 1;
        reqData(currPage, setMealId);
    }

    @Override
    protected void reqMore() {
        if (totalPage > currPage){
            currPage ++;
            reqData(currPage, setMealId);
        }else {
            refreshNoMoreData();
        }
    }

    @Override
    protected void reReq() {

    }

    /*******************ProductDetailActivity******************/

    /**
     * 从套餐详情界面请求评价信息
     * @param setMealId
     */
    @Override
    public void onReqEvalute(String setMealId) {
        // TextUtils.equals treats two nulls as equal. The same id after the first load therefore
        // does nothing, while a different id resets paging to page 1.
        if (isFirst || !TextUtils.equals(setMealId, this.setMealId)){
            currPage = 1;
            reqData(1, setMealId);
            isFirst = false;
        }
        // The id is stored even when no request was made, so later reqFirst and reqMore calls use
        // the latest id.
        this.setMealId = setMealId;
    }
}
