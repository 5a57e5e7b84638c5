/*
 * Drives the app's after-sale screens under Robolectric and checks each outcome twice: once on
 * screen or in a toast, and once by asking the server directly. Each test starts from
 * Buyer.start(3600) in setUp. The helpers refunded, received and returning call server endpoints
 * to bring an order into the state the test needs before any screen opens. The test then launches
 * the screen and uses until to wait for asynchronous answers. record and records read the old
 * refund list endpoint, while after reads the newer sale-after detail endpoint, so one request can
 * be checked through both APIs. tearDown clears a JVM-wide system property once the whole class
 * has run.
 */
package com.ixronex.oranges.jobs;

import static com.ixronex.oranges.host.AppHost.click;
import static com.ixronex.oranges.host.AppHost.launch;
import static com.ixronex.oranges.host.AppHost.texts;
import static com.ixronex.oranges.host.AppHost.type;
import static com.ixronex.oranges.host.AppHost.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixronex.oranges.R;
import com.ixronex.oranges.activity.AfterSaleActivity;
import com.ixronex.oranges.activity.AfterSaleDetailActivity;
import com.ixronex.oranges.activity.OrderDetailActivity;
import com.ixronex.oranges.activity.RefundDetailActivity;
import com.ixronex.oranges.activity.RefundNewActivity;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.host.AppHost;
import com.ixronex.oranges.util.HttpModeBase;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Area F, after-sale: refunds, after-sale requests with photos, their lists, detail, cancel and return parcel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AfterSaleJobsTest {

    @Before
    public void setUp() throws Exception {
        // Called before every test, so each test begins with the same Buyer.start(3600) call and
        // the helpers below build their orders on top of it.
        Buyer.start(3600);
    }

    @AfterClass
    public static void tearDown() {
        // System properties are shared by the whole JVM, so clearing this key after the class
        // keeps it from reaching later test classes run in the same JVM.
        System.clearProperty("oranges.shipSeconds");
    }

    /** The buyer's after-sale records as the server has them (old list request), newest first. */
    private static JSONObject record() {
        // Takes element 0 of the result array, which is the newest record. It throws if the list
        // is empty, so callers use it only after a request has been made.
        return Buyer.ok(UrlUtils.refund_cause(Buyer.token(), Buyer.uid(), "", 1))
                .getJSONArray("result").getJSONObject(0);
    }

    private static int records() {
        // Counts the records on the same list. The cancel test expects 0 once its only request has
        // been withdrawn.
        return Buyer.ok(UrlUtils.refund_cause(Buyer.token(), Buyer.uid(), "", 1)).getJSONArray("result").size();
    }

    /** A paid order (waiting to ship) with a refund asked for: the order. */
    private static JSONObject refunded() {
        // The order is paid but not shipped, built from the arguments "1003" and "10031", the same
        // pair that every order helper here uses.
        JSONObject o = Buyer.paidOrder("1003", "10031");
        // The two trailing arguments are left empty: a refund on an unshipped order is sent with
        // only a reason.
        Buyer.ok(UrlUtils.apply_refund(Buyer.token(), Buyer.uid(), o.getString("oid"), "不想要了", "", ""));
        return o;
    }

    /** A received order with a return asked for and approved (退货中): the order. */
    private static JSONObject returning() {
        JSONObject o = received();
        Buyer.ok(UrlUtils.apply_refund(Buyer.token(), Buyer.uid(), o.getString("oid"), "质量问题", "线头开了", ""));
        // Right after the request, the newest record already has status "2". A refund on an
        // unshipped order shows "1" instead, as the first test asserts.
        assertEquals("2", record().getString("status"));
        return o;
    }

    private static JSONObject received() {
        JSONObject o = Buyer.paidOrder("1003", "10031");
        // Calls run in this order: ship, fetch detail, confirm receipt. The result is the received
        // order that the after-sale and return tests start from.
        Buyer.ship(0);
        Buyer.detail(o.getString("oid"));
        Buyer.ok(UrlUtils.confirm_receipt(Buyer.token(), Buyer.uid(), o.getString("oid")));
        return o;
    }

    private static AfterSaleDetailActivity afterDetail(String no) {
        // The order number travels in the ":key_info" extra. The screen fills status_tv only after
        // the server answers, so the wait returns the screen only once that text is non-empty.
        AfterSaleDetailActivity a = (AfterSaleDetailActivity) launch(new Intent(AppHost.app(), AfterSaleDetailActivity.class)
                .putExtra(":key_info", no));
        until(() -> ((TextView) a.findViewById(R.id.status_tv)).getText().length() > 0);
        return a;
    }

    @Test
    public void refundPaidOrderWithReasonIsPaidBackToBalance() {
        JSONObject o = Buyer.paidOrder("1003", "10031");
        OrderDetailActivity d = OrderJobsTest.detail(o.getString("oid"));
        click(d, R.id.txt_apply_refund);
        View sheet = Buyer.dialog();
        click(sheet.findViewById(R.id.txt_confirm));
        // Confirming before a reason is picked only shows this toast and leaves the sheet open,
        // which is why the same sheet is used again below.
        assertEquals("请选择退货理由", ShadowToast.getTextOfLatestToast());
        AppHost.clickText(sheet, "不想要了");
        click(sheet.findViewById(R.id.txt_confirm));
        until(d::isFinishing);
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        // Right after the request the status is "1" and the balance is 901.00. The difference
        // 1000.00 - 901.00 = 99.00 matches the order amount the detail test expects on screen.
        assertEquals("1", record().getString("status"));
        assertEquals("901.00", Buyer.balance());
        Buyer.ship(0);
        // After Buyer.ship(0), the record moves to "5" and the 99.00 is back in the balance.
        assertEquals("5", record().getString("status"));
        assertEquals("1000.00", Buyer.balance());
    }

    @Test
    public void afterSaleOnReceivedOrderWithReasonNoteAndPhoto() throws Exception {
        JSONObject o = received();
        OrderDetailActivity d = OrderJobsTest.detail(o.getString("oid"));
        click(d, R.id.txt_after_sale);
        // The order screen only recorded a start intent, so the test launches that intent itself
        // and checks which screen it opened.
        Activity apply = launch(AppHost.nextIntent());
        assertTrue(apply instanceof AfterSaleActivity);
        // Waits for the list of reasons to arrive from the server before any reason is clicked.
        until(() -> texts(apply).contains("质量问题"));
        click(apply, R.id.txt_confirm);
        // Checks run in a fixed order: reason first, then photo count. Typing a note alone does
        // not get past the second check.
        assertEquals("请选择问题", ShadowToast.getTextOfLatestToast());
        AppHost.clickText(apply, "质量问题");
        type(apply, R.id.et_remake, "袖口有破洞");
        click(apply, R.id.txt_confirm);
        assertEquals("请上传1-3张商品细节图", ShadowToast.getTextOfLatestToast());
        AppHost.clickText(apply, "+");
        // The "+" tap starts a picker intent. It is answered below through receiveResult with a
        // file Uri, in the form a gallery app returns a choice.
        Intent pick = AppHost.nextIntent();
        File photo = new File(apply.getCacheDir(), "hole.jpg");
        // Writes the file whose Uri is handed back as the picked photo.
        Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9});
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        click(apply, R.id.txt_confirm);
        until(apply::isFinishing);
        // The reason is checked through the old detail endpoint, keyed by the newest record's sid.
        // The note and the single image are checked through the new endpoint, keyed by order_no.
        JSONObject after = Buyer.ok(UrlUtils.after_order_detail(Buyer.token(), Buyer.uid(), record().getString("sid")))
                .getJSONObject("result");
        assertEquals("质量问题", after.getString("reason"));
        JSONObject info = after(o.getString("order_no"));
        assertEquals("袖口有破洞", info.getJSONObject("after_buyer").getString("remark"));
        assertEquals(1, info.getJSONObject("after_info").getJSONArray("images").size());
    }

    /** The new after-sale detail of an order as the server answers it. */
    private static JSONObject after(String orderNo) {
        // Sends a GET with the order number and token in the query string and returns the reply's
        // data.info object. The try-with-resources closes the response, and any IOException is
        // rethrown unchecked so callers need no throws clause.
        Request request = new Request.Builder().url(HttpModeBase.BASE_URL + "/api/v1/jzcapp/saleafter/detail?sku_sale_no="
                + orderNo + "&accessToken=" + Buyer.token()).build();
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(r.body().string()).getJSONObject("data").getJSONObject("info");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void recordsListedByStatusTab() {
        JSONObject o = refunded();
        // With "pos" 1 the list shows the new refund as 申请中. After ship(0), the list opened with
        // pos 4 shows it as 已退款.
        Activity applying = launch(new Intent(AppHost.app(), RefundNewActivity.class).putExtra("pos", 1));
        until(() -> texts(applying).contains("高腰阔腿牛仔裤"));
        assertTrue(texts(applying).contains("申请中"));
        // a record opens its order with the order's status
        AppHost.clickText(applying, "高腰阔腿牛仔裤");
        Intent detail = AppHost.nextIntent();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The status extra passed to the order screen must equal the status the server reports for
        // that order.
        assertEquals(Buyer.detail(o.getString("oid")).getString("status"), detail.getStringExtra("status"));
        Buyer.ship(0);
        Activity done = launch(new Intent(AppHost.app(), RefundNewActivity.class).putExtra("pos", 4));
        until(() -> texts(done).contains("高腰阔腿牛仔裤"));
        assertTrue(texts(done).contains("已退款"));
    }

    @Test
    public void afterSaleRemarkEdited() {
        JSONObject o = refunded();
        Activity list = launch(new Intent(AppHost.app(), RefundNewActivity.class));
        until(() -> texts(list).contains("高腰阔腿牛仔裤"));
        click(list, R.id.tv_modify);
        View d = Buyer.dialog();
        ((TextView) d.findViewById(R.id.dialog_input_ext)).setText("请退到余额");
        click(d.findViewById(R.id.ok));
        // The list shows the edited note with a "备注：" prefix. The server stores it under
        // sale_buyer for this refund, while the photo test reads its note from after_buyer.
        until(() -> texts(list).contains("备注：请退到余额"));
        assertEquals("请退到余额", after(o.getString("order_no")).getJSONObject("sale_buyer").getString("remark"));
    }

    @Test
    public void detailFromOrderShowsStatusAmountGoodsAndReturnAddress() {
        JSONObject o = returning();
        OrderDetailActivity d = OrderJobsTest.detail(o.getString("oid"));
        click(d, R.id.tv_after_sales_detail);
        Activity a = launch(AppHost.nextIntent());
        until(() -> "退货中".equals(((TextView) a.findViewById(R.id.status_tv)).getText().toString()));
        String shown = texts(a);
        assertTrue(shown, shown.contains("99.00") && shown.contains("高腰阔腿牛仔裤") && shown.contains("售后原因：质量问题")
                && shown.contains("退货地址：退货地址：浙江省杭州市余杭区仓前街道橙子仓库"));
        // In 退货中 the cancel button is hidden. The cancel test shows the button is offered while
        // the request is 申请中.
        assertEquals(View.GONE, a.findViewById(R.id.cancel_request_tv).getVisibility());
    }

    @Test
    public void cancelRequestStillBeingReviewed() {
        JSONObject o = refunded();
        AfterSaleDetailActivity a = afterDetail(o.getString("order_no"));
        assertEquals("申请中", ((TextView) a.findViewById(R.id.status_tv)).getText().toString());
        click(a, R.id.cancel_request_tv);
        // Confirming in the dialog removes the request on the server, so the record list ends up
        // empty rather than merely marked.
        AppHost.clickText(Buyer.dialog(), "确定");
        until(a::isFinishing);
        // showedToast matches any toast shown so far, so the check still holds if another toast
        // came after this one.
        assertTrue(ShadowToast.showedToast("已取消售后申请"));
        assertEquals(0, records());
    }

    @Test
    public void enterReturnParcelCarrierAndNumber() {
        JSONObject o = returning();
        Buyer.ship(3600);
        AfterSaleDetailActivity a = afterDetail(o.getString("order_no"));
        click(a, R.id.txt_action);
        Activity f = launch(AppHost.nextIntent());
        click(f, R.id.confirm_tv);
        // Submitting empty is rejected for the carrier first and the number second. The carrier is
        // picked in a bottom sheet and confirmed there before the form is sent again.
        assertEquals("请选择运输公司", ShadowToast.getTextOfLatestToast());
        click(f, R.id.logistics_content_tv);
        View sheet = Buyer.dialog();
        AppHost.clickText(sheet, "中通快递");
        click(sheet.findViewById(R.id.txt_confirm));
        click(f, R.id.confirm_tv);
        assertEquals("请输入运输单号", ShadowToast.getTextOfLatestToast());
        type(f, R.id.logistics_no_edt, "ZT123456789");
        click(f, R.id.confirm_tv);
        until(f::isFinishing);
        // The screen finishes with result code 8193, which the test pins exactly as given.
        assertEquals(8193, shadowOf(f).getResultCode());
        JSONObject r = record();
        // Once the parcel is entered, the record holds status "3" with the carrier and number.
        // After ship(0) it reaches "5" and the balance returns to 1000.00.
        assertEquals("3", r.getString("status"));
        assertEquals("中通快递", r.getString("transport"));
        assertEquals("ZT123456789", r.getString("transport_no"));
        Buyer.ship(0);
        assertEquals("5", record().getString("status"));
        assertEquals("1000.00", Buyer.balance());
    }

    @Test
    public void copyReturnAddress() {
        JSONObject o = returning();
        AfterSaleDetailActivity a = afterDetail(o.getString("order_no"));
        click(a, R.id.order_copy_btn);
        assertEquals("已成功复制，可直接去粘贴", ShadowToast.getTextOfLatestToast());
        // Reads the first clip item from the system clipboard that the copy button wrote to.
        String copied = ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains("退货地址：退货地址：浙江省杭州市余杭区仓前街道橙子仓库") && copied.contains("收件人：售后部"));
    }

    @Test
    public void contactCustomerServiceAboutAfterSale() {
        JSONObject o = refunded();
        AfterSaleDetailActivity a = afterDetail(o.getString("order_no"));
        click(a, R.id.ll_contact_ke_fu_tv);
        String shown = texts(Buyer.dialog());
        // The order number in the dialog is compared with the newest record's oid, not with the
        // order_no that opened the screen.
        assertTrue(shown, shown.contains("联系客服") && shown.contains("订单编号：" + record().getString("oid")));
    }

    @Test
    public void olderRefundRecordAndItsReturnParcel() {
        returning();
        String sid = record().getString("sid");
        // The return parcel is filed through after_return directly, so the older
        // RefundDetailActivity opens on a record that already has carrier data.
        Buyer.ok(UrlUtils.after_return(Buyer.token(), Buyer.uid(), sid, "顺丰速运", "SF1234567"));
        // pos 0 together with the record's sid selects the record shown on the older detail
        // screen.
        Activity a = launch(new Intent(AppHost.app(), RefundDetailActivity.class).putExtra("pos", 0).putExtra("sid", sid));
        until(() -> texts(a).contains("申请退款原因：质量问题"));
        click(a, R.id.txt_logistics);
        Activity track = launch(AppHost.nextIntent());
        // The tracking screen is launched from the captured intent. It must load its tracking text
        // before the carrier name is checked.
        until(() -> texts(track).contains("快件已揽收"));
        assertTrue(texts(track), texts(track).contains("顺丰速运"));
    }
}
