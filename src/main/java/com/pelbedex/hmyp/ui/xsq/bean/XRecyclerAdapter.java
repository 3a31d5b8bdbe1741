/*
 * Shows the city level as text rows and keeps one selected row, drawn red with all others black.
 * The constructor's list is the one update clears and refills, so whoever passed it sees the same
 * contents. On a click the listener runs first with the row's position, and then the highlight
 * moves, redrawing just the previous and the clicked row.
 */
package com.pelbedex.hmyp.ui.xsq.bean;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbedex.hmyp.R;

import java.util.List;

public class XRecyclerAdapter extends RecyclerView.Adapter<XRecyclerAdapter.MyViewHolder> {

    private List<ProvinceJson.ChildrenBeanXX.ChildrenBeanX> list;
    /**
     * -1 stands for no selection. It survives update, so a new city list keeps the highlight on
     * the same index.
     */
    private int selectedPosition=-1;

    public XRecyclerAdapter(List<ProvinceJson.ChildrenBeanXX.ChildrenBeanX> list) {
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
        // Click handlers are attached only while binding, so a listener set after rows are bound
        // reaches them only once they are rebound. Each handler reports the position it was bound
        // at.
        if (mOnItemClickListenerx!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListenerx.onItemClick(v,position);
                    // Both the previous and the new row are redrawn.
                    int oldPosition=selectedPosition;
                    selectedPosition=position;
                    // For example, with row 0 selected, clicking row 4 redraws row 0 in black and
                    // row 4 in red. With no earlier selection, only row 4 is redrawn.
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
     * Copies provinceList into the adapter's own list and redraws every row. Passing the adapter's
     * own list would empty it.
     */
    public void update(List<ProvinceJson.ChildrenBeanXX.ChildrenBeanX> provinceList){
        list.clear();
        list.addAll(provinceList);
        notifyDataSetChanged();

    }
    public interface OnItemClickListenerx{
        void onItemClick(View view, int position);
    }
    private OnItemClickListenerx mOnItemClickListenerx;

    public void setOnItemClickListener(OnItemClickListenerx listener){
        this.mOnItemClickListenerx=listener;
    }
}
