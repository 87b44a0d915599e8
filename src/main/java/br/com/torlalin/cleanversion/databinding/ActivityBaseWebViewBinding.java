/*
 * Typed view holder for the activity_base_web_view layout. It exposes the toolbar, the WebView
 * field webWiew, a BottomBarWebView and a LoadingView as final fields. Static inflate overloads
 * load the layout under a parent or detached, and bind overloads wrap a view already inflated from
 * it. The short forms pass DataBindingUtil.getDefaultComponent() to the deprecated forms, which
 * call ViewDataBinding's inflateInternal or bind with the layout id and cast the result to this
 * abstract type.
 */
package br.com.torlalin.cleanversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.torlalin.cleanversion.views.LoadingView;
import br.com.torlalin.ui.view.BottomBarWebView;

public abstract class ActivityBaseWebViewBinding extends ViewDataBinding {
  @NonNull
  public final BottomBarWebView bottomBar;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webWiew;

  /**
   * Only stores the four view references; subclasses locate the views and supply them in this
   * order.
   */
  protected ActivityBaseWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomBarWebView bottomBar, LoadingView loadingView, Toolbar toolbar, WebView webWiew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.webWiew = webWiew;
  }

  @NonNull
  public static ActivityBaseWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the hierarchy is added to root. When it is false, root only
    // provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityBaseWebViewBinding)ViewDataBinding.<ActivityBaseWebViewBinding>inflateInternal(inflater, br.com.torlalin.cleanversion.R.layout.activity_base_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement of the root view to the
    // caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false produces a hierarchy that belongs to no parent.
    return (ActivityBaseWebViewBinding)ViewDataBinding.<ActivityBaseWebViewBinding>inflateInternal(inflater, br.com.torlalin.cleanversion.R.layout.activity_base_web_view, null, false, component);
  }

  public static ActivityBaseWebViewBinding bind(@NonNull View view) {
    // For a view already inflated from activity_base_web_view; nothing new is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which concrete binding is built for the view.
    return (ActivityBaseWebViewBinding)bind(component, view, br.com.torlalin.cleanversion.R.layout.activity_base_web_view);
  }
}
