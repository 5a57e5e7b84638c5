/*
 * Adapts a list to a ListView or GridView, using one layout for every row. getView inflates a row
 * only when no recycled view is given, and otherwise reuses the BaseAdapterHelper kept in the
 * recycled view's tag. It then updates the helper's position and lets the subclass fill the row
 * through convert.
 */
package com.ixronex.oranges.adapter.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView 通用适配器：每行用同一布局，由 convert 填内容。构造时传入的列表即显示的列表。
 */
public abstract class QuickAdapter<T> extends BaseAdapter {

    private final Context context;
    private final int layoutResId;
    private final List<T> items;

    public QuickAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        // A null list becomes a new empty list. Otherwise the caller's list is kept, so changes to
        // it show after notifyDataSetChanged.
        this.items = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(BaseAdapterHelper helper, T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an item across inserts or removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterHelper helper;
        if (convertView == null) {
            helper = new BaseAdapterHelper(LayoutInflater.from(context).inflate(layoutResId, parent, false));
        } else {
            // A recycled view is one this adapter inflated earlier, and the helper's constructor
            // set its tag.
            helper = (BaseAdapterHelper) convertView.getTag();
        }
        helper.setPosition(position);
        convert(helper, getItem(position));
        return helper.getConvertView();
    }
}
