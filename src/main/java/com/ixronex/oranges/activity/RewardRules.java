/*
 * Shows the reward rules screen: it sets a fixed title, loads an optional header image whose path
 * comes from the "src" intent extra, and closes when the left icon is tapped.
 */
package com.ixronex.oranges.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.UIUtil;

public class RewardRules extends BaseActivity{
	
	@BindView(R.id.recycler_header_image)
	ImageView mHeadrImage;
	@BindView(R.id.txt_title)
	TextView  mTitel;
	String src;

	@Override
	public void initContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_reward_rules);
	}

	@Override
	public void initView() {
		mTitel.setText("奖励规则");
		src = getIntent().getStringExtra("src");
		// With no src extra the header keeps what the layout shows; otherwise the mipmap is passed
		// to the loader as a fallback.
		if (!StringUtils.isEmpty(src)){
			UIUtil.loadImg(mContext,AppConfig.getImagePath(src),mHeadrImage,R.mipmap.img_friends_banner_n);
		}
	}

	@Override
	public void initData() {

	}

	@Override
	@OnClick({R.id.iv_left,R.id.txt_right})
	public void onClick(View view) {
		// Clicks on txt_right also arrive here but match no branch, so they do nothing.
		if (view.getId() == R.id.iv_left){
			finish();
		}
	}
}
