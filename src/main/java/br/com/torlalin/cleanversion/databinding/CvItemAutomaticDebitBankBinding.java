/*
 * Gives typed access to the cv_item_automatic_debit_bank layout through two final fields, an icon
 * image and a RelativeLayout, which a subclass constructor fills once. Instances come from the
 * inflate overloads, which all call inflateInternal with that layout id, or from bind on a view
 * already inflated from the layout. Overloads without a component argument supply
 * DataBindingUtil's default component.
 */
package br.com.torlalin.cleanversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.torlalin.cleanversion.R;

public abstract class CvItemAutomaticDebitBankBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  /**
   * Stores whichever RelativeLayout the subclass passes in. It is separate from the root handed to
   * the parent constructor as _root.
   */
  @NonNull
  public final RelativeLayout rootView;

  protected CvItemAutomaticDebitBankBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconView, RelativeLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.rootView = rootView;
  }

  @NonNull
  public static CvItemAutomaticDebitBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false lets the item view take that parent's layout
    // parameters without being attached to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvItemAutomaticDebitBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CvItemAutomaticDebitBankBinding>inflateInternal(inflater, R.layout.cv_item_automatic_debit_bank, root, attachToRoot, component);
  }

  @NonNull
  public static CvItemAutomaticDebitBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvItemAutomaticDebitBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes are not resolved until the view is placed in a
    // container.
    return ViewDataBinding.<CvItemAutomaticDebitBankBinding>inflateInternal(inflater, R.layout.cv_item_automatic_debit_bank, null, false, component);
  }

  public static CvItemAutomaticDebitBankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CvItemAutomaticDebitBankBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding created for this layout extends this class. The view passed in
    // should be this layout's root.
    return (CvItemAutomaticDebitBankBinding)bind(component, view, R.layout.cv_item_automatic_debit_bank);
  }
}
