/*
 * Performs a banner or topic click navigation directly in its constructor, so creating an instance
 * is the whole call and the instance keeps no state. jump_type decides whether anything happens. A
 * value of "0" shows a can't-jump toast. A value of "1" records a banner_list statistics event and
 * then starts the Activity chosen by type_code. Any other value does nothing. The remaining
 * arguments are copied into extras only by the type codes that use them.
 */
package com.ixronex.oranges.util;

import android.app.Activity;
import android.content.Intent;

import com.ixronex.oranges.activity.AdvertisActivity;
import com.ixronex.oranges.activity.AssetManageActivity;
import com.ixronex.oranges.activity.ClientBillActivity;
import com.ixronex.oranges.activity.CollectionActivity;
import com.ixronex.oranges.activity.CouponActivity;
import com.ixronex.oranges.activity.CoustomServerActivity;
import com.ixronex.oranges.activity.InviteFriendsActivity;
import com.ixronex.oranges.activity.OrderNewActivity;
import com.ixronex.oranges.activity.PersonalBillActivity;
import com.ixronex.oranges.activity.RefundNewActivity;
import com.ixronex.oranges.activity.SettingActivity;
import com.ixronex.oranges.activity.ShopActivity;
import com.ixronex.oranges.activity.TodaySalesActivity;
import com.ixronex.oranges.activity.UserinfoActivity;
import com.ixronex.oranges.activity.WXgzhActivity;
import com.ixronex.oranges.activity.WebViewActivity;
import com.ixronex.oranges.util.pyqmoreshare.LogUtil;

import java.util.HashMap;

public class JumpUtils {
    /**
     * jump_type and type_code must not be null: equals is called on jump_type, and switching on a
     * null type_code throws. topicListAdapter is the Activity that starts each screen and, for the
     * ForResult codes, receives the result in its onActivityResult.
     */
    public JumpUtils(Activity topicListAdapter, String jump_type, String type_code, String b_name, String cid, String bid, String img, String titel, String type, String mid, String sort, String title, String content) {
        if(jump_type.equals("0")){
            ToastUtil.show(topicListAdapter, "暂不能跳转");
        }else if(jump_type.equals("1")){
            // The event is recorded before the switch, so it is logged even when type_code is
            // unknown and only a toast follows.
            HashMap<String, String> map = new HashMap<>();
            map.put("type", type);
            map.put("b_name", b_name);
            StatisticalDataUtils.statisticalData(topicListAdapter, "banner_list", map);
            LogUtil.e("banner_list点击");
            switch (type_code) {
                // Codes "1" and "2" open the same TodaySalesActivity and differ only in the type
                // extra, "1" or "2".
                case "1":
                    //今日新增
                    Intent intentXinzeng = new Intent(topicListAdapter, TodaySalesActivity.class);
                    intentXinzeng.putExtra("type", "1");
                    topicListAdapter.startActivity(intentXinzeng);
                    break;
                case "2":
                    //今日降价
                    Intent intentJiangjia = new Intent(topicListAdapter, TodaySalesActivity.class);
                    intentJiangjia.putExtra("type", "2");
                    topicListAdapter.startActivity(intentJiangjia);
                    break;


                case "3":
                    //新人礼包
                    topicListAdapter.startActivity(new Intent(topicListAdapter, CouponActivity.class));
                    break;

                case "4":
                    //我的订单
                    Intent intentOrder = new Intent(topicListAdapter, OrderNewActivity.class);
                    // pos 0 is the same value the banner order_list link passes; the after-sale
                    // list at code 5 is opened the same way.
                    intentOrder.putExtra("pos", 0);
                    topicListAdapter.startActivity(intentOrder);
                    break;


                case "5":
                    //售后记录
                    Intent intentShouhou = new Intent(topicListAdapter, RefundNewActivity.class);
                    intentShouhou.putExtra("pos", 0);
                    topicListAdapter.startActivity(intentShouhou);
                    break;


                case "6":
                    //收藏夹
                    topicListAdapter.startActivity(new Intent(topicListAdapter, CollectionActivity.class));
                    break;


                case "7":
                    //我的账单
                    Intent intentBill = new Intent(topicListAdapter, PersonalBillActivity.class);
                    intentBill.putExtra("title", "个人账单");
                    topicListAdapter.startActivity(intentBill);


                    break;


                case "8":
                    //客户账单
                    topicListAdapter.startActivity(new Intent(topicListAdapter, ClientBillActivity.class));
                    break;


                case "9":
                    //资产管理
                    topicListAdapter.startActivity(new Intent(topicListAdapter, AssetManageActivity.class));
                    break;


                case "10":
                    //邀请好友
                    topicListAdapter.startActivity(new Intent(topicListAdapter, InviteFriendsActivity.class));
                    break;


                case "11":
                    //客服中心
                    topicListAdapter.startActivity(new Intent(topicListAdapter, CoustomServerActivity.class));
                    break;


                case "12":
                    //公众号
                    topicListAdapter.startActivity(new Intent(topicListAdapter, WXgzhActivity.class));
                    break;


                case "13":
                    //个人信息
                    topicListAdapter.startActivityForResult(new Intent(topicListAdapter, UserinfoActivity.class), 10);
                    break;

                case "14":
                    //设置
                    topicListAdapter.startActivity(new Intent(topicListAdapter, SettingActivity.class));
                    break;


                case "15":
                    //商品详情
                    Intent intentShopGood = new Intent(topicListAdapter, ShopActivity.class);
                    intentShopGood.putExtra("title", b_name);
                    intentShopGood.putExtra("bid", bid);
                    intentShopGood.putExtra("cid", cid);
                    intentShopGood.putExtra("mid", mid);
                    intentShopGood.putExtra("isFirstGo", "IS");
                    topicListAdapter.startActivityForResult(intentShopGood, 1);
                    break;

                case "16":
                    //活动详情
                    Intent intentAd = new Intent(topicListAdapter, AdvertisActivity.class);
                    intentAd.putExtra("img", img);
                    intentAd.putExtra("titel", titel);
                    intentAd.putExtra("type", type);
                    intentAd.putExtra("sort", sort);
                    topicListAdapter.startActivityForResult(intentAd, 1);
                    break;

                case "17":
                    //二级分类
                    Intent intentShop = new Intent(topicListAdapter, ShopActivity.class);
                    intentShop.putExtra("title", title);
                    intentShop.putExtra("bid", bid);
                    intentShop.putExtra("cid", cid);
                    intentShop.putExtra("mid", mid);
                    intentShop.putExtra("isFirstGo", "IS");
                    // typecode is always "17" here, as this is the only case that sets it; code 15
                    // opens the same Activity without it.
                    intentShop.putExtra("typecode", type_code);
                    topicListAdapter.startActivityForResult(intentShop, 1);
                    break;

                case "100":
                    //h5
                    Intent intent = new Intent(topicListAdapter, WebViewActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("isHtml", true);
                    intent.putExtra("isHaveUrl", true);
                    intent.putExtra("content", content);
                    topicListAdapter.startActivityForResult(intent, 1);
                    break;

                default:
                    // Unknown codes, including every number between 17 and 100, only show a toast.
                    ToastUtil.show(topicListAdapter, "暂不能跳转");
                    break;
            }
        }
    }
}
