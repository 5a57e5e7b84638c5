/*
 * Wires the four view fields of MyExpandableListAdapter.HolderView to views found by id in a row,
 * and clears them again on unbind. bind returns an Unbinder that keeps the target so unbind can
 * null its fields.
 */
package com.ixronex.oranges.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixronex.oranges.R;

public class MyExpandableListAdapter$HolderView$$ViewBinder<T extends MyExpandableListAdapter.HolderView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MyExpandableListAdapter.HolderView> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup fails with an error naming the quoted field if the id is absent or the
            // view is not of the given type. A row layout must therefore contain all four views.
            target.iv_icon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", SimpleDraweeView.class);
            target.txt_name = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
            target.mLabel = finder.findRequiredViewAsType(source, R.id.iv_label, "field 'mLabel'", ImageView.class);
            target.mLabel2 = finder.findRequiredViewAsType(source, R.id.iv_label2, "field 'mLabel2'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.iv_icon = null;
            target.txt_name = null;
            target.mLabel = null;
            target.mLabel2 = null;

            this.target = null;
        }
    }
}
