/*
 * Shows the district level as text rows and tracks one selected row, drawn red while the others
 * are black. The list passed to the constructor is kept and later refilled in place by update, so
 * the caller's list object changes too. A click first calls the registered listener with the row's
 * position, then moves the selection and redraws only the old and new rows.
 */
package com.pelbedex.hmyp.ui.xsq.bean;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbedex.hmyp.R;

import java.util.List;

public class ORecyclerAdapter extends RecyclerView.Adapter<ORecyclerAdapter.MyViewHolder> {

    private List<ProvinceJson.ChildrenBeanXX.ChildrenBeanX.ChildrenBean> list;
    /**
     * -1 means no row is selected. update does not reset it, so after new data arrives the row at
     * the same index stays highlighted.
     */
    private int selectedPosition=-1;
    private int thisPosition;

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    public ORecyclerAdapter(List<ProvinceJson.ChildrenBeanXX.ChildrenBeanX.ChildrenBean> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return  list.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tv.setText(list.get(position).getText());
        holder.itemView.setSelected(selectedPosition==position);
        if (selectedPosition==position){
            holder.tv.setTextColor(0xffff0000);
        }else{
            holder.tv.setTextColor(0xff000000);
        }
        // Only rows bound after setOnItemClickListener get a click handler. The position captured
        // here is the one at bind time, and update's notifyDataSetChanged rebinds the rows so it
        // stays current.
        if (mOnItemClickListenero!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListenero.onItemClick(v,position);
                    // The old selected row is refreshed too, so only the new one stays red.
                    int oldPosition=selectedPosition;
                    selectedPosition=position;
                    // Example: with row 2 selected, a click on row 5 redraws row 2 in black and
                    // row 5 in red. On the very first click oldPosition is -1, so only the clicked
                    // row is redrawn.
                    if (oldPosition!=-1){
                        notifyItemChanged(oldPosition);
                    }
                    notifyItemChanged(selectedPosition);
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_provice, viewGroup, false));
        return  holder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public MyViewHolder(View view) {
            super(view);
            tv=view.findViewById(R.id.provice_tv);

        }
    }
    /**
     * provinceList must not be this adapter's own list, because clearing it first would leave
     * nothing to copy.
     */
    public void update(List<ProvinceJson.ChildrenBeanXX.ChildrenBeanX.ChildrenBean> provinceList){
        list.clear();
        list.addAll(provinceList);
        notifyDataSetChanged();

    }
    public interface OnItemClickListenero{
        void onItemClick(View view, int position);
    }
    private ORecyclerAdapter.OnItemClickListenero mOnItemClickListenero;

    public void setOnItemClickListener(ORecyclerAdapter.OnItemClickListenero listener){
        this.mOnItemClickListenero=listener;
    }
}
