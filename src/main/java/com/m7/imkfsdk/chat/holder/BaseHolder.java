package com.m7.imkfsdk.chat.holder;

import android.view.View;

/**
 * Base of the chat row holders: the row's layout and its inflated view.
 */
public class BaseHolder {

    protected int layoutId;
    protected View baseView;

    public BaseHolder(int layoutId) {
        this.layoutId = layoutId;
    }

    public BaseHolder initBaseHolder(View view) {
        baseView = view;
        return this;
    }
}
