/*
 * Shows a bottom payment sheet where the user picks one of up to three payment methods for an
 * order, then hands the choice back through OnPayListener. popPay stores the activity, fragment
 * manager and listener in the shared instance and resets the static paytype before building the
 * sheet. The checkbox listeners write paytype and the confirm button reads it. Picking the balance
 * method opens a second dialog from showPayDialog for a payment password, which reuses the stored
 * mContext, mManager and onPayListener, so popPay must run first. Codes 1 and 2 end in
 * onOrderPayData, code 3 in onPayYue.
 */
package com.ixronex.oranges.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixronex.oranges.R;
import com.ixronex.oranges.activity.RechargeActivity;
import com.ixronex.oranges.activity.SetCommissionPayPwdActivity;
import com.ixronex.oranges.bean.PayShow;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.view.PayPwdEditText;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;

public class PopPay {
    /**
     * Created on the first getInstance call and then shared, so each popPay call overwrites the
     * context, manager and listener that a password dialog opened later will read.
     */
    public static PopPay instance;
    /**
     * Selected method code: 0 means nothing picked, txtAlipay sets 1, txtWxpay sets 2 and txtYue
     * sets 3. Being static, it outlives a single sheet, which is why popPay resets it.
     */
    private static int paytype = 0;
    private Activity mContext;
    private FragmentManager mManager;
    private OnPayListener onPayListener;

    public static PopPay getInstance() {
        if (instance == null) {
            instance = new PopPay();
        }
        return instance;
    }

    /**
     * money and balance must be text that Double.parseDouble accepts, because both are compared as
     * numbers while the sheet is built and again on confirm; payShow flags decide which method
     * checkboxes appear.
     */
    public void popPay(Activity context, PayShow payShow, final String money, final String order_no, final String balance,
                       FragmentManager mManager,
                       OnPayListener onPayListener) {

        // Reset so that a method picked in an earlier sheet does not count as picked in this one.
        paytype = 0;
        mContext = context;
        this.mManager = mManager;
        this.onPayListener = onPayListener;

        NiceDialog.init()
                .setLayoutId(R.layout.pop_pay)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        ImageView ivClose = holder.getView(R.id.iv_close);
                        TextView txtPayAmount = holder.getView(R.id.txt_pay_amount);//支付金额
                        final CheckBox txtAlipay = holder.getView(R.id.txt_alipay);//支付宝
                        final CheckBox txtWxpay = holder.getView(R.id.txt_wxpay);//微信
                        final CheckBox txtYue = holder.getView(R.id.txt_yue);//余额
                        TextView goRecharge = holder.getView(R.id.go_recharge);//去充值
                        goRecharge.setPaintFlags(goRecharge.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        TextView txtConfirmPay = holder.getView(R.id.txt_confirm_pay);//确认支付
                        txtPayAmount.setText("¥ " + money);
                        SpannableStringBuilder builder = new SpannableStringBuilder("佣金抵扣(余额：" + balance + ")");
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FD531E"));
                        // The text before the balance is eight characters long, so the colour span
                        // starts at index 8 and covers only the balance; for a balance of "12.50"
                        // it spans indices 8 to 13, leaving the closing parenthesis uncoloured.
                        builder.setSpan(redSpan, 8, 8 + String.valueOf(balance).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        txtYue.setText(builder);

                        // When the balance is below the amount, for example balance 5 against
                        // money 8.5, the recharge row is shown and its link opens RechargeActivity
                        // and closes the sheet; otherwise the row keeps the visibility set in the
                        // layout.
                        if (Double.parseDouble(balance) < Double.parseDouble(money)) {
                            holder.getView(R.id.ll_no_money).setVisibility(View.VISIBLE);
                            goRecharge.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    context.startActivity(new Intent(context, RechargeActivity.class));
                                    dialog.dismiss();
                                }
                            });
                        }

                        // Each method is shown only when its flag is exactly 1; any other value
                        // hides it.
                        if (payShow.getAlipay() == 1) {
                            txtAlipay.setVisibility(View.VISIBLE);
                        } else {
                            txtAlipay.setVisibility(View.GONE);
                        }
                        if (payShow.getWxpay() == 1) {
                            txtWxpay.setVisibility(View.VISIBLE);
                        } else {
                            txtWxpay.setVisibility(View.GONE);
                        }

                        if (payShow.getMoneypay() == 1) {
                            txtYue.setVisibility(View.VISIBLE);
                        } else {
                            txtYue.setVisibility(View.GONE);
                        }

                        // Together the three listeners make the checkboxes act like radio buttons:
                        // checking one records its code and unchecks the other two. Unchecking a
                        // box leaves paytype unchanged, so it keeps the last checked code.
                        txtYue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    paytype = 3;
                                    txtAlipay.setChecked(false);
                                    txtWxpay.setChecked(false);
                                }
                            }
                        });

                        txtAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    paytype = 1;
                                    txtWxpay.setChecked(false);
                                    txtYue.setChecked(false);
                                }
                            }
                        });
                        txtWxpay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    paytype = 2;
                                    txtAlipay.setChecked(false);
                                    txtYue.setChecked(false);
                                }
                            }
                        });
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        txtConfirmPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // With nothing picked, the early return keeps the sheet open after
                                // the toast.
                                if (paytype == 0) {
                                    ToastUtil.show(context, "请选择支付方式");
                                    return;
                                } else if (paytype ==3) {
                                    // Skipped only when the amount is zero and the balance box is
                                    // no longer checked; in that case the sheet just closes.
                                    if (!(Double.parseDouble(money) == 0 && !txtYue.isChecked())) {
                                        // A stored pay_pwd of "0" sends the user to set a password
                                        // first, and the sheet then closes without paying.
                                        if (LoginUtil.getInfo("pay_pwd").equals("0")) {
                                            Intent intent = new Intent(context, SetCommissionPayPwdActivity.class);
                                            intent.putExtra("pay_pwd", "");
                                            context.startActivity(intent);
                                        } else if(Double.parseDouble(balance) < Double.parseDouble(money)){
                                            ToastUtil.show(context, "佣金余额不足");
                                            return;
                                        }else {
                                            showPayDialog(order_no);
                                        }
                                    }
                                } else {
                                    // Only the method code is passed, as the string "1" or "2";
                                    // the order number is not.
                                    if (onPayListener != null) {
                                        onPayListener.onOrderPayData(String.valueOf(paytype));
                                    }
                                }
                                // Reached in every branch except the two early returns.
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(false)
                .setShowBottom(true)
                .setHeight(350)
                .show(mManager);
    }

    /**
     * Asks for the payment password for the balance method. order_no is only checked for emptiness
     * here and is not given to the listener.
     */
    private void showPayDialog(final String order_no) {
        NiceDialog.init()
                .setLayoutId(R.layout.pop_set_pay_pwd)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

                        final PayPwdEditText etPwd = holder.getView(R.id.et_pwd);
                        // Makes the field focusable and focused, so the soft keyboard requested
                        // later has a target view.
                        etPwd.setFocusable(true);
                        etPwd.setFocusableInTouchMode(true);
                        etPwd.requestFocus();
                        holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                final String pay_pwd = etPwd.getText().toString().trim();
                                // Input shorter than six characters after trimming is rejected and
                                // the dialog stays open; this check sets only a minimum length.
                                if (TextUtils.isEmpty(pay_pwd) || pay_pwd.length() < 6) {
                                    ToastUtil.show(mContext, "请输入6位支付密码");
                                } else {
                                    if(TextUtils.isEmpty(order_no)){
                                        ToastUtil.show(mContext, "未获得到订单信息");
                                    }else {
                                        if (onPayListener != null) {
                                            onPayListener.onPayYue(pay_pwd);
                                        }
                                        dialog.dismiss();
                                    }
                                }
                            }
                        });
                        if (dialog.getShowsDialog()) {
                            // Posted to the field's queue so the keyboard request runs once the
                            // field is attached to the shown dialog window, not while convertView
                            // is still building it.
                            etPwd.post(new Runnable() {
                                @Override
                                public void run() {
                                    showInput(etPwd);
                                }
                            });

                        }
                    }
                })
                .setWidth(270)
                .setOutCancel(false)
                .show(mManager);
    }

    private void showInput(View view) {
        // Reads mContext, which popPay set. If the input method service is unavailable, nothing
        // happens.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * onOrderPayData receives the method code for external payment, and onPayYue receives the
     * entered password for balance payment.
     */
    public interface OnPayListener {
        void onOrderPayData(String paytype);

        void onPayYue(String pay_pwd);
    }

}
