/*
 * Typed view holder for the activity_billing_request_ticket layout, exposing its toolbar and
 * content frame as final fields. Static inflate overloads load the layout under a parent or
 * detached, and bind overloads wrap a view already inflated from it. The non-deprecated forms pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms, which call ViewDataBinding's
 * inflateInternal or bind with the layout id and cast the result to this abstract type.
 */
package br.com.torlalin.cleanversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBillingRequestTicketBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar billingRequestToolbar;

  @NonNull
  public final FrameLayout contentBillTicket;

  /**
   * Only records the two views after the base constructor stores the root and the observed-field
   * count. Subclasses supply the views in this order.
   */
  protected ActivityBillingRequestTicketBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar billingRequestToolbar, FrameLayout contentBillTicket) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billingRequestToolbar = billingRequestToolbar;
    this.contentBillTicket = contentBillTicket;
  }

  @NonNull
  public static ActivityBillingRequestTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated views join root. With it false, root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBillingRequestTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityBillingRequestTicketBinding)ViewDataBinding.<ActivityBillingRequestTicketBinding>inflateInternal(inflater, br.com.torlalin.cleanversion.R.layout.activity_billing_request_ticket, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBillingRequestTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached hierarchy that the caller must attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBillingRequestTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag mean no parent receives the inflated views.
    return (ActivityBillingRequestTicketBinding)ViewDataBinding.<ActivityBillingRequestTicketBinding>inflateInternal(inflater, br.com.torlalin.cleanversion.R.layout.activity_billing_request_ticket, null, false, component);
  }

  public static ActivityBillingRequestTicketBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_billing_request_ticket rather than inflating
    // again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBillingRequestTicketBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks which concrete binding is built for the given view.
    return (ActivityBillingRequestTicketBinding)bind(component, view, br.com.torlalin.cleanversion.R.layout.activity_billing_request_ticket);
  }
}
