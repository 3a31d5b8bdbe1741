/*
 * Backs a grid of up to three photos plus one add cell. The count is the number of paths plus one
 * until three are chosen, and any position past the paths shows the camera icon. Every cell, photo
 * or add, reports its position to the same listener. The listener therefore has to compare the
 * position with the path count to tell an add tap from a photo tap.
 */
package com.pelbedex.order_module.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelbedex.order_module.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The photo grid of a review: a thumbnail per chosen path, then a "+" cell while fewer than three are chosen.
 */
public class EvaluateAdapter extends BaseAdapter {
    private static final int MAX = 3;
    private final Context context;
    private List<String> dataList;
    private OnItemClickListener onItemClickListener;

    public EvaluateAdapter(ArrayList<String> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // For example, 0 paths gives 1 cell, 2 paths give 3 cells, and 3 paths give 3 cells with
        // no add cell.
        return dataList.size() < MAX ? dataList.size() + 1 : MAX;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so its position returns null.
        return position < dataList.size() ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // 72 dp converted to pixels; on a density-2 screen each cell is 144 px square.
        int size = (int) (72 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (position < dataList.size()) {
            Glide.with(context).load(new File(dataList.get(position))).into(imageView);
        } else {
            // Clearing stops any Glide load still bound to a recycled view, so an old photo cannot
            // land on top of the camera icon.
            Glide.with(context).clear(imageView);
            imageView.setImageResource(R.mipmap.grid_camera);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return imageView;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
