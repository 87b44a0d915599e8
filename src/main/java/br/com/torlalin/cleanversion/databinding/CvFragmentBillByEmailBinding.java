/*
 * Exposes the identified views of cv_fragment_bill_by_email as public final fields: a
 * SwitchCompat, a ProfileInputTextfield, a Button, an ImageView and several text views. The
 * inflate overloads and bind all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with that layout id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The fields are set once in the constructor and are not
 * reassigned.
 */
package br.com.torlalin.cleanversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.profile.view.input.ProfileInputTextfield;

public abstract class CvFragmentBillByEmailBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat activateSwitch;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final FrameLayout bottomTextContainer;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ProfileInputTextfield emailTextfield;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView switchText;

  @NonNull
  public final TextView topTitle;

  /**
   * Parameters follow alphabetical field order, not slot index, and the subclass call must pass
   * views in exactly this order. _localFieldCount tells the base class how many observer slots to
   * keep.
   */
  protected CvFragmentBillByEmailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchCompat activateSwitch, TextView bottomText,
      FrameLayout bottomTextContainer, Button confirmButton, TextView descriptionText,
      ProfileInputTextfield emailTextfield, ImageView imageView, TextView switchText,
      TextView topTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activateSwitch = activateSwitch;
    this.bottomText = bottomText;
    this.bottomTextContainer = bottomTextContainer;
    this.confirmButton = confirmButton;
    this.descriptionText = descriptionText;
    this.emailTextfield = emailTextfield;
    this.imageView = imageView;
    this.switchText = switchText;
    this.topTitle = topTitle;
  }

  @NonNull
  public static CvFragmentBillByEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the view to root only when attachToRoot is true; a null root leaves the layout's root
    // params unapplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CvFragmentBillByEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding class built, and the type argument fixes the return type.
    return ViewDataBinding.<CvFragmentBillByEmailBinding>inflateInternal(inflater, R.layout.cv_fragment_bill_by_email, root, attachToRoot, component);
  }

  @NonNull
  public static CvFragmentBillByEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CvFragmentBillByEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false for attach match the single-argument overload.
    return ViewDataBinding.<CvFragmentBillByEmailBinding>inflateInternal(inflater, R.layout.cv_fragment_bill_by_email, null, false, component);
  }

  public static CvFragmentBillByEmailBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CvFragmentBillByEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from cv_fragment_bill_by_email.
    return (CvFragmentBillByEmailBinding)bind(component, view, R.layout.cv_fragment_bill_by_email);
  }
}
