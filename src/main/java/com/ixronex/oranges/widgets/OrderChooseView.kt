/*
 * A bottom dialog view for choosing a search field from six TabBean options and typing a value,
 * both passed to the listener on confirm. The lazy binding is forced in init, so inflation,
 * restoring the last chosen index from AppSharefManager and preselecting it all happen in the
 * constructor. Tag taps update both the saved index and the chosen TabBean. Confirm refuses empty
 * text with a toast; otherwise it sends the tab id and the text, then saves the index and
 * dismisses, as close also does.
 */
package com.ixronex.oranges.widgets

import android.content.Context
import android.support.v4.app.FragmentManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.ixronex.oranges.R
import com.ixronex.oranges.bean.TabBean
import com.ixronex.oranges.databinding.WidgetOrderChooseLayoutBinding
import com.ixronex.oranges.util.AppSharefManager
import com.ixronex.oranges.util.StringUtils
import com.ixronex.oranges.util.ToastUtil
import com.orange.dialog.CommonDialogFragment
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class OrderChooseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var selectInterface: OrderSelectInterface<String>? = null
    private val binding: WidgetOrderChooseLayoutBinding by lazy {
        return@lazy initView()
    }

    /**
     * Assigned only in onSelected; while it is null, confirm sends an empty id.
     */
    private var currentBillType: TabBean? = null
    /**
     * The saved list index, not the tab id; the adapter's own position parameter shadows it, hence
     * the qualified assignment in onSelected.
     */
    private var position: Int = 0

    companion object {
        @JvmStatic
        fun showBillDialog(
            context: Context, manager: FragmentManager, selectInterface: OrderSelectInterface<String>?
        ) {
            val view = OrderChooseView(context)
            view.selectInterface = selectInterface
            CommonDialogFragment.Builder().setGravity(Gravity.BOTTOM).build().showView(manager, view)
        }
    }

    private fun initView(): WidgetOrderChooseLayoutBinding {
        val binding = WidgetOrderChooseLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        binding.close.setOnClickListener { closeView() }
        position = AppSharefManager.getInstance().readInt("OrderChooseView", 0)
        // Ids do not follow display order: index 0 maps to "2" and index 1 to "1". Because the
        // index is what gets stored, reordering this list changes which field a saved index points
        // to.
        val dataList = listOf(TabBean("2", "商品"), TabBean("1", "订单编号"), TabBean("6", "备注"), TabBean("3", "品牌"), TabBean("4", "收件人"), TabBean("5", "收件人手机"))
        val adapter: TagAdapter<TabBean> = object : TagAdapter<TabBean>(dataList) {
            override fun getView(parent: FlowLayout?, position: Int, t: TabBean?): View {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.bill_textview_tag_item, null)
                val tvContent = view.findViewById<TextView>(R.id.content_tv)
                tvContent?.text = t?.tabName
                return view
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                this@OrderChooseView.position = position
                currentBillType = dataList[position]
                if (view is TextView) {
                    view.setTextColor(resources.getColor(R.color.main_color))
                }
            }

            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                if (view is TextView) {
                    view.setTextColor(resources.getColor(R.color.text_33))
                }
            }
        }
        // Preselects the restored index so the dialog reopens on the previous field.
        adapter.setSelectedList(position)
        binding.tagFlow.adapter = adapter
        binding.txtConfirm.setOnClickListener {
            val title = currentBillType?.tabName
            val value = binding.edtOrder.text?.toString()
            // Empty text returns early without closing, so the dialog stays open for input.
            if (StringUtils.isEmpty(value)){
                ToastUtil.show(context,"请输入$title")
                return@setOnClickListener
            }
            // The first argument is the tab id, or an empty string if nothing was selected; the
            // second is the entered text, read again from the field.
            selectInterface?.selectItem(currentBillType?.tabId?:"",binding.edtOrder.text?.toString())
            closeView()
        }
        return binding
    }

    private fun closeView() {
        // Runs on both confirm and close, so the last tapped field persists even when the user
        // cancels.
        AppSharefManager.getInstance().saveData("OrderChooseView", position)
        CommonDialogFragment.dismiss(this)
    }

    interface OrderSelectInterface<in T> {
        /**
         * The first argument receives the tab id and the second, named type, receives the typed
         * text.
         */
        fun selectItem(t: T, type:String?)
    }

    init {
        // Forces the lazy binding so the layout inflates during construction; nothing else reads
        // it.
        binding
    }
}
