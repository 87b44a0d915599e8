/*
 * Gives typed access to the eleven views of the activity_roaming_tutorial layout. These include an
 * AppBarLayout with a Toolbar, a ScrollView, a LinearLayout container, a
 * WrapContentHeightViewPager with a CircleIndicator, an image, a text view, a separator and two
 * buttons named for going to settings and resolving later. Callers obtain it by inflating the
 * layout or binding an existing view. ViewDataBinding then creates the concrete binding, which
 * supplies the views to the protected constructor.
 */
package br.com.torlalin.cleanversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.home.view.WrapContentHeightViewPager;

import com.google.android.material.appbar.AppBarLayout;

import me.relex.circleindicator.CircleIndicator;

public abstract class ActivityRoamingTutorialBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnGoToSettings;

  @NonNull
  public final Button btnResolveLater;

  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout roamingContainer;

  @NonNull
  public final WrapContentHeightViewPager roamingTutorialViewPager;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Called by the concrete binding after it has located the views. The super call must come first,
   * and parameters of the same type, like the two Buttons, must not be swapped.
   */
  protected ActivityRoamingTutorialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, Button btnGoToSettings,
      Button btnResolveLater, CircleIndicator circleIndicator, ImageView imageView3,
      LinearLayout roamingContainer, WrapContentHeightViewPager roamingTutorialViewPager,
      ScrollView scrollview, View separator, TextView textView5, Toolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnGoToSettings = btnGoToSettings;
    this.btnResolveLater = btnResolveLater;
    this.circleIndicator = circleIndicator;
    this.imageView3 = imageView3;
    this.roamingContainer = roamingContainer;
    this.roamingTutorialViewPager = roamingTutorialViewPager;
    this.scrollview = scrollview;
    this.separator = separator;
    this.textView5 = textView5;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityRoamingTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRoamingTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_roaming_tutorial under root, adding it only if attachToRoot is true, and
    // returns the binding the library creates for that view.
    return ViewDataBinding.<ActivityRoamingTutorialBinding>inflateInternal(inflater, R.layout.activity_roaming_tutorial, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRoamingTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRoamingTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the root unattached.
    return ViewDataBinding.<ActivityRoamingTutorialBinding>inflateInternal(inflater, R.layout.activity_roaming_tutorial, null, false, component);
  }

  public static ActivityRoamingTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRoamingTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for this layout id to this type.
    return (ActivityRoamingTutorialBinding)bind(component, view, R.layout.activity_roaming_tutorial);
  }
}
