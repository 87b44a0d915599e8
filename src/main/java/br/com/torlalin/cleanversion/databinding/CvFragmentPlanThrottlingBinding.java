/*
 * Wraps the plan throttling layout, whose only named view is the throttlingInfo TextView. Callers
 * get an instance from an inflate overload, which inflates R.layout.cv_fragment_plan_throttling,
 * or from bind on a tree already inflated from it. In both cases ViewDataBinding supplies the
 * concrete subclass, which sets the field through the protected constructor.
 */
package br.com.torlalin.cleanversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.torlalin.cleanversion.R;

public abstract class CvFragmentPlanThrottlingBinding extends ViewDataBinding {
  @NonNull
  public final TextView throttlingInfo;

  protected CvFragmentPlanThrottlingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView throttlingInfo) {
    // _localFieldCount goes to ViewDataBinding, which sizes its observed-field slots from it; the
    // single TextView follows the library arguments.
    super(_bindingComponent, _root, _localFieldCount);
    this.throttlingInfo = throttlingInfo;
  }

  @NonNull
  public static CvFragmentPlanThrottlingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes the app-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentPlanThrottlingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root, and the binding for its top view
    // is returned.
    return ViewDataBinding.<CvFragmentPlanThrottlingBinding>inflateInternal(inflater, R.layout.cv_fragment_plan_throttling, root, attachToRoot, component);
  }

  @NonNull
  public static CvFragmentPlanThrottlingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentPlanThrottlingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and does not attach, so placing the view is left to the caller.
    return ViewDataBinding.<CvFragmentPlanThrottlingBinding>inflateInternal(inflater, R.layout.cv_fragment_plan_throttling, null, false, component);
  }

  public static CvFragmentPlanThrottlingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CvFragmentPlanThrottlingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already built from this layout and casts the result to this type.
    return (CvFragmentPlanThrottlingBinding)bind(component, view, R.layout.cv_fragment_plan_throttling);
  }
}
