/*
 * Binds NpList records into grid cells: getLayoutId names the cell layout, and onBindItemHolder
 * fills one cell per position. For each cell it squares the image, sets the name and price text,
 * starts an image load and sets two visibilities. Price visibility reads the shared AppHolder user
 * at bind time, so a later login only shows once cells are bound again.
 */
package com.pelbedex.product_module.ui.recycleview;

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
import com.pelbedex.product_module.R;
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
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        int screenWidth = ScreenUtils.getScreenWidth();
        // Half the screen width minus 20dp, used for both sides of the image; for example, 1080px
        // wide at density 3 gives (1080 - 60) / 2 = 510px.
        int itemWidth = (screenWidth - SizeUtils.dp2px(20)) / 2;
        ImageView iv = holder.getView(R.id.icon);
        ImageView iv_hongbao = holder.getView(R.id.hongbao);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tv_old_price = holder.getView(R.id.tv_old_price);
        TextView tv_distribute = holder.getView(R.id.tv_distribute);
        TextView tv_activity = holder.getView(R.id.tv_activity);
        // The cast requires the icon's parent in the layout to be a RelativeLayout; otherwise it
        // throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        params.width = itemWidth;
        params.height = itemWidth;
        iv.setLayoutParams(params);

        NpList pro = mDataList.get(position);
        String goodName = pro.getGoodName();
        // isEmpty treats both null and "" as missing.
        if (TextUtils.isEmpty(goodName)) {
            tvName.setText("未知商品名称");
        } else {
            tvName.setText(goodName);
        }
        Object price = pro.getPrice();
        // A null price becomes 0.0, so the text reads ￥0.00; 12.5 gives ￥12.50, formatted with the
        // default locale.
        tvPrice.setText("￥" + String.format("%.2f", price == null ? 0.0 : price));
        Glide.with(Arad.app).load("http://203.0.113.10"+pro.getUrlAddress()).apply(Arad.opts).into(iv);

        if(pro.getIsredenvelopes()!=null&&pro.getIsredenvelopes().equals("1")){
            iv_hongbao.setVisibility(View.VISIBLE);
        }else {
            iv_hongbao.setVisibility(View.GONE);
        }

        // Null or "0" shows the price. "1" shows it only when a user exists and that user's
        // getRegularImg() is non-null. Any other value, such as "2", hides it.
        if(pro.getGoodsRegular()!=null&&!pro.getGoodsRegular().equals("0")){
            if(pro.getGoodsRegular().equals("1")){
                // Without a signed-in user there is no licence image either, so the price stays hidden.
                if(AppHolder.instance().getUser()==null||AppHolder.instance().getUser().getRegularImg()==null){
                    tvPrice.setVisibility(View.GONE);
                }else {
                    tvPrice.setVisibility(View.VISIBLE);
                }
            }else {
                tvPrice.setVisibility(View.GONE);
            }
        }else {
            tvPrice.setVisibility(View.VISIBLE);
        }
    }

}
