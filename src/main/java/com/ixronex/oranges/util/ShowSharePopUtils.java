/*
 * Shows a bottom-sheet dialog that steps through a list of commodities one at a time, lets the
 * user add an extra price, and shares the current item as a text caption plus images. The
 * constructor shows the dialog; its view binder caches the widgets and calls setGoodsInfo, which
 * draws the item at pos and re-attaches every click listener. The add-price, index and image-list
 * fields are shared by the display, the share caption and the network calls. Sharing takes one of
 * two paths: share() hands the image list to ShareUtil, while oneImageShare plus shareOneImage
 * render a composed view and hand it to ShareOneImageUtil. Server replies come back through
 * mHandler into handleMessage on the main thread.
 */
package com.ixronex.oranges.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.ixronex.oranges.R;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.bean.CommodityBean1;
import com.ixronex.oranges.bean.SpecBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.util.pyqmoreshare.AccessibilityUtil;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.bean.SHARE_MEDIA;

import info.wangchen.simplehud.SimpleHUD;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonhello.LemonHello;
import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class ShowSharePopUtils implements Handler.Callback, ShareOneImageUtil.IOnShareListener {
    /**
     * Index into commoditys of the item on screen. The prev, next and setNext guards keep it
     * within 0 to size-1, and every display and share step reads the item through it.
     */
    int pos = 0;
    /**
     * Items the dialog steps through. The code reads it without copying, so it must hold at least
     * one entry before the dialog binds, because setGoodsInfo reads index 0 at once.
     */
    List<CommodityBean1> commoditys;
    Context mContext;
    /**
     * This and the other view fields stay null until the dialog's convertView runs. Any method
     * that touches them, including handleMessage, depends on the dialog having been bound first.
     */
    TextView txtNext;
    TextView txtPrev;
    TextView txtGoodsName;
    TextView txtMoney;
    TextView txtBrand;
    ImageView ivImg1;
    ImageView ivImg2;
    ImageView ivImg3;
    ImageView ivImg4;
    CheckBox cb_allImage;
    CheckBox cb_oneImage;
    TextView txtShare;
    ImageView btnClose;
    /**
     * Image paths for the current share. The share click clears and rebuilds it, then passes the
     * same list object on to share(), oneImageShare and ShareUtil.
     */
    private List<String> ImageList;
    BaseNiceDialog show;
    /**
     * Kept so that setNext, which has no handler parameter, can pass it back into setGoodsInfo the
     * same way the navigation clicks do.
     */
    private Handler mShareHandler;
    Activity activity;
    HttpModeBase mHttpModeBase;
    /**
     * Receives the replies to mHttpModeBase posts. The share calls also hand it to ShareUtil.
     */
    public Handler mHandler;
    private SVProgressHUD mSvProgressHUD;
    TextView txtAddPrice;
    TextView newAddPrice;
    //每次商品切换此价格清空
    double tempAddPrice = 0;
    /**
     * Extra price that applies to every item. It starts from the constructor argument and is
     * replaced by the server result in the 259 reply. Unlike tempAddPrice, moving between items
     * never resets it.
     */
    double allAddPrice = 0;
    FragmentManager childFragmentManager;
    private AlertView alertView;
    /**
     * Caption for the single-image share. It is set just before oneImageShare runs, because
     * initShareView reads this field to fill the caption text view.
     */
    String shareString;

    /**
     * The dialog is built and shown right here. pos is still 0, so the first bind shows the first
     * commodity.
     */
    public ShowSharePopUtils(Handler shareHandler, SVProgressHUD svProgressHUD, List<CommodityBean1> commoditys, Context mContext, FragmentManager childFragmentManager, Activity activity, double addPrice) {
        this.commoditys = commoditys;
        this.mContext = mContext;
        this.activity = activity;
        mSvProgressHUD = svProgressHUD;
        ImageList = new ArrayList<>();
        this.mShareHandler = shareHandler;
        // Bound to the main looper with this object as callback, so handleMessage runs on the UI
        // thread and may update txtAddPrice directly.
        mHandler = new Handler(mContext.getMainLooper(), this);
        mHttpModeBase = new HttpModeBase(mHandler, mContext);
        this.childFragmentManager = childFragmentManager;
        allAddPrice = addPrice;
        show = NiceDialog.init()
                .setLayoutId(R.layout.share_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        txtNext = holder.getView(R.id.txt_next);
                        txtPrev = holder.getView(R.id.txt_prev);
                        txtGoodsName = holder.getView(R.id.txt_goods_name);
                        txtMoney = holder.getView(R.id.txt_money);
                        txtBrand = holder.getView(R.id.txt_brand);
                        ivImg1 = holder.getView(R.id.iv_img1);
                        ivImg2 = holder.getView(R.id.iv_img2);
                        ivImg3 = holder.getView(R.id.iv_img3);
                        ivImg4 = holder.getView(R.id.iv_img4);
                        cb_allImage = holder.getView(R.id.cb_all_img);
                        cb_oneImage = holder.getView(R.id.cb_one_img);
                        txtShare = holder.getView(R.id.txt_share);
                        btnClose = holder.getView(R.id.btn_close);
                        txtAddPrice = holder.getView(R.id.add_price);
                        newAddPrice = holder.getView(R.id.txt_add_price);
                        // The next arrow is selected only while items remain after pos. For
                        // example, with 3 items and pos 0 it is selected, and with 1 item 0 equals
                        // size-1 so it is not.
                        if (commoditys.size() - 1 == pos) {
                            txtNext.setSelected(false);
                        } else {
                            txtNext.setSelected(true);
                        }
                        if (commoditys.size() == 1) {
                            txtNext.setSelected(false);
                        }
                        // A zero sum shows the fixed text "0.00". Any other sum is joined as a raw
                        // double here, so 5.5 shows as "+¥ 5.5", while other places in this class
                        // format it with StringUtils.formatDouble.
                        if (allAddPrice + tempAddPrice == 0) {
                            txtAddPrice.setText("+¥ " + "0.00");
                        } else {
                            txtAddPrice.setText("+¥ " + (allAddPrice + tempAddPrice));
                        }
                        // Draws the first item and installs all listeners. The handler and HUD are
                        // passed through so that navigation can repeat this call.
                        setGoodsInfo(shareHandler, svProgressHUD);
                        btnClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .setShowBottom(true)
                .show(childFragmentManager);
    }

    /**
     * 设置商品信息
     */
    private void setGoodsInfo(Handler shareHandler, SVProgressHUD svProgressHUD) {
        // Runs on the first bind and again on every move to another item. Each run sets new
        // listeners on the same views, which replace the ones before, so their closures always see
        // the current fields.
        txtBrand.setText("品牌：" + commoditys.get(pos).getB_name());
        // An empty dg_money counts as 0, but money has no default, so a null or non-numeric money
        // string makes parseDouble throw. For example, money "99.00" and dg_money "10" give 109.0.
        double dgMoney = TextUtils.isEmpty(commoditys.get(pos).getDg_money()) ? 0 : Double.parseDouble(commoditys.get(pos).getDg_money());
        // The price shown here leaves out allAddPrice and tempAddPrice, which appear only in
        // txtAddPrice. The shared price adds them in.
        double totalMoney = Double.parseDouble(commoditys.get(pos).getMoney()) + dgMoney;
        // With empty content the name area is cleared, and the number and size lines are skipped
        // as well.
        if (!TextUtils.isEmpty(commoditys.get(pos).getContent())) {
            StringBuffer sizeSb = new StringBuffer("");
            if (commoditys.get(pos).getSize() != null) {
                for (SpecBean bean : commoditys.get(pos).getSize()) {
                    // Each size entry is followed by one space, so sizes S and M give "S M ".
                    sizeSb.append(bean.getContent() + " ");
                }
            }
            txtGoodsName.setText(commoditys.get(pos).getContent() + "\n" + "编号: " + commoditys.get(pos).getSkuid() + "\n" + "尺码: " + sizeSb.toString());
        } else {
            txtGoodsName.setText("");
        }
        if (allAddPrice + tempAddPrice == 0) {
            txtAddPrice.setText("+¥ " + "0.00");
        } else {
            txtAddPrice.setText("+¥ " + (allAddPrice + tempAddPrice));
        }
        txtMoney.setText(StringUtils.formatDouble(totalMoney) + "");
        if (commoditys.get(pos).getImg() != null) {
            // Shows up to four thumbnails. Any images beyond four are not shown. With zero images,
            // all four views are hidden.
            switch (commoditys.get(pos).getImg().size()) {
                case 0:
                    ivImg1.setVisibility(View.INVISIBLE);
                    ivImg2.setVisibility(View.INVISIBLE);
                    ivImg3.setVisibility(View.INVISIBLE);
                    ivImg4.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    ivImg1.setVisibility(View.VISIBLE);
                    ivImg2.setVisibility(View.INVISIBLE);
                    ivImg3.setVisibility(View.INVISIBLE);
                    ivImg4.setVisibility(View.INVISIBLE);
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(commoditys.get(pos).getImg().get(0)), ivImg1);
                    break;

                case 2:
                    ivImg1.setVisibility(View.VISIBLE);
                    ivImg2.setVisibility(View.VISIBLE);
                    ivImg3.setVisibility(View.INVISIBLE);
                    ivImg4.setVisibility(View.INVISIBLE);
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(commoditys.get(pos).getImg().get(0)), ivImg1);
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(commoditys.get(pos).getImg().get(1)), ivImg2);
                    break;
                case 3:
                    ivImg1.setVisibility(View.VISIBLE);
                    ivImg2.setVisibility(View.VISIBLE);
                    ivImg3.setVisibility(View.VISIBLE);
                    ivImg4.setVisibility(View.INVISIBLE);
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(commoditys.get(pos).getImg().get(0)), ivImg1);
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(commoditys.get(pos).getImg().get(1)), ivImg2);
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(commoditys.get(pos).getImg().get(2)), ivImg3);
                    break;
                case 4:
                    ivImg1.setVisibility(View.VISIBLE);
                    ivImg2.setVisibility(View.VISIBLE);
                    ivImg3.setVisibility(View.VISIBLE);
                    ivImg4.setVisibility(View.VISIBLE);
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(commoditys.get(pos).getImg().get(0)), ivImg1);
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(commoditys.get(pos).getImg().get(1)), ivImg2);
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(commoditys.get(pos).getImg().get(2)), ivImg3);
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(commoditys.get(pos).getImg().get(3)), ivImg4);
                    break;
                default:
                    ivImg1.setVisibility(View.VISIBLE);
                    ivImg2.setVisibility(View.VISIBLE);
                    ivImg3.setVisibility(View.VISIBLE);
                    ivImg4.setVisibility(View.VISIBLE);
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(commoditys.get(pos).getImg().get(0)), ivImg1);
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(commoditys.get(pos).getImg().get(1)), ivImg2);
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(commoditys.get(pos).getImg().get(2)), ivImg3);
                    UIUtil.loadImg(mContext, AppConfig.getImagePath(commoditys.get(pos).getImg().get(3)), ivImg4);
                    break;
            }
        } else if (commoditys.get(pos).getImg() == null) {
            ivImg1.setVisibility(View.INVISIBLE);
            ivImg2.setVisibility(View.INVISIBLE);
            ivImg3.setVisibility(View.INVISIBLE);
            ivImg4.setVisibility(View.INVISIBLE);
        }

        // Going forward or back resets tempAddPrice, because that extra is meant per item.
        // allAddPrice carries over. At the last item the click does nothing.
        txtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commoditys.size() - 1 == pos)
                    return;
                tempAddPrice = 0;
                pos++;
                // Arrow state is recomputed from the new pos. For example, moving from 0 to 1 of 3
                // items selects both arrows.
                txtPrev.setSelected(pos != 0);
                txtNext.setSelected(!(commoditys.size() - 1 == pos));
                setGoodsInfo(shareHandler, svProgressHUD);
            }
        });
        txtPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At the first item the click does nothing, so pos never goes below 0.
                if (pos == 0)
                    return;
                tempAddPrice = 0;
                pos--;
                txtPrev.setSelected(pos != 0);
                txtNext.setSelected(!(commoditys.size() - 1 == pos));
                setGoodsInfo(shareHandler, svProgressHUD);
            }
        });
        // The two check boxes act as a pair of radio buttons: checking one disables it, so a tap
        // cannot uncheck it, and it re-enables and unchecks the other. Unchecking does nothing,
        // since only the checked case is handled.
        cb_allImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cb_allImage.setEnabled(false);
                    cb_oneImage.setEnabled(true);
                    cb_oneImage.setChecked(false);
                }
            }
        });
        cb_oneImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cb_oneImage.setEnabled(false);
                    cb_allImage.setEnabled(true);
                    cb_allImage.setChecked(false);
                }
            }
        });

        // Entry point of both share modes. The mode chosen by the check boxes decides between the
        // multi-image share() dialog and the composed single-image dialog.
        txtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With neither box checked, the click only shows a toast and nothing is posted.
                if (!cb_allImage.isChecked() && !cb_oneImage.isChecked()) {
                    ToastUtil.show(mContext, "请选择一种分享方式");
                    return;
                }
                // 如果是分享就统计 目前是点击分享就统计
                setHttpShareCommodity();

                // Same size string as setGoodsInfo builds, rebuilt here for the caption.
                StringBuffer sizeSb = new StringBuffer("");
                if (commoditys.get(pos).getSize() != null) {
                    for (SpecBean bean : commoditys.get(pos).getSize()) {
                        sizeSb.append(bean.getContent() + " ");
                    }
                }
                // Only the WRITE_EXTERNAL_STORAGE permission is checked. Without it the user gets
                // a toast and is sent to the app's permission settings.
                if (EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (commoditys.size() > 0) {
                        double dgMoney = TextUtils.isEmpty(commoditys.get(pos).getDg_money()) ? 0 : Double.parseDouble(commoditys.get(pos).getDg_money());
                        // The shared price includes both extras. For example, money 99, dg_money
                        // 10, allAddPrice 5 and tempAddPrice 2 give 116 in the caption.
                        final double totalMoney = Double.parseDouble(commoditys.get(pos).getMoney()) + dgMoney + allAddPrice + tempAddPrice;
                        ImageList.clear();
                        // A null getImg() leaves the list empty. Each path gets the stored
                        // "img_compress" value appended before it is shared.
                        for (int i = 0; commoditys.get(pos).getImg() != null && i < commoditys.get(pos).getImg().size(); i++) {
                            String s = commoditys.get(pos).getImg().get(i) + LoginUtil.getInfo("img_compress");
                            ImageList.add(s);
                        }
                        if (cb_allImage.isChecked()) {
                            // content is trimmed here but not null-checked, unlike in
                            // setGoodsInfo, so a null content throws at this call.
                            share(commoditys.get(pos).getContent().trim() + "\n" + "编号: " + commoditys.get(pos).getSkuid()
                                    + "\n" + "尺码: " + sizeSb.toString() + "\n" + "热销价：¥" + StringUtils.formatDouble(totalMoney), ImageList, commoditys.get(pos).getCid());
                        } else {
                            // The caption text matches the multi-image one except for a space
                            // after the colon before the ¥ sign. It is stored in the field so that
                            // initShareView can read it.
                            shareString = commoditys.get(pos).getContent().trim() + "\n" + "编号: " + commoditys.get(pos).getSkuid() + "\n" + "尺码: " + sizeSb.toString() + "\n" + "热销价： ¥" + StringUtils.formatDouble(totalMoney);
                            // Builds and lays out the composed view now. The field must already
                            // hold the caption at this point.
                            final ScrollView scrollView = oneImageShare(ImageList);
                            // The share dialog for the composed view opens after a 500 ms delay on
                            // the caller's handler, not at once.
                            shareHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    shareOneImage(scrollView, shareString);
                                }
                            }, 500);
                        }
                    }
                } else {
                    ToastUtil.show(mContext, "请打开存储权限");
                    JumpPermissionManagement.GoToSetting(activity);
                }
            }
        });

        // Offers three choices. not_add sends "0.00" to the server through setRaisePrice, and
        // allAddPrice is then reset by the 259 reply. self_add opens addPrice, which changes only
        // tempAddPrice. cancel closes the dialog.
        txtAddPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NiceDialog.init()
                        .setLayoutId(R.layout.layout_addprice_dialog)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                holder.setOnClickListener(R.id.not_add, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        setRaisePrice("0.00");
                                    }
                                });

                                holder.setOnClickListener(R.id.self_add, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        addPrice();
                                    }
                                });
                                holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        })
                        .setShowBottom(true)
                        .setOutCancel(false)
                        .show(childFragmentManager);
            }
        });
        // Same choice dialog, but here not_add only zeroes tempAddPrice on the device and leaves
        // allAddPrice and the server untouched.
        newAddPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NiceDialog.init()
                        .setLayoutId(R.layout.layout_addprice_dialog)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                holder.setOnClickListener(R.id.not_add, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        tempAddPrice = 0;
                                        // Formatted through formatDouble, unlike the raw
                                        // concatenation used at bind time.
                                        txtAddPrice.setText("+¥ " + StringUtils.formatDouble(allAddPrice + tempAddPrice));
                                    }
                                });

                                holder.setOnClickListener(R.id.self_add, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        addPrice();
                                    }
                                });
                                holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        })
                        .setShowBottom(true)
                        .setOutCancel(false)
                        .show(childFragmentManager);
            }
        });
    }

    /**
     * Sends a new value for the extra that applies to every item. Anything above 1000000 is
     * capped, so "2500000" is sent as "1000000". The string must parse as a number, or the Double
     * constructor throws.
     */
    private void setRaisePrice(String tempPrice) {
        if (new Double(tempPrice) > 1000000) {
            tempPrice = "1000000";
        }
        // Posted with what 259. The reply is handled in handleMessage, which stores the result and
        // replaces allAddPrice.
        mHttpModeBase.xPost(259, UrlUtils.raise_price(
                LoginUtil.getInfo("token"),
                LoginUtil.getInfo("userid"),
                tempPrice), true);
    }


    /**
     * Posted with what 260. It sends the current combined extra as text, so allAddPrice 5 and
     * tempAddPrice 2 send "7.0".
     */
    private void setHttpShareCommodity() {
        mHttpModeBase.xPost(260, UrlUtils.getShareCommodity(
                LoginUtil.getInfo("token"),
                LoginUtil.getInfo("userid"),
                commoditys.get(pos).getBid(),
                commoditys.get(pos).getCid(),
                String.valueOf(allAddPrice + tempAddPrice)), false);
    }

    /**
     * Opens a small input dialog for a per-item extra. The value is kept only in tempAddPrice and
     * is never posted by this method.
     */
    private void addPrice() {
        NiceDialog.init()
                .setLayoutId(R.layout.pop_add_price)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        final EditText priceEt = holder.getView(R.id.et_price);
                        // Error row that the text watcher shows for invalid input. While it is
                        // visible, OK does nothing.
                        final LinearLayout linearLayout = holder.getView(R.id.input_error_ll);
                        holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The error row is hidden again before the dialog closes.
                                linearLayout.setVisibility(View.GONE);
                                dialog.dismiss();
                            }
                        });

                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String s = priceEt.getText().toString().trim();
                                // An empty field shows a prompt toast and keeps the dialog open.
                                if (TextUtils.isEmpty(s)) {
                                    ToastUtil.show(mContext, "输入金额");
                                    return;
                                }
                                if (linearLayout.getVisibility() == View.VISIBLE)
                                    return;
                                dialog.dismiss();
                                // Replaces rather than adds to any earlier per-item extra. Moving
                                // to another item or choosing not_add sets it back to 0.
                                tempAddPrice = Double.parseDouble(s);
                                txtAddPrice.setText("+¥ " + StringUtils.formatDouble(allAddPrice + tempAddPrice));
                            }
                        });
                        priceEt.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if (s != null && s.length() != 0) {
                                    // Input starting with "." is wiped and the cursor is reset, so
                                    // the field cannot start with a decimal point.
                                    if (s.toString().startsWith(".") && s.toString().trim().length() > 0) {
                                        priceEt.setText("");
                                        priceEt.setSelection(0);
                                        return;
                                    }
                                    // The limit check runs before the format check. For example,
                                    // "2000000" trips the first branch, and a value such as
                                    // "1.234" is left to StringUtils.isMoneyNumber. Clearing the
                                    // field skips all checks, so the error row keeps whatever
                                    // state it had.
                                    if (Double.parseDouble(priceEt.getText().toString()) > 1000000) {
                                        linearLayout.setVisibility(View.VISIBLE);
                                    } else if (!StringUtils.isMoneyNumber(priceEt.getText().toString())) {
                                        linearLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        if (linearLayout.getVisibility() == View.VISIBLE) {
                                            linearLayout.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {// 输入文本之后的状态
                            }
                        });
                    }
                })
                .setWidth(270)
                .setOutCancel(false)
                .show(childFragmentManager);
    }

    /**
     * Returns false after every case. Codes not listed are ignored.
     */
    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 259: // 加价
                try {
                    // message.obj is cast to a String holding a JSON reply. A reply that is not
                    // JSON is only logged.
                    JSONObject json = new JSONObject((String) message.obj);
                    if (json.optInt("status") == 1) {
                        // On status 1 the result is saved under "raise_price" and also parsed into
                        // allAddPrice. Any other status shows the server message as a toast.
                        LoginUtil.setInfo("raise_price", json.optString("result"));
                        allAddPrice = Double.parseDouble(json.optString("result"));
                        if (allAddPrice + tempAddPrice == 0) {
                            txtAddPrice.setText("+¥ " + "0.00");
                        } else {
                            txtAddPrice.setText("+¥ " + StringUtils.formatDouble(allAddPrice + tempAddPrice));
                        }
                    } else {
                        ToastUtil.show(mContext, json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // Shows message.obj as a toast as it stands.
            case 256:
                String msg1 = (String) message.obj;
                ToastUtil.show(mContext, msg1);
                break;
            // The 260 reply is parsed and its status read, but nothing else happens.
            case 260:
                try {
                    JSONObject json = new JSONObject((String) message.obj);
                    int status = json.optInt("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }

    /**
     * Target chooser for the multi-image share. Each target first checks that its app package is
     * installed, copies the caption to the clipboard, and then starts ShareUtil.
     */
    private void share(String content, final List<String> images, final String cid) {
        NiceDialog.init()
                .setLayoutId(R.layout.pop_share)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.txt_wx, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The chooser closes before the install check, so a missing app
                                // leaves the user with only the toast.
                                dialog.dismiss();

                                // Tools.isWeixinAvilible is used as a general "is this package
                                // installed" test and is given each target's package name.
                                if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                                    ToastUtil.show(mContext, "您还没有安装微信");
                                    return;
                                } else {
                                    // The caption goes to the clipboard before the second dialog
                                    // opens, so the text stays available to paste whichever button
                                    // is pressed next.
                                    StringUtils.copyText(mContext, content);
                                    NiceDialog.init()
                                            .setLayoutId(R.layout.dialog_sharemoreimage)
                                            .setConvertListener(new ViewConvertListener() {
                                                @Override
                                                protected void convertView(ViewHolder holder, final BaseNiceDialog baseNiceDialog) {
                                                    holder.setOnClickListener(R.id.cancel_btn, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            baseNiceDialog.dismiss();
                                                        }
                                                    });
                                                    holder.setOnClickListener(R.id.to_share_weixin, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                                            // Starts the share and moves to the next item at
                                                            // once through setNext, without waiting for the
                                                            // share to finish.
                                                            new ShareUtil(activity, mHandler, SHARE_MEDIA.WEIXIN, content, images, cid);
                                                            baseNiceDialog.dismiss();
                                                            setNext();
                                                        }
                                                    });
                                                    holder.setOnClickListener(R.id.clear_btn, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            // Deletes the images saved under
                                                            // ShareImageUtils.storePath. The dialog stays open
                                                            // afterwards.
                                                            DeleteImage(ShareImageUtils.storePath);
                                                        }
                                                    });

                                                }
                                            })
                                            .setOutCancel(false)
                                            .show(childFragmentManager);
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.txt_pyq, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                                    ToastUtil.show(mContext, "您还没有安装微信");
                                    return;
                                } else {
                                    StringUtils.copyText(mContext, content);
                                    // WEIXIN_CIRCLE sharing needs this app's accessibility
                                    // service. When it is off, the user is prompted to open the
                                    // accessibility settings, nothing is shared, and the item does
                                    // not advance.
                                    if (!AccessibilityUtil.isAccessibilitySettingsOn(mContext)) {
                                        LemonHello.getWarningHello("提示", "桔子姐邀请您打开便捷分享朋友圈辅助功能，体验自动化分享朋友圈")
                                                .addAction(new LemonHelloAction("取消", new LemonHelloActionDelegate() {
                                                    @Override
                                                    public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                                        helloView.hide();
                                                    }
                                                }))
                                                .addAction(new LemonHelloAction("就去打开", new LemonHelloActionDelegate() {
                                                    @Override
                                                    public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                                        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                                                        mContext.startActivity(intent);
                                                        helloView.hide();
                                                    }
                                                }))
                                                .show(mContext);
                                    } else {
                                        SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                        // Passes a null handler and the ImageList field, which is
                                        // the same list the share click passed in as images.
                                        new ShareUtil(activity, null, SHARE_MEDIA.WEIXIN_CIRCLE, content, ImageList, cid);
                                        setNext();
                                    }
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.txt_qq, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.tencent.mobileqq")) {
                                    ToastUtil.show(mContext, "您还没有安装QQ");
                                    return;
                                } else {
                                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                    StringUtils.copyText(mContext, content);
                                    // Like the WEIXIN branch but with no second dialog: the share
                                    // starts straight away and the item advances.
                                    new ShareUtil(activity, mHandler, SHARE_MEDIA.QQ, content, images, cid);
                                    setNext();
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.txt_dt, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.qzone")) {
                                    ToastUtil.show(mContext, "您还没有安装QQ空间");
                                    return;
                                } else {
                                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                    StringUtils.copyText(mContext, content);
                                    new ShareUtil(activity, mHandler, SHARE_MEDIA.QZONE, content, images, cid);
                                    setNext();
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.txt_wb, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.sina.weibo")) {
                                    ToastUtil.show(mContext, "您还没有安装微博");
                                    return;
                                } else {
                                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                    StringUtils.copyText(mContext, content);
                                    new ShareUtil(activity, mHandler, SHARE_MEDIA.SINA, content, images, cid);
                                    setNext();
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .setShowBottom(true)
                .show(childFragmentManager);
    }

    /**
     * 一次性分享图片
     */
    public ScrollView oneImageShare(List<String> imgList) {

        // Inflates a layout without a parent, fills it through initShareView, and lays it out at
        // the full screen size so it can be drawn without being on screen. The ScrollView with id
        // textView is returned for ShareOneImageUtil to capture.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_oneimg_share, null, false);
        initShareView(view, imgList);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Without this measure and layout pass the view would have no size, because it is never
        // attached to a window.
        ImageUtils.layoutView(view, width, height);// 计算控件大小位置
        ScrollView tv = (ScrollView) view.findViewById(R.id.textView);
        return tv;
    }

    /**
     * 绑定控件显示文字/图片
     */
    private void initShareView(View view, List<String> imgList) {
        // Everything is read from the item at pos and from shareString, so pos must not change
        // between the share click and this call.
        TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
        txt_name.setText(commoditys.get(pos).getB_name());

        TextView txt_shop_title = (TextView) view.findViewById(R.id.txt_shop_title);
        txt_shop_title.setText(commoditys.get(pos).getTitle());

        TextView txt_content = (TextView) view.findViewById(R.id.txt_content);
        txt_content.setText(shareString);

        TextView txt_old_price = (TextView) view.findViewById(R.id.txt_old_price);
        // The old price is shown as the raw string with a strike-through. It is not parsed or
        // formatted.
        txt_old_price.setText(commoditys.get(pos).getOld_money());
        // 中划线
        txt_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        txt_old_price.getPaint().setAntiAlias(true);
        TextView txt_price = (TextView) view.findViewById(R.id.txt_price);
        double dgMoney = TextUtils.isEmpty(commoditys.get(pos).getDg_money()) ? 0 : Double.parseDouble(commoditys.get(pos).getDg_money());

        // Same total as the shared caption: money plus dg_money plus both extras.
        txt_price.setText(StringUtils.formatDouble(Double.parseDouble(commoditys.get(pos).getMoney()) + dgMoney + allAddPrice + tempAddPrice));

        ImageView iv1 = (ImageView) view.findViewById(R.id.image_1);
        ImageView iv2 = (ImageView) view.findViewById(R.id.image_2);
        ImageView iv3 = (ImageView) view.findViewById(R.id.image_3);

        ImageView iv4 = (ImageView) view.findViewById(R.id.image_4);
        ImageView iv5 = (ImageView) view.findViewById(R.id.image_5);
        ImageView iv6 = (ImageView) view.findViewById(R.id.image_6);

        // Up to six entries of imgList are loaded. Views without an entry are left empty.
        if (imgList.size() > 0) Picasso.with(mContext).load(AppConfig.getImagePath(imgList.get(0))).into(iv1);
        if (imgList.size() > 1) Picasso.with(mContext).load(AppConfig.getImagePath(imgList.get(1))).into(iv2);
        if (imgList.size() > 2) Picasso.with(mContext).load(AppConfig.getImagePath(imgList.get(2))).into(iv3);
        if (imgList.size() > 3) Picasso.with(mContext).load(AppConfig.getImagePath(imgList.get(3))).into(iv4);
        if (imgList.size() > 4) Picasso.with(mContext).load(AppConfig.getImagePath(imgList.get(4))).into(iv5);
        if (imgList.size() > 5) Picasso.with(mContext).load(AppConfig.getImagePath(imgList.get(5))).into(iv6);
    }

    /**
     * Target chooser for the composed view. Each target passes this object as the listener, so the
     * item advances only when ShareOneImageUtil calls shareEnd, not when the share starts.
     */
    private void shareOneImage(final ScrollView tv, final String content) {
        NiceDialog.init()
                .setLayoutId(R.layout.pop_share)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        final Intent intent = new Intent();
                        holder.setOnClickListener(R.id.txt_wx, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                                    ToastUtil.show(mContext, "您还没有安装微信");
                                    return;
                                } else {
                                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                    StringUtils.copyText(mContext, content);
                                    // The empty string is passed as the last text argument, while
                                    // the caption itself reaches the target only through the
                                    // clipboard copy just before.
                                    new ShareOneImageUtil(activity, SHARE_MEDIA.WEIXIN, tv, "", ShowSharePopUtils.this);
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.txt_pyq, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                                    ToastUtil.show(mContext, "您还没有安装微信");
                                    return;
                                } else {
                                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                    StringUtils.copyText(mContext, content);
                                    new ShareOneImageUtil(activity, SHARE_MEDIA.WEIXIN_CIRCLE, tv, "", ShowSharePopUtils.this);
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.txt_qq, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.tencent.mobileqq")) {
                                    ToastUtil.show(mContext, "您还没有安装QQ");
                                    return;
                                } else {
                                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                    StringUtils.copyText(mContext, content);
                                    new ShareOneImageUtil(activity, SHARE_MEDIA.QQ, tv, "", ShowSharePopUtils.this);
                                }
                            }
                        });

                        holder.setOnClickListener(R.id.txt_dt, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.qzone")) {
                                    ToastUtil.show(mContext, "您还没有安装QQ空间");
                                    return;
                                } else {
                                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                    StringUtils.copyText(mContext, content);
                                    new ShareOneImageUtil(activity, SHARE_MEDIA.QZONE, tv, "", ShowSharePopUtils.this);
                                }
                            }
                        });

                        holder.setOnClickListener(R.id.txt_wb, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.sina.weibo")) {
                                    ToastUtil.show(mContext, "您还没有安装微博");
                                    return;
                                } else {
                                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                    StringUtils.copyText(mContext, content);
                                    new ShareOneImageUtil(activity, SHARE_MEDIA.SINA, tv, "", ShowSharePopUtils.this);
                                }
                            }
                        });

                        holder.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .setShowBottom(true)
                .show(childFragmentManager);
    }

    /**
     * 分享图片
     */
    public void showPopu(final List<String> ImageList, final String content, final String cid) {
        // Standalone dialog for the multi-image share. It always targets WEIXIN_CIRCLE with a null
        // handler and, unlike share(), does not advance to the next item.
        NiceDialog.init()
                .setLayoutId(R.layout.layout_go_share_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog baseNiceDialog) {
                        holder.setOnClickListener(R.id.cancel_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                baseNiceDialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.to_share_weixin, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                // Uses the ImageList parameter, which hides the field of the same
                                // name inside this method.
                                new ShareUtil(activity, null, SHARE_MEDIA.WEIXIN_CIRCLE, content, ImageList, cid);
                                baseNiceDialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.clear_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DeleteImage(ShareImageUtils.storePath);
                            }
                        });
                    }
                })
                .setOutCancel(false)
                .show(childFragmentManager);
    }

    /**
     * 清空图片
     */
    private void DeleteImage(String path) {
        // Does nothing, not even a toast, when activity is null or the path does not exist.
        if (activity != null && FileUtils.fileIsExists(path)) {

            File file = new File(path);

            /**
             * 首先得到所有的文件的路径，然后再删除文件
             */
            List<String> paths = FileUtils.getpaths(file);
            if (!paths.isEmpty()) {
                Log.i("<<<", "list" + paths.get(0));
            }
            // The files are deleted first, then each collected path is removed from the media
            // library, which keeps deleted images from showing in the gallery.
            FileUtils.deleteDir(file);
            for (String s : paths) {
                MediaUtils.removeImageFromLib(activity, s);
            }
            ToastUtil.show(mContext, "删除成功");
            // Also dismisses any SimpleHUD loading message still on screen.
            SimpleHUD.dismiss();
        }
    }

    /**
     * Same steps as the next-arrow click, run after a share. At the last item it returns early, so
     * pos and tempAddPrice stay as they are.
     */
    private void setNext() {
        if (commoditys.size() - 1 == pos)
            return;
        tempAddPrice = 0;
        pos++;
        txtPrev.setSelected(pos != 0);
        txtNext.setSelected(!(commoditys.size() - 1 == pos));
        // Uses the stored handler and HUD because this method is called from share callbacks,
        // which have no parameters to pass.
        setGoodsInfo(mShareHandler, mSvProgressHUD);
    }

    @Override
    public void shareEnd() {
        setNext();
    }
}
