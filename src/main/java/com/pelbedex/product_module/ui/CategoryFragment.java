/*
 * Shows a menu of product categories and, beside it, a detail fragment for the chosen category.
 * onCreateView binds the views and starts the category request. A successful non-empty response
 * replaces categoryList. setData then inflates one menu item per category and loads the first
 * category's detail. Tapping an item marks it selected and swaps in that category's detail. A
 * failed or empty response hides the content and shows a reload area whose text view repeats the
 * request.
 */
package com.pelbedex.product_module.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolio.arad.base.BaseFragment;
import com.norrolio.arad.utils.ToastUtils;
import com.pelbedex.product_module.R;
import com.pelbedex.product_module.dao.api.APIRetrofit;
import com.pelbedex.product_module.ui.detail_fragment.CategoryDetailFragment;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.SubscriberImpl;
import com.pelbedex.router_module.bean.product.Category;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CategoryFragment extends BaseFragment {

    /**
     * Children are added in categoryList order by setData, so a child's index equals its
     * category's index, which setState relies on.
     */
    private LinearLayout ll_menu;
    private RelativeLayout rl_content;
    private RelativeLayout rl_reload;
    private TextView tv_reload;
    private TextView tv_title;

    public static CategoryFragment newInstance() {
        Bundle args = new Bundle();
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaced by the response list on success; starts empty so nothing is drawn before the
     * request returns.
     */
    private List<Category> categoryList = new ArrayList<>();
    private List<TextView> tvList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_category, container, false);
        ll_menu = v.findViewById(R.id.ll_menu);
        rl_content = v.findViewById(R.id.rl_content);
        rl_reload = v.findViewById(R.id.rl_reload);
        tv_reload = v.findViewById(R.id.tv_reload);

        tv_title = v.findViewById(R.id.tv_title);
        tv_title.setText("商品分类");
        tvList = new ArrayList<>();
        setListeners();
        reqCategory();
        return v;
    }

    private void setListeners() {
        // The fragment itself is the listener; onClick tells views apart by reference comparison.
        tv_reload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_reload) {
            reqCategory();
        }
    }

    /**
     * Keeps exactly one of the content area and the reload area visible.
     */
    private void showContent(boolean isShow) {
        if (isShow) {
            rl_content.setVisibility(View.VISIBLE);
            rl_reload.setVisibility(View.GONE);
        } else {
            rl_content.setVisibility(View.GONE);
            rl_reload.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换分类
     */
    private void setState(int index) {
        // Selection is by child position, e.g. index 2 selects the third item and deselects every
        // other one; an index past the last child deselects all.
        for (int i = 0; i < ll_menu.getChildCount(); i++) {
            if (i == index) {
                ll_menu.getChildAt(i).setSelected(true);
            } else {
                ll_menu.getChildAt(i).setSelected(false);
            }
        }
    }

    private void setData() {
        for (int i = 0; i < categoryList.size(); i++) {
            // Each item is inflated with no parent and only attached by addView at the end of the
            // iteration.
            View v = View.inflate(getActivity(), R.layout.pro_category_item_layout, null);
            TextView tv_name = v.findViewById(R.id.tv_name);
            tv_name.setText(categoryList.get(i).getName());
            // The Category itself is the tag, so the click listener can recover it and look up its
            // position by identity.
            tv_name.setTag(categoryList.get(i));
            // Only the first item starts selected and has its detail loaded, giving a default view
            // when data arrives.
            if (i == 0) {
                v.setSelected(true);
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                // This runs from the network callback, possibly after the fragment state was
                // saved, where a plain commit would throw IllegalStateException.
                ft.replace(R.id.container, CategoryDetailFragment.newInstance(categoryList.get(i)), "category").commitAllowingStateLoss();
            }

            // Each item gets its own listener instance, but the listener keeps no state, so all
            // behave the same.
            tv_name.setOnClickListener(new OnMenuClickListener());
            ll_menu.addView(v);
        }
    }

    /**
     * 菜单点击监听类
     */
    private class OnMenuClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The tag set in setData is the very object held in categoryList, which makes the ==
            // comparison below find it.
            Category category = (Category) v.getTag();
            for (int i = 0; i < categoryList.size(); i++) {
                if (category == categoryList.get(i)) {
                    setState(i);
                    break;
                }
            }
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // The fixed tag means each tap replaces whatever detail fragment is in the container
            // rather than stacking them.
            ft.replace(R.id.container, CategoryDetailFragment.newInstance(category), "category").commit();
        }
    }


    /**
     * 获取商品目录数据列表
     */
    private void reqCategory() {

        // The request runs on the io scheduler, and results are delivered on the main thread
        // because both callbacks change views.
        APIRetrofit.getDefault().reqCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<BaseResult<List<Category>>>() {
                    @Override
                    public void onError(Throwable e) {
                        showProgress(false);
                        ToastUtils.showShortSafe("获取分类失败");
                        showContent(false);
                    }

                    @Override
                    public void onNext(BaseResult<List<Category>> listResult) {
                        showProgress(false);
                        if (listResult.isSuccess()) {
                            // This local shadows the field, which is why the assignment below
                            // qualifies it with CategoryFragment.this.
                            List<Category> categoryList = listResult.getData();
                            // A null or empty list counts as a failure and shows the reload area
                            // instead of an empty menu.
                            if (!isDataEmpty(categoryList)) {
                                CategoryFragment.this.categoryList = categoryList;
                                setData();
                                showContent(true);
                            } else {
                                showContent(false);
                            }
                        } else {
                            ToastUtils.showShortSafe(listResult.getMessage());
                            showContent(false);
                        }
                    }
                });

    }
}
