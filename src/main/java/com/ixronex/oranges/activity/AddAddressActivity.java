/*
 * Lets the user create a delivery address or edit an existing one. initView wires the
 * default-address switch and a three-level province/city/district picker, whose data parseJson
 * reads from the bundled province.json. initData switches to edit mode when the launching intent
 * carries an AddressBean. Saving validates the fields in editAddress and posts them as request
 * 257. The identify button posts free text as request 258, and handleMessage closes with RESULT_OK
 * on a successful save or fills the form from the identify reply.
 */
package com.ixronex.oranges.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.AddressBean;
import com.ixronex.oranges.bean.ProvinceBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.util.JsonFileReader;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressActivity extends BaseActivity {


    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.address_save)
    TextView txtRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.sb_default)
    SwitchButton sbDefault;

    @BindView(R.id.rl_txt_address_selector)
    RelativeLayout rl_txt_address_selector;
    @BindView(R.id.et_address_text)
    EditText mEtAddressText;

    /**
     * Set only in edit mode; null means a new address is being created.
     */
    AddressBean bean;
    /**
     * Stays empty for a new address and becomes the bean's id when editing; the same edit_addr
     * request serves both cases, differing only by this value.
     */
    String aid = "";
    /**
     * Holds "1" or "0", kept in step with sbDefault by its listener and overwritten from the bean
     * in edit mode.
     */
    String is_default = "0";

    @BindView(R.id.txt_address_selector)
    TextView txt_address_selector;

    OptionsPickerView pvOptions;
    /**
     * Parallel lists filled by parseJson: index i of provinceBeanList, cityList and districtList
     * is the same province, and cityList.get(i).get(j) pairs with districtList.get(i).get(j); the
     * picker and its select callback index them together.
     */
    ArrayList<ProvinceBean> provinceBeanList = new ArrayList<>();
    ArrayList<List<String>> cityList = new ArrayList<>();
    ArrayList<List<List<String>>> districtList = new ArrayList<>();
    /**
     * Scratch references that parseJson reassigns on every loop pass. Once added to cityList or
     * districtList a list belongs there, so each pass needs a new list rather than clearing the
     * old one.
     */
    ArrayList<String> cities;
    ArrayList<List<String>> districts;
    ArrayList<String> district;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_address);
    }

    @Override
    public void initView() {

        txtTitle.setText("新增收货地址");
        // The cursor is hidden until the first tap on this box, and nothing here hides it again
        // afterwards.
        mEtAddressText.setCursorVisible(false);
        mEtAddressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtAddressText.setCursorVisible(true);
            }
        });

        sbDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                is_default = isChecked ? "1" : "0";
            }
        });
        // Parsing has to fill the lists before setPicker below; if the JSON fails part-way, the
        // picker gets only the provinces added before the error.
        parseJson(JsonFileReader.getJson(this,"province.json"));
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String address = provinceBeanList.get(options1).getPickerViewText()
                        + "-" + cityList.get(options1).get(options2)
                        + "-" + districtList.get(options1).get((options2)).get(options3);
                // Example: selections 0, 1, 2 take the first province, its second city and that
                // city's third district, joined as "Province-City-District". This is the same dash
                // form the identify reply writes and editAddress sends as area.
                txt_address_selector.setText(address);
            }
        }).build();
        pvOptions.setPicker(provinceBeanList, cityList, districtList);//三级选择器
    }


    /**
     * Expects an array of provinces, each with a name and a city array whose entries have a name
     * and an area array of strings. Example: [{"name":"A","city":[{"name":"B","area":["C","D"]}]}]
     * adds province A, cityList [[B]] and districtList [[[C, D]]]. Lists are only appended to, so
     * a second call duplicates every picker entry.
     */
    public void parseJson(String jsonFileString) {
        try {
            JSONArray jArry = new JSONArray(jsonFileString);
            for (int i = 0; i < jArry.length(); i++) {
                JSONObject jo_inside = jArry.optJSONObject(i);
                // getString throws when a province lacks a name, which ends the whole parse in the
                // catch below; city names use optString and become empty strings instead.
                String inside_name = jo_inside.getString("name");
                ProvinceBean  provinceBean = new ProvinceBean(inside_name);
                provinceBeanList.add(provinceBean);

                //城市
                JSONArray jArryinside_city = jo_inside.optJSONArray("city");
                cities = new ArrayList<>();
                districts = new ArrayList<>();
                for (int j = 0; j < jArryinside_city.length(); j++) {
                    JSONObject jo = jArryinside_city.optJSONObject(j);
                    String name = jo.optString("name");
                    cities.add(name);
                    district = new ArrayList<>();
                    //区域
                    JSONArray jArryinside_area = jo.optJSONArray("area");
                    for (int k = 0; k < jArryinside_area.length(); k++) {
                        String area = jArryinside_area.getString(k);
                        district.add(area);
                    }
                    districts.add(district);
                }
                districtList.add(districts);
                cityList.add(cities);
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }
    @Override
    public void initData() {
        // An AddressBean extra switches the screen to edit mode; without one the form stays blank
        // for a new address.
        bean = (AddressBean) getIntent().getSerializableExtra("AddressBean");
        if (bean != null) {
            setInitInfo(bean);
        }
    }


    /**
     * Fills the form from an existing address. An empty province falls back to 请选择, which
     * editAddress rejects, so the user must pick a region before saving.
     */
    private void setInitInfo(AddressBean bean) {
        txtTitle.setText("编辑收货地址");
        aid = bean.getAid();
        etName.setText(bean.getName());
        // Places the cursor after the prefilled name instead of at its start.
        etName.setSelection(etName.getText().toString().length());
        etPhone.setText(bean.getPhone());
        etAddress.setText(bean.getAddr());
        if (StringUtils.isEmpty(bean.getProvince())){
            txt_address_selector.setText("请选择");
        }else{
            txt_address_selector.setText(bean.getProvince());
        }
        is_default = bean.getIs_default();
        // Any stored value other than "1", including null, leaves the switch off.
        sbDefault.setChecked("1".equals(is_default));
    }

    /**
     * Checks name, phone, address and region in that order, showing a toast for the first failure
     * and returning without a request. Only the phone's length is checked: exactly 11 characters.
     * area is the selector's text, so the untouched placeholder 请选择 counts as missing. On success
     * it posts request 257 with the stored token, user id and aid, and handleMessage handles the
     * reply.
     */
    private void editAddress(String addr, String name, String phone, String is_default,String area) {
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(mContext, "请输入收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(mContext, "请输入联系电话");
            return;
        }
        if (phone.length()!=11){
            ToastUtil.show(mContext,"请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(addr)) {
            ToastUtil.show(mContext, "请输入收货地址");
            return;
        }
        if (area.equals("请选择") || area.isEmpty()){
            ToastUtil.show(mContext, "请选择省市区地址");
            return;
        }
        mHttpModeBase.xPost(257, UrlUtils.edit_addr(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), aid,
                addr, name, phone, is_default,area), true);
    }



    /**
     * One handler for the four views bound in AddAddressActivity$$ViewBinder. The save case trims
     * every field first, so input of only spaces counts as empty.
     */
    @OnClick({R.id.iv_left, R.id.address_save, R.id.rl_txt_address_selector, R.id.tv_identify})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_save:
                String edit_addr = etAddress.getText().toString().trim();
                String edit_name = etName.getText().toString().trim();
                String edit_phone = etPhone.getText().toString().trim();
                String edit_area = txt_address_selector.getText().toString().trim();
                editAddress(edit_addr, edit_name, edit_phone, is_default,edit_area);
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_txt_address_selector:
                // The keyboard is closed first so it is not left open over the picker.
                hideJianpan(rl_txt_address_selector);
                pvOptions.show();
                break;
            case R.id.tv_identify:
                // The raw text is sent untrimmed; only a fully empty box is refused with a toast
                // and no request.
                String edit_address_text = mEtAddressText.getText().toString();
                if (edit_address_text.isEmpty()) {
                    ToastUtil.show(this, "请您填写地址文本");
                    break;
                }
                mHttpModeBase.xPost(258, UrlUtils.autoGetAdPhName(LoginUtil.getInfo("token"),
                        LoginUtil.getInfo("userid"), edit_address_text), true);
                break;
        }
    }


    /**
     * Matches msg.what against the request codes this screen posts (257 save, 258 identify) and
     * reads msg.obj as the reply body string. A JSONException is only printed, leaving the screen
     * as it was. It returns false in every case.
     */
    @Override
    public boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 256:
                    String json = (String) msg.obj;
                    // Code 256 shows msg.obj directly as a toast, without any JSON parsing.
                    ToastUtil.show(mContext, json);
                    break;
                case 257:
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    // Status 1 means the save succeeded: RESULT_OK with an empty intent goes back
                    // to the caller and the screen closes. Any other status shows the reply's
                    // message and keeps the form open.
                    if (jsonObject.optInt("status") == 1) {

                        setResult(RESULT_OK, new Intent());
                        finish();

                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                    break;
                case 258:
                    JSONObject js = new JSONObject((String) msg.obj);
                    if (js.optInt("status") == 1) {
                        JSONObject result = js.optJSONObject("result");
                        // Builds the region in the picker's dash form. Example: prov P, city C,
                        // area A gives "P-C-A". With only city C present it gives "-C". With none
                        // present it stays empty and the selector text is left unchanged.
                        String localAddress = "";
                        if (result.has("prov")) {
                            localAddress = localAddress + result.optString("prov");
                        }
                        if (result.has("city")) {
                            localAddress = localAddress + "-" + result.optString("city");
                        }
                        if (result.has("area")) {
                            localAddress = localAddress + "-" + result.optString("area");
                        }
                        //1 地址
                        if (!localAddress.isEmpty()) {
                            txt_address_selector.setText(localAddress);
                        }
                        //2  详细地址
                        if (result.has("addr")) {
                            String dtt = result.optString("addr");
                            if (!dtt.isEmpty()) {
                                etAddress.setText(dtt);
                            }
                        }
                        //3 电话
                        if (result.has("phone")) {
                            String phone = result.optString("phone");
                            if (!phone.isEmpty()) {
                                etPhone.setText(phone);
                            }

                        }
                        //4 姓名
                        if (result.has("name")) {
                            String  name = result.optString("name");
                            if (!name.isEmpty()) {
                                etName.setText(name);
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, js.optString("message"));
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    //隐藏键盘
    public void hideJianpan(View view) {
        // Hides the soft keyboard for the window that the given view belongs to, which needs the
        // view to be attached so it has a window token.
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


}
