/*
 * Gives typed access to the four views of the activity_reasons layout: a content LinearLayout, a
 * RecyclerView, a send Button and a FrameLayout named for error or loading content. Instances come
 * from inflating the layout or from binding an existing view. Both routes are handled by
 * ViewDataBinding, which fills the fields through the protected constructor.
 */
package br.com.torlalin.cleanversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.R;

public abstract class ActivityReasonsBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final FrameLayout errorOrLoadingContainer;

  @NonNull
  public final RecyclerView reasonsListContent;

  @NonNull
  public final Button reasonsSend;

  /**
   * Stores the views as given. The fields are final, so a binding's view references cannot change
   * after construction.
   */
  protected ActivityReasonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentContainer, FrameLayout errorOrLoadingContainer,
      RecyclerView reasonsListContent, Button reasonsSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.errorOrLoadingContainer = errorOrLoadingContainer;
    this.reasonsListContent = reasonsListContent;
    this.reasonsSend = reasonsSend;
  }

  @NonNull
  public static ActivityReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReasonsBinding>inflateInternal(inflater, R.layout.activity_reasons, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachment, so the result is not added to any view group.
    return ViewDataBinding.<ActivityReasonsBinding>inflateInternal(inflater, R.layout.activity_reasons, null, false, component);
  }

  public static ActivityReasonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReasonsBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the activity_reasons layout id so the library creates the matching binding for the
    // view.
    return (ActivityReasonsBinding)bind(component, view, R.layout.activity_reasons);
  }
}
