/*
 * Fills the binding's fields from the inflated tree and drives rebinding; since the layout binds
 * no expressions, rebinding concerns only the included toolbar. The static tables tell mapBindings
 * where to put each view in a 34-slot array: slot 0 holds the root LinearLayout, slot 1 the top
 * include, and slots 2 to 33 the views with ids. The only state is one dirty-flag word guarded by
 * synchronized(this). invalidateAll and toolbar changes set its bits, hasPendingBindings reads it,
 * and executeBindings clears it before rebinding the toolbar.
 */
package com.ixronex.oranges.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixronex.oranges.R;
import com.ixronex.oranges.widgets.MultiImageView;

public class ActivityAfterSaleDeatailBindingImpl extends ActivityAfterSaleDeatailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 34 slots are the root, the include and the 32 views with ids. The include goes in
        // slot 1, under the root in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        sIncludes.setIncludes(0, 
            new String[] {"top"},
            new int[] {1},
            new int[] {R.layout.top});
        // Maps each view id to its slot; for example, R.id.address_tv maps to 12, and the private
        // constructor reads it back as bindings[12] for addressTv.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_iv, 2);
        sViewsWithIds.put(R.id.status_tv, 3);
        sViewsWithIds.put(R.id.return_money_title_tv, 4);
        sViewsWithIds.put(R.id.pay_money_tv, 5);
        sViewsWithIds.put(R.id.pay_extra_info_tv, 6);
        sViewsWithIds.put(R.id.toast_tv, 7);
        sViewsWithIds.put(R.id.cancel_request_tv, 8);
        sViewsWithIds.put(R.id.logistics_ll, 9);
        sViewsWithIds.put(R.id.receiver_name_tv, 10);
        sViewsWithIds.put(R.id.receiver_phone_tv, 11);
        sViewsWithIds.put(R.id.address_tv, 12);
        sViewsWithIds.put(R.id.attention_tv, 13);
        sViewsWithIds.put(R.id.company_code_tv, 14);
        sViewsWithIds.put(R.id.express_no_tv, 15);
        sViewsWithIds.put(R.id.order_copy_btn, 16);
        sViewsWithIds.put(R.id.txt_action, 17);
        sViewsWithIds.put(R.id.txt_shop_name, 18);
        sViewsWithIds.put(R.id.cover_iv, 19);
        sViewsWithIds.put(R.id.tv_img_size, 20);
        sViewsWithIds.put(R.id.goods_desc_tv, 21);
        sViewsWithIds.put(R.id.goods_desc_subtitle_tv, 22);
        sViewsWithIds.put(R.id.txt_goods_price, 23);
        sViewsWithIds.put(R.id.txt_goods_price_dg, 24);
        sViewsWithIds.put(R.id.sale_no_tv, 25);
        sViewsWithIds.put(R.id.create_time_tv, 26);
        sViewsWithIds.put(R.id.return_time_tv, 27);
        sViewsWithIds.put(R.id.after_sale_type_tv, 28);
        sViewsWithIds.put(R.id.after_sale_reason_tv, 29);
        sViewsWithIds.put(R.id.question_tv, 30);
        sViewsWithIds.put(R.id.ll_imgs, 31);
        sViewsWithIds.put(R.id.multi_view, 32);
        sViewsWithIds.put(R.id.ll_contact_ke_fu_tv, 33);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityAfterSaleDeatailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the filled array, which the private constructor
        // then distributes to the fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityAfterSaleDeatailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field, the toolbar, which onFieldChange sees as local field
        // id 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[12]
            , (TextView) bindings[29]
            , (TextView) bindings[28]
            , (TextView) bindings[13]
            , (TextView) bindings[8]
            , (TextView) bindings[14]
            , (ImageView) bindings[19]
            , (TextView) bindings[26]
            , (TextView) bindings[15]
            , (TextView) bindings[22]
            , (TextView) bindings[21]
            , (LinearLayout) bindings[33]
            , (LinearLayout) bindings[31]
            , (LinearLayout) bindings[9]
            , (MultiImageView) bindings[32]
            , (TextView) bindings[16]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[30]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[4]
            , (TextView) bindings[27]
            , (TextView) bindings[25]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TopBinding) bindings[1]
            , (TextView) bindings[20]
            , (TextView) bindings[17]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[18]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is no longer needed once mapping is done, so it is cleared.
        // setRootTag then stores this binding on root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass runs. This replaces the all-ones initial
        // flag value with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, which has no variable behind it; it only makes this binding count
                // as pending.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work when the included toolbar has some.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so nothing is stored, and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the included toolbar observes with the same lifecycle owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((TopBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(TopBinding Toolbar, int fieldId) {
        // fieldId 0 is the whole-object id. Only that sets flag 0x1; a change to a single toolbar
        // property returns false here.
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
        // The flags are copied and cleared under the lock, so a change arriving during the rebind
        // sets fresh bits for the next pass. The copy is not otherwise used, since there are no
        // expressions to evaluate.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
