/*
 * Gives typed access to the top-up placeholder layout through five final fields: an image, three
 * text views and an action button, each set once by a subclass constructor. The static inflate
 * overloads all lead to inflateInternal with the cv_fragment_topup_placeholder layout. The bind
 * overloads wrap a view that is already inflated. The variants without a component argument supply
 * DataBindingUtil's default component.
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

public abstract class CvFragmentTopupPlaceholderBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAction;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView detail;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView title;

  /**
   * The view references are only stored here; the subclass decides which inflated view goes to
   * which parameter. _localFieldCount tells the parent how many observable fields to track.
   */
  protected CvFragmentTopupPlaceholderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAction, TextView description, TextView detail,
      ImageView imageView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.description = description;
    this.detail = detail;
    this.imageView = imageView;
    this.title = title;
  }

  @NonNull
  public static CvFragmentTopupPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentTopupPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When a root is given but attachToRoot is false, the root is used only for layout parameters,
    // and the inflated view is not added to it.
    return ViewDataBinding.<CvFragmentTopupPlaceholderBinding>inflateInternal(inflater, R.layout.cv_fragment_topup_placeholder, root, attachToRoot, component);
  }

  @NonNull
  public static CvFragmentTopupPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentTopupPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout's root has no parent to resolve its layout_
    // attributes against until it is added to a container.
    return ViewDataBinding.<CvFragmentTopupPlaceholderBinding>inflateInternal(inflater, R.layout.cv_fragment_topup_placeholder, null, false, component);
  }

  public static CvFragmentTopupPlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CvFragmentTopupPlaceholderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only if the binding created for this layout extends this class. The view
    // passed in should be the root of this layout so that its children can be found.
    return (CvFragmentTopupPlaceholderBinding)bind(component, view, R.layout.cv_fragment_topup_placeholder);
  }
}
