/*
 * Abstract binding type for the home layout: it exposes the layout's views as final fields and
 * offers static factories that inflate the layout or attach to it. Each factory without a
 * component argument forwards to its deprecated twin with DataBindingUtil's default component.
 * Those twins call into ViewDataBinding, which inflates or binds the layout resource and returns
 * the concrete binding made for it, such as CvFragmentHomeBindingImpl. The protected constructor
 * only stores the view references that the subclass passes in after locating them in the tree.
 */
package br.com.torlalin.cleanversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.torlalin.cleanversion.R;

public abstract class CvFragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout fragmentExtraPackages;

  @NonNull
  public final FrameLayout fragmentInvoiceCarousel;

  @NonNull
  public final FrameLayout fragmentNetworkConsumption;

  @NonNull
  public final FrameLayout fragmentPlanRecommendation;

  @NonNull
  public final FrameLayout fragmentRechargeContainer;

  @NonNull
  public final TextView homeBillingCycle;

  @NonNull
  public final ImageView homeImgBillingCycle;

  @NonNull
  public final FrameLayout notificationsContainer;

  @NonNull
  public final LinearLayout placeholderContainer;

  @NonNull
  public final TextView placeholderMessage;

  @NonNull
  public final RelativeLayout planConsumptionHeader;

  /**
   * Despite its name, this is a tagged LinearLayout inside the tree. The subclass binds the
   * layout's top view as swipeContainer.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final FrameLayout warningContainer;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and the home
   * subclass passes 0. The view parameters arrive in alphabetical order of their names, matching
   * the fields, while the subclass picks each one from its bindings array by slot.
   */
  protected CvFragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView contentScrollView, FrameLayout fragmentContainer, FrameLayout fragmentExtraPackages,
      FrameLayout fragmentInvoiceCarousel, FrameLayout fragmentNetworkConsumption,
      FrameLayout fragmentPlanRecommendation, FrameLayout fragmentRechargeContainer,
      TextView homeBillingCycle, ImageView homeImgBillingCycle, FrameLayout notificationsContainer,
      LinearLayout placeholderContainer, TextView placeholderMessage,
      RelativeLayout planConsumptionHeader, LinearLayout rootView,
      SwipeRefreshLayout swipeContainer, FrameLayout warningContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentScrollView = contentScrollView;
    this.fragmentContainer = fragmentContainer;
    this.fragmentExtraPackages = fragmentExtraPackages;
    this.fragmentInvoiceCarousel = fragmentInvoiceCarousel;
    this.fragmentNetworkConsumption = fragmentNetworkConsumption;
    this.fragmentPlanRecommendation = fragmentPlanRecommendation;
    this.fragmentRechargeContainer = fragmentRechargeContainer;
    this.homeBillingCycle = homeBillingCycle;
    this.homeImgBillingCycle = homeImgBillingCycle;
    this.notificationsContainer = notificationsContainer;
    this.placeholderContainer = placeholderContainer;
    this.placeholderMessage = placeholderMessage;
    this.planConsumptionHeader = planConsumptionHeader;
    this.rootView = rootView;
    this.swipeContainer = swipeContainer;
    this.warningContainer = warningContainer;
  }

  @NonNull
  public static CvFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates cv_fragment_home through ViewDataBinding. With attachToRoot true the new tree is
    // added to root; otherwise root, if given, only supplies layout parameters.
    return (CvFragmentHomeBinding)ViewDataBinding.<CvFragmentHomeBinding>inflateInternal(inflater, R.layout.cv_fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static CvFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent view, this forwards with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the views are created detached and without parent
    // layout parameters.
    return (CvFragmentHomeBinding)ViewDataBinding.<CvFragmentHomeBinding>inflateInternal(inflater, R.layout.cv_fragment_home, null, false, component);
  }

  public static CvFragmentHomeBinding bind(@NonNull View view) {
    // Binds to a view that has already been inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CvFragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the top view of cv_fragment_home, since the base bind resolves
    // the binding by that layout id.
    return (CvFragmentHomeBinding)bind(component, view, R.layout.cv_fragment_home);
  }
}
