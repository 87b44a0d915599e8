/*
 * Holds typed references to the fifteen views of the extra-packages picker layout. These are a
 * recurring card and a one-shot card, each with its own amount, price and contract button, plus a
 * description text, a details link text and a DiscountView next to the recurring price. The static
 * inflate overloads build the tree from R.layout.cv_fragment_pick_extra_packages_v3, and bind
 * wraps an existing tree. Either way, ViewDataBinding creates the concrete subclass, which fills
 * every field through the protected constructor. The fields are final, so each stays tied to the
 * view found at creation.
 */
package br.com.torlalin.cleanversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.extrapackages.view.DiscountView;

public abstract class CvFragmentPickExtraPackagesV3Binding extends ViewDataBinding {
  @NonNull
  public final TextView amountOneshot;

  @NonNull
  public final TextView amountRecurring;

  @NonNull
  public final CardView cardOneshot;

  @NonNull
  public final CardView cardRecurring;

  @NonNull
  public final LinearLayout cvCardBody;

  @NonNull
  public final LinearLayout cvCardOneshotBody;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView nightPackageDetailsLinkText;

  @NonNull
  public final Button oneshotContractBtn;

  @NonNull
  public final TextView priceOneshot;

  @NonNull
  public final TextView priceRecurring;

  /**
   * Typed as the app's own DiscountView. The concrete subclass casts the view at this id to that
   * class, so the layout must declare a DiscountView there or creation fails with
   * ClassCastException.
   */
  @NonNull
  public final DiscountView priceRecurringStrike;

  @NonNull
  public final Button recurringContractBtn;

  /**
   * Parameters follow the alphabetical order of field names. The concrete subclass must match this
   * order exactly, because neighbours of the same type, such as priceOneshot and priceRecurring or
   * cardOneshot and cardRecurring, would swap without any compile error.
   */
  protected CvFragmentPickExtraPackagesV3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView amountOneshot, TextView amountRecurring, CardView cardOneshot,
      CardView cardRecurring, LinearLayout cvCardBody, LinearLayout cvCardOneshotBody,
      TextView descriptionText, LinearLayout linearLayout3, LinearLayout linearLayout4,
      TextView nightPackageDetailsLinkText, Button oneshotContractBtn, TextView priceOneshot,
      TextView priceRecurring, DiscountView priceRecurringStrike, Button recurringContractBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountOneshot = amountOneshot;
    this.amountRecurring = amountRecurring;
    this.cardOneshot = cardOneshot;
    this.cardRecurring = cardRecurring;
    this.cvCardBody = cvCardBody;
    this.cvCardOneshotBody = cvCardOneshotBody;
    this.descriptionText = descriptionText;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.nightPackageDetailsLinkText = nightPackageDetailsLinkText;
    this.oneshotContractBtn = oneshotContractBtn;
    this.priceOneshot = priceOneshot;
    this.priceRecurring = priceRecurring;
    this.priceRecurringStrike = priceRecurringStrike;
    this.recurringContractBtn = recurringContractBtn;
  }

  @NonNull
  public static CvFragmentPickExtraPackagesV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component that DataBindingUtil holds at call time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentPickExtraPackagesV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil, which returns the concrete binding
    // registered for this layout id; attachToRoot true also adds the tree to root.
    return ViewDataBinding.<CvFragmentPickExtraPackagesV3Binding>inflateInternal(inflater, R.layout.cv_fragment_pick_extra_packages_v3, root, attachToRoot, component);
  }

  @NonNull
  public static CvFragmentPickExtraPackagesV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentPickExtraPackagesV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the tree comes back detached and has no parent-derived layout
    // params.
    return ViewDataBinding.<CvFragmentPickExtraPackagesV3Binding>inflateInternal(inflater, R.layout.cv_fragment_pick_extra_packages_v3, null, false, component);
  }

  public static CvFragmentPickExtraPackagesV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CvFragmentPickExtraPackagesV3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library result to this type; callers then get the same field access as after
    // inflate.
    return (CvFragmentPickExtraPackagesV3Binding)bind(component, view, R.layout.cv_fragment_pick_extra_packages_v3);
  }
}
