/*
 * Lets the user type feedback of up to 1000 characters and posts it to the server. A TextWatcher
 * keeps a live "n/1000" counter, switches the submit button's background between its empty and
 * non-empty looks, and cuts text past the limit. Tapping submit sends non-empty text through
 * initData(String). A successful reply in handleMessage closes the screen.
 */
package com.ixronex.oranges.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投诉建议
 */
public class TarreceAdviceActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView mTitel;
    @BindView(R.id.edit_advice)
    EditText mAdvice_edit;
    @BindView(R.id.submit_btn)
    TextView mSubmit_btn;
    @BindView(R.id.text_size)
    TextView mSize;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tarrece_advice);
    }

    @Override
    public void initView() {
        mTitel.setText("平台意见箱");
        mAdvice_edit.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void initData() {

    }


    /**
     * 投诉建议
     */
    public void initData(String text) {
        // Posted with what 257, which handleMessage uses to recognise the reply.
        mHttpModeBase.xPost(257, UrlUtils.
                add_opinion(LoginUtil.getInfo("token"),
                        LoginUtil.getInfo("userid"), text), true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // what 256 carries a message string, which is shown as is.
            case 256:
                String massage = (String) msg.obj;
                ToastUtil.show(mContext, massage);
                break;
            case 257:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    // The server's message is shown whether or not the submit worked; status 1
                    // also closes the screen.
                    if (jsonObject.optInt("status") == 1) {
                        finish();
                    }
                    ToastUtil.show(mContext, jsonObject.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    @OnClick({R.id.iv_left, R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.submit_btn:
                // Only zero length is refused, so text made only of spaces is still sent.
                if (mAdvice_edit.getText().length() == 0) {
                    ToastUtil.show(this, "请输入要提交的建议");
                } else {
                    initData(mAdvice_edit.getText().toString());
                }
                break;
        }
    }

    /**
     * 监听输入字数的方法
     */
    TextWatcher mTextWatcher = new TextWatcher() {

        @SuppressLint("ResourceAsColor")
        @Override
        public void afterTextChanged(Editable s) {
            // Example: 12 characters show "12/1000".
            mSize.setText(s.length() + "/1000");
            int selectionStart = mAdvice_edit.getSelectionStart();
            int selectionEnd = mAdvice_edit.getSelectionEnd();
            // Empty text gets the bg_submit_btn look, and any text gets the bg_login_btn look.
            if (s.length() == 0) {
                mSubmit_btn.setBackgroundResource(R.drawable.bg_submit_btn);
            } else {
                mSubmit_btn.setBackgroundResource(R.drawable.bg_login_btn);
                // Deletes all surplus characters just before the cursor. E.g. length 1001 with the cursor
                // at 1001 removes [1000,1001), leaving 1000.
                if (s.length() > 1000) {
                    ToastUtil.show(mContext, "您已经超出字数限制");
                    int surplus = s.length() - 1000;
                    int deleteStart = Math.max(0, selectionEnd - surplus);
                    s.delete(deleteStart, deleteStart + surplus);
                    // Setting the text again runs this watcher once more; with the length now
                    // 1000, that run only refreshes the counter and background.
                    mAdvice_edit.setText(s);
                    // Moves the cursor to the end after the trim.
                    mAdvice_edit.setSelection(s.length());
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
    };
}
