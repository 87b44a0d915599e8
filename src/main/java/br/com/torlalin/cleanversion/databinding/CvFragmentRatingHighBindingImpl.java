/*
 * Concrete binding for the high-rating layout that sends both buttons' clicks to the current
 * handlers. Dirty flag bit 0 marks a new handlers value and bit 1 marks a full invalidate.
 * setHandlers and invalidateAll set these bits and request a rebind, and executeBindings reads and
 * clears them before setting the button listeners. The two listener objects are created on first
 * use and then pointed at each new handlers value rather than recreated.
 */
package br.com.torlalin.cleanversion.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.torlalin.cleanversion.BR;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.rating.v2.highrate.HighRateContract;
import br.com.torlalin.cleanversion.rating.v2.views.ResultRatingBar;

public class CvFragmentRatingHighBindingImpl extends CvFragmentRatingHighBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots start at 3 because slots 1 and 2 belong to the two buttons. mapBindings finds
        // those through binding tags in the layout rather than by id, and the constructor clears
        // those tags.
        sViewsWithIds.put(R.id.container_content, 3);
        sViewsWithIds.put(R.id.result_ratingBar, 4);
        sViewsWithIds.put(R.id.text_title, 5);
        sViewsWithIds.put(R.id.text_subtitle, 6);
        sViewsWithIds.put(R.id.container_buttons, 7);
    }
    // views
    @NonNull
    private final ScrollView rootLayout;
    // listeners
    private OnClickListenerImpl mHandlersOnNegativeButtonClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHandlersOnPositiveButtonClickAndroidViewViewOnClickListener;

    public CvFragmentRatingHighBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root, the two tagged buttons and the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CvFragmentRatingHighBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (Button) bindings[1]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[3]
            , (ResultRatingBar) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        // Clears the binding tags the buttons carried for mapping, so they hold no leftover tag.
        this.buttonNegative.setTag(null);
        this.buttonPositive.setTag(null);
        this.rootLayout = (ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is flag 1. It falls inside the 0x3L mask tested in executeBindings, so the
                // first pass sets the listeners even before any handlers are given.
                mDirtyFlags = 0x2L;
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
        // Only BR.handlers is recognised. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (BR.handlers == variableId) {
            setHandlers((HighRateContract.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable HighRateContract.View Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // The OR keeps bits already pending. For example, 0x2 left by invalidateAll becomes
            // 0x3, and both conditions in executeBindings still hold.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told the property changed, and requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.handlers);
        super.requestRebind();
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
        HighRateContract.View handlers = mHandlers;
        OnClickListenerImpl handlersOnNegativeButtonClick = null;
        OnClickListenerImpl1 handlersOnPositiveButtonClick = null;

        // Example: after setHandlers(h) the flags are 0x1, and 0x1 & 0x3 is nonzero. With h
        // non-null, both cached listeners are pointed at h. With null handlers this block is
        // skipped and both locals stay null.
        if ((dirtyFlags & 0x3L) != 0 && handlers != null) {
            // cached listeners are reused and rebound to the current handlers
            if (mHandlersOnNegativeButtonClickAndroidViewViewOnClickListener == null) {
                mHandlersOnNegativeButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            handlersOnNegativeButtonClick = mHandlersOnNegativeButtonClickAndroidViewViewOnClickListener.setValue(handlers);
            if (mHandlersOnPositiveButtonClickAndroidViewViewOnClickListener == null) {
                mHandlersOnPositiveButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
            }
            handlersOnPositiveButtonClick = mHandlersOnPositiveButtonClickAndroidViewViewOnClickListener.setValue(handlers);
        }
        // This runs even when handlers is null, so clearing handlers also removes both click
        // listeners instead of leaving the old ones bound.
        if ((dirtyFlags & 0x3L) != 0) {
            this.buttonNegative.setOnClickListener(handlersOnNegativeButtonClick);
            this.buttonPositive.setOnClickListener(handlersOnPositiveButtonClick);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private HighRateContract.View value;
        /**
         * Returns null for a null value so the caller sets no listener. Otherwise it returns this
         * same cached object, now holding the new value.
         */
        public OnClickListenerImpl setValue(HighRateContract.View value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Calls whatever handlers value was set last, so a listener already attached follows
            // later setValue calls.
            this.value.onNegativeButtonClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private HighRateContract.View value;
        public OnClickListenerImpl1 setValue(HighRateContract.View value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Sends positive-button clicks to the latest handlers value, in the same way as the
            // negative listener.
            this.value.onPositiveButtonClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
