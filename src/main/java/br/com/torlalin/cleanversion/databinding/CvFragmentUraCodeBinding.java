/*
 * Gives typed access to the views of the cv_fragment_ura_code layout through four final fields,
 * set once by a subclass constructor. One of them is a CodeTextField from the app's own text field
 * classes. The inflate overloads send every call to inflateInternal with that layout id, either
 * under a given parent or with none. The bind overloads attach a binding to a view already
 * inflated from this layout. Overloads without a component argument use DataBindingUtil's default
 * component.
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
import br.com.torlalin.cleanversion.views.textFields.subclasses.CodeTextField;

public abstract class CvFragmentUraCodeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomContainerView;

  @NonNull
  public final TextView clickableTextView;

  /**
   * Holds the app's CodeTextField type, so the view at this id in the layout must be that class or
   * a subclass for the subclass's cast to succeed.
   */
  @NonNull
  public final CodeTextField phoneTextField;

  @NonNull
  public final TextView phoneTitle;

  /**
   * Stores the given views as they are, without checking them.
   */
  protected CvFragmentUraCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomContainerView, TextView clickableTextView, CodeTextField phoneTextField,
      TextView phoneTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainerView = bottomContainerView;
    this.clickableTextView = clickableTextView;
    this.phoneTextField = phoneTextField;
    this.phoneTitle = phoneTitle;
  }

  @NonNull
  public static CvFragmentUraCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentUraCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CvFragmentUraCodeBinding>inflateInternal(inflater, R.layout.cv_fragment_ura_code, root, attachToRoot, component);
  }

  @NonNull
  public static CvFragmentUraCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentUraCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CvFragmentUraCodeBinding>inflateInternal(inflater, R.layout.cv_fragment_ura_code, null, false, component);
  }

  public static CvFragmentUraCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CvFragmentUraCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding created for this layout extends this class.
    return (CvFragmentUraCodeBinding)bind(component, view, R.layout.cv_fragment_ura_code);
  }
}
