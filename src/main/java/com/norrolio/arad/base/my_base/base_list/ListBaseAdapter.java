/*
 * Keeps its own list of rows and lets subclasses supply only the row layout and the binding.
 * setDataList copies new rows into that list and redraws everything. A click listener, when one is
 * set before binding, is attached to each row's view as the row is bound.
 */
package com.norrolio.arad.base.my_base.base_list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list of rows, each inflated from {@link #getLayoutId()} and bound
 * by {@link #onBindItemHolder}. Subclasses are mostly inner classes of screens, so this class
 * declares no other non-private members that could hide the screen's own.
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    protected Context mContext;
    protected List<T> mDataList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ListBaseAdapter(Context context) {
        mContext = context;
    }

    /** The row layout. */
    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent is passed for the layout params, but the row is not attached here; RecyclerView
        // adds it.
        return new SuperViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(final SuperViewHolder holder, final int position) {
        onBindItemHolder(holder, position);
        // Rows bound before a listener is set get no click handler until they are bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the position the row had when it was last bound.
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Replaces the rows with a copy of {@code list}, so a caller may keep appending to or clearing
     * the list it passed.
     */
    public void setDataList(Collection<T> list) {
        // Passing mDataList itself skips the clear, which would otherwise empty the very list
        // being copied, and only redraws.
        if (list != mDataList) {
            mDataList.clear();
            if (list != null) {
                mDataList.addAll(list);
            }
        }
        // A full redraw, so rows change without item animations.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
