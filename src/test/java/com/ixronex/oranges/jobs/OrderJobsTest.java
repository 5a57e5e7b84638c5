/*
 * Exercises the order screens against the test server. These cover the tabbed order list, search,
 * payment from balance, remarks, the order detail with its address, size, cancel, receipt, delete,
 * tracking, lottery and customer-service actions, and the out-of-stock list. Each test first
 * creates orders through Buyer. It then opens OrderNewActivity on a tab given by its pos extra, or
 * OrderDetailActivity for an oid extra, drives the screen, and checks the order on the server with
 * Buyer.detail or Buyer.balance. Lists load later, so tests wait on adapter item counts with until
 * before row scrolls the visible list and reaches into an item. Order status reads "1" after
 * ordering, "3" after paying, "2" after cancelling and "7" after receipt.
 */
package com.ixronex.oranges.jobs;

import static com.ixronex.oranges.host.AppHost.click;
import static com.ixronex.oranges.host.AppHost.launch;
import static com.ixronex.oranges.host.AppHost.texts;
import static com.ixronex.oranges.host.AppHost.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixronex.oranges.R;
import com.ixronex.oranges.activity.MainActivity;
import com.ixronex.oranges.activity.OrderDetailActivity;
import com.ixronex.oranges.activity.OrderNewActivity;
import com.ixronex.oranges.activity.OutStockActivity;
import com.ixronex.oranges.activity.RefundNewActivity;
import com.ixronex.oranges.activity.TurnPanActivity;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.host.AppHost;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Area E, orders and logistics: the order lists, the order detail and what it offers, tracking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class OrderJobsTest {

    /**
     * Runs before every test. The tests take the balance as 1000.00 before any payment, as the
     * failed-payment test asserts.
     */
    @Before
    public void setUp() throws Exception {
        Buyer.start(3600);
    }

    @AfterClass
    public static void tearDown() {
        // Clears the oranges.shipSeconds system property once the whole class is done, so its
        // value does not carry into later test classes in the same JVM.
        System.clearProperty("oranges.shipSeconds");
    }

    private static OrderNewActivity orders(int tab) {
        // The pos extra picks the opening tab. In these tests tab 0 lists unpaid and paid orders,
        // tab 1 the unpaid ones and tab 2 the paid ones awaiting shipment.
        return (OrderNewActivity) launch(new Intent(AppHost.app(), OrderNewActivity.class).putExtra("pos", tab));
    }

    /** The list of the tab on screen. */
    private static RecyclerView list(Activity a) {
        // Several tabs can each hold a recycler_view, so the search starts at the decor view and
        // takes the first one that is actually visible.
        RecyclerView found = find(a.getWindow().getDecorView());
        if (found == null) {
            throw new AssertionError("no list on screen:\n" + texts(a));
        }
        return found;
    }

    private static RecyclerView find(View v) {
        // Prunes hidden subtrees: a view that is not shown, or that has no visible rectangle on
        // screen, cannot hold the list the user sees.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        // Matches both type and id, so other recycler views on screen are passed over.
        if (v instanceof RecyclerView && v.getId() == R.id.recycler_view) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            // Depth-first in child order; the first visible match wins.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    private static View row(Activity a, int position, int id) {
        RecyclerView list = list(a);
        // Scrolling first and then letting the layout settle makes the row's view holder exist.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the
        // call would then throw a NullPointerException.
        list.scrollToPosition(position);
        AppHost.settle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void statusTabListsOnlyThatStatus() {
        Buyer.order("1002", "10021");
        Buyer.paidOrder("1003", "10031");
        OrderNewActivity a = orders(2);
        // Waits for the first page to arrive before anything is counted.
        until(() -> list(a).getAdapter().getItemCount() > 0);
        String shown = texts(a);
        assertTrue(shown, shown.contains("高腰阔腿牛仔裤") && shown.contains("待发货"));
        // Exactly one row: the unpaid order placed first must not appear on tab 2.
        assertEquals(1, list(a).getAdapter().getItemCount());
    }

    @Test
    public void listPagesFifteenAtATime() {
        // Sixteen id pairs: the loop steps by two and fills lines[i] and lines[i + 1], so 32 / 2 =
        // 16.
        String[] lines = new String[32];
        for (int i = 0; i < 32; i += 2) {
            lines[i] = "1002";
            lines[i + 1] = "10021";
        }
        Buyer.order(lines);
        OrderNewActivity a = orders(0);
        until(() -> list(a).getAdapter().getItemCount() > 0);
        // The first page holds 15 of the 16. Loading more through the list's parent, cast to
        // SmartRefreshLayout, brings the count to 16.
        assertEquals(15, list(a).getAdapter().getItemCount());
        ((SmartRefreshLayout) ((View) list(a).getParent())).autoLoadMore();
        until(() -> list(a).getAdapter().getItemCount() == 16);
    }

    @Test
    public void searchByOrderNumberNarrowsTheList() {
        Buyer.order("1002", "10021");
        JSONObject o = Buyer.paidOrder("1003", "10031");
        OrderNewActivity a = orders(0);
        // Waits for both orders first, so that the later count of 1 shows the search really
        // narrowed the list.
        until(() -> list(a).getAdapter().getItemCount() == 2);
        click(a, R.id.txt_right);
        View d = Buyer.dialog();
        // Chooses search by order number in the dialog, then fills edt_order with the paid order's
        // number.
        AppHost.clickText(d, "订单编号");
        ((TextView) d.findViewById(R.id.edt_order)).setText(o.getString("order_no"));
        click(d.findViewById(R.id.txt_confirm));
        // Success means two things at once: the title changes to the result title and exactly one
        // row is left.
        until(() -> "查询结果".equals(((TextView) a.findViewById(R.id.txt_title)).getText().toString())
                && list(a).getAdapter().getItemCount() == 1);
        assertTrue(texts(a).contains("高腰阔腿牛仔裤"));
    }

    @Test
    public void searchWithoutTextAsksForIt() {
        OrderNewActivity a = orders(0);
        click(a, R.id.txt_right);
        View d = Buyer.dialog();
        AppHost.clickText(d, "订单编号");
        click(d.findViewById(R.id.txt_confirm));
        assertEquals("请输入订单编号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payUnpaidOrderFromListWithBalance() {
        JSONObject o = Buyer.order("1002", "10021");
        OrderNewActivity a = orders(1);
        until(() -> list(a).getAdapter().getItemCount() == 1);
        click(row(a, 0, R.id.tv_go_pay));
        View pay = Buyer.dialog();
        // Choosing balance (txt_yue) and confirming opens the password dialog. 123456 is the right
        // pay password here; the wrong-password test uses 654321.
        Buyer.tap(pay.findViewById(R.id.txt_yue));
        click(pay.findViewById(R.id.txt_confirm_pay));
        View pwd = Buyer.dialog();
        ((TextView) pwd.findViewById(R.id.et_pwd)).setText("123456");
        click(pwd.findViewById(R.id.ok));
        until(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", Buyer.detail(o.getString("oid")).getString("status"));
        // Paying takes 1000.00 - 871.00 = 129.00 from the balance.
        assertEquals("871.00", Buyer.balance());
    }

    @Test
    public void wrongPayPasswordLeavesOrderUnpaid() {
        JSONObject o = Buyer.order("1002", "10021");
        OrderNewActivity a = orders(1);
        until(() -> list(a).getAdapter().getItemCount() == 1);
        click(row(a, 0, R.id.tv_go_pay));
        View pay = Buyer.dialog();
        Buyer.tap(pay.findViewById(R.id.txt_yue));
        click(pay.findViewById(R.id.txt_confirm_pay));
        View pwd = Buyer.dialog();
        ((TextView) pwd.findViewById(R.id.et_pwd)).setText("654321");
        click(pwd.findViewById(R.id.ok));
        // A wrong password leaves the status at "1" and the balance at the full 1000.00.
        until(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", Buyer.detail(o.getString("oid")).getString("status"));
        assertEquals("1000.00", Buyer.balance());
    }

    @Test
    public void remarkEditedFromList() {
        JSONObject o = Buyer.paidOrder("1003", "10031");
        OrderNewActivity a = orders(2);
        until(() -> list(a).getAdapter().getItemCount() == 1);
        click(row(a, 0, R.id.tv_modify));
        View d = Buyer.dialog();
        ((TextView) d.findViewById(R.id.dialog_input_ext)).setText("请尽快发货");
        click(d.findViewById(R.id.ok));
        // row is called again on each poll, so the check follows whatever view is bound at
        // position 0 after the update.
        until(() -> ((TextView) row(a, 0, R.id.tv_note)).getText().toString().equals("备注：请尽快发货"));
        // The remark is stored on the first item of the first shop, under remark_gou.
        assertEquals("请尽快发货", Buyer.detail(o.getString("oid")).getJSONArray("shop").getJSONObject(0)
                .getJSONArray("childs").getJSONObject(0).getString("remark_gou"));
    }

    @Test
    public void remarkLongerThanFiftyIsRefusedInDetail() {
        JSONObject o = Buyer.paidOrder("1003", "10031");
        OrderDetailActivity d = detail(o.getString("oid"));
        // The label inside ll_modify reads "添加" while the order has no remark.
        TextView label = d.findViewById(R.id.ll_modify).findViewById(R.id.tv_modify);
        assertEquals("添加", label.getText().toString());
        click(d, R.id.ll_modify);
        View pop = Buyer.dialog();
        ((TextView) pop.findViewById(R.id.dialog_input_ext)).setText(new String(new char[51]).replace('\0', '长'));
        click(pop.findViewById(R.id.ok));
        until(() -> "备注最多50字".equals(ShadowToast.getTextOfLatestToast()));
        // Both the label and the server's remark stay unchanged.
        assertEquals("添加", label.getText().toString());
        assertEquals("", Buyer.detail(o.getString("oid")).getJSONArray("shop").getJSONObject(0)
                .getJSONArray("childs").getJSONObject(0).getString("remark_gou"));
    }

    /**
     * Opens the detail for an oid and returns it once my_scrool_view is visible, which is when the
     * loaded order is on screen.
     */
    static OrderDetailActivity detail(String oid) {
        OrderDetailActivity d = (OrderDetailActivity) launch(
                new Intent(AppHost.app(), OrderDetailActivity.class).putExtra("oid", oid));
        until(() -> d.findViewById(R.id.my_scrool_view).getVisibility() == View.VISIBLE);
        return d;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailOfShippedOrderShowsStatusAddressPaymentAndCarrier() {
        JSONObject o = Buyer.paidOrder("1003", "10031");
        Buyer.ship(0);
        OrderDetailActivity d = detail(o.getString("oid"));
        String shown = texts(d);
        assertEquals("待收货", text(d, R.id.tv_status));
        assertTrue(shown, shown.contains("订单编号：" + o.getString("order_no")) && shown.contains("张三")
                && shown.contains("文三路100号") && shown.contains("支付方式：余额") && shown.contains("高腰阔腿牛仔裤"));
        // The tracking number is read from the server so it can be compared with the displayed
        // line.
        assertEquals("物流单号：" + Buyer.detail(o.getString("oid")).getString("transport_no"), text(d, R.id.txt_transport_no));
    }

    @Test
    public void copyOrderAndTrackingNumbers() {
        JSONObject o = Buyer.paidOrder("1003", "10031");
        Buyer.ship(0);
        OrderDetailActivity d = detail(o.getString("oid"));
        ClipboardManager clip = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        click(d, R.id.order_copy_btn);
        // Each copy button replaces the clipboard's primary clip; only its first item is checked.
        assertEquals(o.getString("order_no"), clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("订单号已复制", ShadowToast.getTextOfLatestToast());
        click(d, R.id.transport_copy_btn);
        assertEquals(Buyer.detail(o.getString("oid")).getString("transport_no"),
                clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void changeDeliveryAddressOfPaidOrder() {
        // Adds a second address for 李四 first, so the address book has an entry to pick.
        Buyer.ok(UrlUtils.edit_addr(Buyer.token(), Buyer.uid(), "", "人民路8号", "李四", "13900000009", "0",
                "上海市 上海市 黄浦区"));
        JSONObject o = Buyer.paidOrder("1003", "10031");
        OrderDetailActivity d = detail(o.getString("oid"));
        click(d, R.id.ll_address);
        Intent pick = AppHost.nextIntent();
        // The address book is launched by hand from the recorded Intent. Its result is passed back
        // with receiveResult, because Robolectric does not carry results between activities by
        // itself.
        Activity book = launch(pick);
        AppHost.clickText(book, "李四");
        shadowOf(d).receiveResult(pick, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        until(() -> text(d, R.id.txt_name).equals("李四"));
        JSONObject now = Buyer.detail(o.getString("oid"));
        assertEquals("李四", now.getString("name"));
        assertTrue(now.getString("addr").contains("人民路8号"));
    }

    @Test
    public void changeSizeOfPaidItem() {
        JSONObject o = Buyer.paidOrder("1001", "10011");
        OrderDetailActivity d = detail(o.getString("oid"));
        click(d, R.id.tv_replace_specifications);
        // The size picker is a PopupWindow, not a dialog, so it is found through the application
        // shadow's latest popup.
        View pop = shadowOf(AppHost.app()).getLatestPopupWindow().getContentView();
        assertTrue(AppHost.texts(pop).contains("L(缺货)"));
        AppHost.clickText(pop, "M");
        AppHost.clickText(pop, "确定");
        until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        until(() -> texts(d).contains("\nM\n"));
        // The chosen size is stored in the first item's content field, which starts as S, as
        // soldOutSizeCannotBeChosen shows.
        assertEquals("M", Buyer.detail(o.getString("oid")).getJSONArray("shop").getJSONObject(0)
                .getJSONArray("childs").getJSONObject(0).getString("content"));
    }

    @Test
    public void cancelUnpaidOrder() {
        JSONObject o = Buyer.order("1002", "10021");
        OrderDetailActivity d = detail(o.getString("oid"));
        assertEquals("待付款", text(d, R.id.tv_status));
        click(d, R.id.txt_cancel_Order);
        AppHost.clickText(Buyer.dialog(), "确定");
        until(d::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", Buyer.detail(o.getString("oid")).getString("status"));
    }

    @Test
    public void unpaidOrderClosesWhenItsTimeRunsOut() {
        JSONObject o = Buyer.order("1002", "10021");
        OrderDetailActivity d = detail(o.getString("oid"));
        // Advances the main looper's clock by 31 minutes, past the 30-minute payment window named
        // in order notifications, so the screen's delayed work runs without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        String shown = AppHost.texts(Buyer.dialog());
        assertTrue(shown, shown.contains("订单关闭"));
        AppHost.clickText(Buyer.dialog(), "确定");
        // Confirming the close dialog starts MainActivity.
        assertEquals(MainActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());
    }

    @Test
    public void confirmReceiptOfShippedOrder() {
        JSONObject o = Buyer.paidOrder("1003", "10031");
        Buyer.ship(0);
        OrderDetailActivity d = detail(o.getString("oid"));
        click(d, R.id.txt_confirm_receive);
        AppHost.clickText(Buyer.dialog(), "确定");
        until(d::isFinishing);
        assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());
        assertEquals("7", Buyer.detail(o.getString("oid")).getString("status"));
    }

    @Test
    public void deleteCompletedOrder() {
        JSONObject o = Buyer.paidOrder("1003", "10031");
        Buyer.ship(0);
        Buyer.detail(o.getString("oid"));
        // Receipt is confirmed straight through the server API, so the detail opens as completed.
        Buyer.ok(UrlUtils.confirm_receipt(Buyer.token(), Buyer.uid(), o.getString("oid")));
        OrderDetailActivity d = detail(o.getString("oid"));
        assertEquals("已完成", text(d, R.id.tv_status));
        click(d, R.id.txt_delet_order);
        until(d::isFinishing);
        // After deletion the server's order_detail replies with the message "订单不存在".
        assertEquals("订单不存在", Buyer.post(UrlUtils.order_detail(Buyer.token(), Buyer.uid(),
                o.getString("oid"))).getString("message"));
    }

    @Test
    public void trackShipment() {
        JSONObject o = Buyer.paidOrder("1003", "10031");
        Buyer.ship(0);
        OrderDetailActivity d = detail(o.getString("oid"));
        click(d, R.id.txt_logistics);
        Activity track = launch(AppHost.nextIntent());
        // Waits for the tracking events to load; the carrier name shown must match the server's
        // transport_name.
        until(() -> texts(track).contains("快件已揽收"));
        JSONObject now = Buyer.detail(o.getString("oid"));
        assertTrue(texts(track), texts(track).contains(now.getString("transport_name")));
    }

    @Test
    public void contactCustomerServiceAboutOrder() {
        JSONObject o = Buyer.paidOrder("1003", "10031");
        OrderDetailActivity d = detail(o.getString("oid"));
        click(d, R.id.txt_contact);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        String shown = AppHost.texts(Buyer.dialog());
        assertTrue(shown, shown.contains("订单编号：" + o.getString("order_no")) && shown.contains("收件人姓名：张三"));
    }

    @Test
    public void payFromDetailThenOpenLottery() {
        JSONObject o = Buyer.order("1002", "10021");
        OrderDetailActivity d = detail(o.getString("oid"));
        click(d, R.id.txt_go_pay);
        View pay = Buyer.dialog();
        Buyer.tap(pay.findViewById(R.id.txt_yue));
        click(pay.findViewById(R.id.txt_confirm_pay));
        View pwd = Buyer.dialog();
        ((TextView) pwd.findViewById(R.id.et_pwd)).setText("123456");
        click(pwd.findViewById(R.id.ok));
        // The lottery entry appears on the detail once payment succeeds, so its visibility is what
        // the test waits on.
        until(() -> d.findViewById(R.id.order_detail_img_go).getVisibility() == View.VISIBLE);
        assertEquals("3", Buyer.detail(o.getString("oid")).getString("status"));
        click(d, R.id.order_detail_img_go);
        Intent lottery = AppHost.nextIntent();
        assertEquals(TurnPanActivity.class.getName(), lottery.getComponent().getClassName());
        Activity page = launch(lottery);
        assertTrue(texts(page), texts(page).contains("锦鲤大礼包"));
    }

    @Test
    public void balanceShortOfOrderTotalIsRefused() {
        // Three lines of goods 3001, two of one variant and one of another, make a total the
        // balance cannot cover. ll_no_money shows this before balance is even chosen.
        JSONObject o = Buyer.order("3001", "30011", "3001", "30011", "3001", "30012");
        OrderDetailActivity d = detail(o.getString("oid"));
        click(d, R.id.txt_go_pay);
        View pay = Buyer.dialog();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_no_money).getVisibility());
        Buyer.tap(pay.findViewById(R.id.txt_yue));
        click(pay.findViewById(R.id.txt_confirm_pay));
        assertEquals("佣金余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals("1", Buyer.detail(o.getString("oid")).getString("status"));
    }

    @Test
    public void itemPlatformCannotSupplyIsListedOutOfStockAndRefunded() {
        // Once shipped, variant 10032 appears in the out-of-stock list as refunded, and the
        // balance is back to 1000.00.
        Buyer.paidOrder("1003", "10032");
        Buyer.ship(0);
        Activity a = launch(OutStockActivity.class);
        until(() -> texts(a).contains("高腰阔腿牛仔裤"));
        assertTrue(texts(a), texts(a).contains("已退款"));
        assertEquals("1000.00", Buyer.balance());
        // Tapping the row's status records an Intent for the refund list on tab pos 5.
        click(row(a, 0, R.id.goods_status_tv));
        Intent tab = AppHost.nextIntent();
        assertEquals(RefundNewActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals(5, tab.getIntExtra("pos", -1));
    }

    @Test
    public void soldOutSizeCannotBeChosen() {
        JSONObject o = Buyer.paidOrder("1001", "10011");
        OrderDetailActivity d = detail(o.getString("oid"));
        click(d, R.id.tv_replace_specifications);
        View pop = shadowOf(AppHost.app()).getLatestPopupWindow().getContentView();
        // The sold-out option is disabled, so confirming with no choice shows a toast and the size
        // stays S.
        assertFalse(AppHost.find(pop, "L(缺货)").isEnabled());
        AppHost.clickText(pop, "确定");
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        assertEquals("S", Buyer.detail(o.getString("oid")).getJSONArray("shop").getJSONObject(0)
                .getJSONArray("childs").getJSONObject(0).getString("content"));
    }

    @Test
    public void addressCannotChangeOnceShipped() {
        JSONObject o = Buyer.paidOrder("1003", "10031");
        Buyer.ship(0);
        OrderDetailActivity d = detail(o.getString("oid"));
        // After shipping, ll_change is hidden and tapping the address starts nothing.
        assertEquals(View.GONE, d.findViewById(R.id.ll_change).getVisibility());
        click(d, R.id.ll_address);
        assertEquals(null, AppHost.nextIntent());
    }

    @Test
    public void missingOrderIsReportedAndClosed() {
        // An oid with no order behind it brings up a notice dialog; its "我知道啦" button finishes the
        // screen.
        OrderDetailActivity d = (OrderDetailActivity) launch(
                new Intent(AppHost.app(), OrderDetailActivity.class).putExtra("oid", "999999"));
        View notice = Buyer.dialog();
        assertTrue(AppHost.texts(notice).contains("订单不存在"));
        AppHost.clickText(notice, "我知道啦");
        assertTrue(d.isFinishing());
    }

    @Test
    public void payOfOrderCancelledMeanwhileIsRefused() {
        JSONObject o = Buyer.order("1002", "10021");
        OrderNewActivity a = orders(1);
        until(() -> list(a).getAdapter().getItemCount() == 1);
        // The order is cancelled through the API after the list has loaded, so the pay button is
        // still on screen. Tapping it gives a toast, and no pay dialog opens.
        Buyer.ok(UrlUtils.cancel_order(Buyer.token(), Buyer.uid(), o.getString("oid")));
        click(row(a, 0, R.id.tv_go_pay));
        until(() -> "该订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
