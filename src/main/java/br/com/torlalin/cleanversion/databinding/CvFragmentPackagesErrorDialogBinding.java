/*
 * Holds typed references to the five views of the packages error dialog layout, so callers reach
 * them without findViewById. The static inflate overloads build the view tree from
 * R.layout.cv_fragment_packages_error_dialog, and bind wraps a tree already inflated from that
 * layout. Both routes go through ViewDataBinding, which creates the concrete subclass and fills
 * these fields through the protected constructor.
 */
package br.com.torlalin.cleanversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.torlalin.cleanversion.R;

public abstract class CvFragmentPackagesErrorDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button popupAction;

  @NonNull
  public final Button popupCancel;

  @NonNull
  public final View popupContentDivisor;

  @NonNull
  public final TextView popupMessageDetails;

  @NonNull
  public final TextView popupMessageTitle;

  /**
   * Views arrive in alphabetical order of field name, not in layout order. A subclass must pass
   * them in exactly this order, because swapping the two Buttons or the two TextViews still
   * compiles but wires the wrong view to each field.
   */
  protected CvFragmentPackagesErrorDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button popupAction, Button popupCancel, View popupContentDivisor,
      TextView popupMessageDetails, TextView popupMessageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popupAction = popupAction;
    this.popupCancel = popupCancel;
    this.popupContentDivisor = popupContentDivisor;
    this.popupMessageDetails = popupMessageDetails;
    this.popupMessageTitle = popupMessageTitle;
  }

  @NonNull
  public static CvFragmentPackagesErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which stays null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentPackagesErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the concrete binding
    // for this layout id; with attachToRoot true the tree is also added to root.
    return ViewDataBinding.<CvFragmentPackagesErrorDialogBinding>inflateInternal(inflater, R.layout.cv_fragment_packages_error_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CvFragmentPackagesErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentPackagesErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and its layout
    // params are not resolved against any parent; the caller must add it to a container.
    return ViewDataBinding.<CvFragmentPackagesErrorDialogBinding>inflateInternal(inflater, R.layout.cv_fragment_packages_error_dialog, null, false, component);
  }

  public static CvFragmentPackagesErrorDialogBinding bind(@NonNull View view) {
    // Expects a view whose tree was inflated from this layout, and casts the library result to
    // this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CvFragmentPackagesErrorDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CvFragmentPackagesErrorDialogBinding)bind(component, view, R.layout.cv_fragment_packages_error_dialog);
  }
}
