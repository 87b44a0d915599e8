/*
 * Gives typed access to the cv_fragment_billing_notification layout: a FrameLayout container, a
 * header TextView, a WrapContentHeightViewPager and a CircleIndicator. Static inflate and bind
 * methods pass the layout resource to ViewDataBinding helpers, which return the concrete subclass.
 * That subclass fills the four final fields through the protected constructor. The component-free
 * overloads use DataBindingUtil's default component, and the overloads taking one are deprecated.
 */
package br.com.torlalin.cleanversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.home.view.WrapContentHeightViewPager;

import me.relex.circleindicator.CircleIndicator;

/**
 * Abstract; instances come only from the subclass that resolves the four view ids.
 */
public abstract class CvFragmentBillingNotificationBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout billNotificationContainer;

  /**
   * The indicator is a separate view from the pager; any link between them has to be made by the
   * caller, as this class makes none.
   */
  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final TextView notificationsHeader;

  /**
   * Declared with the app's own pager type, so that class's methods are reachable without a cast.
   */
  @NonNull
  public final WrapContentHeightViewPager viewPager;

  /**
   * Each view goes unchanged into the field of the same name, so the subclass must keep this
   * parameter order.
   */
  protected CvFragmentBillingNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout billNotificationContainer,
      CircleIndicator circleIndicator, TextView notificationsHeader,
      WrapContentHeightViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billNotificationContainer = billNotificationContainer;
    this.circleIndicator = circleIndicator;
    this.notificationsHeader = notificationsHeader;
    this.viewPager = viewPager;
  }

  @NonNull
  public static CvFragmentBillingNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the caller adds binding.getRoot() to a container itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentBillingNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The other inflate overloads end here or in the two-argument variant.
    return ViewDataBinding.<CvFragmentBillingNotificationBinding>inflateInternal(inflater, R.layout.cv_fragment_billing_notification, root, attachToRoot, component);
  }

  @NonNull
  public static CvFragmentBillingNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets container layout parameters only once it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentBillingNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CvFragmentBillingNotificationBinding>inflateInternal(inflater, R.layout.cv_fragment_billing_notification, null, false, component);
  }

  public static CvFragmentBillingNotificationBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CvFragmentBillingNotificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view from this layout; the return is not annotated non-null.
    return (CvFragmentBillingNotificationBinding)bind(component, view, R.layout.cv_fragment_billing_notification);
  }
}
