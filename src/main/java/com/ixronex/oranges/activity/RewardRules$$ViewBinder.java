/*
 * Connects a RewardRules activity to its layout: bind creates an InnerUnbinder whose constructor
 * looks up the header image and title views into the target's fields and routes clicks on the left
 * icon and right text to the target's onClick. The unbinder keeps the target and both clicked
 * views so that unbind can later null the fields, detach the listeners and drop its own
 * references; it may run only once per bind.
 */
package com.ixronex.oranges.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;

public class RewardRules$$ViewBinder<T extends RewardRules> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Every bind call returns a fresh unbinder, so each binding is undone independently.
        return new RewardRules$$ViewBinder.InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends RewardRules> implements Unbinder {
        protected T target;

        /**
         * Kept only so unbind can remove the listener that was set on this view.
         */
        private View ivLeftView;
        private View txtRightView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.mHeadrImage = finder.findRequiredViewAsType(source, R.id.recycler_header_image, "field 'mHeadrImage'", ImageView.class);
            target.mTitel = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitel'", TextView.class);
            View view;
            view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
            ivLeftView = view;
            // The debouncing listener suppresses rapid repeat clicks before forwarding one to the
            // target's onClick.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.txt_right, "method 'onClick'");
            txtRightView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind fails here because the first one already nulled target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mHeadrImage = null;
            target.mTitel = null;

            ivLeftView.setOnClickListener(null);
            ivLeftView = null;
            txtRightView.setOnClickListener(null);
            txtRightView = null;

            this.target = null;
        }
    }
}
