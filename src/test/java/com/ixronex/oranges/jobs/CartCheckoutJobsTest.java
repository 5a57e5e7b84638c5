package com.ixronex.oranges.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixronex.oranges.R;
import com.ixronex.oranges.activity.ShopActivity;
import com.ixronex.oranges.host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CartCheckoutJobsTest {

    @Before
    public void logIn() throws Exception {
        Buyer.start(120);
    }

    static void show(String what, Activity a) {
        System.out.println("[probe " + what + "] " + a.getClass().getSimpleName() + "\n" + AppHost.texts(a)
                + "[toast] " + ShadowToast.getTextOfLatestToast());
    }

    static View product(Activity shop, int i) {
        android.support.v7.widget.RecyclerView rv = AppHost.view(shop, R.id.recycler_view_goods);
        ((android.support.v7.widget.LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(i + 1, 0);
        AppHost.settle();
        View row = rv.getLayoutManager().findViewByPosition(i + 1);
        rv.scrollBy(0, Math.max(0, row.getTop() + row.findViewById(R.id.txt_buy).getBottom() - rv.getHeight()));
        AppHost.settle();
        return row;
    }

    static void dump(View v, String ind) {
        android.graphics.Rect r = new android.graphics.Rect();
        boolean vis = v.getGlobalVisibleRect(r);
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + (vis ? r.toShortString() : "off")
            + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup && ind.length() < 40) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
        }
    }

    @Test
    public void probe() {
        Activity shop = AppHost.launch(new Intent(AppHost.app(), ShopActivity.class)
                .putExtra("bid", "101").putExtra("mid", "1").putExtra("title", "橙意女装"));
        show("shop", shop);
        android.support.v7.widget.RecyclerView rv = shop.findViewById(R.id.recycler_view_goods);
        System.out.println("[rv] items " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount() + " h " + rv.getHeight() + " shown " + rv.isShown());
        View row = product(shop, 0);
        Buyer.clickText(row, "S");
        AppHost.click(row.findViewById(R.id.txt_buy));
        AppHost.settle();
        show("shop after add", shop);
        AppHost.click(shop, R.id.iv_go_shoppingcar);
        Activity cart = AppHost.next();
        show("cart", cart);
        AppHost.click(cart.findViewById(R.id.ll_goods));
        show("cart selected", cart);
        AppHost.click(cart, R.id.txt_settlement);
        Activity confirm = AppHost.next();
        show("confirm", confirm);
        AppHost.click(confirm, R.id.txt_set_order);
        show("confirm after submit", confirm);
        View pay = Buyer.dialog();
        System.out.println("[pay]\n" + AppHost.texts(pay));
        pay.findViewById(R.id.txt_alipay).performClick();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppHost.click(pay.findViewById(R.id.txt_confirm_pay));
        long t0 = System.currentTimeMillis();
        try { AppHost.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("支付") || AppHost.app() == null); } catch (AssertionError e) { System.out.println("[timeout]"); }
        System.out.println("[waited] " + (System.currentTimeMillis() - t0));
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            String st = java.util.Arrays.toString(e.getValue());
            if (st.contains("alipay")) System.out.println("[thread] " + e.getKey() + " " + st);
        }
        show("after alipay", confirm);
        System.out.println("[next] " + AppHost.nextIntent());
        assertTrue(true);
    }
}
