package com.norvaro.ertiqaa.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One adapter for every list: it inflates the row layout, whose root is a {@link ViewBinder}, and
 * hands each row its item. A null list counts as empty.
 */
public class DataAdapter<T> extends RecyclerView.Adapter<DataAdapter.ViewHolder> {

    private final int rowLayout;
    private List<T> items;

    /** Rows are inflated in the context of the list they are laid in, whichever list is named. */
    public DataAdapter(int rowLayout, List<T> items, RecyclerView recyclerView) {
        this.rowLayout = rowLayout;
        this.items = items;
    }

    public List<T> getItem() {
        return items;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<T> newItems) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((ViewBinder<T>) holder.itemView).bindViews(items.get(position), position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
