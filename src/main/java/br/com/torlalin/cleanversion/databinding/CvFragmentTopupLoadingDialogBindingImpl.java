/*
 * Builds the view holder for the top-up loading dialog layout. The public constructor walks the
 * inflated tree once with mapBindings, which puts the root in slot 0 and each view listed in
 * sViewsWithIds in its numbered slot. The private constructor then hands those slots to the parent
 * as typed fields. The binding holds no variables or observable fields, so the dirty-flag methods
 * only track whether a rebind is pending, and executeBindings clears the flag without updating any
 * view.
 */
package br.com.torlalin.cleanversion.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;

public class CvFragmentTopupLoadingDialogBindingImpl extends CvFragmentTopupLoadingDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must stay below the array size of 10 passed to mapBindings. Slot 0 is kept
        // for the root, so these nine ids fill slots 1 to 9.
        sViewsWithIds.put(R.id.popup_container, 1);
        sViewsWithIds.put(R.id.popup_view, 2);
        sViewsWithIds.put(R.id.popup_header, 3);
        sViewsWithIds.put(R.id.popup_header_title, 4);
        sViewsWithIds.put(R.id.popup_header_subtitle, 5);
        sViewsWithIds.put(R.id.popup_loading_body, 6);
        sViewsWithIds.put(R.id.popup_progressbar, 7);
        sViewsWithIds.put(R.id.popup_loading_message, 8);
        sViewsWithIds.put(R.id.popup_header_image, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootContainer;

    public CvFragmentTopupLoadingDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CvFragmentTopupLoadingDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // slot 9, the header image, is cast to ImageView and passed third. If a view in the layout
        // changes type, its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.rootContainer = (android.widget.FrameLayout) bindings[0];
        // Clears the tag on the root, and setRootTag then stores this binding on the root, so
        // later lookups on that view lead back to this binding.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single bit 1. hasPendingBindings
                // reports this as pending until executeBindings resets it to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id as set without storing it, because this binding has no variable
        // fields.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
