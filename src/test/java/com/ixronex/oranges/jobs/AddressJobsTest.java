package com.ixronex.oranges.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixronex.oranges.R;
import com.ixronex.oranges.activity.AddAddressActivity;
import com.ixronex.oranges.activity.AddressManageActivity;
import com.ixronex.oranges.bean.AddressBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.host.AppHost;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Area G: the delivery addresses of the known user (张三, the default, in the data file). */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

    @Before
    public void logIn() throws Exception {
        Buyer.start(120);
    }

    /** A second, not default, address stored the way the add screen sends it. */
    private static void addLiSi() {
        // The address goes straight to the server, so the list shows it the next time it is
        // launched.
        Buyer.ok(UrlUtils.edit_addr(Buyer.token(), Buyer.uid(), "", "科技园1号", "李四", "13912345678", "0",
                "广东省-深圳市-南山区"));
    }

    private static List<String> names(Activity a) {
        // Only rows the RecyclerView has laid out are its children, so names gives the shown rows
        // in order and is empty when nothing is shown.
        RecyclerView list = AppHost.view(a, R.id.recycler_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_name)).getText().toString());
        }
        return names;
    }

    private static View row(Activity a, String name) {
        RecyclerView list = AppHost.view(a, R.id.recycler_view);
        // The name must be on a shown row: otherwise indexOf gives -1 and getChildAt returns null.
        return list.getChildAt(names(a).indexOf(name));
    }

    private static String rowText(Activity a, String name, int id) {
        return ((TextView) row(a, name).findViewById(id)).getText().toString();
    }

    private static EditText edit(View v) {
        // Depth-first: the view itself if it is an EditText, else the first EditText found among
        // its children in order, or null when there is none; used to reach the search dialog's
        // input.
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = edit(((ViewGroup) v).getChildAt(i));
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    private Intent request;

    /** Shows the add/edit screen the list asked for. */
    private AddAddressActivity open() {
        // The intent is kept in the field because saveBackTo delivers the screen's result as the
        // answer to this same request.
        request = AppHost.nextIntent();
        assertEquals(AddAddressActivity.class.getName(), request.getComponent().getClassName());
        return (AddAddressActivity) AppHost.launch(request);
    }

    /** Saves, hands the screen's result back to the list and waits for the list to show the given names. */
    private void saveBackTo(AddressManageActivity list, AddAddressActivity screen, List<String> shown) {
        AppHost.click(screen, R.id.address_save);
        // The result code and intent are read only after the screen has finished.
        AppHost.until(screen::isFinishing);
        // The result is handed to the list by hand, as the answer to the recorded request.
        shadowOf(list).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // The list reloads after the result, so the wait is for exactly the expected names in
        // order.
        AppHost.until(() -> names(list).equals(shown));
    }

    @Test
    public void listAndSearchByName() {
        addLiSi();
        AddressManageActivity a = AppHost.launch(AddressManageActivity.class);
        assertEquals(List.of("张三", "李四"), names(a));
        assertEquals("浙江省 杭州市 西湖区 文三路100号", rowText(a, "张三", R.id.txt_address));
        assertEquals("13800000001", rowText(a, "张三", R.id.txt_phone));
        // Tapping the search field opens a dialog; a name on no address empties the list, a
        // matching one leaves only its row.
        AppHost.click(a, R.id.et_search);
        edit(Buyer.dialog()).setText("王");
        AppHost.clickText(Buyer.dialog(), "搜索");
        AppHost.until(() -> names(a).isEmpty());
        AppHost.click(a, R.id.et_search);
        edit(Buyer.dialog()).setText("李");
        AppHost.clickText(Buyer.dialog(), "搜索");
        AppHost.until(() -> names(a).size() == 1);
        // With a match, the no-address placeholder stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.rl_no_address).getVisibility());
        assertEquals(List.of("李四"), names(a));
        // The first back tap clears the search and brings both addresses back instead of closing;
        // the second closes the screen.
        AppHost.click(a, R.id.iv_left);
        AppHost.until(() -> names(a).size() == 2);
        assertFalse(a.isFinishing());
        AppHost.click(a, R.id.iv_left);
        assertTrue(a.isFinishing());
    }

    @Test
    public void addWithAreaPickerAsDefault() {
        AddressManageActivity list = AppHost.launch(AddressManageActivity.class);
        AppHost.click(list, R.id.txt_add_address);
        AddAddressActivity add = open();
        assertEquals("新增收货地址", ((TextView) AppHost.view(add, R.id.txt_title)).getText().toString());
        AppHost.type(add, R.id.et_name, "王五");
        AppHost.type(add, R.id.et_phone, "13712345678");
        AppHost.type(add, R.id.et_address, "长安街1号");
        AppHost.click(add, R.id.rl_txt_address_selector);
        // Confirming the area picker without moving it takes the entries it opens on, shown joined
        // by dashes.
        AppHost.clickText(Buyer.dialog(), "确定");
        assertEquals("北京市-北京市-东城区", ((TextView) AppHost.view(add, R.id.txt_address_selector)).getText().toString());
        ((SwitchButton) AppHost.view(add, R.id.sb_default)).setChecked(true);
        // Saving the new address as default makes it the list's default and turns the old
        // default's label back into the set-as-default action.
        saveBackTo(list, add, List.of("张三", "王五"));
        assertEquals("北京市-北京市-东城区 长安街1号", rowText(list, "王五", R.id.txt_address));
        assertEquals("默认地址", rowText(list, "王五", R.id.txt_default));
        assertEquals("设为默认", rowText(list, "张三", R.id.txt_default));
    }

    @Test
    public void pastedTextFillsTheForm() {
        AddAddressActivity add = AppHost.launch(AddAddressActivity.class);
        AppHost.type(add, R.id.et_address_text, "王五，13712345678，广东省深圳市南山区科技园1号");
        AppHost.click(add, R.id.tv_identify);
        AppHost.until(() -> ((TextView) AppHost.view(add, R.id.et_name)).length() > 0);
        assertEquals("王五", ((TextView) AppHost.view(add, R.id.et_name)).getText().toString());
        assertEquals("13712345678", ((TextView) AppHost.view(add, R.id.et_phone)).getText().toString());
        assertEquals("广东省-深圳市-南山区", ((TextView) AppHost.view(add, R.id.txt_address_selector)).getText().toString());
        assertEquals("科技园1号", ((TextView) AppHost.view(add, R.id.et_address)).getText().toString());
    }

    @Test
    public void editAnAddress() {
        AddressManageActivity list = AppHost.launch(AddressManageActivity.class);
        // Editing opens the same screen filled from the row, with the switch on because this
        // address is the default.
        AppHost.click(row(list, "张三").findViewById(R.id.txt_edit));
        AddAddressActivity edit = open();
        assertEquals("编辑收货地址", ((TextView) AppHost.view(edit, R.id.txt_title)).getText().toString());
        assertEquals("文三路100号", ((TextView) AppHost.view(edit, R.id.et_address)).getText().toString());
        assertEquals("浙江省 杭州市 西湖区", ((TextView) AppHost.view(edit, R.id.txt_address_selector)).getText().toString());
        assertTrue(((SwitchButton) AppHost.view(edit, R.id.sb_default)).isChecked());
        AppHost.type(edit, R.id.et_name, "张三丰");
        // Only the renamed row is expected, since the known user starts with this one address.
        saveBackTo(list, edit, List.of("张三丰"));
        assertEquals("默认地址", rowText(list, "张三丰", R.id.txt_default));
    }

    @Test
    public void setTheDefault() {
        addLiSi();
        AddressManageActivity a = AppHost.launch(AddressManageActivity.class);
        // Tapping the current default only toasts, and the toast is read at once without a wait;
        // tapping the other row sends the change, after which the labels show swapped.
        AppHost.click(row(a, "张三").findViewById(R.id.txt_default));
        assertEquals("已是默认地址", ShadowToast.getTextOfLatestToast());
        AppHost.click(row(a, "李四").findViewById(R.id.txt_default));
        AppHost.until(() -> "默认地址".equals(rowText(a, "李四", R.id.txt_default)));
        assertEquals("设为默认", rowText(a, "张三", R.id.txt_default));
    }

    @Test
    public void deleteAfterConfirming() {
        addLiSi();
        AddressManageActivity a = AppHost.launch(AddressManageActivity.class);
        AppHost.click(row(a, "李四").findViewById(R.id.txt_del));
        AppHost.clickText(Buyer.dialog(), "取消");
        assertEquals(List.of("张三", "李四"), names(a));
        AppHost.click(row(a, "李四").findViewById(R.id.txt_del));
        AppHost.clickText(Buyer.dialog(), "确定");
        AppHost.until(() -> names(a).size() == 1);
        assertEquals(List.of("张三"), names(a));
    }

    @Test
    public void pickForCheckoutOrOrder() {
        addLiSi();
        // ConfirmOrderActivity asks with isChoose and reads result 0x2000; cart and order detail add isShopping (8193)
        AddressManageActivity a = (AddressManageActivity) AppHost.launch(
                new Intent(AppHost.app(), AddressManageActivity.class).putExtra("isChoose", true));
        // In choose mode a row tap finishes the list with the picked AddressBean in the address
        // extra instead of opening an editor.
        AppHost.click(row(a, "李四"));
        assertTrue(a.isFinishing());
        assertEquals(0x2000, shadowOf(a).getResultCode());
        AddressBean picked = (AddressBean) shadowOf(a).getResultIntent().getSerializableExtra("address");
        assertEquals("李四", picked.getName());
        AddressManageActivity b = (AddressManageActivity) AppHost.launch(new Intent(AppHost.app(), AddressManageActivity.class)
                .putExtra("isChoose", true).putExtra("isShopping", true));
        AppHost.click(row(b, "张三"));
        assertEquals(8193, shadowOf(b).getResultCode());
        // 501 is the aid the server returns for 张三's address.
        assertEquals("501", ((AddressBean) shadowOf(b).getResultIntent().getSerializableExtra("address")).getAid());
    }

    @Test
    public void formChecksBeforeSaving() {
        AddAddressActivity add = AppHost.launch(AddAddressActivity.class);
        // Checks come one at a time in this order, each toast read right after its tap: address
        // text for recognition, then name, phone, phone length (ten characters fail), address
        // line, area.
        AppHost.click(add, R.id.tv_identify);
        assertEquals("请您填写地址文本", ShadowToast.getTextOfLatestToast());
        AppHost.click(add, R.id.address_save);
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        AppHost.type(add, R.id.et_name, "王五");
        AppHost.click(add, R.id.address_save);
        assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
        AppHost.type(add, R.id.et_phone, "1371234567");
        AppHost.click(add, R.id.address_save);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        AppHost.type(add, R.id.et_phone, "1371234567x");
        AppHost.click(add, R.id.address_save);
        assertEquals("请输入收货地址", ShadowToast.getTextOfLatestToast());
        AppHost.type(add, R.id.et_address, "长安街1号");
        AppHost.click(add, R.id.address_save);
        assertEquals("请选择省市区地址", ShadowToast.getTextOfLatestToast());
        AppHost.click(add, R.id.rl_txt_address_selector);
        AppHost.clickText(Buyer.dialog(), "确定");
        AppHost.click(add, R.id.address_save);
        // eleven characters pass the screen's check; the server wants digits
        AppHost.until(() -> "请填写正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        // The refused save leaves the server with only the one address the user started with.
        assertEquals(1, Buyer.ok(UrlUtils.addr_list(Buyer.token(), Buyer.uid(), "")).getJSONArray("result").size());
    }
}
