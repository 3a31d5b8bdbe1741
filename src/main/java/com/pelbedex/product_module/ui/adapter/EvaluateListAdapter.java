/*
 * Binds evaluation items into list rows showing an avatar, a nickname, a creation date, the
 * comment text, a star rating and a horizontal strip of comment pictures. The pictures come from a
 * comma-separated string that is split into EvaluateImg entries. Each row builds its own
 * ProImgAdapter and layout manager for that strip. Tapping a thumbnail opens PhotoCheckActivity
 * with the thumbnail's index and every picture URL of that row. Both adapters read their items
 * from mDataList, supplied by ListBaseAdapter.
 */
package com.pelbedex.product_module.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.bumptech.glide.Glide;
import com.pelbedex.product_module.R;
import com.pelbedex.product_module.ui.PhotoCheckActivity;
import com.pelbedex.router_module.bean.Evaluate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class EvaluateListAdapter extends ListBaseAdapter<Evaluate> {

    public EvaluateListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_item_detail_evaluate;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        RecyclerView rcv_img = holder.getView(R.id.rcv_img);
        RatingBar ratingBar = holder.getView(R.id.rating);
        ImageView iv_header = holder.getView(R.id.iv_header);
        TextView tv_user_name = holder.getView(R.id.tv_user_name);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_content = holder.getView(R.id.tv_content);

        Evaluate eva = mDataList.get(position);
        // The stored head image path is appended to a fixed host prefix, and the picture paths
        // below use the same prefix.
        Glide.with(Arad.app).load("http://203.0.113.10" + eva.getHeadImg()).apply(Arad.opts_circle).into(iv_header);
        tv_user_name.setText(eva.getNickName());
        // A new SimpleDateFormat is built on every bind. It formats whatever getCreateTime
        // returns, so that value must be a Date or a number of epoch milliseconds.
        tv_time.setText(new SimpleDateFormat("yyyy-MM-dd").format(eva.getCreateTime()));
        tv_content.setText(eva.getComment());
        float gScore = eva.getGoodScore();
        // Scores at or below 0.1 are shown as half a star, so a zero score still fills part of the
        // bar: 0.0 becomes 0.5, while 3.5 stays 3.5.
        if(gScore <= 0.1f){
            ratingBar.setRating(0.5f);
        } else {
            ratingBar.setRating(gScore);
        }

        String imgUrlStr = eva.getCommentPictures();
        if(!TextUtils.isEmpty(imgUrlStr)){
            List<Evaluate.EvaluateImg> imgList = new ArrayList<>();
            // Splitting "a.jpg,,b.jpg" gives three parts, and the empty middle part is skipped
            // below, leaving two pictures. String.split drops trailing empty strings, so "," gives
            // an empty array.
            String[] imgArray = imgUrlStr.split(",");
            for(int i = 0; i < imgArray.length; i++){
                Evaluate.EvaluateImg proImg = new Evaluate.EvaluateImg();
                if(!TextUtils.isEmpty(imgArray[i])){
                    proImg.setUrl(imgArray[i]);
                    imgList.add(proImg);
                }
            }

            // imgList is never null here. The size check hides the strip when every part was
            // empty.
            if(imgList != null && imgList.size() > 0){
                rcv_img.setVisibility(View.VISIBLE);
                // A fresh layout manager and adapter are set on each bind, replacing whatever a
                // recycled row held.
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ProImgAdapter adapter = new ProImgAdapter(mContext);
                rcv_img.setLayoutManager(manager);
                rcv_img.setAdapter(adapter);
                adapter.setDataList(imgList);
            } else {
                rcv_img.setVisibility(View.GONE);
            }
        } else {
            rcv_img.setVisibility(View.GONE);
        }
    }

    /**
     * Shows one row's thumbnails. Its items are the EvaluateImg entries built in onBindItemHolder
     * above, which hold host-relative paths.
     */
    public static class ProImgAdapter extends ListBaseAdapter<Evaluate.EvaluateImg>{

        public ProImgAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.pro_item_evaluate_img;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
            ImageView iv_pro = holder.getView(R.id.iv_pro);

            final Evaluate.EvaluateImg img = mDataList.get(position);
            Glide.with(Arad.app).load("http://203.0.113.10" + img.getUrl()).apply(Arad.opts).into(iv_pro);
            // position is final so the listener keeps this thumbnail's index from bind time.
            iv_pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PhotoCheckActivity.class);
                    intent.putExtra("position", position);
                    // The viewer list is rebuilt on each click from the whole mDataList in order,
                    // so "position" indexes into it. Tapping the second of three pictures sends 1.
                    ArrayList<String> imgPaths = new ArrayList<>();
                    for( Evaluate.EvaluateImg i : mDataList){
                        imgPaths.add("http://203.0.113.10" + i.getUrl());
                    }
                    intent.putExtra("list", imgPaths);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
