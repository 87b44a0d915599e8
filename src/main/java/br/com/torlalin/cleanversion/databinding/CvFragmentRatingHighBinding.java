/*
 * Abstract binding for the cv_fragment_rating_high layout. It exposes seven views as final fields
 * and holds the bindable handlers object that the subclass connects to the buttons. The inflate
 * and bind overloads that take no component fill in DataBindingUtil's default component and
 * forward to the deprecated overloads. Those pass this layout's id to the ViewDataBinding runtime,
 * which builds the concrete subclass. That subclass supplies the views through the constructor and
 * implements setHandlers.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.rating.v2.highrate.HighRateContract;
import br.com.torlalin.cleanversion.rating.v2.views.ResultRatingBar;

public abstract class CvFragmentRatingHighBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonNegative;

  @NonNull
  public final Button buttonPositive;

  @NonNull
  public final LinearLayout containerButtons;

  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final ResultRatingBar resultRatingBar;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  /**
   * The bindable variable the subclass reads in executeBindings to build click listeners. A null
   * value leaves both buttons without listeners.
   */
  @Bindable
  protected HighRateContract.View mHandlers;

  /**
   * The views arrive already cast by the subclass, in this parameter order. textSubtitle and
   * textTitle are both TextView, and the two buttons share a type too, so swapping either pair
   * would compile but expose the wrong view.
   */
  protected CvFragmentRatingHighBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonNegative, Button buttonPositive, LinearLayout containerButtons,
      LinearLayout containerContent, ResultRatingBar resultRatingBar, TextView textSubtitle,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.containerButtons = containerButtons;
    this.containerContent = containerContent;
    this.resultRatingBar = resultRatingBar;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  /**
   * An implementation must store the value, mark it dirty and request a rebind, or the buttons
   * keep their old listeners.
   */
  public abstract void setHandlers(@Nullable HighRateContract.View handlers);

  @Nullable
  public HighRateContract.View getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static CvFragmentRatingHighBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentRatingHighBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates cv_fragment_rating_high under root, attaching it only if
    // attachToRoot is true, and returns the binding typed by the explicit generic argument.
    return ViewDataBinding.<CvFragmentRatingHighBinding>inflateInternal(inflater, R.layout.cv_fragment_rating_high, root, attachToRoot, component);
  }

  @NonNull
  public static CvFragmentRatingHighBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentRatingHighBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is not attached to any parent.
    return ViewDataBinding.<CvFragmentRatingHighBinding>inflateInternal(inflater, R.layout.cv_fragment_rating_high, null, false, component);
  }

  public static CvFragmentRatingHighBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CvFragmentRatingHighBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates a binding for a view that was already inflated from this layout, instead of
    // inflating a new one.
    return (CvFragmentRatingHighBinding)bind(component, view, R.layout.cv_fragment_rating_high);
  }
}
