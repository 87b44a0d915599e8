/*
 * Connects ChangeDueDateActivity's toolbar field to the view with id toolbar_due_date in the
 * window's view tree, and clears that field again on unbind.
 */
package br.com.torlalin.ecommerce.concrete.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import br.com.torlalin.ecommerce.concrete.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChangeDueDateActivity_ViewBinding implements Unbinder {
  private ChangeDueDateActivity target;

  @UiThread
  public ChangeDueDateActivity_ViewBinding(ChangeDueDateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeDueDateActivity_ViewBinding(ChangeDueDateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not a
    // Toolbar, so a layout without this view fails here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_due_date, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeDueDateActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
