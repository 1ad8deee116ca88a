/*
 * Binds a list to RecyclerView rows that all inflate the same layout. Subclasses fill each row in
 * convert, and a single OnItemClickListener receives tapped positions. The list is kept as passed,
 * not copied, so the caller's later changes show up after the usual notify calls.
 */
package com.valnora.sunshine.widget.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 通用列表适配器，每一项用同一个布局
 */
public abstract class CommonRecycleAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    private final LayoutInflater inflater;
    private final List<T> data;
    private final int layoutId;
    private OnItemClickListener itemClickListener;

    public CommonRecycleAdapter(Context context, List<T> data, int layoutId) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.layoutId = layoutId;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    protected abstract void convert(CommonViewHolder holder, T item, int position);

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView attaches the row itself, while the parent
        // still supplies its layout params.
        return new CommonViewHolder(inflater.inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final CommonViewHolder holder, int position) {
        convert(holder, data.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at tap time rather than captured at bind time, so moved
                    // rows report where they are now. It can be RecyclerView.NO_POSITION while an
                    // update is pending.
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
