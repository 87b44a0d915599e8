/*
 * Abstract binding for the cv_fragment_rating_low layout. It exposes eight views, including an
 * EditText named feedback, and holds a bindable LowRateContract.View handlers object for the
 * subclass to use. The inflate and bind overloads without a component fill in DataBindingUtil's
 * default component and forward to the deprecated overloads, which pass this layout's id to the
 * ViewDataBinding runtime. setHandlers is left to the concrete subclass.
 */
package br.com.torlalin.cleanversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.rating.v2.lowrate.LowRateContract;
import br.com.torlalin.cleanversion.rating.v2.views.ResultRatingBar;

public abstract class CvFragmentRatingLowBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonNegative;

  @NonNull
  public final Button buttonPositive;

  @NonNull
  public final LinearLayout containerButtons;

  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final EditText feedback;

  @NonNull
  public final ResultRatingBar resultRatingBar;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  /**
   * Bindable handlers value that the subclass reads when binding. It may be null until setHandlers
   * is called.
   */
  @Bindable
  protected LowRateContract.View mHandlers;

  /**
   * The views arrive pre-cast from the subclass in this order. The two Buttons, the two
   * LinearLayouts and the two TextViews share types, so swapping either member of a pair would
   * compile but bind the wrong view.
   */
  protected CvFragmentRatingLowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonNegative, Button buttonPositive, LinearLayout containerButtons,
      LinearLayout containerContent, EditText feedback, ResultRatingBar resultRatingBar,
      TextView textSubtitle, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.containerButtons = containerButtons;
    this.containerContent = containerContent;
    this.feedback = feedback;
    this.resultRatingBar = resultRatingBar;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  /**
   * An implementation must store the value and request a rebind for the change to reach the views.
   */
  public abstract void setHandlers(@Nullable LowRateContract.View handlers);

  @Nullable
  public LowRateContract.View getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static CvFragmentRatingLowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentRatingLowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates cv_fragment_rating_low under root, attaching it only when
    // attachToRoot is true, and returns the binding typed by the explicit generic argument.
    return ViewDataBinding.<CvFragmentRatingLowBinding>inflateInternal(inflater, R.layout.cv_fragment_rating_low, root, attachToRoot, component);
  }

  @NonNull
  public static CvFragmentRatingLowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentRatingLowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is returned detached.
    return ViewDataBinding.<CvFragmentRatingLowBinding>inflateInternal(inflater, R.layout.cv_fragment_rating_low, null, false, component);
  }

  public static CvFragmentRatingLowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CvFragmentRatingLowBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates a binding over a view already inflated from this layout, instead of inflating anew.
    return (CvFragmentRatingLowBinding)bind(component, view, R.layout.cv_fragment_rating_low);
  }
}
