/*
 * Gives typed access to the views of the cv_fragment_bill_by_email_skeleton layout: six final
 * fields hold views found by id, and static inflate and bind methods produce the handle. Each
 * factory ends in a ViewDataBinding helper that inflates or binds that layout and returns the
 * concrete subclass. The subclass finds the views and passes them through the protected
 * constructor, which fills the fields once. The overloads without a component argument supply
 * DataBindingUtil's default component. The overloads that take one are deprecated.
 */
package br.com.torlalin.cleanversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.torlalin.cleanversion.R;

/**
 * Abstract, so only a subclass that knows how to find each view in the inflated tree can build it.
 */
public abstract class CvFragmentBillByEmailSkeletonBinding extends ViewDataBinding {
  /**
   * Typed as plain View, like switchText and topTitle, so whatever view class the layout uses here
   * fits; cast it before calling widget-specific methods.
   */
  @NonNull
  public final View activateSwitch;

  @NonNull
  public final LinearLayout bottomTextContainer;

  @NonNull
  public final LinearLayout descriptionText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View switchText;

  @NonNull
  public final View topTitle;

  /**
   * Each view is stored unchanged in the field of the same name, so the subclass must pass them in
   * exactly this parameter order.
   */
  protected CvFragmentBillByEmailSkeletonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View activateSwitch, LinearLayout bottomTextContainer,
      LinearLayout descriptionText, ImageView imageView, View switchText, View topTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activateSwitch = activateSwitch;
    this.bottomTextContainer = bottomTextContainer;
    this.descriptionText = descriptionText;
    this.imageView = imageView;
    this.switchText = switchText;
    this.topTitle = topTitle;
  }

  @NonNull
  public static CvFragmentBillByEmailSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The other inflate overloads end here or in the two-argument form. The view is added to root
   * only when attachToRoot is true, but a non-null root still supplies layout parameters.
   */
  @Deprecated
  @NonNull
  public static CvFragmentBillByEmailSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CvFragmentBillByEmailSkeletonBinding>inflateInternal(inflater, R.layout.cv_fragment_bill_by_email_skeleton, root, attachToRoot, component);
  }

  @NonNull
  public static CvFragmentBillByEmailSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view has no container layout parameters until it is added
   * somewhere.
   */
  @Deprecated
  @NonNull
  public static CvFragmentBillByEmailSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CvFragmentBillByEmailSkeletonBinding>inflateInternal(inflater, R.layout.cv_fragment_bill_by_email_skeleton, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of inflating a new one. The result
   * carries no non-null annotation.
   */
  public static CvFragmentBillByEmailSkeletonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CvFragmentBillByEmailSkeletonBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CvFragmentBillByEmailSkeletonBinding)bind(component, view, R.layout.cv_fragment_bill_by_email_skeleton);
  }
}
