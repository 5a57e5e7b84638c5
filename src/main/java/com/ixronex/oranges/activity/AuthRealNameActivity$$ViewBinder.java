/*
 * Binds the real-name verification screen's views to the activity's fields and sends clicks on
 * seven views to the activity's single onClick handler, then undoes all of it on unbind. bind
 * hands the work to InnerUnbinder. Its constructor does every lookup and listener setup at once
 * and keeps each clickable view so unbind can detach its listener. The activity's bound fields are
 * usable only between construction and unbind. Unbind is single-use: it nulls target, and a second
 * call throws.
 */
package com.ixronex.oranges.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;

/**
 * 实名认证
 */

public class AuthRealNameActivity$$ViewBinder<T extends AuthRealNameActivity> implements ViewBinder<T> {

    /**
     * The returned object is the only handle for undoing these bindings, because every lookup and
     * listener is set up inside its constructor.
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and the seven clickable views. A non-null target also means the bindings
     * are still live.
     */
    protected static class InnerUnbinder<T extends AuthRealNameActivity> implements Unbinder {
        protected T target;

        /**
         * These references exist so unbind can reach the views again. For the last five there is
         * no field in the target to reach them through.
         */
        private View txtWxView;
        private View txtZfbView;
        private View ivLeftView;
        private View ivZFrameView;
        private View ivFFrameView;
        private View submitBtnView;
        private View rlSexView;



        /**
         * Each required lookup throws, with its description string in the message, when the id is
         * not found in source. Any layout used with this binder must therefore contain every id
         * referenced here.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
            target.mBottomLinear = finder.findRequiredViewAsType(source, R.id.bottom_refuse_text, "field 'mBottomLinear'", LinearLayout.class);
            target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
            target.etNo = finder.findRequiredViewAsType(source, R.id.et_card_no, "field 'etNo'", EditText.class);
            target.ivZ = finder.findRequiredViewAsType(source, R.id.iv_z, "field 'ivZ'", ImageView.class);
            target.ivF = finder.findRequiredViewAsType(source, R.id.iv_f, "field 'ivF'", ImageView.class);
            target.ivZ_refuse = finder.findRequiredViewAsType(source, R.id.iv_z_refuse, "field 'ivZ_refuse'", ImageView.class);
            target.ivF_refuse = finder.findRequiredViewAsType(source, R.id.iv_f_refuse, "field 'ivF_refuse'", ImageView.class);
            target.text_sex_name = finder.findRequiredViewAsType(source, R.id.text_sex_name, "field 'text_sex_name'", TextView.class);

            // txt_wx is both a field and a click target. It is looked up once as a plain View,
            // cast for the field, and the same instance gets the listener.
            view = finder.findRequiredView(source, R.id.txt_wx, "field 'txtWx' and method 'onClick'");
            target.txtWx = finder.castView(view, R.id.txt_wx, "field 'txtWx'");
            txtWxView = view;
            // A debouncing listener suppresses rapid repeat clicks before passing the view to the
            // activity's shared onClick, which tells the sources apart by id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.txt_zfb, "field 'txtZfb' and method 'onClick'");
            target.txtZfb = finder.castView(view, R.id.txt_zfb, "field 'txtZfb'");
            txtZfbView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.etPayAccount = finder.findRequiredViewAsType(source, R.id.et_pay_account, "field 'etPayAccount'", EditText.class);

            // Views bound only for a click have no target field, so this local field is their sole
            // reference.
            view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
            ivLeftView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_z_frame, "method 'onClick'");
            ivZFrameView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_f_frame, "method 'onClick'");
            ivFFrameView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
            submitBtnView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_sex, "method 'onClick'");
            rlSexView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }

        @Override
        public void unbind() {
            // target is nulled at the end of this method, so this check is what makes a second
            // unbind throw instead of touching cleared views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Nulling the target's fields drops its references to the view hierarchy. Any use of
            // them after unbind sees null.
            target.txtTitle = null;
            target.mBottomLinear = null;
            target.etName = null;
            target.etNo = null;
            target.ivZ = null;
            target.ivF = null;
            target.ivZ_refuse = null;
            target.ivF_refuse = null;
            target.text_sex_name = null;
            target.txtWx = null;
            target.txtZfb = null;
            target.etPayAccount = null;
            // Each listener is removed before the view reference is dropped, because every
            // anonymous listener captures target and would keep the activity reachable through the
            // view.
            txtWxView.setOnClickListener(null);
            txtWxView = null;
            txtZfbView.setOnClickListener(null);
            txtZfbView = null;
            ivLeftView.setOnClickListener(null);
            ivLeftView = null;
            ivZFrameView.setOnClickListener(null);
            ivZFrameView = null;
            ivFFrameView.setOnClickListener(null);
            ivFFrameView = null;
            submitBtnView.setOnClickListener(null);
            submitBtnView = null;
            rlSexView.setOnClickListener(null);
            rlSexView = null;
            // This comes last, so the guard above only trips once every binding has been cleared.
            target = null;
        }
    }
}
