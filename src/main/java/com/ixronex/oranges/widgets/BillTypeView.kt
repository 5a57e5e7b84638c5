/*
 * A bottom dialog view that lets the user pick one of six fixed bill categories shown as tags,
 * then reports the chosen index as a string. showBillDialog builds the view, attaches the listener
 * and shows it through CommonDialogFragment. The lazy binding is forced in init, so inflation,
 * click wiring and restoring the last choice from AppSharefManager all happen in the constructor.
 * Tag taps update currentBillType; confirm sends it to the listener, and both confirm and close
 * save it and dismiss the dialog.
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
import com.ixronex.oranges.databinding.WidgetBillTypeLayoutBinding
import com.ixronex.oranges.util.AppSharefManager
import com.orange.dialog.CommonDialogFragment
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class BillTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var selectInterface: BillSelectInterface<String>? = null
    private val binding: WidgetBillTypeLayoutBinding by lazy {
        return@lazy initView()
    }

    /**
     * Index of the selected tag, 0 to 5. It is restored from preferences, set by onSelected and
     * saved by closeView; picking the second tag sets 1, and confirm then sends "1".
     */
    private var currentBillType: Int = 0

    companion object {
        @JvmStatic
        fun showBillDialog(
            context: Context, manager: FragmentManager, selectInterface: BillSelectInterface<String>?
        ) {
            // The listener is assigned after construction; this works because initView reads
            // selectInterface only inside the confirm click handler.
            val view = BillTypeView(context)
            view.selectInterface = selectInterface
            CommonDialogFragment.Builder().setGravity(Gravity.BOTTOM).build().showView(manager, view)
        }
    }

    private fun initView(): WidgetBillTypeLayoutBinding {
        val binding = WidgetBillTypeLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        binding.close.setOnClickListener { closeView() }
        currentBillType = AppSharefManager.getInstance().readInt("BillTypeView", 0)
        val dataList = listOf("全部", "订单支付", "订单退款", "活动奖励", "余额充值", "平台赔付")
        val adapter: TagAdapter<String> = object : TagAdapter<String>(dataList) {
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.bill_textview_tag_item, null)
                val tvContent = view.findViewById<TextView>(R.id.content_tv)
                tvContent?.text = t
                return view
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                // unSelected leaves this value alone, so deselecting a tag keeps the last picked
                // index.
                currentBillType = position
                // Recoloring happens only when the inflated item root is itself a TextView.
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
        // Preselects the restored index, so the dialog reopens showing the previous choice.
        adapter.setSelectedList(currentBillType)
        binding.tagFlow.adapter = adapter
        binding.txtConfirm.setOnClickListener {
            // The selected index is passed on as the bill type
            selectInterface?.selectItem(currentBillType.toString())
            closeView()
        }
        return binding
    }

    private fun closeView() {
        // Saving happens on both confirm and close, so a tag tapped and then cancelled is still
        // remembered next time.
        AppSharefManager.getInstance().saveData("BillTypeView", currentBillType)
        CommonDialogFragment.dismiss(this)
    }

    interface BillSelectInterface<in T> {
        fun selectItem(t: T)
    }

    /**
     * Reading binding forces the lazy inflation; nothing else reads it, so without this line the
     * layout would never inflate.
     */
    init {
        binding
    }
}
