/*
 * Gives typed access to the one identified view of cv_fragment_automaticdebit_load_data, a
 * LoadingView, as a final field. The inflate overloads and bind all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package br.com.torlalin.cleanversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.views.LoadingView;

public abstract class CvFragmentAutomaticdebitLoadDataBinding extends ViewDataBinding {
  @NonNull
  public final LoadingView loadingView;

  /**
   * The subclass casts and supplies the LoadingView; _localFieldCount sets how many observer slots
   * the base class keeps.
   */
  protected CvFragmentAutomaticdebitLoadDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoadingView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
  }

  @NonNull
  public static CvFragmentAutomaticdebitLoadDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the view to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CvFragmentAutomaticdebitLoadDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding class is built, and the type argument fixes the return
    // type.
    return ViewDataBinding.<CvFragmentAutomaticdebitLoadDataBinding>inflateInternal(inflater, R.layout.cv_fragment_automaticdebit_load_data, root, attachToRoot, component);
  }

  @NonNull
  public static CvFragmentAutomaticdebitLoadDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach binding.getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CvFragmentAutomaticdebitLoadDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CvFragmentAutomaticdebitLoadDataBinding>inflateInternal(inflater, R.layout.cv_fragment_automaticdebit_load_data, null, false, component);
  }

  public static CvFragmentAutomaticdebitLoadDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CvFragmentAutomaticdebitLoadDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from cv_fragment_automaticdebit_load_data.
    return (CvFragmentAutomaticdebitLoadDataBinding)bind(component, view, R.layout.cv_fragment_automaticdebit_load_data);
  }
}
