/*
 * Binds Product items into product list rows: the image from a host-prefixed path, the name, and a
 * two-decimal price in red. The price shown is the active price when the active status equals "1",
 * and the normal price otherwise.
 */
package com.pelbedex.product_module.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.bumptech.glide.Glide;
import com.pelbedex.product_module.R;
import com.pelbedex.router_module.bean.Product;

public class ProductListAdapter extends ListBaseAdapter<Product>{

    public ProductListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_item_product_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        Product pro = mDataList.get(position);

        ImageView icon = holder.getView(R.id.icon);
        TextView tv_pro_name = holder.getView(R.id.tv_pro_name);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_price_del = holder.getView(R.id.tv_price_del);
        TextView tv_distribute = holder.getView(R.id.tv_distribute);
        TextView tv_activity = holder.getView(R.id.tv_activity);
        TextView tv_evaluate = holder.getView(R.id.tv_evaluate);

        Glide.with(mContext).load("http://203.0.113.10" + pro.getImage()).apply(Arad.opts).into(icon);
        tv_pro_name.setText(pro.getName());
        Double price = 0.0;
        // TextUtils.equals treats a null status as unequal to "1", so a null status falls back to
        // the normal price.
        if(TextUtils.equals("1", pro.getActiveStatus())){
            price = pro.getActivePrice();
        } else {
            price = pro.getPrice();
        }

        // A null price is printed as 0.00, so 12.5 shows as 12.50 after the currency sign.
        tv_price.setText("￥" + String.format("%.2f", price == null ? 0.0 : price));
        tv_price.setTextColor(0xffff0000);
    }
}
