/*
 * Gives typed access to the views of the activity_points_service layout: containers for content,
 * loading and error states, two toolbar text views, the Toolbar and a WebView. Instances come
 * either from one of the inflate overloads, which inflate the layout, or from bind, which wraps an
 * already inflated view. Both routes go through ViewDataBinding, which creates the concrete
 * binding and fills these fields through the protected constructor.
 */
package br.com.torlalin.cleanversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.torlalin.cleanversion.R;

public abstract class ActivityPointsServiceBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final LinearLayout containerError;

  @NonNull
  public final LinearLayout containerLoading;

  @NonNull
  public final TextView homeToolbarGreeting;

  @NonNull
  public final TextView homeToolbarPhone;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * Runs the parent constructor first, then stores each located view in a final field, so the
   * caller must pass the views in exactly this parameter order.
   */
  protected ActivityPointsServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerContent, LinearLayout containerError, LinearLayout containerLoading,
      TextView homeToolbarGreeting, TextView homeToolbarPhone, Toolbar toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerContent = containerContent;
    this.containerError = containerError;
    this.containerLoading = containerLoading;
    this.homeToolbarGreeting = homeToolbarGreeting;
    this.homeToolbarPhone = homeToolbarPhone;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityPointsServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component from DataBindingUtil, which is null unless one
    // has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPointsServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPointsServiceBinding>inflateInternal(inflater, R.layout.activity_points_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPointsServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPointsServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root stays detached until the
    // caller adds it somewhere.
    return ViewDataBinding.<ActivityPointsServiceBinding>inflateInternal(inflater, R.layout.activity_points_service, null, false, component);
  }

  public static ActivityPointsServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPointsServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library check the view against this layout before the cast.
    return (ActivityPointsServiceBinding)bind(component, view, R.layout.activity_points_service);
  }
}
