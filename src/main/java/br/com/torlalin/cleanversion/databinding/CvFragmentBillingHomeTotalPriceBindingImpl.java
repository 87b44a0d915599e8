/*
 * Implements the billing-home total price binding. A static table gives each of the seventeen id'd
 * views a slot from 1 to 17, with the root in slot 0. The constructor has mapBindings walk the
 * inflated tree into an array of those slots and passes them to the parent's fields. It then tags
 * the root and marks the binding dirty. With no variables or observed fields in the layout, the
 * dirty flag is only set and cleared; no values are ever pushed into the views.
 */
package br.com.torlalin.cleanversion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;

public class CvFragmentBillingHomeTotalPriceBindingImpl extends CvFragmentBillingHomeTotalPriceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array mapBindings fills; slot 0 is kept for the root, so
     * numbering starts at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.automatic_debit_message, 1);
        sViewsWithIds.put(R.id.fragment_bill_barcode_button, 2);
        sViewsWithIds.put(R.id.fragment_bill_description_barcode_text, 3);
        sViewsWithIds.put(R.id.fragment_bill_payment_button, 4);
        sViewsWithIds.put(R.id.fragment_bill_icon_payment_text, 5);
        sViewsWithIds.put(R.id.fragment_bill_description_payment_text, 6);
        sViewsWithIds.put(R.id.fragment_bill_description_paid_billing, 7);
        sViewsWithIds.put(R.id.fragment_bill_description_paid_billing_img, 8);
        sViewsWithIds.put(R.id.fragment_bill_description_paid_billing_text, 9);
        sViewsWithIds.put(R.id.fragment_bill_second_bill_copy_button, 10);
        sViewsWithIds.put(R.id.fragment_bill_second_bill_copy_button_icon, 11);
        sViewsWithIds.put(R.id.fragment_bill_description_billing_copy_text, 12);
        sViewsWithIds.put(R.id.fragment_bill_negotiations, 13);
        sViewsWithIds.put(R.id.fragment_bill_negotiations_text, 14);
        sViewsWithIds.put(R.id.fragment_bill_description_price_value, 15);
        sViewsWithIds.put(R.id.fragment_bill_description_status_label, 16);
        sViewsWithIds.put(R.id.button_report_payment, 17);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public CvFragmentBillingHomeTotalPriceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the seventeen id'd views plus the root; adding an id to the table means raising
        // this number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * The slots are passed in the parent's parameter order, not slot order. For example,
     * bindings[1] fills automaticDebitMessage, while bindings[17] goes second to fill
     * buttonReportPayment.
     */
    private CvFragmentBillingHomeTotalPriceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[17]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            );
        // The cast requires the layout root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the layout's own tag from the root before setRootTag records this binding there
        // for later lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks "rebind needed", since no variables need their own bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between an invalidateAll call and the next executeBindings run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and keeps nothing, as the layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only swaps the flags to zero under the lock; no view is written.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
