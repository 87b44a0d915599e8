/*
 * Concrete binding for the bill-by-email layout. An id-to-slot table drives mapBindings into a
 * 10-slot array, with the root RelativeLayout in slot 0 and nine identified views in slots 1 to 9.
 * The private constructor casts each slot into the parent's fields. With no variables bound,
 * invalidateAll sets dirty bit 0x1 and executeBindings only clears it.
 */
package br.com.torlalin.cleanversion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CvFragmentBillByEmailBindingImpl extends CvFragmentBillByEmailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Indexes 1 to 9 have no gaps. For example, R.id.switchText maps to 1, so bindings[1] becomes
     * switchText, the eighth view argument below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.switchText, 1);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.activateSwitch, 2);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.imageView, 3);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.topTitle, 4);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.descriptionText, 5);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.bottomTextContainer, 6);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.bottomText, 7);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.emailTextfield, 8);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.confirmButton, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CvFragmentBillByEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 10 is the nine id slots plus the root slot; a new table entry needs this
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CvFragmentBillByEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters, not slot order: slot 2 comes first as
        // activateSwitch. A type mismatch at any slot throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (br.com.torlalin.cleanversion.profile.view.input.ProfileInputTextfield) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the root RelativeLayout. Its plain tag is cleared and setRootTag then links
        // this binding to it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one dirty bit under the lock shared with executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags atomically; no view setters follow.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
