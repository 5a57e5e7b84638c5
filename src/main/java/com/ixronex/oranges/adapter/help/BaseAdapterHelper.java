/*
 * Wraps one row view for QuickAdapter and stores itself as the view's tag, so a recycled row
 * returns the same helper. It caches child views by id so that findViewById runs once per id per
 * row. Its setters return the helper so calls can be chained.
 */
package com.ixronex.oranges.adapter.help;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * QuickAdapter 的行助手：持有行视图与行号，按 id 设置子视图
 */
public class BaseAdapterHelper {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private int position;

    BaseAdapterHelper(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    void setPosition(int position) {
        this.position = position;
    }

    View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T getView(int viewId) {
        // A miss stores whatever findViewById returns. A null result is looked up again on the
        // next call, because only a non-null hit skips the search.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseAdapterHelper setText(int viewId, CharSequence text) {
        // The id must belong to a TextView or a subclass of it; otherwise the unchecked cast in
        // getView fails here with ClassCastException.
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public BaseAdapterHelper setSelected(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    /** visibility 取 View.VISIBLE / INVISIBLE / GONE */
    public BaseAdapterHelper setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
