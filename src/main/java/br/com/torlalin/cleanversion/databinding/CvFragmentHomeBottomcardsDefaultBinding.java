/*
 * Abstract binding type for the default bottom-cards layout of the home screen: it holds the
 * header, four ButtonCardHomeView cards and three LinearLayout containers as final fields. The
 * static inflate and bind methods resolve cv_fragment_home_bottomcards_default through
 * ViewDataBinding and cast the result to this type. Overloads without a component fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads. The concrete
 * subclass locates the views and passes them to the protected constructor.
 */
package br.com.torlalin.cleanversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.home.view.ButtonCardHomeView;

public abstract class CvFragmentHomeBottomcardsDefaultBinding extends ViewDataBinding {
  @NonNull
  public final TextView featuresHeader;

  @NonNull
  public final ButtonCardHomeView homeCardBill;

  @NonNull
  public final ButtonCardHomeView homeCardExtraPackages;

  @NonNull
  public final ButtonCardHomeView homeCardPaymentMethod;

  @NonNull
  public final ButtonCardHomeView homeCardVas;

  @NonNull
  public final LinearLayout leftContainer;

  /**
   * The subclass fills this from slot 0, so it is the layout's top view rather than a nested
   * container.
   */
  @NonNull
  public final LinearLayout parentLayoutContent;

  @NonNull
  public final LinearLayout rightContainer;

  /**
   * The view parameters are in alphabetical order of their field names. The count of observed
   * fields is 0 in the shown subclass.
   */
  protected CvFragmentHomeBottomcardsDefaultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView featuresHeader, ButtonCardHomeView homeCardBill,
      ButtonCardHomeView homeCardExtraPackages, ButtonCardHomeView homeCardPaymentMethod,
      ButtonCardHomeView homeCardVas, LinearLayout leftContainer, LinearLayout parentLayoutContent,
      LinearLayout rightContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featuresHeader = featuresHeader;
    this.homeCardBill = homeCardBill;
    this.homeCardExtraPackages = homeCardExtraPackages;
    this.homeCardPaymentMethod = homeCardPaymentMethod;
    this.homeCardVas = homeCardVas;
    this.leftContainer = leftContainer;
    this.parentLayoutContent = parentLayoutContent;
    this.rightContainer = rightContainer;
  }

  @NonNull
  public static CvFragmentHomeBottomcardsDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which can be null when the app never set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentHomeBottomcardsDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new tree is added to root. Otherwise root only supplies
    // layout parameters for the top view.
    return (CvFragmentHomeBottomcardsDefaultBinding)ViewDataBinding.<CvFragmentHomeBottomcardsDefaultBinding>inflateInternal(inflater, R.layout.cv_fragment_home_bottomcards_default, root, attachToRoot, component);
  }

  @NonNull
  public static CvFragmentHomeBottomcardsDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // For inflation with no parent: forwards using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentHomeBottomcardsDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned views are detached and have no parent layout
    // parameters.
    return (CvFragmentHomeBottomcardsDefaultBinding)ViewDataBinding.<CvFragmentHomeBottomcardsDefaultBinding>inflateInternal(inflater, R.layout.cv_fragment_home_bottomcards_default, null, false, component);
  }

  public static CvFragmentHomeBottomcardsDefaultBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CvFragmentHomeBottomcardsDefaultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding by this layout id, so the view should be that layout's
    // top view.
    return (CvFragmentHomeBottomcardsDefaultBinding)bind(component, view, R.layout.cv_fragment_home_bottomcards_default);
  }
}
