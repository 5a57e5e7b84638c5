/*
 * Holds the views of a chat card row. BaseHolder is built with a layout id, and
 * initBaseHolder(view, isRight) first lets BaseHolder bind its own views. It then finds this
 * card's six views by id so that an adapter can fill them through the getters.
 */
package com.m7.imkfsdk.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.m7.imkfsdk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CardViewHolder extends BaseHolder {

    private CircleImageView icon;//图标
    private TextView title;//标题
    private TextView mame;//名字
    private TextView content;//内容
    private TextView send;
    private RelativeLayout mRelativeLayout;

    public RelativeLayout getRelativeLayout() {
        return mRelativeLayout;
    }

    public TextView getSend() {
        return send;
    }

    /**
     * Exposed as ImageView even though the field is a CircleImageView, so callers need only the
     * base type.
     */
    public ImageView getIcon() {
        return icon;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getMame() {
        return mame;
    }

    public TextView getContent() {
        return content;
    }

    public CardViewHolder(int layoutId) {
        super(layoutId);
    }

    /**
     * Must run before the getters, which return null until these lookups assign the fields; it
     * returns the holder itself.
     */
    public BaseHolder initBaseHolder(View view, boolean isRight) {
        super.initBaseHolder(view);
          icon = view.findViewById(R.id.kf_chat_card_icon);
          title = view.findViewById(R.id.kf_chat_card_title);
          mame = view.findViewById(R.id.kf_chat_card_name);
          content = view.findViewById(R.id.kf_chat_card_content);
          send = view.findViewById(R.id.kf_chat_card_send);
          mRelativeLayout=view.findViewById(R.id.kf_chat_card_re);
        return this;
    }
}
