/*
 * RecyclerView adapter that inflates every row from one layout and leaves filling each row to the
 * subclass's convert, with an optional header view as the first row. Adapter positions map to list
 * indices by subtracting one when the header is present, so getItemCount, getItemViewType and
 * onBindViewHolder must agree on that shift. The adapter records the attached RecyclerView and its
 * scroll state so it can pass both to callbacks. It holds the caller's list by reference, so
 * changes made through getList, addList or clear change that list.
 */
package com.ixronex.oranges.recycleviewutil;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器：每行用同一布局，由 convert 填内容。构造时传入的列表即显示的列表。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {

    private final Context context;
    private final int itemLayoutId;
    private List<T> items;
    private RecyclerView recyclerView;
    private boolean scrolling;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            // Dragging and settling both count as scrolling, so convert receives true until the
            // list comes to rest.
            scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
        }
    };
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private View headerView;

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView parent, View view, int position);
    }

    public BaseRecyclerAdapter(Context context, int itemLayoutId) {
        this(context, null, itemLayoutId);
    }

    public BaseRecyclerAdapter(Context context, List<T> list, int itemLayoutId) {
        this.context = context;
        this.items = list == null ? new ArrayList<T>() : list;
        this.itemLayoutId = itemLayoutId;
    }

    public abstract void convert(BaseRecyclerHolder holder, T item, int position, boolean isScrolling);

    @Override
    public int getItemViewType(int position) {
        // View type 1 marks the header row and 0 every data row; without a header, position 0 is
        // an ordinary row.
        return haveHeaderView() && position == 0 ? 1 : 0;
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Every header holder wraps the same headerView instance.
            return new BaseRecyclerHolder(headerView);
        }
        return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            return;
        }
        // For example, with a header, adapter position 3 binds items.get(2); without one it binds
        // items.get(3).
        int index = haveHeaderView() ? position - 1 : position;
        if (itemClickListener != null) {
            // Listeners are set on each bind and read getAdapterPosition at click time, so a row
            // that has moved since binding still reports its current position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(recyclerView, v, holder.getAdapterPosition());
                }
            });
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return itemLongClickListener.onItemLongClick(recyclerView, v, holder.getAdapterPosition());
                }
            });
        }
        convert(holder, items.get(index), index, scrolling);
    }

    @Override
    public int getItemCount() {
        return items.size() + (haveHeaderView() ? 1 : 0);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) {
        super.onAttachedToRecyclerView(rv);
        recyclerView = rv;
        rv.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView rv) {
        rv.removeOnScrollListener(scrollListener);
        // The stored reference is cleared only when it is the RecyclerView that is detaching,
        // which leaves a later-attached RecyclerView in place.
        if (recyclerView == rv) {
            recyclerView = null;
        }
        super.onDetachedFromRecyclerView(rv);
    }

    public List<T> getList() {
        return items;
    }

    public void setData(List<T> list) {
        items = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void addList(List<T> list) {
        // Appending a list to itself is skipped, since addAll would double its contents; a null
        // list only triggers a refresh.
        if (list != null && list != items) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /** 头部视图占第 0 行，点击回调给出的是含头部的位置 */
    public void addHeaderView(View header) {
        headerView = header;
        notifyDataSetChanged();
    }

    public boolean haveHeaderView() {
        return headerView != null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }
}
