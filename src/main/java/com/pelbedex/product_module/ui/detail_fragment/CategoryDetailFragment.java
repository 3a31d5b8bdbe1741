/*
 * Shows the child nodes of one category as a vertical list, where each row holds a level-2 name
 * over a three-column grid of that node's own children. newInstance stores the category in the
 * arguments, onCreate reads it back and builds the adapter once, and onCreateView attaches that
 * adapter and hands it the node list. Tapping a level-2 name opens ProductListBy2IdActivity with
 * that node's id and name. Tapping a grid cell opens ProductListActivity with the top-level id,
 * the chosen node and the whole level-2 list.
 */
package com.pelbedex.product_module.ui.detail_fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolio.arad.base.BaseFragment;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.pelbedex.product_module.R;
import com.pelbedex.product_module.ui.ProductListActivity;
import com.pelbedex.product_module.ui.ProductListBy2IdActivity;
import com.pelbedex.router_module.bean.product.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class CategoryDetailFragment extends BaseFragment {
    private Category category;
    private List<Category> categoryList;
    private RecyclerView rcv_category;
    private Category2Adapter adapter;
    public CategoryDetailFragment() {

    }

    /**
     * Use this factory rather than the bare constructor, because onCreate reads the "category"
     * argument and dereferences it without a null check. The Category is passed as a Serializable,
     * so it and its nodes must be serializable.
     */
    public static CategoryDetailFragment newInstance(Category category) {
        Bundle args = new Bundle();
        CategoryDetailFragment fragment = new CategoryDetailFragment();
        args.putSerializable("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one written in newInstance.
        category = (Category) getArguments().getSerializable("category");
        // categoryList is the top-level category's own node list, so the rows and the later
        // putSerializable hold the same list object. The cast to ArrayList in the grid click
        // handler requires this list to be an ArrayList.
        categoryList = category.getNodes();
        // The adapter is made once per fragment instance, while onCreateView attaches it to each
        // newly inflated RecyclerView.
        adapter = new Category2Adapter(getActivity());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_category_detail, container, false);
        rcv_category = (RecyclerView) v.findViewById(R.id.rcv_category);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rcv_category.setLayoutManager(manager);
        rcv_category.setAdapter(adapter);
        // The data goes in after setAdapter, so the list fills as soon as the adapter has items.
        adapter.setDataList(categoryList);
        return v;
    }

    private class Category2Adapter extends ListBaseAdapter<Category>{
        public Category2Adapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.pro_item_category_2;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // Items are read from the fragment's categoryList, not from the adapter's own list, so
            // a position is valid only while both hold the same items.
            final Category category2 = categoryList.get(position);
            TextView tv_name = holder.getView(R.id.tv_name);
            tv_name.setText(category2.getName());
            // The level-2 title opens every product of that level-2 category.
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("category2Id", category2.getId());
                    bundle.putString("name", category2.getName());
                    startActivity(ProductListBy2IdActivity.class, bundle);
                }
            });

            // Every bind creates a fresh grid adapter and layout manager for this row. A recycled
            // row therefore never keeps the previous node's children or click listener.
            RecyclerView rcv_category_3 = holder.getView(R.id.rcv_category_3);
            final Category3Adapter adapter3 = new Category3Adapter(getActivity());
            // Three columns, so for example seven child nodes fill three rows of 3, 3 and 1.
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
            rcv_category_3.setLayoutManager(manager);
            rcv_category_3.setAdapter(adapter3);
            // This row's node list is captured as a final local, so the click listener below
            // resolves positions against this row's children and not against whatever the row is
            // later rebound to.
            final List<Category> categoryList3 = category2.getNodes();
            adapter3.setDataList(categoryList3);
            adapter3.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    Category category3 = categoryList3.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putInt("wineCode", -2);// ProductListActivity中使用此参数
                    // Here category is the fragment's top-level field. It is not category2 or
                    // category3, so the first-level id is sent alongside the chosen third-level
                    // node.
                    bundle.putString("category_1_id", category.getId());
                    bundle.putSerializable("category", category3);
                    bundle.putSerializable("categoryList", (ArrayList<Category>) categoryList);
                    startActivity(ProductListActivity.class, bundle);
                }
            });
        }


        /**
         * Binds only the name. Clicks on its cells are handled by the listener that the outer
         * onBindItemHolder sets on each instance.
         */
        private class Category3Adapter extends ListBaseAdapter<Category>{
            public Category3Adapter(Context context) {
                super(context);
            }

            @Override
            public int getLayoutId() {
                return R.layout.pro_item_category_3;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                Category category3 = mDataList.get(position);
                TextView tv_name = holder.getView(R.id.tv_name);
                tv_name.setText(category3.getName());
            }
        }
    }
}
