/*
 * Concrete binding for the bottom-cards layout: it maps seven tagged views and the root into an
 * 8-slot array and passes them to the parent's fields. Slot 0, the root, becomes
 * parentLayoutContent. Its only state is a dirty flag that invalidateAll sets and executeBindings
 * clears, always under the instance lock.
 */
package br.com.torlalin.cleanversion.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.home.view.ButtonCardHomeView;

public class CvFragmentHomeBottomcardsDefaultBindingImpl extends CvFragmentHomeBottomcardsDefaultBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    // Slots 1 to 7 follow this listing order. The root takes slot 0 and has no entry.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.features_header, 1);
    sViewsWithIds.put(R.id.left_container, 2);
    sViewsWithIds.put(R.id.home_card_bill, 3);
    sViewsWithIds.put(R.id.home_card_vas, 4);
    sViewsWithIds.put(R.id.right_container, 5);
    sViewsWithIds.put(R.id.home_card_extra_packages, 6);
    sViewsWithIds.put(R.id.home_card_payment_method, 7);
  }

  /**
   * Any non-zero value means bindings are pending. The constructor resets it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public CvFragmentHomeBottomcardsDefaultBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 is the root's slot plus seven tagged ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private CvFragmentHomeBottomcardsDefaultBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Arguments follow the parent's parameter order: homeCardBill comes from slot 3, then
    // homeCardExtraPackages from 6 and homeCardPaymentMethod from 7.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ButtonCardHomeView) bindings[3]
        , (ButtonCardHomeView) bindings[6]
        , (ButtonCardHomeView) bindings[7]
        , (ButtonCardHomeView) bindings[4]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[0]
        , (LinearLayout) bindings[5]
        );
    // parentLayoutContent is the root, so this clears the root view's tag after mapping.
    this.parentLayoutContent.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests the first pass.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // With no declared variables, nothing is stored and the result is true for every id.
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
      // Zeroing the flag here is the whole pass, because the layout binds no expressions.
      mDirtyFlags = 0;
    }
  }
}
