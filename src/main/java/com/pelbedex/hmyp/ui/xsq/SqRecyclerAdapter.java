/*
 * Shows a list of Province entries in a RecyclerView, one text row per entry showing its name.
 * Callers pass a new list to update, which replaces the adapter's own copy and redraws every row.
 * Binding reads only getText, so the id is never shown.
 */
package com.pelbedex.hmyp.ui.xsq;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbedex.hmyp.R;
import com.pelbedex.hmyp.ui.xsq.bean.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * One column of remote provinces or areas, shown by name.
 */
public class SqRecyclerAdapter extends RecyclerView.Adapter<SqRecyclerAdapter.Holder> {

    private final List<Province> list = new ArrayList<>();

    /**
     * Copies the entries into the adapter's own list instead of keeping the caller's, so later
     * changes to the passed list stay hidden until update runs again; a null argument fails in
     * addAll.
     */
    public void update(List<Province> provinceList) {
        list.clear();
        list.addAll(provinceList);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_provice, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.tv.setText(list.get(position).getText());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tv;

        Holder(View view) {
            super(view);
            tv = view.findViewById(R.id.provice_tv);
        }
    }
}
