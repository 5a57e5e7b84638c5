/*
 * Robolectric tests that drive the app's wallet, bill, withdrawal, recharge, coupon, sales and
 * team screens and check what they show against the server's data. Each test begins from
 * Buyer.start(120), then seeds server state, either through the same UrlUtils requests the screens
 * send (approve, withdrawn, register) or through Buyer.paidOrder. It then launches a screen with
 * AppHost and waits with AppHost.until for the asynchronous answer before asserting. Static
 * helpers read single texts, whole RecyclerView columns, the NumberPicker wheels in a dialog, the
 * clipboard and today's date, and opens() checks which activity a click asks for through
 * AppHost.nextIntent. Many expected figures come from one seeded 129.00 order paid from the
 * 1000.00 balance, which leaves 871.00.
 */
package com.ixronex.oranges.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixronex.oranges.R;
import com.ixronex.oranges.activity.AssetManageActivity;
import com.ixronex.oranges.activity.AuthRealNameActivity;
import com.ixronex.oranges.activity.BillDetailActivity;
import com.ixronex.oranges.activity.ClientBillActivity;
import com.ixronex.oranges.activity.CouponActivity;
import com.ixronex.oranges.activity.FxRuleActivity;
import com.ixronex.oranges.activity.MainActivity;
import com.ixronex.oranges.activity.MinePackActivity;
import com.ixronex.oranges.activity.PersonalBillActivity;
import com.ixronex.oranges.activity.RechargeActivity;
import com.ixronex.oranges.activity.TeamSaleActivity;
import com.ixronex.oranges.activity.TeamSaleDetailActivity;
import com.ixronex.oranges.activity.TixianActivity;
import com.ixronex.oranges.activity.TixianResultActivity;
import com.ixronex.oranges.activity.TodaySalesActivity;
import com.ixronex.oranges.bean.GetCouponBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.fragment.IndexFragment;
import com.ixronex.oranges.fragment.MineFragment;
import com.ixronex.oranges.host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import shopserver.ShopServer;

/** Area H: wallet, bills, withdrawing, recharging, coupons, sales and team of the known user (balance 1000.00). */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * The account's phone number: security codes are requested for it, read back with
     * ShopServer.lastCode under it, and TixianActivity is expected to show it in txt_phone.
     */
    private static final String PHONE = "13800000001";

    /**
     * Runs before every test; all assertions assume the starting figures it leaves, such as the
     * 1000.00 balance and one unused coupon.
     */
    @Before
    public void logIn() throws Exception {
        Buyer.start(120);
    }

    /**
     * Casts whatever the id finds to TextView, so the id must name a TextView or a subclass such
     * as a button or EditText inside root; an id that is absent gives null and getText then throws
     * a NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the decor view, so ids in the activity's layout and in its fragments are all
     * reachable.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The texts of one view in each row of a list. */
    private static List<String> column(View root, int list, int id) {
        // Only rows the RecyclerView has laid out are its children, so rows scrolled out of view
        // are not read; salesByDayMonthAndRange scrolls before reading for this reason.
        RecyclerView rows = root.findViewById(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(text(rows.getChildAt(i), id));
        }
        return out;
    }

    /** Real-name check done, with an Alipay account to withdraw to (what AuthRealNameActivity sends). */
    private static void approve() {
        // The only payout account given is the Alipay one, which is why withdrawChecks sees the
        // WeChat option refused.
        Buyer.ok(UrlUtils.set_approve(Buyer.token(), Buyer.uid(), "1", "小橙", "11010519491231002X", "",
                "demo@alipay.test", "", ""));
    }

    /** A withdrawal to Alipay the way TixianActivity sends it. */
    private static void withdrawn(String money) {
        // Approval comes first because the withdrawal below is made on an approved account.
        approve();
        // The code request's result is kept as the ticket that the withdrawal must carry together
        // with the code itself, which ShopServer.lastCode reads back for PHONE.
        String ticket = Buyer.ok(UrlUtils.security_code_get(1, 4, PHONE, "")).getString("result");
        // money is a decimal string; the callers pass "50", which later shows as a -50.00 row in
        // the bills.
        Buyer.ok(UrlUtils.withdraw_deposit(Buyer.token(), Buyer.uid(), PHONE, ShopServer.lastCode(PHONE), "1",
                "demo@alipay.test", money, ticket));
    }

    /** The values a picker dialog's wheels show, left to right. */
    private static List<Integer> wheels(View root) {
        // Walks the tree depth-first in child order, so a year-month dialog gives [year, month];
        // views that are neither pickers nor groups add nothing, and a NumberPicker's own children
        // are not searched.
        List<Integer> out = new ArrayList<>();
        if (root instanceof NumberPicker) {
            out.add(((NumberPicker) root).getValue());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(wheels(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) AppHost.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; when nothing was copied getPrimaryClip returns
        // null and this throws, failing the test.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String today() {
        // Uses the JVM's default time zone; the sales assertions compare this with the end-date
        // field and with the day rows, so a run crossing midnight can see two different days.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static <T extends Fragment> T fragment(Activity a, Class<T> cls) {
        // The activity must be a MainActivity or the cast fails; the first attached fragment of
        // the class is returned, and when none matches an AssertionError names the missing class.
        for (Fragment f : ((MainActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static void opens(Activity a, int id, Class<?> screen) {
        AppHost.click(a, id);
        Intent next = AppHost.nextIntent();
        // When no Intent was started the expected class name is compared with null, so the failure
        // names the screen that did not open instead of throwing a NullPointerException.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void dashboard() {
        // One paid 129.00 order on the 1000.00 balance: 1000.00 - 129.00 = 871.00 is the figure
        // waited for in txt_commission, and 129.00 is the sales volume.
        Buyer.paidOrder("1002", "10021");
        MainActivity main = AppHost.launch(MainActivity.class);
        AppHost.click(main, R.id.rb_mine);
        View mine = fragment(main, MineFragment.class).getView();
        // Waits on both the figure and the name so that the assertions below do not read the
        // screen before both are filled.
        AppHost.until(() -> "871.00".equals(text(mine, R.id.txt_commission)) && text(mine, R.id.txt_name).length() > 0);
        assertEquals("小橙", text(mine, R.id.txt_name));
        assertEquals("129.00", text(mine, R.id.txt_sales_volume));
        assertEquals("12.00", text(mine, R.id.txt_instead_purchase_money));
        assertEquals("1", text(mine, R.id.txt_discount_coupon));
        assertEquals("1", text(mine, R.id.txt_dfh_number));
        // The one paid order makes txt_dfh_number show 1, while txt_dfk_number is expected to stay
        // hidden.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.txt_dfh_number).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.txt_dfk_number).getVisibility());
        opens(main, R.id.ll_commission, MinePackActivity.class);
        opens(main, R.id.txt_asset_manage, AssetManageActivity.class);
        opens(main, R.id.txt_personal_bill, PersonalBillActivity.class);
        opens(main, R.id.txt_client_bill, ClientBillActivity.class);
        opens(main, R.id.ll_discount_coupon, CouponActivity.class);
        opens(main, R.id.ll_today_sales, TodaySalesActivity.class);
        opens(main, R.id.ll_team_commission, TeamSaleActivity.class);
        opens(main, R.id.recharge_tx, RechargeActivity.class);
    }

    @Test
    public void balanceAndMoneyFlow() {
        // With no money movements yet, the list's empty view is shown and the balance is the
        // starting 1000.00.
        MinePackActivity empty = AppHost.launch(MinePackActivity.class);
        AppHost.until(() -> empty.findViewById(R.id.include_empty).getVisibility() == View.VISIBLE);
        assertEquals("￥1000.00", text(empty, R.id.money_tv));
        Buyer.paidOrder("1002", "10021");
        // A fresh MinePackActivity is launched so that its list is loaded after the order exists.
        MinePackActivity pack = AppHost.launch(MinePackActivity.class);
        View root = pack.getWindow().getDecorView();
        AppHost.until(() -> !column(root, R.id.rlv, R.id.txt_content).isEmpty());
        assertEquals(View.GONE, pack.findViewById(R.id.include_empty).getVisibility());
        assertEquals("￥871.00", text(pack, R.id.money_tv));
        // The order is one row: its description, the signed amount -129.00 and the payment method,
        // the balance.
        assertEquals(List.of("订单支付"), column(root, R.id.rlv, R.id.txt_content));
        assertEquals(List.of("-129.00"), column(root, R.id.rlv, R.id.txt_money));
        assertEquals(List.of("余额支付"), column(root, R.id.rlv, R.id.txt_pay_type));
    }

    @Test
    public void rechargeStaysUnpaid() {
        RechargeActivity a = AppHost.launch(RechargeActivity.class);
        AppHost.clickText(a, "充200元");
        // The preset button fills input_money with the bare amount, without the 元.
        assertEquals("200", text(a, R.id.input_money));
        AppHost.click(a, R.id.txt_confirm_pay);
        // With the preselected method the payment ends in the 支付失败 toast.
        AppHost.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        ((CheckBox) AppHost.view(a, R.id.txt_wxpay)).performClick();
        AppHost.click(a, R.id.txt_confirm_pay);
        AppHost.until(() -> "请稍等...".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertEquals("1000.00", Buyer.balance());
    }

    @Test
    public void withdrawableBalanceNeedsRealName() {
        AssetManageActivity a = AppHost.launch(AssetManageActivity.class);
        AppHost.until(() -> "1000.00".equals(text(a, R.id.txt_yue)));
        // Without approval the withdraw entry leads to AuthRealNameActivity with a toast saying
        // withdrawal needs verification; after approve() a freshly launched screen leads to
        // TixianActivity instead.
        opens(a, R.id.txt_tixian, AuthRealNameActivity.class);
        assertEquals("暂未认证，无法提现", ShadowToast.getTextOfLatestToast());
        approve();
        AssetManageActivity b = AppHost.launch(AssetManageActivity.class);
        AppHost.until(() -> "1000.00".equals(text(b, R.id.txt_yue)));
        opens(b, R.id.txt_tixian, TixianActivity.class);
    }

    @Test
    public void withdrawWithSecurityCode() {
        approve();
        TixianActivity a = AppHost.launch(TixianActivity.class);
        // txt_yue is matched by its ending, so any sign or label in front of the figure does not
        // matter.
        AppHost.until(() -> PHONE.equals(text(a, R.id.txt_phone)) && text(a, R.id.txt_yue).endsWith("1000.00"));
        // Clicking txt_code makes the app request a code; ShopServer.lastCode stays null until
        // that request arrives, so the test waits before typing it.
        AppHost.click(a, R.id.txt_code);
        AppHost.until(() -> ShopServer.lastCode(PHONE) != null);
        AppHost.type(a, R.id.et_code, ShopServer.lastCode(PHONE));
        AppHost.type(a, R.id.et_withdraw_money, "100");
        AppHost.click(a, R.id.txt_confirm);
        // A successful withdrawal finishes TixianActivity and starts the result screen that
        // AppHost.next returns.
        AppHost.until(a::isFinishing);
        Activity result = AppHost.next();
        assertTrue(result instanceof TixianResultActivity);
        assertEquals("申请成功", text(result, R.id.txt_title));
        // 1000.00 - 100 = 900.00, and the money-flow list then holds one -100.00 row paid out to
        // 支付宝.
        assertEquals("900.00", Buyer.balance());
        MinePackActivity pack = AppHost.launch(MinePackActivity.class);
        AppHost.until(() -> !column(pack.getWindow().getDecorView(), R.id.rlv, R.id.txt_money).isEmpty());
        assertEquals(List.of("-100.00"), column(pack.getWindow().getDecorView(), R.id.rlv, R.id.txt_money));
        assertEquals(List.of("支付宝"), column(pack.getWindow().getDecorView(), R.id.rlv, R.id.txt_pay_type));
    }

    @Test
    public void withdrawChecks() {
        approve();
        TixianActivity a = AppHost.launch(TixianActivity.class);
        AppHost.until(() -> PHONE.equals(text(a, R.id.txt_phone)));
        // The checks come in the order the screen meets them: refused method, no code requested,
        // no amount, then too much money and a wrong code.
        AppHost.click(a, R.id.txt_wx);
        assertEquals("您实名认证时未指定该提现方式", ShadowToast.getTextOfLatestToast());
        AppHost.click(a, R.id.txt_confirm);
        // Confirming before any code was requested is refused with 请获取验证码.
        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());
        AppHost.click(a, R.id.txt_code);
        AppHost.until(() -> ShopServer.lastCode(PHONE) != null);
        AppHost.click(a, R.id.txt_confirm);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // 1000.01 is one cent over the 1000.00 balance, so even with the right code the withdrawal
        // is refused with 可提现余额不足.
        AppHost.type(a, R.id.et_withdraw_money, "1000.01");
        AppHost.type(a, R.id.et_code, ShopServer.lastCode(PHONE));
        AppHost.click(a, R.id.txt_confirm);
        AppHost.until(() -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));
        AppHost.type(a, R.id.et_withdraw_money, "10");
        // Types a code sure to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        AppHost.type(a, R.id.et_code, "000000".equals(ShopServer.lastCode(PHONE)) ? "111111" : "000000");
        AppHost.click(a, R.id.txt_confirm);
        AppHost.until(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // None of the refused attempts finishes the screen or moves money.
        assertFalse(a.isFinishing());
        assertEquals("1000.00", Buyer.balance());
    }

    @Test
    public void personalBillByTypeAndCopy() {
        // Two movements, the 129.00 order payment and then a 50 withdrawal; the list is expected
        // newest first, so the withdrawal row leads.
        String orderNo = Buyer.paidOrder("1002", "10021").getString("order_no");
        withdrawn("50");
        PersonalBillActivity a = (PersonalBillActivity) AppHost.launch(
                new Intent(AppHost.app(), PersonalBillActivity.class).putExtra("title", "个人账单"));
        View root = a.getWindow().getDecorView();
        AppHost.until(() -> column(root, R.id.recycler_view, R.id.txt_content).size() == 2);
        assertEquals("个人账单", text(a, R.id.txt_title));
        assertEquals(List.of("余额提现", "订单支付"), column(root, R.id.recycler_view, R.id.txt_content));
        assertEquals(List.of("-50.00", "-129.00"), column(root, R.id.recycler_view, R.id.txt_money));
        // A withdrawal has no order number and shows 暂无订单号, while the payment row shows the number
        // paidOrder returned.
        assertEquals(List.of("暂无订单号", "订单号：" + orderNo), column(root, R.id.recycler_view, R.id.txt_order_no));
        // txt_right opens a type filter; picking 订单支付 and confirming must reload the list down to
        // the single payment row.
        AppHost.click(a, R.id.txt_right);
        AppHost.clickText(Buyer.dialog(), "订单支付");
        AppHost.clickText(Buyer.dialog(), "确定");
        AppHost.until(() -> column(root, R.id.recycler_view, R.id.txt_content).size() == 1);
        assertEquals(List.of("订单支付"), column(root, R.id.recycler_view, R.id.txt_content));
        RecyclerView rows = root.findViewById(R.id.recycler_view);
        // The row's copy button puts the bare order number on the clipboard, without the 订单号：
        // prefix the row shows.
        AppHost.click(rows.getChildAt(0).findViewById(R.id.copy_btn));
        assertEquals(orderNo, clipboard());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void billDetailAndCopySaleNo() {
        String orderNo = Buyer.paidOrder("1002", "10021").getString("order_no");
        PersonalBillActivity list = AppHost.launch(PersonalBillActivity.class);
        View root = list.getWindow().getDecorView();
        AppHost.until(() -> column(root, R.id.recycler_view, R.id.txt_content).size() == 1);
        // Clicking the row itself, not its copy button, opens BillDetailActivity for that bill.
        AppHost.click(((RecyclerView) root.findViewById(R.id.recycler_view)).getChildAt(0));
        Activity detail = AppHost.next();
        assertTrue(detail instanceof BillDetailActivity);
        AppHost.until(() -> "129.00".equals(text(detail, R.id.bill_detail_money_tv)));
        // The screen's whole visible text is the failure message, so a failing run shows what the
        // detail screen displayed.
        assertTrue(AppHost.texts(detail), AppHost.texts(detail).contains("余额支付"));
        AppHost.click(detail, R.id.copy_btn);
        assertEquals(orderNo, clipboard());
        // This screen's copy toast differs from the 已复制 of the list row.
        assertEquals("已成功复制，可直接去粘贴", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownBillClosesDetail() {
        // For an id with no bill on the server, the detail screen must toast 账单不存在 and finish.
        Activity detail = AppHost.launch(new Intent(AppHost.app(), BillDetailActivity.class)
                .putExtra(BillDetailActivity.KEY_ID_TAG, "S0"));
        AppHost.until(detail::isFinishing);
        assertEquals("账单不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clientBillsPerRecipient() {
        Buyer.paidOrder("1002", "10021");
        withdrawn("50");
        ClientBillActivity a = AppHost.launch(ClientBillActivity.class);
        View root = a.getWindow().getDecorView();
        AppHost.until(() -> !column(root, R.id.recycler_view, R.id.txt_name).isEmpty());
        // The list holds one name, 张三; that person's bill below holds only the order payment, not
        // the 50 withdrawal made just before.
        assertEquals(List.of("张三"), column(root, R.id.recycler_view, R.id.txt_name));
        AppHost.click(((RecyclerView) root.findViewById(R.id.recycler_view)).getChildAt(0));
        Activity bill = AppHost.next();
        // The bill screen's title is the clicked name followed by 的账单.
        assertEquals("张三的账单", text(bill, R.id.txt_title));
        View billRoot = bill.getWindow().getDecorView();
        AppHost.until(() -> !column(billRoot, R.id.recycler_view, R.id.txt_content).isEmpty());
        assertEquals(List.of("订单支付"), column(billRoot, R.id.recycler_view, R.id.txt_content));
    }

    @Test
    public void couponsByState() {
        CouponActivity a = AppHost.launch(CouponActivity.class);
        // The tab titles carry counts: the starting user has one unused coupon, 春季券 with
        // 满300元减30元, and none used or expired.
        AppHost.until(() -> AppHost.texts(a).contains("未使用(1)"));
        String shown = AppHost.texts(a);
        assertTrue(shown, shown.contains("已使用(0)") && shown.contains("已过期(0)"));
        assertTrue(shown, shown.contains("春季券") && shown.contains("满300元减30元"));
    }

    @Test
    public void claimCouponFromHomePopup() {
        MainActivity main = AppHost.launch(MainActivity.class);
        // A coupon offer built by hand, with is_get "0", in place of one the home screen would
        // receive from the server.
        GetCouponBean newcomer = new GetCouponBean();
        newcomer.setKey_no("NEW10");
        newcomer.setC_name("新人券");
        newcomer.setDiscount("10");
        newcomer.setIs_get("0");
        IndexFragment index = fragment(main, IndexFragment.class);
        // showCouponDialog is called directly rather than waiting for the home page to decide to
        // show it; AppHost.settle then lets the dialog appear.
        index.showCouponDialog(List.of(newcomer), new ArrayList<>(), "", "1");
        AppHost.settle();
        View popup = Buyer.dialog();
        assertEquals("新人券", text(popup, R.id.coupon_one_name));
        AppHost.click(popup.findViewById(R.id.coupon_one_btn));
        // The first click claims the coupon and turns the button to 已领取; a second click on that
        // popup only toasts 已领取.
        AppHost.until(() -> "已领取".equals(text(popup, R.id.coupon_one_btn)));
        AppHost.click(popup.findViewById(R.id.coupon_one_btn));
        assertEquals("已领取", ShadowToast.getTextOfLatestToast());
        JSONObject mine = Buyer.ok(UrlUtils.my_red_bag_new(Buyer.uid(), Buyer.token())).getJSONObject("result");
        // The claim adds to the one coupon the user starts with: 1 + 1 = 2 unused.
        assertEquals(2, mine.getIntValue("unused_num"));
        // a popup still offering it: the server refuses a second claim
        index.showCouponDialog(List.of(newcomer), new ArrayList<>(), "", "1");
        AppHost.settle();
        View again = Buyer.dialog();
        AppHost.click(again.findViewById(R.id.coupon_one_btn));
        AppHost.until(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the new popup's button is expected to keep 立即领取 rather than turn to
        // 已领取.
        assertEquals("立即领取", text(again, R.id.coupon_one_btn));
    }

    @Test
    public void salesByDayMonthAndRange() {
        Buyer.paidOrder("1002", "10021");
        TodaySalesActivity a = (TodaySalesActivity) AppHost.launch(
                new Intent(AppHost.app(), TodaySalesActivity.class).putExtra("type", "1"));
        AppHost.until(() -> "129.00".equals(text(a, R.id.today_sales_number)));
        assertEquals("我的销售额", text(a, R.id.txt_title));
        assertEquals("129.00", text(a, R.id.total_sales_number));
        View root = a.getWindow().getDecorView();
        RecyclerView days = root.findViewById(R.id.recycler_view);
        // Scrolls to the last day so that its row is laid out and column can read it; today's row
        // is expected near the end.
        days.scrollToPosition(days.getAdapter().getItemCount() - 1);
        AppHost.settle();
        // indexOf gives -1 when no row shows today's date, and get(-1) then throws.
        int at = column(root, R.id.recycler_view, R.id.recycler_item_time).indexOf(today());
        assertEquals("129.00", column(root, R.id.recycler_view, R.id.recycler_item_sales).get(at));
        assertEquals("129.00", text(a, R.id.txt_sales_number));
        assertEquals(7, days.getAdapter().getItemCount());
        // The second fragment is the month view: one row for the current month, in the yyyy-MM
        // form that today() cut to seven characters gives.
        View month = a.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals("129.00", text(month, R.id.txt_sales_number));
        assertEquals(List.of(today().substring(0, 7)), column(month, R.id.recycler_view, R.id.recycler_item_time));
        // confirming each picker as preselected reloads the same days: this year must be on offer
        String begin = text(a, R.id.txt_begin_time);
        // Clearing toasts first lets a null latest toast below mean that no error was shown.
        ShadowToast.reset();
        for (int field : new int[]{R.id.txt_end_time, R.id.txt_begin_time}) {
            // Keeps the current adapter so that the wait can tell a reload, which sets a new
            // adapter, from an error toast.
            RecyclerView.Adapter<?> shown = days.getAdapter();
            AppHost.click(a, field);
            AppHost.clickText(Buyer.dialog(), "确定");
            AppHost.until(() -> days.getAdapter() != shown || ShadowToast.getTextOfLatestToast() != null);
            assertNull(ShadowToast.getTextOfLatestToast());
            assertEquals(begin, text(a, R.id.txt_begin_time));
            assertEquals(today(), text(a, R.id.txt_end_time));
            assertEquals(7, days.getAdapter().getItemCount());
            assertEquals("129.00", text(a, R.id.txt_sales_number));
        }
    }

    @Test
    public void teamSalesAndMembers() throws Exception {
        TeamSaleActivity alone = AppHost.launch(TeamSaleActivity.class);
        AppHost.until(() -> alone.findViewById(R.id.creat_team_Linear).getVisibility() == View.VISIBLE);
        // With no team members the create-team panel shows and the detail link txt_right is
        // hidden.
        assertEquals(View.GONE, alone.findViewById(R.id.txt_right).getVisibility());
        // a friend registers with the user's invite code (what RegisterActivity sends)
        String friend = "13800000002";
        String ticket = Buyer.ok(UrlUtils.security_code_get(1, 1, friend, "")).getString("result");
        // Registering the friend with invite code OR10001 gives the user a team member, which
        // switches the screen to the team panel.
        Buyer.ok(UrlUtils.register(1, friend, ShopServer.lastCode(friend), "", "", "OR10001", ticket));
        TeamSaleActivity team = AppHost.launch(TeamSaleActivity.class);
        AppHost.until(() -> team.findViewById(R.id.team_sale_Linear).getVisibility() == View.VISIBLE);
        // A member with no orders yet leaves the team figure at 0.00.
        assertEquals("0.00", text(team, R.id.txt_team_number));
        opens(team, R.id.txt_right, TeamSaleDetailActivity.class);
        // opens only checks the Intent, so the detail screen is launched here on its own.
        Activity detail = AppHost.launch(new Intent(AppHost.app(), TeamSaleDetailActivity.class));
        AppHost.until(() -> !column(detail.getWindow().getDecorView(), R.id.recycler_view, R.id.iv_name).isEmpty());
        // Members are listed under a name that begins with 橙友.
        assertTrue(column(detail.getWindow().getDecorView(), R.id.recycler_view, R.id.iv_name).get(0).startsWith("橙友"));
        // the month picker confirmed as it opens keeps the current month, which it shows when opened again
        AppHost.click(detail, R.id.txt_right);
        AppHost.clickText(Buyer.dialog(), "确定");
        // Waits on AppHost.answered before the picker is opened again.
        AppHost.until(AppHost::answered);
        AppHost.click(detail, R.id.txt_right);
        Calendar now = Calendar.getInstance();
        // Calendar counts months from 0, hence the + 1 when comparing with the month wheel.
        assertEquals(List.of(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1), wheels(Buyer.dialog()));
    }

    @Test
    public void commissionRulesOpenWeChat() {
        TeamSaleActivity team = AppHost.launch(TeamSaleActivity.class);
        opens(team, R.id.sale_rule_relative, FxRuleActivity.class);
        Activity none = AppHost.launch(FxRuleActivity.class);
        // With no WeChat registered, FxRuleActivity finishes at once and starts nothing.
        AppHost.until(none::isFinishing);
        assertNull(AppHost.nextIntent());
        ResolveInfo wechat = new ResolveInfo();
        wechat.activityInfo = new ActivityInfo();
        wechat.activityInfo.packageName = "com.tencent.mm";
        wechat.activityInfo.name = "com.tencent.mm.ui.LauncherUI";
        // Registers a launcher activity for the WeChat package with Robolectric's package manager,
        // so that a launcher Intent for that package now resolves.
        shadowOf(AppHost.app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm"), wechat);
        Activity rules = AppHost.launch(FxRuleActivity.class);
        AppHost.until(rules::isFinishing);
        // Now FxRuleActivity finishes after starting an Intent whose component is in the WeChat
        // package.
        Intent opened = AppHost.nextIntent();
        assertEquals("com.tencent.mm", opened.getComponent().getPackageName());
    }
}
