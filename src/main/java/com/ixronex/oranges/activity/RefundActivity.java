/*
 * Shows one user's after-sales orders as a paged list under three tabs and loads pages from the
 * server through mHttpModeBase. Requests carry a status derived from the selected tab and a page
 * number. Responses come back through handleMessage, keyed by the request code, and setUI merges
 * each page into the adapter. The page counter is shared state: refresh, resume, a tab switch and
 * a returning detail screen reset it to 1, load-more increments it, and an empty or failed page
 * steps it back. A contact button in each row first fetches the user's profile, then sends a
 * message carrying that row's order number.
 */
package com.ixronex.oranges.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallalin.simplerefreshlayout.SimpleRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixronex.oranges.R;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.AnswerBean;
import com.ixronex.oranges.bean.CoustomServiceBean;
import com.ixronex.oranges.bean.MyBean;
import com.ixronex.oranges.bean.RefundBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder;
import com.ixronex.oranges.recycleviewutil.FullyLinearLayoutManager;
import com.ixronex.oranges.recycleviewutil.RecyclerViewDivider;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.NtalketHelper;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.widgets.SimpleBottomView;
import com.ixronex.oranges.widgets.SimpleLoadView;
import com.ixronex.oranges.widgets.SimpleRefreshView;

import info.wangchen.simplehud.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundActivity extends BaseActivity {
	/**
	 * Tab index from 0 to 2 for the tab views, or 3 when passed in the launching intent. Index 3
	 * alone makes rows show the shipping controls, and it maps to the same status as tab 2.
	 */
	private int pos;
	@BindView(R.id.txt_title)
	TextView txtTitle;
	@BindView(R.id.simple_refresh)
	SimpleRefreshLayout mSimpleRefreshLayout;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.txt_ptqh)
	TextView txtPtqh;
	@BindView(R.id.txt_sqtk)
	TextView txtSqtk;
	@BindView(R.id.txt_tkz)
	TextView txtTkz;
	@BindView(R.id.txt_ytk)
	TextView txtYtk;
	private BaseRecyclerAdapter<RefundBean> adapter;
	@BindView(R.id.nodata)
	TextView mNoData;
	private TextView[] tvs;
	private LinearLayoutManager mLayoutManager;
	int page = 1;
	/**
	 * Server-side filter built by getStatus from pos; it must be updated together with pos before
	 * any list request.
	 */
	String status = "";
	List<CoustomServiceBean> mBeanList;
	/**
	 * Passed as xPost's third argument. It is true for the first request after launch or a tab
	 * switch and false after any list response, so refreshes and load-more pass false.
	 */
	private boolean isShowProgress = true;
	/**
	 * Row whose contact button was tapped last, read when the profile response arrives; a later
	 * tap replaces it.
	 */
	RefundBean goodBean;

	@Override
	public void initContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_refund);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning to the screen always reloads from page 1, which replaces the list instead of
		// appending to it.
		page = 1;
		getRefundList();
	}

	@Override
	public void initView() {
		txtTitle.setText("售后订单");
		findViewById(R.id.top_yingying).setVisibility(View.GONE);
		tvs = new TextView[]{txtSqtk, txtTkz, txtYtk};
		// pos defaults to 0 when the intent has no extra. A value of 3 selects no tab view,
		// because setHead only matches indexes 0 to 2.
		pos = getIntent().getIntExtra("pos", 0);
		setHead(pos);
		status = getStatus(pos);
		mBeanList = new ArrayList<>();
		mLayoutManager = new FullyLinearLayoutManager(mContext, OrientationHelper.VERTICAL, false);
		recyclerView.setHasFixedSize(true);
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setLayoutManager(mLayoutManager);
		recyclerView.addItemDecoration(new RecyclerViewDivider(mContext,
				LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.line)));
		// Rows are drawn according to the current pos, so notifyDataSetChanged after a tab switch
		// redraws the existing rows in the new mode.
		adapter = new BaseRecyclerAdapter<RefundBean>(mContext, R.layout.layout_refund_item) {
			@SuppressLint("SetTextI18n")
			@Override
			public void convert(BaseRecyclerHolder holder, final RefundBean bean, int position, boolean isScrolling) {
				int position_type = pos;
				if (pos == 3) {
					SimpleDraweeView img = (SimpleDraweeView) holder.getView(R.id.iv_goods);
					img.setImageURI(Uri.parse(AppConfig.getImagePath(bean.getImg())));
					holder.setText(R.id.txt_goods_name, bean.getTitle());
					holder.setText(R.id.txt_goods_spec, bean.getContent());
					holder.setText(R.id.txt_goods_price, bean.getMoney());
					// The fee line appears only for a non-empty amount that parses to something
					// other than zero. For example "0.00" parses to 0 and clears the text, while
					// "5" shows the fee.
					if (!TextUtils.isEmpty(bean.getDg_money())
							&& Double.parseDouble(bean.getDg_money()) != 0) {
						holder.setText(R.id.txt_goods_price_dg, "代购费：¥" + bean.getDg_money());
					} else {
						holder.setText(R.id.txt_goods_price_dg, "");
					}
					holder.setVisible(R.id.ll_bottom, true);
					final TextView txt_transport = (TextView) holder.getView(R.id.txt_transport);
					final TextView txt_logistics = (TextView) holder.getView(R.id.txt_logistics);
					// show_send "0" hides both shipping views. With "1", a non-empty transport_no
					// shows the logistics view and an empty one shows the send view. Any other
					// value leaves both as a recycled row last set them.
					if (bean.getShow_send() != null && bean.getShow_send().equals("0")) {
						txt_transport.setVisibility(View.GONE);
						txt_logistics.setVisibility(View.GONE);
					} else if (bean.getShow_send() != null && bean.getShow_send().equals("1")) {
						txt_transport.setVisibility(View.VISIBLE);
						String info = bean.getTransport_no();
						if (!TextUtils.isEmpty(info)) {
							txt_logistics.setVisibility(View.VISIBLE);
							txt_transport.setText("已寄出");
							txt_transport.setVisibility(View.GONE);
						} else {
							txt_logistics.setVisibility(View.GONE);
							txt_transport.setText("寄快递");
							txt_transport.setVisibility(View.VISIBLE);
						}
					}
					txt_transport.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Uses request code 4096, so returning with RESULT_OK reloads the list
							// in onActivityResult.
							it=new Intent(RefundActivity.this.mContext,RefundDetailActivity.class);
							it.putExtra("sid",bean.getSid());
							it.putExtra("pos", pos);
							startActivityForResult(it, 4096);

						}
					});
					txt_logistics.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent info = new Intent(RefundActivity.this.mContext, WuLiuActivity.class);
							String transport_no = bean.getTransport_no();
							String image = bean.getImg();
							info.putExtra("transport", bean.getTransport());
							info.putExtra("transport_no", transport_no);
							info.putExtra("image", image);
							startActivity(info);
						}
					});
				} else {
					SimpleDraweeView img = (SimpleDraweeView) holder.getView(R.id.iv_goods);
					img.setImageURI(Uri.parse(AppConfig.getImagePath(bean.getImg())));
					holder.setText(R.id.txt_goods_name, bean.getTitle());
					holder.setText(R.id.txt_goods_spec, bean.getContent());
					holder.setText(R.id.txt_goods_price, bean.getMoney());
					if (!TextUtils.isEmpty(bean.getDg_money())
							&& Double.parseDouble(bean.getDg_money()) != 0) {
						holder.setText(R.id.txt_goods_price_dg, "代购费：¥" + bean.getDg_money());
					} else {
						holder.setText(R.id.txt_goods_price_dg, "");
					}
					holder.setVisible(R.id.ll_bottom, false);
				}
				holder.setText(R.id.txt_order_no, "订单编号：" + bean.getOrder_no());
				holder.setOnClickListener(R.id.txt_contact, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Recorded before the profile request, because the response handler for
						// 265 reads goodBean to build the message.
						goodBean = bean;
						mHttpModeBase.xPost(265,
								UrlUtils.my(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), false);
					}
				});
			}
		};
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(RecyclerView parent, View view, int position) {

				it = new Intent(mContext, RefundDetailActivity.class);
				it.putExtra("pos", pos);
				// With a header view, adapter positions are shifted by one. For example position 3
				// maps to list index 2.
				if (adapter.haveHeaderView() && position > 0) {
					it.putExtra("sid", adapter.getList().get(position - 1).getSid());
				} else {
					it.putExtra("sid", adapter.getList().get(position).getSid());
				}
				startActivityForResult(it, 4096);
			}
		});
		//是否可以滚动
		mSimpleRefreshLayout.setScrollEnable(true);
		//是否支持上拉加载和下拉刷新
		mSimpleRefreshLayout.setPullUpEnable(true);
		mSimpleRefreshLayout.setPullDownEnable(true);
		mSimpleRefreshLayout.setHeaderView(new SimpleRefreshView(mContext));
		mSimpleRefreshLayout.setFooterView(new SimpleLoadView(mContext));
		mSimpleRefreshLayout.setBottomView(new SimpleBottomView(mContext));
		//刷新加载监听
		mSimpleRefreshLayout.setOnSimpleRefreshListener(new SimpleRefreshLayout.OnSimpleRefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				getRefundList();
			}

			@Override
			public void onLoadMore() {
				// If this page comes back empty or fails, setUI or the 256 handler decrements page
				// again, so the next load-more asks for the same page.
				page++;
				getRefundList();
			}
		});
	}

	/**
	 * Selects exactly the tab at position and clears the others; a position outside 0 to 2 leaves
	 * all three unselected.
	 */
	private void setHead(int position) {
		for (int i = 0; i < tvs.length; i++) {
			if (i == position) {
				tvs[position].setSelected(true);
			} else {
				tvs[i].setSelected(false);
			}
		}
	}

	@Override
	public void initData() {
	}

	private void getRefundList() {
		// Both branches send the same request; the response arrives in handleMessage as code 257.
		if (pos == 0) {
			mHttpModeBase.xPost(257, UrlUtils.refund_cause(LoginUtil.getInfo("token"),
					LoginUtil.getInfo("userid"), status, page), isShowProgress);
		} else {
			mHttpModeBase.xPost(257, UrlUtils.refund_cause(LoginUtil.getInfo("token"),
					LoginUtil.getInfo("userid"), status, page), isShowProgress);
		}
	}

	private void setUI(List<RefundBean> list) {
		// Page 1 replaces the list, and later pages are appended to it.
		if (page == 1) {
			adapter.clear();
		}
		adapter.addList(list);
		if (adapter.getList().size() == 0) {
			mNoData.setVisibility(View.VISIBLE);
		} else {
			mNoData.setVisibility(View.GONE);
		}
		// An empty page undoes the increment from onLoadMore and tells the refresh layout there is
		// nothing more to load. For example page 4 returning empty sets page back to 3.
		if (list == null || list.size() == 0) {
			page--;
			mSimpleRefreshLayout.showNoMore(true);
		}
	}

	/**
	 * Maps 0 to "2", 1 to "3", 2 and 3 both to "4", and any other value to "". The result is
	 * assigned to the status field as well as returned.
	 */
	private String getStatus(int pos) {
		switch (pos) {
			case 0:
				status = "2";
				break;
			case 1:
				status = "3";
				break;
			case 2:
				status = "4";
				break;
			case 3:
				status = "4";
				break;
			default:
				status = "";
				break;
		}
		return status;
	}


	@OnClick({R.id.iv_left, R.id.txt_ptqh, R.id.txt_sqtk, R.id.txt_tkz, R.id.txt_ytk})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_left:
				finish();
				break;
			// Sets the same pos as txt_sqtk, but requests before redrawing and does not clear
			// mBeanList.
			case R.id.txt_ptqh:
				pos = 0;
				status = getStatus(pos);
				setHead(pos);
				page = 1;
				isShowProgress = true;
				getRefundList();
				adapter.notifyDataSetChanged();
				break;
			case R.id.txt_sqtk:
				pos = 0;
				setHead(pos);
				page = 1;
				isShowProgress = true;
				status = getStatus(pos);
				mBeanList.clear();
				adapter.notifyDataSetChanged();
				getRefundList();
				break;
			case R.id.txt_tkz:
				pos = 1;
				setHead(pos);
				page = 1;
				isShowProgress = true;
				status = getStatus(pos);
				mBeanList.clear();
				adapter.notifyDataSetChanged();
				getRefundList();
				break;
			case R.id.txt_ytk:
				pos = 2;
				setHead(pos);
				page = 1;
				isShowProgress = true;
				status = getStatus(pos);
				mBeanList.clear();
				adapter.notifyDataSetChanged();
				getRefundList();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from a screen started with 4096 reloads from page 1.
		if (resultCode == RESULT_OK) {
			if(requestCode == 4096){
				page = 1;
				getRefundList();
			}
		}

	}

	@Override
	public boolean handleMessage(Message msg) {

		switch (msg.what) {
			case 256:
				SimpleHUD.dismiss();
				mSimpleRefreshLayout.onRefreshComplete();
				// Undoes a load-more increment on failure; page 1 stays 1, so a failed refresh
				// does not go to page 0.
				if (page > 1) {
					page--;
				}
				String error = (String) msg.obj;
				ToastUtil.show(mContext, error);
				break;
			case 257:
				// Cleared on any list response, including failures and parse errors, so follow-up
				// requests pass false.
				isShowProgress = false;
				mSimpleRefreshLayout.onRefreshComplete();
				try {
					JSONObject object = new JSONObject((String) msg.obj);
					if (object.optInt("status") == 1) {
						// An empty result string is skipped without touching the list, so the
						// no-data view and page keep their previous state.
						if (!TextUtils.isEmpty(object.optString("result"))) {
							List<RefundBean> list = FastJsonTools.getPersons(object.optString("result"), RefundBean.class);
							if (list != null) {
								setUI(list);
							}
						}
					} else {
						ToastUtil.show(mContext, object.optString("message"));

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 263:
				try {
					JSONObject object = new JSONObject((String) msg.obj);
					if (object.optInt("status") == 1) {
						// A non-empty array replaces AppConfig.answers, and an empty one sets it
						// to null.
						if (object.optJSONArray("result")
								.length() > 0) {
							AppConfig.answers = FastJsonTools.getPersons(object.optString("result"), AnswerBean.class);
						} else {
							AppConfig.answers = null;

						}
					} else {
						ToastUtil.show(mContext, object.optString("message"));

					}
				} catch(JSONException e){
					e.printStackTrace();
				}
				break;
			case 265:
				try {
					JSONObject object = new JSONObject((String) msg.obj);
					if (object.optInt("status") == 1) {
						if (!StringUtils.isEmpty(object.optString("result"))) {
							MyBean bean = FastJsonTools.getPerson(object.optString("result"), MyBean.class);
							if (bean != null) {
								// The profile's head image URL is saved to the "image" preferences
								// under "ImageUrl" before the message is sent with goodBean's
								// order id and order number.
								SharedPreferences sp = mContext.getSharedPreferences("image", Activity.MODE_PRIVATE);
								sp.edit().putString("ImageUrl", bean.getUser().getHeadimgurl()).commit();
								String s = "订单号：" + goodBean.getOrder_no();
								NtalketHelper.sendMsgWithOrderNo(mContext, goodBean.getOid(), goodBean.getOrder_no());
							}
						}
					} else {
						ToastUtil.show(mContext, object.optString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
		// Returns false for every code, including handled ones.
		return false;
	}
}
