/*
 * Exposes each identified view of the cv_fragment_automaticdebit_form layout as a public final
 * field, so callers reach the widgets without findViewById. The inflate overloads and bind turn a
 * LayoutInflater or an existing View into an instance. Every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id, and that call
 * returns the concrete subclass, which fills these fields. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(). The fields are set once in the constructor and are
 * never reassigned, so a binding stays tied to the view tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.views.LoadingView;

public abstract class CvFragmentAutomaticdebitFormBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountMessage;

  @NonNull
  public final TextView accountTitle;

  @NonNull
  public final View accountUnderline;

  @NonNull
  public final EditText accountValue;

  @NonNull
  public final TextView agencyMessage;

  @NonNull
  public final TextView agencyTitle;

  @NonNull
  public final View agencyUnderline;

  @NonNull
  public final EditText agencyValue;

  @NonNull
  public final FrameLayout automaticdebitFormErrorFragment;

  @NonNull
  public final Button automaticdebitFormRequest;

  @NonNull
  public final TextView bankFullList;

  @NonNull
  public final RecyclerView bankList;

  @NonNull
  public final RelativeLayout bankListContainer;

  @NonNull
  public final TextView bankMessage;

  @NonNull
  public final TextView bankTitle;

  @NonNull
  public final View bankUnderline;

  @NonNull
  public final LinearLayout bottomButtonLayout;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final TextView digitTitle;

  @NonNull
  public final View digitUnderline;

  @NonNull
  public final EditText digitValue;

  /**
   * The LoadingView widget is the field loading; the field named loadingView holds a LinearLayout,
   * not a LoadingView.
   */
  @NonNull
  public final LoadingView loading;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView textInputTitle;

  @NonNull
  public final TextView textInputTitle2;

  @NonNull
  public final TextView textInputValue;

  @NonNull
  public final TextView textInputValue2;

  /**
   * The subclass passes views that are already cast, in the order of these parameters. That order
   * is alphabetical by field name and unrelated to the view's slot index, so adding or reordering
   * a parameter needs the matching change in the subclass call. _localFieldCount goes to the base
   * class, which keeps that many observer slots.
   */
  protected CvFragmentAutomaticdebitFormBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView accountMessage, TextView accountTitle, View accountUnderline,
      EditText accountValue, TextView agencyMessage, TextView agencyTitle, View agencyUnderline,
      EditText agencyValue, FrameLayout automaticdebitFormErrorFragment,
      Button automaticdebitFormRequest, TextView bankFullList, RecyclerView bankList,
      RelativeLayout bankListContainer, TextView bankMessage, TextView bankTitle,
      View bankUnderline, LinearLayout bottomButtonLayout, RelativeLayout contentView,
      TextView digitTitle, View digitUnderline, EditText digitValue, LoadingView loading,
      LinearLayout loadingView, TextView textInputTitle, TextView textInputTitle2,
      TextView textInputValue, TextView textInputValue2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountMessage = accountMessage;
    this.accountTitle = accountTitle;
    this.accountUnderline = accountUnderline;
    this.accountValue = accountValue;
    this.agencyMessage = agencyMessage;
    this.agencyTitle = agencyTitle;
    this.agencyUnderline = agencyUnderline;
    this.agencyValue = agencyValue;
    this.automaticdebitFormErrorFragment = automaticdebitFormErrorFragment;
    this.automaticdebitFormRequest = automaticdebitFormRequest;
    this.bankFullList = bankFullList;
    this.bankList = bankList;
    this.bankListContainer = bankListContainer;
    this.bankMessage = bankMessage;
    this.bankTitle = bankTitle;
    this.bankUnderline = bankUnderline;
    this.bottomButtonLayout = bottomButtonLayout;
    this.contentView = contentView;
    this.digitTitle = digitTitle;
    this.digitUnderline = digitUnderline;
    this.digitValue = digitValue;
    this.loading = loading;
    this.loadingView = loadingView;
    this.textInputTitle = textInputTitle;
    this.textInputTitle2 = textInputTitle2;
    this.textInputValue = textInputValue;
    this.textInputValue2 = textInputValue2;
  }

  /**
   * Uses the default component and adds the view to root only when attachToRoot is true. With a
   * null root, the inflater does not apply the layout params of the layout's root element.
   */
  @NonNull
  public static CvFragmentAutomaticdebitFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CvFragmentAutomaticdebitFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by its id and returns the binding created for it. The type argument
    // fixes the returned class, so the layout id must map to this binding.
    return ViewDataBinding.<CvFragmentAutomaticdebitFormBinding>inflateInternal(inflater, R.layout.cv_fragment_automaticdebit_form, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add binding.getRoot() to a container itself.
   */
  @NonNull
  public static CvFragmentAutomaticdebitFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CvFragmentAutomaticdebitFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and false for attach, matching the single-argument overload; component may
    // be null.
    return ViewDataBinding.<CvFragmentAutomaticdebitFormBinding>inflateInternal(inflater, R.layout.cv_fragment_automaticdebit_form, null, false, component);
  }

  /**
   * Builds a binding over a view already inflated from this layout, using the default component.
   */
  public static CvFragmentAutomaticdebitFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CvFragmentAutomaticdebitFormBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding type to build. The cast relies on the view
    // coming from cv_fragment_automaticdebit_form.
    return (CvFragmentAutomaticdebitFormBinding)bind(component, view, R.layout.cv_fragment_automaticdebit_form);
  }
}
