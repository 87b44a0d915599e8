/*
 * Connects this binding to an inflated view tree. mapBindings fills a five-slot array: the root
 * RelativeLayout goes in slot 0, and the title, code field, clickable text and bottom container go
 * in slots 1 to 4. The private constructor casts those slots into the parent's fields. The binding
 * has no variables, so the rebind methods only set, test and clear a dirty flag under this
 * object's lock.
 */
package br.com.torlalin.cleanversion.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;

public class CvFragmentUraCodeBindingImpl extends CvFragmentUraCodeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.phoneTitle, 1);
        sViewsWithIds.put(R.id.phoneTextField, 2);
        sViewsWithIds.put(R.id.clickableTextView, 3);
        sViewsWithIds.put(R.id.bottomContainerView, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootContainer;

    public CvFragmentUraCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CvFragmentUraCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 4 goes first because the parent lists bottomContainerView first. Slot 2 is cast to
        // CodeTextField, and this throws if the view in that slot is of another class.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (br.com.torlalin.cleanversion.views.textFields.subclasses.CodeTextField) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootContainer = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root so the view can
        // be mapped back to the binding.
        this.rootContainer.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, because this binding has no variable
        // fields to set.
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
            // Resets the flag to 0, so hasPendingBindings returns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
