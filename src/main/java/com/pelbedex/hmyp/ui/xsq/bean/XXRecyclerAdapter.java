/*
 * Shows the province level as text rows with one highlighted selection, red against black for the
 * rest. The list handed to the constructor stays the backing list and is cleared and refilled by
 * update. Clicking a row calls the listener with its position before the selection moves, then
 * only the old and new rows are redrawn.
 */
package com.pelbedex.hmyp.ui.xsq.bean;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbedex.hmyp.R;

import java.util.List;

public class XXRecyclerAdapter extends RecyclerView.Adapter<XXRecyclerAdapter.MyViewHolder> {

    private List<ProvinceJson.ChildrenBeanXX> list;
    /**
     * -1 means nothing is selected. update leaves it unchanged, so the same index stays red over
     * new contents.
     */
    private int selectedPosition=-1;

    public XXRecyclerAdapter(List<ProvinceJson.ChildrenBeanXX> list) {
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
        // Rows get a click handler only if a listener was already set when they were bound. The
        // captured position is refreshed whenever update triggers a full rebind.
        if (mOnItemClickListenerxx!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListenerxx.onItemClick(v,position);
                    // The previous selection and the clicked row are both redrawn.
                    int oldPosition=selectedPosition;
                    selectedPosition=position;
                    // For example, moving from row 1 to row 3 redraws row 1 in black and row 3 in
                    // red. The first click, from -1, redraws only the clicked row.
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
     * Replaces the contents of the adapter's backing list with provinceList and redraws every row.
     * provinceList must be a different list object, or clear would empty it first.
     */
    public void update(List<ProvinceJson.ChildrenBeanXX> provinceList){
        list.clear();
        list.addAll(provinceList);
        notifyDataSetChanged();

    }
    public interface OnItemClickListenerxx{
        void onItemClick(View view, int position);
    }
    private OnItemClickListenerxx mOnItemClickListenerxx;

    public void setOnItemClickListener(OnItemClickListenerxx listener){
        this.mOnItemClickListenerxx=listener;
    }
}
