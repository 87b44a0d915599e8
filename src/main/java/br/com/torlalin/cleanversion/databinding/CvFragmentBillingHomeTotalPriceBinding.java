/*
 * Gives typed access to the views of the cv_fragment_billing_home_total_price layout: seventeen
 * final fields hold text labels, images, containers and one button. Static inflate and bind
 * methods create the handle, and each ends in a ViewDataBinding helper that inflates or binds that
 * layout. The helper returns the concrete subclass, which finds each view by id and passes all
 * seventeen through the protected constructor in a fixed order. The fields are set once and never
 * reassigned, so they stay tied to the view tree the handle came from. The component-free
 * overloads use DataBindingUtil's default component; the others are deprecated.
 */
package br.com.torlalin.cleanversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.torlalin.cleanversion.R;

/**
 * Abstract, so instances come only from the subclass that resolves the view ids into the
 * constructor arguments.
 */
public abstract class CvFragmentBillingHomeTotalPriceBinding extends ViewDataBinding {
  @NonNull
  public final TextView automaticDebitMessage;

  /**
   * The only Button field; the barcode, payment, second-copy and negotiations actions are held as
   * LinearLayout containers.
   */
  @NonNull
  public final Button buttonReportPayment;

  /**
   * Typed LinearLayout despite the button name, so click listeners and enabled state are set on
   * the container itself.
   */
  @NonNull
  public final LinearLayout fragmentBillBarcodeButton;

  @NonNull
  public final TextView fragmentBillDescriptionBarcodeText;

  @NonNull
  public final TextView fragmentBillDescriptionBillingCopyText;

  @NonNull
  public final LinearLayout fragmentBillDescriptionPaidBilling;

  /**
   * Holds only the image view; the paid-billing text sits in the separate TextView below, so
   * changing one leaves the other untouched.
   */
  @NonNull
  public final ImageView fragmentBillDescriptionPaidBillingImg;

  @NonNull
  public final TextView fragmentBillDescriptionPaidBillingText;

  @NonNull
  public final TextView fragmentBillDescriptionPaymentText;

  /**
   * The V4 description card binding has a field with this same name, but each binding holds the
   * view from its own inflated layout, so the two are different objects.
   */
  @NonNull
  public final TextView fragmentBillDescriptionPriceValue;

  @NonNull
  public final TextView fragmentBillDescriptionStatusLabel;

  @NonNull
  public final TextView fragmentBillIconPaymentText;

  @NonNull
  public final LinearLayout fragmentBillNegotiations;

  @NonNull
  public final TextView fragmentBillNegotiationsText;

  @NonNull
  public final LinearLayout fragmentBillPaymentButton;

  @NonNull
  public final LinearLayout fragmentBillSecondBillCopyButton;

  @NonNull
  public final ImageView fragmentBillSecondBillCopyButtonIcon;

  /**
   * The parameters are in alphabetical field order, while the subclass picks them from slots in a
   * different order. Two swapped arguments of the same type would still compile but bind the wrong
   * views.
   */
  protected CvFragmentBillingHomeTotalPriceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView automaticDebitMessage, Button buttonReportPayment,
      LinearLayout fragmentBillBarcodeButton, TextView fragmentBillDescriptionBarcodeText,
      TextView fragmentBillDescriptionBillingCopyText,
      LinearLayout fragmentBillDescriptionPaidBilling,
      ImageView fragmentBillDescriptionPaidBillingImg,
      TextView fragmentBillDescriptionPaidBillingText,
      TextView fragmentBillDescriptionPaymentText, TextView fragmentBillDescriptionPriceValue,
      TextView fragmentBillDescriptionStatusLabel, TextView fragmentBillIconPaymentText,
      LinearLayout fragmentBillNegotiations, TextView fragmentBillNegotiationsText,
      LinearLayout fragmentBillPaymentButton, LinearLayout fragmentBillSecondBillCopyButton,
      ImageView fragmentBillSecondBillCopyButtonIcon) {
    // The subclass passes 0 as the local field count, since the layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.automaticDebitMessage = automaticDebitMessage;
    this.buttonReportPayment = buttonReportPayment;
    this.fragmentBillBarcodeButton = fragmentBillBarcodeButton;
    this.fragmentBillDescriptionBarcodeText = fragmentBillDescriptionBarcodeText;
    this.fragmentBillDescriptionBillingCopyText = fragmentBillDescriptionBillingCopyText;
    this.fragmentBillDescriptionPaidBilling = fragmentBillDescriptionPaidBilling;
    this.fragmentBillDescriptionPaidBillingImg = fragmentBillDescriptionPaidBillingImg;
    this.fragmentBillDescriptionPaidBillingText = fragmentBillDescriptionPaidBillingText;
    this.fragmentBillDescriptionPaymentText = fragmentBillDescriptionPaymentText;
    this.fragmentBillDescriptionPriceValue = fragmentBillDescriptionPriceValue;
    this.fragmentBillDescriptionStatusLabel = fragmentBillDescriptionStatusLabel;
    this.fragmentBillIconPaymentText = fragmentBillIconPaymentText;
    this.fragmentBillNegotiations = fragmentBillNegotiations;
    this.fragmentBillNegotiationsText = fragmentBillNegotiationsText;
    this.fragmentBillPaymentButton = fragmentBillPaymentButton;
    this.fragmentBillSecondBillCopyButton = fragmentBillSecondBillCopyButton;
    this.fragmentBillSecondBillCopyButtonIcon = fragmentBillSecondBillCopyButtonIcon;
  }

  @NonNull
  public static CvFragmentBillingHomeTotalPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot false, the caller adds
    // binding.getRoot() to a container itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentBillingHomeTotalPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end in this helper or the two-argument variant; this one inflates the
    // total price layout under the given root.
    return ViewDataBinding.<CvFragmentBillingHomeTotalPriceBinding>inflateInternal(inflater, R.layout.cv_fragment_billing_home_total_price, root, attachToRoot, component);
  }

  @NonNull
  public static CvFragmentBillingHomeTotalPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which suits callers that place the root view themselves later.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentBillingHomeTotalPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false for attachToRoot, so the returned root view has no container
    // layout parameters yet.
    return ViewDataBinding.<CvFragmentBillingHomeTotalPriceBinding>inflateInternal(inflater, R.layout.cv_fragment_billing_home_total_price, null, false, component);
  }

  public static CvFragmentBillingHomeTotalPriceBinding bind(@NonNull View view) {
    // For a view tree already inflated from this layout; it wraps that tree instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CvFragmentBillingHomeTotalPriceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view came from this layout; the result is not marked non-null.
    return (CvFragmentBillingHomeTotalPriceBinding)bind(component, view, R.layout.cv_fragment_billing_home_total_price);
  }
}
