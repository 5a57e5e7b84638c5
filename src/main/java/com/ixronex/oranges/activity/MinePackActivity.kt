/*
 * Shows the user's balance above a paged list of bill records. initView sets up the list with an
 * adapter that formats each BillBean's time and amount, and wires pull-down refresh and pull-up
 * load-more to MinePackController. initData asks the controller for the list and the balance.
 * handleMessage routes the JSON replies by their what code: 23 goes to handleData, which fills the
 * list, and 260 goes to updateOwenMoney, which sets the balance text. The controller's pageIndex
 * decides whether a list reply replaces the current items or is appended to them.
 */
package com.ixronex.oranges.activity

import android.content.Context
import android.content.Intent
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView
import com.tallalin.simplerefreshlayout.SimpleRefreshLayout
import com.ixronex.oranges.R
import com.ixronex.oranges.base.BaseBindActivity
import com.ixronex.oranges.bean.BaseReponse
import com.ixronex.oranges.bean.BillBean
import com.ixronex.oranges.bean.CommonReponse
import com.ixronex.oranges.controllers.MinePackController
import com.ixronex.oranges.databinding.ActivityMinePackBinding
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder
import com.ixronex.oranges.recycleviewutil.RecyclerViewDivider
import com.ixronex.oranges.util.JsonUtil
import com.ixronex.oranges.util.ListData
import com.ixronex.oranges.util.StatisticalDataUtils
import com.ixronex.oranges.util.StringUtils
import com.ixronex.oranges.util.TimeUtil
import com.ixronex.oranges.util.ToastUtil
import com.ixronex.oranges.widgets.SimpleBottomView
import com.ixronex.oranges.widgets.SimpleLoadView
import com.ixronex.oranges.widgets.SimpleRefreshView
import com.google.gson.reflect.TypeToken
import com.gyf.barlibrary.ImmersionBar
import org.json.JSONException
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date

class MinePackActivity : BaseBindActivity<ActivityMinePackBinding>() {

    companion object {
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, MinePackActivity::class.java))
        }
    }
    private var minePackController: MinePackController? = null
    /**
     * Built in initRlvAdapter; updateListData and updateEmptyList read and change its item list.
     */
    private var mAdapter: BaseRecyclerAdapter<BillBean>? = null

    override fun requestLayoutId(): Int {
        return R.layout.activity_mine_pack
    }

    override fun initView() {
        initBar()
        mBinding.toolbar.txtTitle.text = "余额"
        mBinding.includeEmpty.emptyIv.setImageResource(R.drawable.ic_empty__money)
        minePackController = MinePackController(mHttpModeBase)
        mBinding.rlv.layoutManager = LinearLayoutManager(mContext)
        mBinding.rlv.addItemDecoration(
            RecyclerViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 2, resources.getColor(
                    R.color.line
                )
            )
        )
        // This must run before the next line, or the RecyclerView would be given a null adapter.
        initRlvAdapter()
        mBinding.rlv.adapter = mAdapter
        initSmartLayout()
    }


    private fun initBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .titleBarMarginTop(mBinding.toolbar.topId)
            .init()
    }

    private fun initSmartLayout() {
        mBinding.smartLayout.setScrollEnable(true)
        mBinding.smartLayout.setPullUpEnable(true)
        mBinding.smartLayout.setPullDownEnable(true)
        mBinding.smartLayout.setHeaderView(SimpleRefreshView(mContext))
        mBinding.smartLayout.setFooterView(SimpleLoadView(mContext))
        mBinding.smartLayout.setBottomView(SimpleBottomView(mContext))
        mBinding.smartLayout.setOnSimpleRefreshListener(object : SimpleRefreshLayout.OnSimpleRefreshListener {
            override fun onRefresh() {
                // A pull-down refresh reloads the balance as well as the list.
                minePackController?.getMoney()
                minePackController?.refresh()
            }

            override fun onLoadMore() {
                minePackController?.loadMoreData()
            }
        })
        mBinding.rechargeTv.setOnClickListener {
            StatisticalDataUtils.statisticalData(mContext, "recharge_click")
            startActivity(Intent(mContext, RechargeActivity::class.java))
        }
        mBinding.toolbar.ivLeft.setOnClickListener { finish() }
    }

    private fun initRlvAdapter() {
        mAdapter = object : BaseRecyclerAdapter<BillBean>(mContext, R.layout.layout_personal_bill_item) {
            override fun convert(holder: BaseRecyclerHolder, bean: BillBean, position: Int, isScrolling: Boolean) {
                val txt_content = holder.getView(R.id.txt_content) as TextView
                val txt_money = holder.getView(R.id.txt_money) as TextView
                txt_content.text = bean.type_desc
                val txt_pay_type = holder.getView(R.id.txt_pay_type) as TextView
                txt_pay_type.text = bean.pay_type_desc

                // create_time is in seconds
                var create_time = 0L
                // An empty create_time falls back to the current time. Otherwise the seconds are
                // multiplied by 1000 to get the milliseconds Date expects, so "60" becomes 60000.
                if (StringUtils.isEmpty(bean.create_time)) {
                    create_time = System.currentTimeMillis()
                } else {
                    create_time = java.lang.Long.parseLong(bean.create_time) * 1000
                }
                holder.setText(
                    R.id.txt_time,
                    TimeUtil.getDateStringWithFormate(
                        Date(create_time),
                        "yyyy-MM-dd HH:mm:ss"
                    )
                )
                // amount is stored in cents
                val money = try {
                    // Dividing by 100 at scale 2 turns 500 into 5.00. Any exception from a missing
                    // or non-numeric money value shows 0 instead.
                    BigDecimal(bean.money).divide(BigDecimal(100), 2, RoundingMode.HALF_DOWN)
                } catch (e: Exception) {
                    BigDecimal.ZERO
                }


                // Only items whose symbol is exactly "+" use main_color; all others use text_99.
                txt_money.setTextColor(
                    if ("+" == bean.symbol) mContext.resources.getColor(R.color.main_color) else mContext.resources.getColor(
                        R.color.text_99
                    )
                )
                // The symbol is put in front of the converted amount, so "+" with a money value of
                // 500 shows as +5.00.
                holder.setText(
                    R.id.txt_money,
                    bean.symbol + money
                )
                holder.itemView.setOnClickListener {
                }
            }
        }
    }

    override fun initData() {
        minePackController?.fetchMoneyListData()
        minePackController?.getMoney()
    }

    override fun handleMessage(msg: Message?): Boolean {
        // Both payloads are cast to String. Messages with any other what code pass straight to the
        // base class.
        if (msg?.what == 23) {
            handleData(msg.obj as String)
        } else if (msg?.what == 260) {
            updateOwenMoney(msg.obj as String)
        }
        return super.handleMessage(msg)
    }

    private fun updateOwenMoney(jsonString: String) {
        try {
            val reponse = JsonUtil.fromJson<CommonReponse<String>>(
                jsonString,
                object : TypeToken<CommonReponse<String>>() {}
            )
            if (reponse?.isSuccess() == true) {
                // The balance string from result is shown after a currency sign, without any
                // reformatting.
                mBinding.moneyTv.text = String.format("￥%s", reponse.result)
            } else {
                ToastUtil.show(mContext, reponse?.message)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    private fun handleData(s: String) {
        // Ends the refresh or load-more indicator first, so it stops even when parsing fails or
        // the reply reports an error.
        mBinding.smartLayout.onRefreshComplete()
        try {
            val reponse = JsonUtil.fromJson<BaseReponse<ListData<BillBean>>>(
                s,
                object : TypeToken<BaseReponse<ListData<BillBean>>>() {}
            )
            // A null parse result leaves the list unchanged, but the empty view is still
            // re-evaluated below.
            if (reponse != null) {
                if (reponse.isSuccess()) {
                    val list = reponse.data.list
                    updateListData(list)
                } else {
                    ToastUtil.show(mContext, reponse.message)
                }
            }
            updateEmptyList()
        } catch (e: Exception) {
            updateEmptyList()
        }
    }

    private fun updateListData(list: List<BillBean>) {
        // On page 1 the old items are cleared, so a refresh replaces the list. Later pages are
        // appended.
        if (minePackController?.pageIndex == 1) {
            mAdapter?.clear()
        }
        mAdapter?.addList(list)
        // A page with fewer than 10 items is treated as the last one. For example, 7 items calls
        // delete() on the controller and shows the no-more footer, while exactly 10 leaves
        // load-more open.
        if (list.size < 10) {
            minePackController?.delete()
            mBinding.smartLayout.showNoMore(true)
        }
    }

    private fun updateEmptyList() {
        // This is true only when the adapter and its list both exist and the list is empty. A null
        // adapter or null list gives false, so the empty view stays hidden.
        val isEmpty = !(mAdapter == null || mAdapter?.list == null || !mAdapter!!.list.isEmpty())
        mBinding.includeEmpty.root.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }
}
