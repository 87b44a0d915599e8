/*
 * Abstract binding type for the inbox empty-state layout: it exposes a button, an image and two
 * text views as final fields. Static inflate and bind methods resolve
 * cv_fragment_inbox_empty_state through ViewDataBinding, and the overloads without a component
 * supply DataBindingUtil's default component. The protected constructor only stores the views that
 * a concrete subclass has found in the tree.
 */
package br.com.torlalin.cleanversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.torlalin.cleanversion.R;

public abstract class CvFragmentInboxEmptyStateBinding extends ViewDataBinding {
  @NonNull
  public final Button homeScreenButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * The view parameters are in alphabetical order of their field names. _localFieldCount tells the
   * base class how many observable fields the subclass watches.
   */
  protected CvFragmentInboxEmptyStateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button homeScreenButton, ImageView image, TextView subtitle,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeScreenButton = homeScreenButton;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static CvFragmentInboxEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentInboxEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout. With attachToRoot true the tree is added to root; otherwise root only
    // provides layout parameters.
    return (CvFragmentInboxEmptyStateBinding)ViewDataBinding.<CvFragmentInboxEmptyStateBinding>inflateInternal(inflater, R.layout.cv_fragment_inbox_empty_state, root, attachToRoot, component);
  }

  @NonNull
  public static CvFragmentInboxEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentInboxEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree without parent layout parameters.
    return (CvFragmentInboxEmptyStateBinding)ViewDataBinding.<CvFragmentInboxEmptyStateBinding>inflateInternal(inflater, R.layout.cv_fragment_inbox_empty_state, null, false, component);
  }

  public static CvFragmentInboxEmptyStateBinding bind(@NonNull View view) {
    // Binds an existing view hierarchy instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CvFragmentInboxEmptyStateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding by this layout id, so the view should be the top of that
    // layout.
    return (CvFragmentInboxEmptyStateBinding)bind(component, view, R.layout.cv_fragment_inbox_empty_state);
  }
}
