/*
 * Binds TimeActivity.TimeProduct items into horizontal list rows: the name and prices come from
 * the item's Taocan, while the image comes from the item itself.
 */
package com.pelbedex.hmyp.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.pelbedex.hmyp.R;
import com.pelbedex.router_module.bean.app.TimeActivity;
import com.pelbedex.router_module.bean.product.Taocan;

public class HorizontalDataAdapter extends ListBaseAdapter<TimeActivity.TimeProduct> {

    public HorizontalDataAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_horizontal_product;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int pos) {
        ImageView icon = holder.getView(R.id.icon);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_price_origin = holder.getView(R.id.tv_price_origin);

        TimeActivity.TimeProduct pro = mDataList.get(pos);
        Taocan t = pro.getSetMeal();
        // Without a Taocan, the row shows a placeholder name, a zero price and no original price.
        // Every field is rewritten on each bind, so recycled rows keep no old values.
        if (t != null){
            tv_name.setText(t.getName());
            tv_price.setText("￥" + t.getPrice());
            tv_price_origin.setText("￥" + t.getOldPrice());
            UIUtils.setDelLine(tv_price_origin);
        } else {
            tv_name.setText("暂无商品");
            tv_price.setText("￥0");
            tv_price_origin.setText("");
        }

        // The image loads even when there is no Taocan, using the item's own path appended to the
        // server base address.
        Glide.with(Arad.app).load("http://203.0.113.10" + pro.getImgUrl())
                .apply(Arad.opts).into(icon);

    }
}
