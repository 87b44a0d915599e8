/*
 * Concrete binding for activity_reason_success. When constructed, it maps the inflated tree into a
 * ten-slot array, casts nine slots into the parent's view fields and keeps slot 0 as the root
 * LinearLayout. With no variables or observable fields, its only state is a dirty flag:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it and hasPendingBindings
 * reports it.
 */
package br.com.torlalin.cleanversion.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.torlalin.cleanversion.R;

public class ActivityReasonSuccessBindingImpl extends ActivityReasonSuccessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here are indexes into the bindings array. Slot 0 is absent because it
        // belongs to the root, so 9 ids plus the root give the size of 10.
        sViewsWithIds.put(R.id.content_container, 1);
        sViewsWithIds.put(R.id.reason_actions, 2);
        sViewsWithIds.put(R.id.reason_input_description, 3);
        sViewsWithIds.put(R.id.reason_first_button, 4);
        sViewsWithIds.put(R.id.reason_second_button, 5);
        sViewsWithIds.put(R.id.reason_content, 6);
        sViewsWithIds.put(R.id.reason_title, 7);
        sViewsWithIds.put(R.id.reason_description, 8);
        sViewsWithIds.put(R.id.error_or_loading_container, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityReasonSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Casts are listed in parameter order, not slot order. reason_first_button is slot 4 and
     * reason_second_button is slot 5; since both are Buttons, a swapped index would compile and
     * run but mix them up.
     */
    private ActivityReasonSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (FrameLayout) bindings[9]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[8]
            , (Button) bindings[4]
            , (EditText) bindings[3]
            , (Button) bindings[5]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the library used to find the root during mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so a field change never triggers a rebind.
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
