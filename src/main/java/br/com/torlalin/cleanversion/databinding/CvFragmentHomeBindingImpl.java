/*
 * Concrete binding for the home layout: it maps 15 id-tagged views plus the root into a 16-slot
 * array and passes them to the parent's fields. The SwipeRefreshLayout in slot 0 is the root, so
 * it fills swipeContainer. With no variables or observed fields, the only state is one dirty flag.
 * The constructor and invalidateAll set it, executeBindings clears it, and every access happens
 * under the instance lock.
 */
package br.com.torlalin.cleanversion.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.torlalin.cleanversion.R;

public class CvFragmentHomeBindingImpl extends CvFragmentHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    // Slots 1 to 15 follow the order the ids are listed here. Slot 0 belongs to the root and is
    // not in this table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_scroll_view, 1);
    sViewsWithIds.put(R.id.rootView, 2);
    sViewsWithIds.put(R.id.warning_container, 3);
    sViewsWithIds.put(R.id.notifications_container, 4);
    sViewsWithIds.put(R.id.plan_consumption_header, 5);
    sViewsWithIds.put(R.id.home_img_billing_cycle, 6);
    sViewsWithIds.put(R.id.home_billing_cycle, 7);
    sViewsWithIds.put(R.id.fragment_network_consumption, 8);
    sViewsWithIds.put(R.id.fragment_invoice_carousel, 9);
    sViewsWithIds.put(R.id.fragment_extra_packages, 10);
    sViewsWithIds.put(R.id.fragment_recharge_container, 11);
    sViewsWithIds.put(R.id.fragment_container, 12);
    sViewsWithIds.put(R.id.fragment_plan_recommendation, 13);
    sViewsWithIds.put(R.id.placeholder_container, 14);
    sViewsWithIds.put(R.id.placeholder_message, 15);
  }

  /**
   * Any non-zero value means pending. The constructor's invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public CvFragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the 15 tagged views plus the root's slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private CvFragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the parent's parameters, not the slots. For example, fragmentContainer
    // comes from slot 12 and rootView from slot 2.
    super(bindingComponent, root, 0
        , (NestedScrollView) bindings[1]
        , (FrameLayout) bindings[12]
        , (FrameLayout) bindings[10]
        , (FrameLayout) bindings[9]
        , (FrameLayout) bindings[8]
        , (FrameLayout) bindings[13]
        , (FrameLayout) bindings[11]
        , (TextView) bindings[7]
        , (ImageView) bindings[6]
        , (FrameLayout) bindings[4]
        , (LinearLayout) bindings[14]
        , (TextView) bindings[15]
        , (RelativeLayout) bindings[5]
        , (LinearLayout) bindings[2]
        , (SwipeRefreshLayout) bindings[0]
        , (FrameLayout) bindings[3]
        );
    // swipeContainer is the root here, so this clears the root view's tag after mapping.
    this.swipeContainer.setTag(null);
    setRootTag(root);
    // Sets the flag and schedules the first binding pass.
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
    // No variables are declared, so nothing is kept and true is returned for any id.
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
      // Taking the value and zeroing it under the lock keeps the reset atomic. With nothing to
      // bind, the pass just ends the pending state.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
