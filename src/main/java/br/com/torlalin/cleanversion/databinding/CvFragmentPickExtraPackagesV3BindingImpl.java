/*
 * Concrete binding for the extra-packages picker: its constructor resolves sixteen slots by id,
 * passes fifteen views to the abstract parent and keeps the root NestedScrollView privately. The
 * dirty-flag word drives the rebinding cycle. The layout binds no variables or observable fields,
 * so invalidateAll only schedules a pass in which executeBindings clears the flags.
 */
package br.com.torlalin.cleanversion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;

public class CvFragmentPickExtraPackagesV3BindingImpl extends CvFragmentPickExtraPackagesV3Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This id-to-slot table gives mapBindings slots 1 to 15; slot 0 is the root NestedScrollView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.card_recurring, 1);
        sViewsWithIds.put(R.id.amount_recurring, 2);
        sViewsWithIds.put(R.id.cv_card_body, 3);
        sViewsWithIds.put(R.id.price_recurring, 4);
        sViewsWithIds.put(R.id.descriptionText, 5);
        sViewsWithIds.put(R.id.nightPackageDetailsLinkText, 6);
        sViewsWithIds.put(R.id.linearLayout3, 7);
        sViewsWithIds.put(R.id.recurring_contract_btn, 8);
        sViewsWithIds.put(R.id.price_recurring_strike, 9);
        sViewsWithIds.put(R.id.card_oneshot, 10);
        sViewsWithIds.put(R.id.amount_oneshot, 11);
        sViewsWithIds.put(R.id.cv_card_oneshot_body, 12);
        sViewsWithIds.put(R.id.price_oneshot, 13);
        sViewsWithIds.put(R.id.linearLayout4, 14);
        sViewsWithIds.put(R.id.oneshot_contract_btn, 15);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public CvFragmentPickExtraPackagesV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root plus the fifteen ids in the table. mapBindings writes each view at the
        // index given in the table, so an index above 15 would need this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private CvFragmentPickExtraPackagesV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast uses the slot from sViewsWithIds. For example, amountOneshot is bindings[11]
        // because R.id.amount_oneshot was put at 11, and recurringContractBtn is bindings[8].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (br.com.torlalin.cleanversion.extrapackages.view.DiscountView) bindings[9]
            , (android.widget.Button) bindings[8]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Drops the tag on the root view; setRootTag then records this binding on root for later
        // lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind while still in the constructor.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with a single bit; hasPendingBindings only
                // tests for non-zero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock that executeBindings uses to clear the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id, although no field receives the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets the flags inside the lock, so an invalidateAll arriving on another
            // thread is seen by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
