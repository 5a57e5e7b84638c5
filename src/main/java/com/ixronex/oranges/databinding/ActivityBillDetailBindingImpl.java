/*
 * Concrete binding for activity_bill_detail: it maps the inflated view tree into an array, copies
 * the bean's strings into the text views, and hides two row containers when the serial number or
 * creation time is empty. Changes are tracked as bits in mDirtyFlags under the object lock.
 * setBean and invalidateAll set bits and request a rebind. executeBindings later takes and clears
 * all bits in one locked step, then writes the views only if the bean bit or the invalidate-all
 * bit was set. The nested toolbar binding is invalidated, checked for pending work and executed
 * together with this one.
 */
package com.ixronex.oranges.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixronex.oranges.R;

public class ActivityBillDetailBindingImpl extends ActivityBillDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 18 is the number of view slots; the include is declared on slot 0, the root, and places the
    // top layout's binding in slot 10.
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    sIncludes.setIncludes(0, 
            new String[] {"top"},
            new int[] {10},
            new int[] {com.ixronex.oranges.R.layout.top});
    // Views that have ids but no expressions get the fixed slots 11 to 17, so they can be handed
    // to the base constructor; mapBindings finds the other slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bill_detail_money_tv, 11);
    sViewsWithIds.put(R.id.serial_no_title_tv, 12);
    sViewsWithIds.put(R.id.create_time_title_tv, 13);
    sViewsWithIds.put(R.id.pay_type_title_tv, 14);
    sViewsWithIds.put(R.id.order_no_title_tv, 15);
    sViewsWithIds.put(R.id.copy_btn, 16);
    sViewsWithIds.put(R.id.detail_content_title_tv, 17);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * These row containers have their visibility bound to the serial number and the creation time;
   * they are held here because the base class has no field for them.
   */
  @NonNull
  private final android.support.constraint.ConstraintLayout mboundView3;
  @NonNull
  private final android.support.constraint.ConstraintLayout mboundView5;

	public ActivityBillDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings walks the root once and fills the 18-entry array by the slot numbers above,
		// and the private constructor then casts the entries.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
	}
  private ActivityBillDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 counts the observed local fields, and the toolbar is local id 0. The casts must follow
    // the base constructor's parameter order, for example slot 11 is the money text and slot 2 the
    // state text.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[4]
        , (com.ixronex.oranges.databinding.TopBinding) bindings[10]
        );
    // Only views with bound expressions have their tags cleared, which leaves those tags free for
    // app code once mapping is done.
    this.billDetailStateTv.setTag(null);
    this.billDetailTitleTv.setTag(null);
    this.createTimeTv.setTag(null);
    this.detailContentTv.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.support.constraint.ConstraintLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView5 = (android.support.constraint.ConstraintLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.orderNoTv.setTag(null);
    this.payTypeTv.setTag(null);
    this.serialNoTv.setTag(null);
    // Storing this binding on the root lets the static bind return it again instead of creating a
    // second one.
    setRootTag(root);
    // Starts fully dirty, so the first pass writes every view even while mBean is still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the invalidate-all bit, and executeBindings tests 0x6, so 0x4 & 0x6 = 0x4 is enough
      // to trigger the full view update.
      mDirtyFlags = 0x4L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Pending if any own bit is set or the toolbar still has unbound changes; the read is under
      // the same lock the setters use.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 3 is the id used for the bean. Any other id is left unset and reported as false.
      if (3 == variableId) {
        setBean((com.ixronex.oranges.activity.BillDetailBean) variable);
      }
      else {
        variableSet = false;
          }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable com.ixronex.oranges.activity.BillDetailBean Bean) {
    // The field is written before the dirty bit, and executeBindings reads mBean only after it has
    // taken the flags.
    this.mBean = Bean;
    synchronized(this) {
      // 0x2 is the bean bit; it stays set until the next executeBindings consumes it.
      mDirtyFlags |= 0x2L;
    }
    // Notifies listeners of property 3, the same id that setVariable maps to the bean.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on, so the included toolbar observes with the same lifecycle.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local id 0 is the toolbar; a change of its field 0 sets bit 0x1, which is outside the
        // 0x6 test, so this binding's own views are not rewritten.
        return onChangeToolbar((com.ixronex.oranges.databinding.TopBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(com.ixronex.oranges.databinding.TopBinding Toolbar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and zeroing under one lock means a change that arrives during the pass sets a fresh
    // bit for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String beanSerialNo = null;
    java.lang.String beanCreateTime = null;
    java.lang.String beanPayTypeDesc = null;
    java.lang.String beanContent = null;
    java.lang.String beanText = null;
    com.ixronex.oranges.activity.BillDetailBean bean = mBean;
    int beanSerialNoEmptyViewGONEViewVISIBLE = 0;
    int beanCreateTimeEmptyViewGONEViewVISIBLE = 0;
    java.lang.String beanTypeDesc = null;
    java.lang.String beanSaleNo = null;
    boolean beanCreateTimeEmpty = false;
    boolean beanSerialNoEmpty = false;

    // 0x6 combines the bean bit 0x2 and the invalidate-all bit 0x4; for example, flags of 0x1 from
    // a toolbar change skip every bean read.
    if ((dirtyFlags & 0x6L) != 0) {



          // With a null bean every string stays null, so both TextUtils.isEmpty checks are true
          // and both rows become GONE.
          if (bean != null) {
            // read bean.pay_type_desc
            beanPayTypeDesc = bean.getPay_type_desc();
            // read bean.content
            beanContent = bean.getContent();
            // read bean.serial_no
            beanSerialNo = bean.getSerial_no();
            // read bean.text
            beanText = bean.getText();
            // read bean.type_desc
            beanTypeDesc = bean.getType_desc();
            // read bean.sale_no
            beanSaleNo = bean.getSale_no();
            // read bean.create_time
            beanCreateTime = bean.getCreate_time();
          }


        // read TextUtils.isEmpty(bean.serial_no)
        beanSerialNoEmpty = android.text.TextUtils.isEmpty(beanSerialNo);
        // read TextUtils.isEmpty(bean.create_time)
        beanCreateTimeEmpty = android.text.TextUtils.isEmpty(beanCreateTime);
      if((dirtyFlags & 0x6L) != 0) {
        if(beanSerialNoEmpty) {
            dirtyFlags |= 0x40L;
        }
        else {
          dirtyFlags |= 0x20L;
        }
      }
      if((dirtyFlags & 0x6L) != 0) {
        if(beanCreateTimeEmpty) {
            dirtyFlags |= 0x10L;
        }
        else {
          dirtyFlags |= 0x8L;
        }
      }
          // read TextUtils.isEmpty(bean.serial_no) ? View.GONE : View.VISIBLE
          beanSerialNoEmptyViewGONEViewVISIBLE = ((beanSerialNoEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
          // read TextUtils.isEmpty(bean.create_time) ? View.GONE : View.VISIBLE
          beanCreateTimeEmptyViewGONEViewVISIBLE = ((beanCreateTimeEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // The views are written under the same 0x6 condition, so a null bean sets each text to null,
    // which shows as empty.
    if ((dirtyFlags & 0x6L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.billDetailStateTv, beanText);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.billDetailTitleTv, beanTypeDesc);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.createTimeTv, beanCreateTime);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.detailContentTv, beanContent);
      // A null or empty serial number gives GONE for this row, and any other value gives VISIBLE;
      // the next line applies the same rule to the creation time.
      this.mboundView3.setVisibility(beanSerialNoEmptyViewGONEViewVISIBLE);
      this.mboundView5.setVisibility(beanCreateTimeEmptyViewGONEViewVISIBLE);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.orderNoTv, beanSaleNo);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.payTypeTv, beanPayTypeDesc);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.serialNoTv, beanSerialNo);
    }
    // The toolbar is executed on every pass, whether or not any bit of this binding was set.
    executeBindingsOn(toolbar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): bean
      flag 2 (0x4L): null
      flag 3 (0x8L): TextUtils.isEmpty(bean.create_time) ? View.GONE : View.VISIBLE
      flag 4 (0x10L): TextUtils.isEmpty(bean.create_time) ? View.GONE : View.VISIBLE
      flag 5 (0x20L): TextUtils.isEmpty(bean.serial_no) ? View.GONE : View.VISIBLE
      flag 6 (0x40L): TextUtils.isEmpty(bean.serial_no) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
