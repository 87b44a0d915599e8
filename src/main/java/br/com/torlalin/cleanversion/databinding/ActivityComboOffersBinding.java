/*
 * Typed view holder for the activity_combo_offers layout, exposing eleven views as final fields:
 * the app bar and toolbar, a RelativeLayout base container, a NestedScrollView, three
 * RecyclerViews, three FrameLayouts and a LinearLayout. Static inflate overloads load the layout
 * under a given parent or detached, and bind overloads wrap a view already inflated from it. The
 * short forms pass DataBindingUtil.getDefaultComponent() to the deprecated forms. Those call
 * ViewDataBinding's inflateInternal or bind with the layout id and cast the result to this
 * abstract type, so a concrete subclass finds the views.
 */
package br.com.torlalin.cleanversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityComboOffersBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout baseContainer;

  @NonNull
  public final NestedScrollView comboOffersContainer;

  /**
   * comboOffersFlexPackageList, comboOffersPackagesList and comboOffersPackagesNightList are only
   * references here; this class sets no adapter or layout manager on them.
   */
  @NonNull
  public final RecyclerView comboOffersFlexPackageList;

  /**
   * comboOffersLoading, comboOffersNotAllow and throttlingFrame are plain FrameLayouts, and this
   * class changes none of their state.
   */
  @NonNull
  public final FrameLayout comboOffersLoading;

  @NonNull
  public final FrameLayout comboOffersNotAllow;

  @NonNull
  public final RecyclerView comboOffersPackagesList;

  @NonNull
  public final RecyclerView comboOffersPackagesNightList;

  @NonNull
  public final LinearLayout comboOffersRecommendation;

  @NonNull
  public final FrameLayout throttlingFrame;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores each view in the field of the same name. The parameter order is the contract subclasses
   * follow: the three RecyclerViews share a type, and so do the three FrameLayouts, so a swapped
   * pair would still compile but land in the wrong fields.
   */
  protected ActivityComboOffersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, RelativeLayout baseContainer, NestedScrollView comboOffersContainer,
      RecyclerView comboOffersFlexPackageList, FrameLayout comboOffersLoading,
      FrameLayout comboOffersNotAllow, RecyclerView comboOffersPackagesList,
      RecyclerView comboOffersPackagesNightList, LinearLayout comboOffersRecommendation,
      FrameLayout throttlingFrame, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.baseContainer = baseContainer;
    this.comboOffersContainer = comboOffersContainer;
    this.comboOffersFlexPackageList = comboOffersFlexPackageList;
    this.comboOffersLoading = comboOffersLoading;
    this.comboOffersNotAllow = comboOffersNotAllow;
    this.comboOffersPackagesList = comboOffersPackagesList;
    this.comboOffersPackagesNightList = comboOffersPackagesNightList;
    this.comboOffersRecommendation = comboOffersRecommendation;
    this.throttlingFrame = throttlingFrame;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityComboOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated hierarchy is added to root. With it false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityComboOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns the binding built for it, cast
    // here to this type.
    return (ActivityComboOffersBinding)ViewDataBinding.<ActivityComboOffersBinding>inflateInternal(inflater, br.com.torlalin.cleanversion.R.layout.activity_combo_offers, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityComboOffersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityComboOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false yields a detached hierarchy.
    return (ActivityComboOffersBinding)ViewDataBinding.<ActivityComboOffersBinding>inflateInternal(inflater, br.com.torlalin.cleanversion.R.layout.activity_combo_offers, null, false, component);
  }

  public static ActivityComboOffersBinding bind(@NonNull View view) {
    // For a view already inflated from activity_combo_offers; nothing is inflated again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityComboOffersBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id determines which concrete binding is created for the view.
    return (ActivityComboOffersBinding)bind(component, view, br.com.torlalin.cleanversion.R.layout.activity_combo_offers);
  }
}
