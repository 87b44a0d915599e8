/*
 * Concrete data binding for the filter layout: it finds 20 id-tagged views plus the root, puts
 * them in an array, and hands them to the parent's typed fields. Construction runs mapBindings
 * once over the root using the static id-to-slot table. It then passes array slots to the
 * superclass constructor in the parent's parameter order, not slot order. With no variables or
 * observed fields, the only state is a dirty flag, read and written under the instance lock.
 * invalidateAll sets the flag and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether that clearing has happened yet.
 */
package br.com.torlalin.cleanversion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;

public class CvFragmentFilterV4LayoutBindingImpl extends CvFragmentFilterV4LayoutBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is reserved for the
        // root, so the slots run from 1 to 20 and the size passed to mapBindings must be 21.
        // Adding a view means a new id, a new slot and a larger size.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cv_fragment_recycler_popup_possible_view, 1);
        sViewsWithIds.put(R.id.toolbar_due_date_app_bar, 2);
        sViewsWithIds.put(R.id.bill_consumption_toolbar, 3);
        sViewsWithIds.put(R.id.cv_fragment_scroll_filter, 4);
        sViewsWithIds.put(R.id.cv_fragment_section_overpriced_calls, 5);
        sViewsWithIds.put(R.id.cv_fragment_consumption_clear_filters, 6);
        sViewsWithIds.put(R.id.cv_fragment_recycler_view_overpriced_calls, 7);
        sViewsWithIds.put(R.id.cv_fragment_recycler_filter_overpriced_title, 8);
        sViewsWithIds.put(R.id.cv_fragment_recycler_filter_overpriced_switch, 9);
        sViewsWithIds.put(R.id.cv_fragment_section_categories, 10);
        sViewsWithIds.put(R.id.cv_fragment_recycler_view_categories, 11);
        sViewsWithIds.put(R.id.cv_fragment_section_order, 12);
        sViewsWithIds.put(R.id.cv_bill_radio_group_order_filter, 13);
        sViewsWithIds.put(R.id.cv_bill_radio_button_most_recent, 14);
        sViewsWithIds.put(R.id.cv_bill_radio_button_most_expensive, 15);
        sViewsWithIds.put(R.id.cv_bill_radio_button_longest_calls, 16);
        sViewsWithIds.put(R.id.cv_bill_radio_button_earlier_calls, 17);
        sViewsWithIds.put(R.id.cv_bill_radio_button_late_calls, 18);
        sViewsWithIds.put(R.id.cv_fragment_recycler_view_close, 19);
        sViewsWithIds.put(R.id.cv_fragment_recycler_view_filter, 20);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll at once replaces it with 0x1.
     * Any non-zero value counts as pending.
     */
    private long mDirtyFlags = -1L;

    public CvFragmentFilterV4LayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the root's slot 0 plus the 20 tagged ids. mapBindings fills each slot with the
        // view found for that id and returns the array that the private constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private CvFragmentFilterV4LayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, none here. Arguments follow the parent
        // constructor's parameter order, so the slots jump around: the toolbar comes from slot 3,
        // then the radio buttons from slots 17, 18, 16, 15 and 14.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[14]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.Button) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (br.com.torlalin.cleanversion.bill.filter.CloseButton) bindings[19]
            , (br.com.torlalin.cleanversion.bill.filter.FilterButton) bindings[20]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            );
        // The root sits in slot 0 and is kept privately rather than as a typed field of the
        // parent.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root view once the bindings have been mapped from the tree.
        this.mboundView0.setTag(null);
        // Links this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks the new binding dirty so that the first binding pass gets scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the layout has no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or from invalidateAll until executeBindings sets the flag
            // back to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and true comes back for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (the local field count is 0), so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting under the lock means a concurrent invalidateAll sets the flag
            // afresh instead of being wiped out. No view expressions follow, so this pass only
            // clears the pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
