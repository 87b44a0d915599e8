/*
 * Typed view holder for the activity_additional_service layout. It exposes the app bar, toolbar
 * and content frame as final fields, and its static factories either inflate that layout or bind a
 * view already inflated from it. The short inflate and bind overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call ViewDataBinding's
 * inflateInternal or bind with the layout id and cast the result to this abstract type, so a
 * concrete subclass does the view lookup.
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

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityAdditionalServiceBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only stores the view references, after the base constructor records the root and the count of
   * observed fields. Subclasses find the views and pass them in this order.
   */
  protected ActivityAdditionalServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, FrameLayout frame, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.frame = frame;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityAdditionalServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated hierarchy is added to root. When it is false, root
    // only supplies layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdditionalServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAdditionalServiceBinding)ViewDataBinding.<ActivityAdditionalServiceBinding>inflateInternal(inflater, br.com.torlalin.cleanversion.R.layout.activity_additional_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdditionalServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdditionalServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag give a detached hierarchy.
    return (ActivityAdditionalServiceBinding)ViewDataBinding.<ActivityAdditionalServiceBinding>inflateInternal(inflater, br.com.torlalin.cleanversion.R.layout.activity_additional_service, null, false, component);
  }

  public static ActivityAdditionalServiceBinding bind(@NonNull View view) {
    // Wraps a view hierarchy already inflated from activity_additional_service instead of
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdditionalServiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the binding lookup which concrete binding to build for this view.
    return (ActivityAdditionalServiceBinding)bind(component, view, br.com.torlalin.cleanversion.R.layout.activity_additional_service);
  }
}
