/*
 * Binds the profile fragment's layout to the view fields of its parent binding class and keeps the
 * dirty-flag state that the data binding runtime polls. The public constructor has mapBindings
 * walk the root view into a 22-slot array: slot 0 is the root FrameLayout and slots 1 to 21 are
 * the views listed in sViewsWithIds. The private constructor then passes those slots to the
 * superclass in its parameter order. The layout declares no variables, so setting data stores
 * nothing and executeBindings only clears the flag that invalidateAll sets.
 */
package br.com.torlalin.cleanversion.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.profile.view.ProfileItem;
import br.com.torlalin.cleanversion.profile.view.input.ProfileInputTextfield;
import br.com.torlalin.cleanversion.views.LoadingView;

public class CvFragmentProfileBindingImpl extends CvFragmentProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. These slot numbers must match the
        // indexes cast in the private constructor: for example, profile_email is slot 19 and is
        // cast to ProfileItem, while profileEmailEdit is slot 3 and is cast to
        // ProfileInputTextfield.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_container, 1);
        sViewsWithIds.put(R.id.profileNicknameEdit, 2);
        sViewsWithIds.put(R.id.profileEmailEdit, 3);
        sViewsWithIds.put(R.id.profile_address_card_view, 4);
        sViewsWithIds.put(R.id.profile_no_address_container, 5);
        sViewsWithIds.put(R.id.profile_billing_no_address_header, 6);
        sViewsWithIds.put(R.id.profile_address_container, 7);
        sViewsWithIds.put(R.id.profile_address_icon, 8);
        sViewsWithIds.put(R.id.profile_billing_address_header, 9);
        sViewsWithIds.put(R.id.profile_street_text, 10);
        sViewsWithIds.put(R.id.profile_distrit_text, 11);
        sViewsWithIds.put(R.id.profile_zip_code_text, 12);
        sViewsWithIds.put(R.id.profile_state_city_text, 13);
        sViewsWithIds.put(R.id.profile_edit_address, 14);
        sViewsWithIds.put(R.id.profile_nickname, 15);
        sViewsWithIds.put(R.id.profile_phone, 16);
        sViewsWithIds.put(R.id.profile_radio, 17);
        sViewsWithIds.put(R.id.profile_notification_container, 18);
        sViewsWithIds.put(R.id.profile_email, 19);
        sViewsWithIds.put(R.id.profile_notification, 20);
        sViewsWithIds.put(R.id.loadingView, 21);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public CvFragmentProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 22 is the array size: the root at index 0 plus the 21 ids mapped above. Adding a
        // view id to the map means raising this count, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private CvFragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange has nothing
        // to react to. The casts follow the superclass parameter order, not slot order, so two
        // views of the same type in swapped positions would still compile but would bind the wrong
        // views.
        super(bindingComponent, root, 0
            , (LoadingView) bindings[21]
            , (CardView) bindings[4]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[11]
            , (ImageButton) bindings[14]
            , (ProfileItem) bindings[19]
            , (ProfileInputTextfield) bindings[3]
            , (ProfileItem) bindings[15]
            , (ProfileInputTextfield) bindings[2]
            , (LinearLayout) bindings[5]
            , (SwitchCompat) bindings[20]
            , (LinearLayout) bindings[18]
            , (ProfileItem) bindings[16]
            , (ProfileItem) bindings[17]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's tag is cleared once mapping is done. setRootTag then records this binding on
        // the root view, so a later bind on the same view can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so the first rebind is scheduled only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is flag 0, the only flag this binding has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still pending. There are no included bindings to
            // check as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
                // Accepts every variable id and keeps nothing, since the layout has no variables
                // to hold.
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during the
            // pass sets a fresh flag and causes another rebind instead of being lost. With no
            // binding expressions, nothing else follows.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
