/*
 * Turns a banner jump link into an Intent for the matching screen. It picks the target from the
 * link's host and copies selected query parameters into extras. Callers start the returned Intent
 * themselves. A null return means nothing should open: either the link was empty or unknown, and a
 * toast is shown, or the host was handled directly, as with the customer-service chat. The single
 * static method holds no state, so any Context can call it.
 */
package com.ixronex.oranges.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixronex.oranges.activity.AddressManageActivity;
import com.ixronex.oranges.activity.AuthRealNameActivity;
import com.ixronex.oranges.activity.BatchShareActivity;
import com.ixronex.oranges.activity.ClientBillActivity;
import com.ixronex.oranges.activity.CollectionActivity;
import com.ixronex.oranges.activity.CoustomServerActivity;
import com.ixronex.oranges.activity.InviteFriendsActivity;
import com.ixronex.oranges.activity.MainActivity;
import com.ixronex.oranges.activity.OrderDetailActivity;
import com.ixronex.oranges.activity.OrderNewActivity;
import com.ixronex.oranges.activity.PersonalBillActivity;
import com.ixronex.oranges.activity.PictureActivity;
import com.ixronex.oranges.activity.RechargeActivity;
import com.ixronex.oranges.activity.RefundDetailActivity;
import com.ixronex.oranges.activity.RefundNewActivity;
import com.ixronex.oranges.activity.SettingActivity;
import com.ixronex.oranges.activity.ShopActivity;
import com.ixronex.oranges.activity.TodaySalesActivity;
import com.ixronex.oranges.activity.UserinfoActivity;
import com.ixronex.oranges.activity.WebViewActivity;
import com.ixronex.oranges.util.pyqmoreshare.LogUtil;

import java.util.HashMap;

public class JumpBannerUtils {

    /**
     * Extra key carrying MainActivity's tab index; the hosts shopcar, my, community and home set
     * it to 2, 3, 1 and 0.
     */
    public static final String HOME_TAB = "tab";

	public static Intent jumpBannerUtils(Context activity, String jumpUrl) {
        if (jumpUrl.isEmpty()) {
          ToastUtil.show(activity, "暂不能跳转");
            return null;
        }
        Intent intent = null;

        HashMap<String, String> map = new HashMap<>();
        // Uri.parse does not validate its input; a string with no scheme or authority yields a
        // null host, which is handled below.
        Uri uri = Uri.parse(jumpUrl);
        
        LogUtil.e("banner_list点击");
        
        // Every parameter is read up front, and getQueryParameter returns null when a key is
        // absent, so extras for missing keys are put as null.
        String bid = uri.getQueryParameter("bid");
        String oid = uri.getQueryParameter("oid");
        String type = uri.getQueryParameter("type");
        String mid = uri.getQueryParameter("mid");
        String cid = uri.getQueryParameter("cid");
        String sid = uri.getQueryParameter("sid");
        String status = uri.getQueryParameter("status");
        String jumpTitle = uri.getQueryParameter("jumpTitle");
        String jumpUrl2 = uri.getQueryParameter("jumpUrl");
        String image = uri.getQuery();
        String path = uri.getPath();
        String host = uri.getHost();
        // Switching on a null String throws NullPointerException, so a missing host is mapped to
        // "" and falls through to the default toast.
        if (host == null) host = "";
        switch (host) {
            case "order_detail"://订单详情
                intent = new Intent(activity, OrderDetailActivity.class);
                intent.putExtra("oid", oid);
                // The type parameter is passed under the key status.
                intent.putExtra("status", type);
                return intent;
            case "order_list"://订单列表
                intent = new Intent(activity, OrderNewActivity.class);
                intent.putExtra("pos", 0);
                return intent;
            case "after_order_detail"://售后详情
                intent = new Intent(activity, RefundDetailActivity.class);
                // Here the type parameter is passed under the key pos, next to sid.
                intent.putExtra("pos", type);
                intent.putExtra("sid", sid);
                return intent;
            case "after_order_list"://售后列表
                intent = new Intent(activity, RefundNewActivity.class);
                intent.putExtra("pos", 0);
                return intent;
            case "brand_detail"://品牌详情
                intent = new Intent(activity, ShopActivity.class);
                intent.putExtra("bid", bid);
                intent.putExtra("mid", mid);
                intent.putExtra("cid", cid);
                return intent;
            case "today_sell"://今日特惠
                intent = new Intent(activity, TodaySalesActivity.class);
                intent.putExtra("type", "1");
                return intent;
            case "my_collection"://收藏
                return new Intent(activity, CollectionActivity.class);
            case "my_bill"://个人账单
                intent = new Intent(activity, PersonalBillActivity.class);
                intent.putExtra("title", "个人账单");
                return intent;
            case "client_bill"://客户账单
                return new Intent(activity, ClientBillActivity.class);
            case "service"://在线客服
                return new Intent(activity, CoustomServerActivity.class);
            case "person_info"://个人资料
                return new Intent(activity, UserinfoActivity.class);
            case "invite_list"://邀请好友
                return new Intent(activity, InviteFriendsActivity.class);
            case "set"://设置
                return new Intent(activity, SettingActivity.class);
            case "approve"://认证状态
                intent = new Intent(activity, AuthRealNameActivity.class);
                intent.putExtra("status", status);
                return intent;
            case "address_list"://地址管理
                return new Intent(activity, AddressManageActivity.class);
            // The page address is the nested jumpUrl query parameter, not the outer link, and
            // jumpTitle becomes the title.
            case "push_web"://http链接
                intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("title", jumpTitle);
                intent.putExtra("isHtml", true);
                intent.putExtra("isHaveUrl", true);
                intent.putExtra("content", jumpUrl2);
                return intent;
            case "share_all"://分享全部
                intent = new Intent(activity, BatchShareActivity.class);
                intent.putExtra("bid", bid);
                return intent;
            case "recharge"://充值
                return new Intent(activity, RechargeActivity.class);
            case "shopcar"://购物车
                intent = new Intent(activity, MainActivity.class);
                intent.putExtra(HOME_TAB, 2);
                return intent;
            case "my"://个人页面
                intent = new Intent(activity, MainActivity.class);
                intent.putExtra(HOME_TAB, 3);
                return intent;
            case "community"://好货推荐界面
                intent = new Intent(activity, MainActivity.class);
                intent.putExtra(HOME_TAB, 1);
                return intent;
            case "home"://首页
                intent = new Intent(activity, MainActivity.class);
                intent.putExtra(HOME_TAB, 0);
                return intent;
            case "image"://图片查看器
                intent = new Intent(activity, PictureActivity.class);
                intent.putExtra("url", image);
                intent.putExtra("path", path);
                return intent;
            case "ntalket"://客服会话
                // The chat page is opened here directly, so the method falls through to return
                // null and the caller has nothing to start.
                NtalketHelper.openTalkPage(activity);
                break;
            default:
                ToastUtil.show(activity, "暂不能跳转");
        }

        // Reached only for ntalket and unknown hosts.
        return null;
    }

}
