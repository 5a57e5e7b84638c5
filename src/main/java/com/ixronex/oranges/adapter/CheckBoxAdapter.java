/*
 * Lists coupons, each with a description and a checkbox showing its amount, and lets at most one
 * be checked. The checked-change listener attached in onBindViewHolder keeps map and
 * checkedPosition in step, redraws the list so other rows uncheck, and stores checkedPosition
 * under "CouponCheckPosition" through LoginUtil. The onBind flag marks the setChecked call made
 * during binding, so that call's listener run does not start another redraw. A click on a checkbox
 * is also reported through onCheckBoxClick.
 */
package com.ixronex.oranges.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixronex.oranges.R;
import com.ixronex.oranges.bean.CouponBean;
import com.ixronex.oranges.util.LoginUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckBoxAdapter extends RecyclerView.Adapter<CheckBoxAdapter.ViewHolder>
        implements View.OnClickListener{
    private Context mContext;
    private List<CouponBean> mList;
    /**
     * Defaults to -1 until a checkbox changes. -1 means nothing is checked.
     */
    private int checkedPosition = -1;// 单选，当前选中的位置
    private boolean onBind;// 正在执行onBindViewHolder时为true
    /**
     * Holds the checked position only; it is cleared before each put, so it never has more than
     * one entry.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public CheckBoxAdapter(Context mContext, List<CouponBean> list) {
        this.mContext = mContext;
        this.mList = list;
        // Each new adapter resets the stored choice to an empty value until a checkbox changes.
        LoginUtil.setInfo("CouponCheckPosition","");
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {//这个方法用来显示Item的布局
        //创建Item View布局
        View v = LayoutInflater.from(mContext).inflate(R.layout
                .layout_order_discount_chliden_item, parent,false);
        return new ViewHolder(v);
    }
    public int getCheckedPosition() {
        return checkedPosition;
    }
    public void setCheckedPosition(int checkedPosition) {
        // Only the field changes; map is untouched, so the check marks shown do not follow this
        // value.
        this.checkedPosition = checkedPosition;
    }

    @Override
    public void onClick(View view) {
        //事件监听
        if (mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(view);
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {//这个方法用来给Item组件赋值 参数1　holder就是上面的视图布局ViewHolder   参数2 position就是点击的第几条
        holder.mTextView.setText(mList.get(position).getDescribe());
        holder.mCheckBox.setText("-"+mList.get(position).getHigh_money());
        holder.mCheckBox.setOnClickListener(new MyListener(holder,position));
        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Example: with row 0 checked, checking row 2 leaves map as {2} and
                // checkedPosition 2; the redraw rebinds row 0 with setChecked(false), whose
                // listener run removes the absent 0 and, with map still non-empty, keeps 2.
                // Unchecking row 2 then empties map and stores -1.
                if (b) {
                    map.clear();
                    map.put(position, true);
                    checkedPosition = position;
                } else {
                    map.remove(position);
                    if(map.size()==0){
                        checkedPosition = -1;
                    }
                }
                if (!onBind) {// 不是绑定数据的时候才执行
                    notifyDataSetChanged();
                }
                LoginUtil.setInfo("CouponCheckPosition",String.valueOf(checkedPosition));
            }
        });
        // The listener is attached before setChecked, so setting the state here may run it; onBind
        // limits that run to updating map and storage without a redraw.
        onBind = true;
        if (map != null && map.containsKey(position)) {
            holder.mCheckBox.setChecked(true);
        } else {
            holder.mCheckBox.setChecked(false);
        }
        onBind = false;
    }
    @Override
    public int getItemCount() {//这个方法返回Item的总数
        return mList.size();
    }
    /**
     * For a checkbox, Android toggles the state before calling the click listener, so
     * checkedPosition is already updated when onCheckBoxClick runs.
     */
    class MyListener implements View.OnClickListener {
        private ViewHolder holder;
        private int position;

        public MyListener(ViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.discount_childen_checkbox:
                    if (mOnItemClickListener != null){
                        mOnItemClickListener.onCheckBoxClick(position);
                    }
                    break;
            }
        }
    }
    //创建ViewHolder
    class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox mCheckBox;
        TextView mTextView;
        //初始化ItemView中的控件
        public ViewHolder(View itemView) {
            super(itemView);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.discount_childen_checkbox);
            mTextView = (TextView) itemView.findViewById(R.id.discount_chliden_name);
        }
    }
    public interface OnRecyclerViewItemClickListener {
        //接口
        void onItemClick(View v);
        void onCheckBoxClick(int position);
    }
}
