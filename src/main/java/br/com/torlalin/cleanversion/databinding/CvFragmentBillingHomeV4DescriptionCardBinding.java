/*
 * Gives typed access to the cv_fragment_billing_home_v4_description_card layout: a detail
 * container and two text labels, reached through static inflate and bind methods. Each factory
 * hands the layout resource to a ViewDataBinding helper, which returns the concrete subclass. That
 * subclass finds the three views and passes them through the protected constructor into final
 * fields. The component-free overloads use DataBindingUtil's default component.
 */
package br.com.torlalin.cleanversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.torlalin.cleanversion.R;

/**
 * Abstract; only the subclass that maps the view ids into constructor arguments can build it.
 */
public abstract class CvFragmentBillingHomeV4DescriptionCardBinding extends ViewDataBinding {
  /**
   * A LinearLayout container, so content added to it at runtime must be added through the usual
   * ViewGroup calls.
   */
  @NonNull
  public final LinearLayout billingDetailContainer;

  @NonNull
  public final TextView fragmentBillDescriptionCardTitle;

  @NonNull
  public final TextView fragmentBillDescriptionPriceValue;

  /**
   * Arguments are stored unchanged in the fields of the same name, so the subclass must keep this
   * order: container, title, then price.
   */
  protected CvFragmentBillingHomeV4DescriptionCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout billingDetailContainer,
      TextView fragmentBillDescriptionCardTitle, TextView fragmentBillDescriptionPriceValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billingDetailContainer = billingDetailContainer;
    this.fragmentBillDescriptionCardTitle = fragmentBillDescriptionCardTitle;
    this.fragmentBillDescriptionPriceValue = fragmentBillDescriptionPriceValue;
  }

  @NonNull
  public static CvFragmentBillingHomeV4DescriptionCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the caller must add binding.getRoot() to a container itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentBillingHomeV4DescriptionCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Every other inflate overload ends here or in the two-argument variant.
    return ViewDataBinding.<CvFragmentBillingHomeV4DescriptionCardBinding>inflateInternal(inflater, R.layout.cv_fragment_billing_home_v4_description_card, root, attachToRoot, component);
  }

  @NonNull
  public static CvFragmentBillingHomeV4DescriptionCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card's root gets container layout parameters only once the
    // caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentBillingHomeV4DescriptionCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CvFragmentBillingHomeV4DescriptionCardBinding>inflateInternal(inflater, R.layout.cv_fragment_billing_home_v4_description_card, null, false, component);
  }

  public static CvFragmentBillingHomeV4DescriptionCardBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from this card layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CvFragmentBillingHomeV4DescriptionCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view from this layout; the return carries no non-null
    // annotation.
    return (CvFragmentBillingHomeV4DescriptionCardBinding)bind(component, view, R.layout.cv_fragment_billing_home_v4_description_card);
  }
}
