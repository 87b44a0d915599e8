/*
 * Concrete binding for activity_base_web_view. The public constructor has mapBindings fill a
 * five-slot array from the root hierarchy: slot 0 is the root LinearLayout, and slots 1 to 4 hold
 * toolbar, web_wiew, bottom_bar and loading_view as listed in sViewsWithIds. The private
 * constructor casts those slots into the base fields. mDirtyFlags is guarded by the object's lock:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it nonzero.
 */
package br.com.torlalin.cleanversion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityBaseWebViewBindingImpl extends ActivityBaseWebViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to a bindings slot. Note that the constructor's casts read
        // slot 3 for the bottom bar and slot 4 for the loading view, so both places must change
        // together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.toolbar, 1);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.web_wiew, 2);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.bottom_bar, 3);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.loading_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBaseWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array length: the root plus four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityBaseWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local field count agrees with onFieldChange, which observes no fields.
        super(bindingComponent, root, 0
            , (br.com.torlalin.ui.view.BottomBarWebView) bindings[3]
            , (br.com.torlalin.cleanversion.views.LoadingView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on root so it can be
        // recovered from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set. Construction replaces the field's all-bits-set initial value
                // through this call.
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
        // The flags are copied and reset under the lock so a concurrent invalidateAll is not lost.
        // hasPendingBindings then returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
