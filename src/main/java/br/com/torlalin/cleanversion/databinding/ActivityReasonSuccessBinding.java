/*
 * Gives typed access to the nine views of the activity_reason_success layout: content containers,
 * a title, a description, a text input and two buttons, plus a FrameLayout named for error or
 * loading content. Callers get an instance by inflating the layout or by binding an existing view.
 * Either way, ViewDataBinding creates the concrete binding, which locates these views and passes
 * them to the protected constructor.
 */
package br.com.torlalin.cleanversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.torlalin.cleanversion.R;

public abstract class ActivityReasonSuccessBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final FrameLayout errorOrLoadingContainer;

  @NonNull
  public final LinearLayout reasonActions;

  @NonNull
  public final LinearLayout reasonContent;

  @NonNull
  public final TextView reasonDescription;

  @NonNull
  public final Button reasonFirstButton;

  @NonNull
  public final EditText reasonInputDescription;

  @NonNull
  public final Button reasonSecondButton;

  @NonNull
  public final TextView reasonTitle;

  /**
   * Each field is assigned once here, after the parent is set up. Because several parameters share
   * a type, such as the two Buttons, a caller that swaps two arguments still compiles but binds
   * the wrong views.
   */
  protected ActivityReasonSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout contentContainer, FrameLayout errorOrLoadingContainer,
      LinearLayout reasonActions, LinearLayout reasonContent, TextView reasonDescription,
      Button reasonFirstButton, EditText reasonInputDescription, Button reasonSecondButton,
      TextView reasonTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.errorOrLoadingContainer = errorOrLoadingContainer;
    this.reasonActions = reasonActions;
    this.reasonContent = reasonContent;
    this.reasonDescription = reasonDescription;
    this.reasonFirstButton = reasonFirstButton;
    this.reasonInputDescription = reasonInputDescription;
    this.reasonSecondButton = reasonSecondButton;
    this.reasonTitle = reasonTitle;
  }

  @NonNull
  public static ActivityReasonSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers who never set one get null passed
    // through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReasonSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_reason_success into root, attaching only when
    // attachToRoot is true, and returns the binding created for the inflated view.
    return ViewDataBinding.<ActivityReasonSuccessBinding>inflateInternal(inflater, R.layout.activity_reason_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReasonSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReasonSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with a null parent and no attaching.
    return ViewDataBinding.<ActivityReasonSuccessBinding>inflateInternal(inflater, R.layout.activity_reason_success, null, false, component);
  }

  public static ActivityReasonSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReasonSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id and casts the result to this type.
    return (ActivityReasonSuccessBinding)bind(component, view, R.layout.activity_reason_success);
  }
}
