/*
 * Drives the shop app's cart, checkout and payment screens under Robolectric and checks each
 * outcome twice: on screen and in what the server stored, read back through Buyer. Each test
 * begins in logIn, so the server data is fresh and the known user is logged in before any screen
 * opens. Most setup goes through a chain of helpers: fill puts lines in the cart on the server,
 * checkout selects them all in the cart screen and settles into the order screen, and submit
 * places the order and returns the payment sheet. Screens the app asks to open are taken from
 * AppHost.nextIntent and launched by hand, and results go back through receiveResult. Server
 * replies arrive asynchronously, so checks that depend on them wait in AppHost.until.
 */
package com.ixronex.oranges.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixronex.oranges.R;
import com.ixronex.oranges.activity.AddressManageActivity;
import com.ixronex.oranges.activity.ConfirmOrderActivity;
import com.ixronex.oranges.activity.MainActivity;
import com.ixronex.oranges.activity.OrderDetailActivity;
import com.ixronex.oranges.activity.RechargeActivity;
import com.ixronex.oranges.activity.ShopActivity;
import com.ixronex.oranges.activity.ShoppingCartActivity;
import com.ixronex.oranges.activity.UsedCouponActivity;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.fragment.ShoppingCartFragment;
import com.ixronex.oranges.host.AppHost;
import com.ixronex.oranges.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs (D): cart, checkout and payment, through the brand page, the cart screens, the order screen
 * and its payment sheets, against the shop's server stand-in (known user: balance 1000.00, pay
 * password 123456, default address 张三; dress 1001 ¥159, cardigan 1002 ¥129, jacket 2001 ¥299 of a
 * brand that asks for a remark, shirt 2002 ¥119, bag 3001 ¥399; coupon 满300减30).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CartCheckoutJobsTest {

    /**
     * Runs before every test, so no cart line or order carries over between tests. With 120
     * seconds before an order leaves the warehouse, the order statuses checked below cannot move
     * on by themselves during a test.
     */
    @Before
    public void logIn() throws Exception {
        Buyer.start(120);
    }

    // ------------------------------------------------------------------ add to the cart (job 1)

    @Test
    public void addsTheChosenSizeFromTheBrandPage() {
        // The size is picked by its tag text before buying; the cart badge then waits for the
        // server's reply to show 1.
        Activity shop = brand("101");
        View dress = product(shop, 0);
        AppHost.clickText(dress, "M");
        AppHost.click(dress.findViewById(R.id.txt_buy));
        AppHost.until(() -> "1".equals(text(shop, R.id.tx_car_count)));
        JSONObject line = cartLines().getJSONObject(0);
        assertEquals("法式碎花连衣裙 收腰显瘦", line.getString("title"));
        assertEquals("M", line.getString("content"));
    }

    @Test
    public void brandThatNeedsARemarkAsksForItBeforeAdding() {
        // Brand 102 asks for a remark, so buying opens an input dialog before anything reaches the
        // cart.
        Activity shop = brand("102");
        View jacket = product(shop, 0);
        AppHost.clickText(jacket, "XL");
        AppHost.click(jacket.findViewById(R.id.txt_buy));
        View dialog = Buyer.dialog();
        ((TextView) dialog.findViewById(R.id.dialog_input_ext)).setText("袖长加2cm");
        // The counter shows the typed length over the limit: the six characters just set give
        // 6/50.
        assertEquals("6/50", ((TextView) dialog.findViewById(R.id.text_input_number)).getText().toString());
        AppHost.clickText(dialog, "确定");
        AppHost.until(() -> cartLines().size() == 1);
        assertEquals("袖长加2cm", cartLines().getJSONObject(0).getString("remark"));
    }

    @Test
    public void soldOutSizeCannotBeChosenAndAFullCartTakesNoMore() {
        Activity shop = brand("101");
        View dress = product(shop, 0);
        AppHost.clickText(dress, "L");                       // stock 0
        AppHost.click(dress.findViewById(R.id.txt_buy));
        // A sold-out size does not count as a choice, so buying only shows the toast and the
        // server cart stays empty.
        assertEquals("请选择一个商品规格", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cartLines().size());

        // The 50 lines are added straight to the server; each add_car call becomes its own line,
        // as the count of 50 at the end shows.
        for (int i = 0; i < 50; i++) {
            Buyer.ok(UrlUtils.add_car(Buyer.uid(), Buyer.token(), "1002", "10021", "", ""));
        }
        AppHost.clickText(dress, "S");
        AppHost.click(dress.findViewById(R.id.txt_buy));
        // Once 50 lines are in the cart, the app answers the buy tap with a dialog instead of
        // adding, and the server count stays at 50.
        AppHost.until(() -> AppHost.texts(Buyer.dialog()).contains("您的购物已满，不能添加了哦!"));
        assertEquals(50, cartLines().size());
    }

    // ------------------------------------------------------------------ the cart (jobs 2-6)

    @Test
    public void cartTabListsGoodsByShopWithTheDefaultAddress() {
        // The two products come from two shops, so the cart tab shows two shop rows.
        fill("1001", "10011", "2002", "20021");
        Activity main = AppHost.launch(MainActivity.class);
        AppHost.click(main, R.id.rb_shoppint_cart);
        AppHost.until(() -> AppHost.texts(main).contains("法式碎花连衣裙 收腰显瘦"));
        String screen = AppHost.texts(main);
        assertTrue(screen, screen.contains("共2件商品，0件已失效或未开售"));
        assertTrue(screen, screen.contains("张三\n13800000001\n默认\n收货地址：浙江省 杭州市 西湖区 文三路100号"));
        assertTrue(screen, screen.contains("橙意女装\n法式碎花连衣裙 收腰显瘦\nS"));
        // The cart list belongs to the fragment behind the cart tab, so it is looked up in that
        // fragment's view rather than in the activity.
        RecyclerView shops = ((MainActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShoppingCartFragment).findFirst().get().getView().findViewById(R.id.recycler_view);
        // Scrolling by the first shop row's height brings the second shop's row into the layout,
        // so its text shows up in AppHost.texts.
        shops.scrollBy(0, shops.getChildAt(0).getHeight());
        AppHost.settle();
        screen = AppHost.texts(main);
        assertTrue(screen, screen.contains("山野男装\n牛津纺长袖衬衫\nM"));
    }

    @Test
    public void emptyCartSaysSoAndHidesTheBars() {
        // logIn leaves the cart empty, so this screen opens with nothing in it.
        Activity cart = AppHost.launch(ShoppingCartActivity.class);
        assertEquals(View.VISIBLE, AppHost.view(cart, R.id.shopping_car_nogoods).getVisibility());
        assertEquals(View.GONE, AppHost.view(cart, R.id.relative_bottom).getVisibility());
        assertEquals(View.GONE, AppHost.view(cart, R.id.ll_address).getVisibility());
    }

    @Test
    public void selectingAnItemAShopOrAllShowsTheTotal() {
        fill("1001", "10011", "1002", "10021", "2002", "20021");
        Activity cart = AppHost.launch(ShoppingCartActivity.class);
        // The first two lines belong to the first shop and the third to the second. Tapping one
        // line selects 159.00; the shop box adds 129 for 288.00; select-all adds 119 for 407.00; a
        // second select-all clears everything to 0.00.
        AppHost.click(goods(cart, 0, 0).findViewById(R.id.ll_goods));
        assertEquals("¥159.00", text(cart, R.id.txt_total_price));
        AppHost.click(shopRow(cart, 0).findViewById(R.id.iv_choose));
        assertEquals("¥288.00", text(cart, R.id.txt_total_price));
        selectAll(cart);
        assertEquals("¥407.00", text(cart, R.id.txt_total_price));
        selectAll(cart);
        assertEquals("¥0.00", text(cart, R.id.txt_total_price));
    }

    @Test
    public void editsAnItemsRemark() {
        fill("1001", "10011");
        Activity cart = AppHost.launch(ShoppingCartActivity.class);
        // The modify area of a line opens the same remark input dialog the brand page uses.
        AppHost.click(goods(cart, 0, 0).findViewById(R.id.ll_modify));
        View dialog = Buyer.dialog();
        ((TextView) dialog.findViewById(R.id.dialog_input_ext)).setText("送人，不要吊牌");
        AppHost.clickText(dialog, "确定");
        // Waits for the server first, then for the row to reload, because the screen only changes
        // after the reply arrives.
        AppHost.until(() -> "送人，不要吊牌".equals(cartLines().getJSONObject(0).getString("remark")));
        AppHost.until(() -> "送人，不要吊牌".equals(text(goods(cart, 0, 0), R.id.text_remark)));
        assertEquals("修改", text(goods(cart, 0, 0), R.id.tv_modify));
    }

    @Test
    public void swipeDeletesOneItem() {
        fill("1001", "10011", "1002", "10021");
        Activity cart = AppHost.launch(ShoppingCartActivity.class);
        // The slide view's click is the delete action of the swipe; only the dress line goes,
        // leaving the cardigan.
        AppHost.click(goods(cart, 0, 0).findViewById(R.id.item_slide));
        AppHost.until(() -> cartLines().size() == 1);
        assertEquals("宽松圆领针织开衫", cartLines().getJSONObject(0).getString("title"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        AppHost.until(() -> !AppHost.texts(cart).contains("法式碎花连衣裙 收腰显瘦"));
    }

    @Test
    public void manageModeDeletesTheSelectedItemsAfterConfirming() {
        fill("1001", "10011", "1002", "10021", "2002", "20021");
        Activity cart = AppHost.launch(ShoppingCartActivity.class);
        // The right title button toggles manage mode, and its label changes with it.
        AppHost.click(cart, R.id.txt_right);
        assertEquals("完成", text(cart, R.id.txt_right));
        // Delete with nothing selected is refused by a toast and sends nothing.
        AppHost.click(cart, R.id.delete_settlement);
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        // The first shop's box selects both of its lines, so after the confirm dialog only the
        // second shop's shirt is left.
        AppHost.click(shopRow(cart, 0).findViewById(R.id.iv_choose));
        AppHost.click(cart, R.id.delete_settlement);
        AppHost.clickText(Buyer.dialog(), "确定");
        AppHost.until(() -> cartLines().size() == 1);
        assertEquals("牛津纺长袖衬衫", cartLines().getJSONObject(0).getString("title"));
        // After the deletion the screen leaves manage mode by itself, and the label goes back.
        AppHost.until(() -> "管理".equals(text(cart, R.id.txt_right)));

        AppHost.click(cart, R.id.txt_right);
        // No line has lapsed, so clearing lapsed goods only shows a toast and the cart keeps its
        // one line.
        AppHost.click(cart, R.id.tv_clear_failed_goods);
        assertEquals("暂无失效商品", ShadowToast.getTextOfLatestToast());
        assertEquals(1, cartLines().size());
    }

    @Test
    public void choosesTheDeliveryAddressFromTheCart() {
        // Adds a second, non-default address straight on the server, so the address book has
        // something besides the default to pick.
        Buyer.ok(UrlUtils.edit_addr(Buyer.token(), Buyer.uid(), "", "南京路1号", "李四", "13900000009",
                "0", "上海市 上海市 黄浦区"));
        fill("1001", "10011");
        Activity cart = AppHost.launch(ShoppingCartActivity.class);
        AppHost.click(cart, R.id.ll_address);
        // The address book is launched by hand from the intent the cart asked for. Its result is
        // then handed back to the cart as if it had returned on its own.
        Intent pick = AppHost.nextIntent();
        Activity book = AppHost.launch(pick);
        assertTrue(book instanceof AddressManageActivity);
        AppHost.clickText(book, "李四");
        assertTrue(book.isFinishing());
        shadowOf(cart).receiveResult(pick, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        AppHost.settle();
        assertEquals("李四", text(cart, R.id.txt_name));
        // The picked address is not the default, so the default badge is hidden.
        assertEquals(View.GONE, AppHost.view(cart, R.id.txt_default).getVisibility());

        selectAll(cart);
        AppHost.click(cart, R.id.txt_settlement);
        // The order screen carries the address chosen in the cart, not the default.
        Activity confirm = AppHost.next();
        assertEquals("李四", text(confirm, R.id.txt_name));
    }

    // ------------------------------------------------------------------ checkout (jobs 7-10)

    @Test
    public void checksOutOnlyTheSelectedItems() {
        fill("1001", "10011", "2002", "20021");
        Activity cart = AppHost.launch(ShoppingCartActivity.class);
        // With nothing selected, settling shows a toast and opens no screen.
        AppHost.click(cart, R.id.txt_settlement);
        assertEquals("请选择要下单的商品", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextIntent());

        // Only the first line is selected, so the order screen lists the dress alone at 159.00.
        AppHost.click(goods(cart, 0, 0).findViewById(R.id.ll_goods));
        AppHost.click(cart, R.id.txt_settlement);
        Activity confirm = AppHost.next();
        assertTrue(confirm instanceof ConfirmOrderActivity);
        AppHost.until(() -> "159.00".equals(text(confirm, R.id.txt_total_price)));
        String screen = AppHost.texts(confirm);
        assertTrue(screen, screen.contains("法式碎花连衣裙"));
        assertFalse(screen, screen.contains("牛津纺长袖衬衫"));
    }

    @Test
    public void reviewsTheOrderAndPlacesItWithAMessageToTheShop() {
        // A 159.00 order is below the coupon's 300 threshold, so no coupon is offered.
        Activity confirm = checkout("1001", "10011");
        String screen = AppHost.texts(confirm);
        assertTrue(screen, screen.contains("张三\n13800000001\n收货地址：浙江省 杭州市 西湖区 文三路100号"));
        assertTrue(screen, screen.contains("橙意女装"));
        assertTrue(screen, screen.contains("法式碎花连衣裙 收腰显瘦\nS\n159.00"));
        assertEquals("暂无可用优惠券", text(confirm, R.id.arrow_text));
        ((TextView) confirm.findViewById(R.id.txt_mjly)).setText("请用顺丰");

        // Placing the order opens the payment sheet. The server already holds the order as unpaid,
        // status 1, with the buyer's message in its remark, and the cart is emptied.
        View pay = submit(confirm);
        assertEquals("¥ 159.0", text(pay, R.id.txt_pay_amount));
        JSONObject order = lastOrder();
        assertEquals("1", order.getString("status"));
        assertEquals("159.00", order.getString("money"));
        assertTrue(order.toString(), order.getString("remark").contains("请用顺丰"));
        assertEquals(0, cartLines().size());
    }

    @Test
    public void orderNeedsADeliveryAddress() {
        // Deletes the only address, which is also the default, so the order screen has no address
        // to show.
        Buyer.ok(UrlUtils.delete_addr(Buyer.token(), Buyer.uid(), Buyer.ADDRESS));
        Activity confirm = checkout("1001", "10011");
        assertEquals(View.VISIBLE, AppHost.view(confirm, R.id.txt_no_address).getVisibility());
        // Submitting without an address is refused by a toast, and no order exists on the server
        // afterwards.
        AppHost.click(confirm, R.id.txt_set_order);
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());
        assertNull(lastOrder());
    }

    @Test
    public void picksACouponForTheOrder() {
        // Jacket plus dress is 299 + 159 = 458.00, which reaches the coupon's 300 threshold.
        Activity confirm = checkout("2001", "20011", "1001", "10011");
        assertEquals("458.00", text(confirm, R.id.txt_total_price));
        assertEquals("有可用优惠券", text(confirm, R.id.arrow_text));
        AppHost.click(confirm, R.id.coupon_relative);
        Intent pick = AppHost.nextIntent();
        // shown over the order screen, which stays resumed (AppHost.launch would stop it for good)
        Activity coupons = Robolectric.buildActivity(UsedCouponActivity.class, pick).setup().get();
        AppHost.until(() -> AppHost.texts(coupons).contains("满300元减30元"));
        // The coupon row is picked by its amount text. The back arrow then finishes the picker,
        // and its result is delivered to the order screen by hand.
        AppHost.clickText(coupons.getWindow().getDecorView(), "-30.00");
        AppHost.click(coupons, R.id.iv_left);
        shadowOf(confirm).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // 458.00 minus 30 gives 428.00, and the server charges the same amount when the order is
        // placed.
        AppHost.until(() -> "428.00".equals(text(confirm, R.id.txt_total_price)));
        assertEquals("满300元减30元", text(confirm, R.id.discount_chliden_name));

        submit(confirm);
        assertEquals("428.00", lastOrder().getString("money"));
    }

    // ------------------------------------------------------------------ payment (jobs 11-15)

    @Test
    public void alipayCancelledLeavesTheOrderUnpaid() {
        // The Alipay choice is clicked directly, then payment is confirmed. The attempt ends in
        // the failure toast, the app opens the order detail with status 1 and no reward extras,
        // and the balance stays at 1000.00.
        Activity confirm = checkout("1001", "10011");
        View pay = submit(confirm);
        pay.findViewById(R.id.txt_alipay).performClick();
        AppHost.click(pay.findViewById(R.id.txt_confirm_pay));
        AppHost.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        Intent detail = nextScreen();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("status"));
        assertNull(detail.getStringExtra("img"));
        assertNull(detail.getStringExtra("lottery_url"));
        assertEquals("1", lastOrder().getString("status"));
        assertEquals("1000.00", Buyer.balance());
    }

    @Test
    public void wechatPayCancelledLeavesTheOrderUnpaid() {
        // Choosing WeChat opens WXPayEntryActivity, which reports a cancel. The app then opens the
        // unpaid order's detail.
        Activity confirm = checkout("1001", "10011");
        View pay = submit(confirm);
        pay.findViewById(R.id.txt_wxpay).performClick();
        AppHost.click(pay.findViewById(R.id.txt_confirm_pay));
        Activity wechat = AppHost.next();
        assertTrue(wechat instanceof WXPayEntryActivity);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        Intent detail = nextScreen();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("status"));
        assertEquals("1", lastOrder().getString("status"));
    }

    @Test
    public void paysFromTheBalanceAndGetsTheFirstPurchaseReward() {
        // Paying 159.00 from the balance leaves 1000 - 159 = 841.00, and the order moves to status
        // 3. The first paid order's detail intent carries the reward image and lottery link.
        Activity confirm = checkout("1001", "10011");
        payFromBalance(submit(confirm), "123456");
        AppHost.until(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent detail = nextScreen();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getBooleanExtra("isJustPay", false));
        assertTrue(detail.getStringExtra("img").endsWith("award.png"));
        assertTrue(detail.getStringExtra("lottery_url").contains("lottery"));
        assertEquals("841.00", Buyer.balance());
        assertEquals("3", lastOrder().getString("status"));

        // A second paid order, 841 - 129 = 712.00, comes with no reward extras.
        Activity again = checkout("1002", "10021");
        payFromBalance(submit(again), "123456");
        Intent second = nextScreen();
        assertNull(second.getStringExtra("img"));
        assertNull(second.getStringExtra("lottery_url"));
        assertEquals("712.00", Buyer.balance());
    }

    @Test
    public void comingBackAfterTheOrderWasPaidElsewhereOpensIt() {
        // The order is paid on the server behind the screen's back. Pausing and resuming the order
        // screen then makes it open that order's detail with the same oid.
        Activity confirm = checkout("1001", "10011");
        submit(confirm);
        JSONObject order = lastOrder();
        Buyer.ok(UrlUtils.order_yue_pay(Buyer.token(), Buyer.uid(), order.getString("order_no"), "123456"));
        Instrumentation phone = InstrumentationRegistry.getInstrumentation();
        phone.callActivityOnPause(confirm);                                   // the user left the app
        phone.callActivityOnResume(confirm);                                  // and comes back
        Intent detail = nextScreen();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order.getString("oid"), detail.getStringExtra("oid"));
    }

    @Test
    public void wrongPayPasswordIsRefusedByTheServer() {
        // A three-digit password is refused by the app itself with a toast, and the password
        // dialog stays open. The six-digit wrong one is refused by the server, so the order stays
        // unpaid and the balance unchanged.
        Activity confirm = checkout("1001", "10011");
        View pay = submit(confirm);
        payFromBalance(pay, "123");
        assertEquals("请输入6位支付密码", ShadowToast.getTextOfLatestToast());
        View pwd = Buyer.dialog();
        ((TextView) pwd.findViewById(R.id.et_pwd)).setText("654321");
        AppHost.click(pwd.findViewById(R.id.ok));
        AppHost.until(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", nextScreen().getStringExtra("status"));
        assertEquals("1", lastOrder().getString("status"));
        assertEquals("1000.00", Buyer.balance());
    }

    @Test
    public void shortBalanceOffersRechargeInsteadOfPaying() {
        // Three bag lines cost 3 × 399 = 1197.00, more than the 1000.00 balance, so the sheet
        // shows the shortage panel. Choosing the balance is refused on the spot, and recharge
        // opens RechargeActivity.
        Activity confirm = checkout("3001", "30011", "3001", "30012", "3001", "30011");
        View pay = submit(confirm);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_no_money).getVisibility());
        pay.findViewById(R.id.txt_yue).performClick();
        AppHost.click(pay.findViewById(R.id.txt_confirm_pay));
        assertEquals("余额不足！", ShadowToast.getTextOfLatestToast());
        AppHost.click(pay.findViewById(R.id.go_recharge));
        assertEquals(RechargeActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());
        assertEquals("1", lastOrder().getString("status"));
        assertEquals("1000.00", Buyer.balance());
    }

    @Test
    public void serverRefusesABalancePaymentTheBalanceNoLongerCovers() {
        // The 299.00 order fits the 1000.00 balance when the sheet opens, so no shortage panel
        // shows. Paying the 798.00 order on the server first leaves 202.00, which is below 299, so
        // the in-app balance payment is refused by the server and the balance stays at 202.00.
        JSONObject earlier = Buyer.order("3001", "30011", "3001", "30012");   // 798.00, unpaid
        Activity confirm = checkout("2001", "20011");                            // 299.00
        View pay = submit(confirm);
        assertEquals(View.GONE, pay.findViewById(R.id.ll_no_money).getVisibility());
        Buyer.ok(UrlUtils.order_yue_pay(Buyer.token(), Buyer.uid(), earlier.getString("order_no"), "123456"));
        payFromBalance(pay, "123456");
        AppHost.until(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", lastOrder().getString("status"));
        assertEquals("202.00", Buyer.balance());
    }

    // ------------------------------------------------------------------ helpers

    private static Activity brand(String bid) {
        // Opens the brand page for the given bid, passed in the intent extra the page reads.
        return AppHost.launch(new Intent(AppHost.app(), ShopActivity.class).putExtra("bid", bid));
    }

    /** Scrolls the brand page so that product i's size tags and buy button are on screen; its row. */
    private static View product(Activity shop, int i) {
        // Product i sits at adapter position i + 1, one row after the list's first item. After
        // bringing that row to the top, the list scrolls by however far the buy button's bottom
        // reaches past the list's bottom, never less than zero. Example: row top 300, button
        // bottom 500 within the row, list height 640 gives a scroll of 160.
        RecyclerView list = AppHost.view(shop, R.id.recycler_view_goods);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(i + 1, 0);
        AppHost.settle();
        View row = list.getLayoutManager().findViewByPosition(i + 1);
        list.scrollBy(0, Math.max(0, row.getTop() + row.findViewById(R.id.txt_buy).getBottom() - list.getHeight()));
        AppHost.settle();
        return row;
    }

    /** Puts the goods (cid, size id pairs) in the cart the way the brand page does. */
    private static void fill(String... cidSize) {
        // Takes cid and size id pairs, so it needs an even count of arguments. Each line is added
        // with the same fixed last argument, which differs from the empty one Buyer.order passes.
        for (int i = 0; i < cidSize.length; i += 2) {
            Buyer.ok(UrlUtils.add_car(Buyer.uid(), Buyer.token(), cidSize[i], cidSize[i + 1], "", "备注"));
        }
    }

    /** Fills the cart, selects everything in the cart screen and checks out: the order screen. */
    private static Activity checkout(String... cidSize) {
        // Waits until the order screen's total is filled in, because the total arrives from the
        // server after the screen opens.
        fill(cidSize);
        Activity cart = AppHost.launch(ShoppingCartActivity.class);
        selectAll(cart);
        AppHost.click(cart, R.id.txt_settlement);
        Activity confirm = AppHost.next();
        AppHost.until(() -> !text(confirm, R.id.txt_total_price).isEmpty());
        return confirm;
    }

    /** The select-all box of the purchase bar. */
    private static void selectAll(Activity cart) {
        // Shop rows use the same iv_choose id, so the lookup starts from the bottom bar to reach
        // the select-all box and not a shop's box.
        AppHost.click(AppHost.view(cart, R.id.relative_bottom).findViewById(R.id.iv_choose));
    }

    /** Submits the order; the payment sheet it opens. */
    private static View submit(Activity confirm) {
        // Other dialogs may be showing, so the wait only ends when the top dialog holds the
        // confirm-pay button, which marks the payment sheet.
        AppHost.click(confirm, R.id.txt_set_order);
        AppHost.until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.txt_confirm_pay) != null;
        });
        return Buyer.dialog();
    }

    private static void payFromBalance(View pay, String password) {
        // Selects the balance option, confirms, then enters the password in the dialog that opens
        // on top and presses OK.
        pay.findViewById(R.id.txt_yue).performClick();
        AppHost.click(pay.findViewById(R.id.txt_confirm_pay));
        View pwd = Buyer.dialog();
        ((TextView) pwd.findViewById(R.id.et_pwd)).setText(password);
        AppHost.click(pwd.findViewById(R.id.ok));
    }

    /** Waits for the screen the app opens next. */
    private static Intent nextScreen() {
        // A one-element array holds the intent, because the lambda cannot assign a local variable.
        // Polling continues until AppHost.nextIntent yields one.
        Intent[] next = new Intent[1];
        AppHost.until(() -> (next[0] = AppHost.nextIntent()) != null);
        return next[0];
    }

    /** The cart rows (shops, then goods): the goods row j of shop i, laid out. */
    private static View goods(Activity cart, int i, int j) {
        // Each shop row holds its own inner list of goods. A row that is not laid out comes back
        // as null from findViewByPosition.
        RecyclerView inner = shopRow(cart, i).findViewById(R.id.recycler_view_goods);
        return inner.getLayoutManager().findViewByPosition(j);
    }

    private static View shopRow(Activity cart, int i) {
        // Shop i's row, or null if the outer list has not laid it out.
        RecyclerView list = AppHost.view(cart, R.id.recycler_view);
        return list.getLayoutManager().findViewByPosition(i);
    }

    private static String text(Activity a, int id) {
        // Searches the whole window, which also covers views outside the activity's content
        // layout.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The cart's goods as the server keeps them. */
    private static JSONArray cartLines() {
        // Flattens the server's per-shop lists into one array, keeping the shops in order and each
        // shop's lines in order.
        JSONArray lines = new JSONArray();
        for (Object shop : Buyer.ok(UrlUtils.shop_car(Buyer.uid(), Buyer.token())).getJSONObject("result")
                .getJSONArray("list")) {
            lines.addAll(((JSONObject) shop).getJSONArray("childs"));
        }
        return lines;
    }

    /** The newest order as the server keeps it (order_detail), or null. */
    private static JSONObject lastOrder() {
        // Takes the first entry of the my_order reply, or null when the list is empty, and reloads
        // it through order_detail, so the status, money and remark checked come from the detail
        // reply.
        JSONArray orders = Buyer.ok(UrlUtils.my_order(Buyer.token(), Buyer.uid(), 0, 1)).getJSONArray("result");
        return orders.isEmpty() ? null : Buyer.detail(orders.getJSONObject(0).getString("oid"));
    }
}
