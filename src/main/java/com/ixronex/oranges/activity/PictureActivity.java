/*
 * Screen that shows a titled list of pictures. initView reads the "url" and "path" intent extras,
 * initData turns the url into image addresses for PictureAdapter, and the back button closes the
 * screen.
 */
package com.ixronex.oranges.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixronex.oranges.R;
import com.ixronex.oranges.adapter.PictureAdapter;
import com.ixronex.oranges.base.BaseActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 图片
 */
public class PictureActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.list_view)
    ListView mListView;
    private LinearLayoutManager mLayoutManager;
    private String mUrl;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_picture);
    }

    @Override
    public void initView() {
        mUrl = getIntent().getStringExtra("url");
        String path = getIntent().getStringExtra("path");
        // Removes every slash from the title, so a path of "/a/b/" is shown as "ab".
        path = path.replaceAll("/","");
        txtTitle.setText(path);
    }

    @Override
    public void initData() {
        if (mUrl != null) {
            // Image addresses come joined by '&', so "x&y" gives two rows. With no url extra the
            // list gets no adapter.
            List<String> imgs = Arrays.asList(mUrl.split("&"));
            PictureAdapter adapter = new PictureAdapter(this,imgs);
            mListView.setAdapter(adapter);
        }
    }

    @Override
    @OnClick({R.id.iv_left})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }

}
