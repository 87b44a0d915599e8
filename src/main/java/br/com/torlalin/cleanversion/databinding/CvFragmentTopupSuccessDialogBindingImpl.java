/*
 * Connects the success dialog binding to an inflated view tree in one pass. mapBindings collects a
 * thirteen-slot array: the root FrameLayout in slot 0 and the twelve views keyed in sViewsWithIds
 * in slots 1 to 12. The private constructor casts these slots into the parent's fields. The
 * binding has no variables or observable fields, so the other methods only manage a dirty flag
 * guarded by this object's lock. invalidateAll sets it, hasPendingBindings reads it, and
 * executeBindings clears it without changing any view.
 */
package br.com.torlalin.cleanversion.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;

public class CvFragmentTopupSuccessDialogBindingImpl extends CvFragmentTopupSuccessDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.popup_container, 1);
        sViewsWithIds.put(R.id.popup_view, 2);
        sViewsWithIds.put(R.id.popup_header, 3);
        sViewsWithIds.put(R.id.popup_header_title, 4);
        sViewsWithIds.put(R.id.popup_header_subtitle, 5);
        sViewsWithIds.put(R.id.popup_body, 6);
        sViewsWithIds.put(R.id.popup_message_title, 7);
        sViewsWithIds.put(R.id.popup_message_details, 8);
        sViewsWithIds.put(R.id.popup_content_divisor, 9);
        sViewsWithIds.put(R.id.popup_footer, 10);
        sViewsWithIds.put(R.id.popup_cancel, 11);
        // The highest slot, 12, must stay below the array size of 13 passed to mapBindings.
        sViewsWithIds.put(R.id.popup_header_image, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootContainer;

    public CvFragmentTopupSuccessDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CvFragmentTopupSuccessDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The casts follow the parent's alphabetical parameter order, so the slots are read out of
        // sequence. Slot 6, popup_body, comes first, and slot 2, popup_view, comes last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.rootContainer = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root, which is how
        // the view later leads back to the binding.
        this.rootContainer.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is requested only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flag is copied and reset while holding the lock. An invalidateAll on another
            // thread therefore either runs before the reset or leaves its bit set for the next
            // pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
