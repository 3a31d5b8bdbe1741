/*
 * Binds NpList items into app_item_hot_product cells for a two-column list. Each cell gets a
 * square image sized from the screen width, the name with a fallback text, a two-decimal price, a
 * red-envelope badge, and a price shown or hidden by the item's goodsRegular flag and the
 * logged-in user.
 */
package com.pelbedex.hmyp.fony.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.utils.ScreenUtils;
import com.norrolio.arad.utils.SizeUtils;
import com.bumptech.glide.Glide;
import com.pelbedex.hmyp.R;
import com.pelbedex.hmyp.fony.bean.NpList;
import com.pelbedex.router_module.AppHolder;

public class NproductAdapter extends ListBaseAdapter<NpList> {
    public NproductAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_hot_product;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        int screenW = ScreenUtils.getScreenWidth();
        // Takes half the screen width after removing 20dp, using integer division. On a 1080px
        // screen at density 3, 20dp is 60px, so each cell is (1080 - 60) / 2 = 510px.
        int width = (screenW - SizeUtils.dp2px(20)) / 2;

        ImageView icon = holder.getView(R.id.icon);
        ImageView hongbao = holder.getView(R.id.hongbao);
        TextView title = holder.getView(R.id.tv_name);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_old_price = holder.getView(R.id.tv_old_price);
        TextView tv_distribute = holder.getView(R.id.tv_distribute);
        TextView tv_activity = holder.getView(R.id.tv_activity);

        // The cast requires the icon's parent to be a RelativeLayout. Equal width and height make
        // the image square.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) icon.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        icon.setLayoutParams(layoutParams);

        NpList pro = mDataList.get(position);

        String text = pro.getGoodName();
        if (TextUtils.isEmpty(text)) {
            title.setText("未知商品名称");
        } else {
            title.setText(text);
        }
        // String.format uses the default locale, so 12.5 shows as ￥12.50 here, but some locales
        // print a comma as the decimal separator.
        tv_price.setText("￥" + String.format("%.2f", pro.getPrice()));

        Glide.with(Arad.app).load("http://203.0.113.10" + pro.getUrlAddress()).apply(Arad.opts).into(icon);
        // Both branches set visibility because holders are reused, and without GONE a badge from
        // an earlier item would stay on a recycled cell. The null check runs first so equals is
        // never called on null.
        if (pro.getIsredenvelopes() != null&&pro.getIsredenvelopes().equals("1")) {
            hongbao.setVisibility(View.VISIBLE);
        } else {
            hongbao.setVisibility(View.GONE);
        }

        // Price is shown when goodsRegular is null or "0", or when it is "1" and the current user
        // has a regularImg. Any other value, or a "1" item for a guest, hides it.
        if (pro.getGoodsRegular() == null || pro.getGoodsRegular().equals("0") || (pro.getGoodsRegular().equals("1") &&
                AppHolder.instance().getUser() != null && AppHolder.instance().getUser().getRegularImg() != null)) {
            tv_price.setVisibility(View.VISIBLE);
        } else {
            tv_price.setVisibility(View.GONE);
        }
    }


}
