/*
 * Abstract binding for the cv_fragment_rating_landing layout. It exposes eight views as final
 * fields, including a plain RatingBar alongside the ResultRatingBar. It declares no bindable
 * variable, so unlike the high and low rating bindings it has no handlers setter. The inflate and
 * bind overloads without a component fill in DataBindingUtil's default component and forward to
 * the deprecated ones, which pass this layout's id to the ViewDataBinding runtime to build the
 * concrete subclass.
 */
package br.com.torlalin.cleanversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.rating.v2.views.ResultRatingBar;

public abstract class CvFragmentRatingLandingBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonNegative;

  @NonNull
  public final Button buttonPositive;

  @NonNull
  public final LinearLayout containerButtons;

  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final ResultRatingBar resultRatingBar;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  /**
   * The views arrive already cast by the subclass in this parameter order. Several share a type
   * (two Buttons, two LinearLayouts, two TextViews), so a swapped argument would compile but
   * expose the wrong view.
   */
  protected CvFragmentRatingLandingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonNegative, Button buttonPositive,
      LinearLayout containerButtons, LinearLayout containerContent, RatingBar ratingBar,
      ResultRatingBar resultRatingBar, TextView textSubtitle, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.containerButtons = containerButtons;
    this.containerContent = containerContent;
    this.ratingBar = ratingBar;
    this.resultRatingBar = resultRatingBar;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @NonNull
  public static CvFragmentRatingLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentRatingLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates cv_fragment_rating_landing under root, attaching it only when
    // attachToRoot is true.
    return ViewDataBinding.<CvFragmentRatingLandingBinding>inflateInternal(inflater, R.layout.cv_fragment_rating_landing, root, attachToRoot, component);
  }

  @NonNull
  public static CvFragmentRatingLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentRatingLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is left unattached.
    return ViewDataBinding.<CvFragmentRatingLandingBinding>inflateInternal(inflater, R.layout.cv_fragment_rating_landing, null, false, component);
  }

  public static CvFragmentRatingLandingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CvFragmentRatingLandingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds a binding for a view already inflated from this layout, rather than inflating a new
    // one.
    return (CvFragmentRatingLandingBinding)bind(component, view, R.layout.cv_fragment_rating_landing);
  }
}
