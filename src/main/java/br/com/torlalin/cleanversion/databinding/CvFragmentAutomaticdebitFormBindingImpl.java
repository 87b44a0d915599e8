/*
 * Concrete binding for the form layout. A static table maps each view id to a slot index, and the
 * public constructor asks mapBindings for a 28-slot array. The private constructor then casts each
 * slot into the parent's fields, and slot 0, the root LinearLayout, is kept privately. No
 * variables or observable fields are bound, so rebinding is only dirty-flag bookkeeping:
 * invalidateAll sets one bit and schedules a pass, and executeBindings clears the flags so that
 * hasPendingBindings turns false.
 */
package br.com.torlalin.cleanversion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;

public class CvFragmentAutomaticdebitFormBindingImpl extends CvFragmentAutomaticdebitFormBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps R.id values to slots in the bindings array. Indexes run from 1 to 27 without gaps,
     * leaving index 0 for the root. For example, R.id.account_message maps to 25, so bindings[25]
     * becomes accountMessage.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.automaticdebit_form_error_fragment, 1);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.loading_view, 2);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.loading, 3);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.content_view, 4);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.text_input_title, 5);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.text_input_value, 6);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.text_input_title2, 7);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.text_input_value2, 8);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.bank_title, 9);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.bank_list_container, 10);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.bank_full_list, 11);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.bank_underline, 12);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.bank_list, 13);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.bank_message, 14);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.agency_title, 15);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.agency_value, 16);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.agency_underline, 17);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.agency_message, 18);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.account_title, 19);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.account_value, 20);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.account_underline, 21);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.digit_title, 22);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.digit_value, 23);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.digit_underline, 24);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.account_message, 25);
        sViewsWithIds.put(br.com.torlalin.cleanversion.R.id.bottom_button_layout, 26);
        sViewsWithIds.put(R.id.automaticdebit_form_request, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CvFragmentAutomaticdebitFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 28 is the 27 id slots plus slot 0 for the root. A new entry in the table needs
        // this count raised so that it stays above the largest index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private CvFragmentAutomaticdebitFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor's parameters, not slot order: slot 25
        // comes first as accountMessage, then slot 19 as accountTitle. A cast throws
        // ClassCastException if the view found for that id has a different type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[21]
            , (android.widget.EditText) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[17]
            , (android.widget.EditText) bindings[16]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.Button) bindings[27]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[24]
            , (android.widget.EditText) bindings[23]
            , (br.com.torlalin.cleanversion.views.LoadingView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Slot 0 is the root LinearLayout, which has no entry in the id table.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, then setRootTag links this binding to the root view so that
        // later lookups on that view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so every field is set before the first rebind is scheduled.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit 0x1 under the lock, then schedules a rebind. The lock matters
     * because executeBindings reads and zeroes the same field.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. Once executeBindings zeroes mDirtyFlags, it returns
     * false until the next invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With zero local fields nothing is observed, and this reports no change for any field.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the flags in one synchronized step. No view setters follow, because nothing
     * is bound to the views.
     */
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
