/*
 * Resolves layout resource ids to binding objects for the Android data binding library and answers
 * its reverse lookups. A layout id is translated through INTERNAL_LAYOUT_ID_LOOKUP to a local
 * number from 1 to 19. The root view's tag is then checked against that layout's "layout/<name>_0"
 * string, and only after that is the binding class constructed. getLayoutId maps a tag back to its
 * resource id through InnerLayoutIdLookup, and convertBrIdToString names the ids from BR. All
 * tables are filled once during class initialization and only read afterwards, and
 * collectDependencies adds one mapper from the library's base adapters.
 */
package com.ixronex.oranges;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.ixronex.oranges.databinding.ActivityAfterSaleDeatailBindingImpl;
import com.ixronex.oranges.databinding.ActivityBillDetailBindingImpl;
import com.ixronex.oranges.databinding.ActivityLogisticsTransportBindingImpl;
import com.ixronex.oranges.databinding.ActivityMinePackBindingImpl;
import com.ixronex.oranges.databinding.ActivityNewOrderBindingImpl;
import com.ixronex.oranges.databinding.ActivityOutOfStockBindingImpl;
import com.ixronex.oranges.databinding.ActivityWechatAccessBindingImpl;
import com.ixronex.oranges.databinding.BaseRefreshCommonLayoutBindingImpl;
import com.ixronex.oranges.databinding.DialogChooseGoodsTypeBindingImpl;
import com.ixronex.oranges.databinding.FragmentLeftLayoutBindingImpl;
import com.ixronex.oranges.databinding.GoodsBusinessRecyclerItemBindingImpl;
import com.ixronex.oranges.databinding.GoodsChooseListItemBindingImpl;
import com.ixronex.oranges.databinding.IncludeEmptyLayoutBindingImpl;
import com.ixronex.oranges.databinding.LeftOpenViewLayoutBindingImpl;
import com.ixronex.oranges.databinding.ListItemNewOrderLayoutBindingImpl;
import com.ixronex.oranges.databinding.ListItemNewOrderUnpayLayoutBindingImpl;
import com.ixronex.oranges.databinding.TopBindingImpl;
import com.ixronex.oranges.databinding.WidgetBillTypeLayoutBindingImpl;
import com.ixronex.oranges.databinding.WidgetOrderChooseLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing
   * key, and getDataBinder relies on that by treating 0 as an unknown layout. Each number is used
   * three times: as a value in INTERNAL_LAYOUT_ID_LOOKUP, as a switch case in getDataBinder and,
   * through its tag string, alongside InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYAFTERSALEDEATAIL = 1;

  private static final int LAYOUT_ACTIVITYBILLDETAIL = 2;

  private static final int LAYOUT_ACTIVITYLOGISTICSTRANSPORT = 3;

  private static final int LAYOUT_ACTIVITYMINEPACK = 4;

  private static final int LAYOUT_ACTIVITYNEWORDER = 5;

  private static final int LAYOUT_ACTIVITYOUTOFSTOCK = 6;

  private static final int LAYOUT_ACTIVITYWECHATACCESS = 7;

  private static final int LAYOUT_BASEREFRESHCOMMONLAYOUT = 8;

  private static final int LAYOUT_DIALOGCHOOSEGOODSTYPE = 9;

  private static final int LAYOUT_FRAGMENTLEFTLAYOUT = 10;

  private static final int LAYOUT_GOODSBUSINESSRECYCLERITEM = 11;

  private static final int LAYOUT_GOODSCHOOSELISTITEM = 12;

  private static final int LAYOUT_INCLUDEEMPTYLAYOUT = 13;

  private static final int LAYOUT_LEFTOPENVIEWLAYOUT = 14;

  private static final int LAYOUT_LISTITEMNEWORDERLAYOUT = 15;

  private static final int LAYOUT_LISTITEMNEWORDERUNPAYLAYOUT = 16;

  private static final int LAYOUT_TOP = 17;

  private static final int LAYOUT_WIDGETBILLTYPELAYOUT = 18;

  private static final int LAYOUT_WIDGETORDERCHOOSELAYOUT = 19;

  /**
   * Maps an R.layout resource id to one of the local numbers above; the initial capacity of 19
   * matches the nineteen entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Adding a layout needs matching edits in four places: a new LAYOUT_ constant, a put here, a
    // case in getDataBinder comparing its tag, and a tag entry in InnerLayoutIdLookup. Without the
    // put or the case, getDataBinder returns null for that layout; without the tag entry,
    // getLayoutId returns 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixronex.oranges.R.layout.activity_after_sale_deatail, LAYOUT_ACTIVITYAFTERSALEDEATAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixronex.oranges.R.layout.activity_bill_detail, LAYOUT_ACTIVITYBILLDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixronex.oranges.R.layout.activity_logistics_transport, LAYOUT_ACTIVITYLOGISTICSTRANSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixronex.oranges.R.layout.activity_mine_pack, LAYOUT_ACTIVITYMINEPACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixronex.oranges.R.layout.activity_new_order, LAYOUT_ACTIVITYNEWORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixronex.oranges.R.layout.activity_out_of_stock, LAYOUT_ACTIVITYOUTOFSTOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixronex.oranges.R.layout.activity_wechat_access, LAYOUT_ACTIVITYWECHATACCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixronex.oranges.R.layout.base_refresh_common_layout, LAYOUT_BASEREFRESHCOMMONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixronex.oranges.R.layout.dialog_choose_goods_type, LAYOUT_DIALOGCHOOSEGOODSTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixronex.oranges.R.layout.fragment_left_layout, LAYOUT_FRAGMENTLEFTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixronex.oranges.R.layout.goods_business_recycler_item, LAYOUT_GOODSBUSINESSRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixronex.oranges.R.layout.goods_choose_list_item, LAYOUT_GOODSCHOOSELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixronex.oranges.R.layout.include_empty_layout, LAYOUT_INCLUDEEMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixronex.oranges.R.layout.left_open_view_layout, LAYOUT_LEFTOPENVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixronex.oranges.R.layout.list_item_new_order_layout, LAYOUT_LISTITEMNEWORDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixronex.oranges.R.layout.list_item_new_order_unpay_layout, LAYOUT_LISTITEMNEWORDERUNPAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixronex.oranges.R.layout.top, LAYOUT_TOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixronex.oranges.R.layout.widget_bill_type_layout, LAYOUT_WIDGETBILLTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixronex.oranges.R.layout.widget_order_choose_layout, LAYOUT_WIDGETORDERCHOOSELAYOUT);
  }

  /**
   * Builds the binding for a single root view. An unknown layout id looks up as 0, and the method
   * returns null without reading the tag. For a known layout, the tag must be non-null and exactly
   * equal to that layout's string. Example: R.layout.top looks up as 17, so the tag must be
   * "layout/top_0" and a TopBindingImpl is returned, while a tag of "layout/top_1" throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The null check runs before the switch, so a known layout with an untagged view fails with
      // a plain RuntimeException rather than the per-layout IllegalArgumentException below.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the _0 tag for its own layout and otherwise throws with the
      // received tag in the message. There is no default, but every value the lookup can return, 1
      // through 19, has a case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAFTERSALEDEATAIL: {
          if ("layout/activity_after_sale_deatail_0".equals(tag)) {
            return new ActivityAfterSaleDeatailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_after_sale_deatail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBILLDETAIL: {
          if ("layout/activity_bill_detail_0".equals(tag)) {
            return new ActivityBillDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bill_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGISTICSTRANSPORT: {
          if ("layout/activity_logistics_transport_0".equals(tag)) {
            return new ActivityLogisticsTransportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logistics_transport is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEPACK: {
          if ("layout/activity_mine_pack_0".equals(tag)) {
            return new ActivityMinePackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_pack is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWORDER: {
          if ("layout/activity_new_order_0".equals(tag)) {
            return new ActivityNewOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOUTOFSTOCK: {
          if ("layout/activity_out_of_stock_0".equals(tag)) {
            return new ActivityOutOfStockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_out_of_stock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWECHATACCESS: {
          if ("layout/activity_wechat_access_0".equals(tag)) {
            return new ActivityWechatAccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wechat_access is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEREFRESHCOMMONLAYOUT: {
          if ("layout/base_refresh_common_layout_0".equals(tag)) {
            return new BaseRefreshCommonLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_refresh_common_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHOOSEGOODSTYPE: {
          if ("layout/dialog_choose_goods_type_0".equals(tag)) {
            return new DialogChooseGoodsTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_goods_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEFTLAYOUT: {
          if ("layout/fragment_left_layout_0".equals(tag)) {
            return new FragmentLeftLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_left_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GOODSBUSINESSRECYCLERITEM: {
          if ("layout/goods_business_recycler_item_0".equals(tag)) {
            return new GoodsBusinessRecyclerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for goods_business_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GOODSCHOOSELISTITEM: {
          if ("layout/goods_choose_list_item_0".equals(tag)) {
            return new GoodsChooseListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for goods_choose_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEEMPTYLAYOUT: {
          if ("layout/include_empty_layout_0".equals(tag)) {
            return new IncludeEmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_empty_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LEFTOPENVIEWLAYOUT: {
          if ("layout/left_open_view_layout_0".equals(tag)) {
            return new LeftOpenViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for left_open_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNEWORDERLAYOUT: {
          if ("layout/list_item_new_order_layout_0".equals(tag)) {
            return new ListItemNewOrderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_new_order_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNEWORDERUNPAYLAYOUT: {
          if ("layout/list_item_new_order_unpay_layout_0".equals(tag)) {
            return new ListItemNewOrderUnpayLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_new_order_unpay_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOP: {
          if ("layout/top_0".equals(tag)) {
            return new TopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETBILLTYPELAYOUT: {
          if ("layout/widget_bill_type_layout_0".equals(tag)) {
            return new WidgetBillTypeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_bill_type_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETORDERCHOOSELAYOUT: {
          if ("layout/widget_order_choose_layout_0".equals(tag)) {
            return new WidgetOrderChooseLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_order_choose_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP, since every known
    // case either returns or throws.
    return null;
  }

  /**
   * Handles a layout whose binding spans several root views. A null or empty array returns null
   * before any lookup is made.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of any further views in the array are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of the nineteen layouts has a case here, so after the tag check every known layout
      // falls through to return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Works as the reverse of the tag strings checked in getDataBinder, turning a tag such as
   * "layout/top_0" into R.layout.top. Null and unknown tags both give 0, and the unboxing on the
   * last line happens only for a non-null Integer.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a variable id from BR; for example, 3 gives "bean". An id missing from InnerBrLookup
   * returns null, because SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new list sized for exactly one entry, holding a fresh mapper from the
   * library's base adapters package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so that its table is built on the first use of sKeys rather than when
   * DataBinderMapperImpl itself is initialized.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Keys and strings mirror the four BR constants; a new BR constant needs a matching entry
      // here, or convertBrIdToString returns null for it.
      sKeys.put(0, "_all");
      sKeys.put(1, "emptyTip");
      sKeys.put(2, "empty_tip");
      sKeys.put(3, "bean");
    }
  }

  /**
   * Also built on first use; it is keyed by the full tag string, so lookups are exact and
   * case-sensitive.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // Each tag here must equal the string that the matching getDataBinder case compares against;
      // otherwise getLayoutId and getDataBinder disagree about which tag a layout uses.
      sKeys.put("layout/activity_after_sale_deatail_0", com.ixronex.oranges.R.layout.activity_after_sale_deatail);
      sKeys.put("layout/activity_bill_detail_0", com.ixronex.oranges.R.layout.activity_bill_detail);
      sKeys.put("layout/activity_logistics_transport_0", com.ixronex.oranges.R.layout.activity_logistics_transport);
      sKeys.put("layout/activity_mine_pack_0", com.ixronex.oranges.R.layout.activity_mine_pack);
      sKeys.put("layout/activity_new_order_0", com.ixronex.oranges.R.layout.activity_new_order);
      sKeys.put("layout/activity_out_of_stock_0", com.ixronex.oranges.R.layout.activity_out_of_stock);
      sKeys.put("layout/activity_wechat_access_0", com.ixronex.oranges.R.layout.activity_wechat_access);
      sKeys.put("layout/base_refresh_common_layout_0", com.ixronex.oranges.R.layout.base_refresh_common_layout);
      sKeys.put("layout/dialog_choose_goods_type_0", com.ixronex.oranges.R.layout.dialog_choose_goods_type);
      sKeys.put("layout/fragment_left_layout_0", com.ixronex.oranges.R.layout.fragment_left_layout);
      sKeys.put("layout/goods_business_recycler_item_0", com.ixronex.oranges.R.layout.goods_business_recycler_item);
      sKeys.put("layout/goods_choose_list_item_0", com.ixronex.oranges.R.layout.goods_choose_list_item);
      sKeys.put("layout/include_empty_layout_0", com.ixronex.oranges.R.layout.include_empty_layout);
      sKeys.put("layout/left_open_view_layout_0", com.ixronex.oranges.R.layout.left_open_view_layout);
      sKeys.put("layout/list_item_new_order_layout_0", com.ixronex.oranges.R.layout.list_item_new_order_layout);
      sKeys.put("layout/list_item_new_order_unpay_layout_0", com.ixronex.oranges.R.layout.list_item_new_order_unpay_layout);
      sKeys.put("layout/top_0", com.ixronex.oranges.R.layout.top);
      sKeys.put("layout/widget_bill_type_layout_0", com.ixronex.oranges.R.layout.widget_bill_type_layout);
      sKeys.put("layout/widget_order_choose_layout_0", com.ixronex.oranges.R.layout.widget_order_choose_layout);
    }
  }
}
