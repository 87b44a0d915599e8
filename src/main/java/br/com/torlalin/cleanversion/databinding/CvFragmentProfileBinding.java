/*
 * Holds typed references to the twenty-one views of the profile layout. These are a loading
 * indicator, contact rows built from ProfileItem and ProfileInputTextfield views, a notification
 * switch, and an address card with street, district, state-and-city and zip code texts plus an
 * edit button. Callers get an instance through an inflate overload on R.layout.cv_fragment_profile
 * or through bind on an inflated tree. ViewDataBinding then produces the concrete subclass, which
 * sets every field through the protected constructor.
 */
package br.com.torlalin.cleanversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.profile.view.ProfileItem;
import br.com.torlalin.cleanversion.profile.view.input.ProfileInputTextfield;
import br.com.torlalin.cleanversion.views.LoadingView;

public abstract class CvFragmentProfileBinding extends ViewDataBinding {
  /**
   * The app's own LoadingView; the view declared at this id in the layout must be of that class
   * for the concrete subclass's cast to succeed.
   */
  @NonNull
  public final LoadingView loadingView;

  /**
   * The address card groups the address icon, billing headers, edit button and street, district,
   * state-and-city and zip code texts, each exposed as its own field.
   */
  @NonNull
  public final CardView profileAddressCardView;

  @NonNull
  public final LinearLayout profileAddressContainer;

  @NonNull
  public final ImageView profileAddressIcon;

  @NonNull
  public final TextView profileBillingAddressHeader;

  @NonNull
  public final TextView profileBillingNoAddressHeader;

  @NonNull
  public final LinearLayout profileContainer;

  @NonNull
  public final TextView profileDistritText;

  @NonNull
  public final ImageButton profileEditAddress;

  /**
   * Email is exposed twice: as this ProfileItem and as the ProfileInputTextfield in
   * profileEmailEdit. The nickname has the same pair.
   */
  @NonNull
  public final ProfileItem profileEmail;

  @NonNull
  public final ProfileInputTextfield profileEmailEdit;

  @NonNull
  public final ProfileItem profileNickname;

  /**
   * An app-specific input view, distinct from the ProfileItem in profileNickname; both are in the
   * tree at once because both fields are non-null.
   */
  @NonNull
  public final ProfileInputTextfield profileNicknameEdit;

  @NonNull
  public final LinearLayout profileNoAddressContainer;

  /**
   * A SwitchCompat from AppCompat, held apart from the LinearLayout profileNotificationContainer.
   */
  @NonNull
  public final SwitchCompat profileNotification;

  @NonNull
  public final LinearLayout profileNotificationContainer;

  @NonNull
  public final ProfileItem profilePhone;

  @NonNull
  public final ProfileItem profileRadio;

  @NonNull
  public final TextView profileStateCityText;

  @NonNull
  public final TextView profileStreetText;

  @NonNull
  public final TextView profileZipCodeText;

  /**
   * The twenty-one views follow the library arguments in alphabetical order of field name. A
   * subclass must keep that order, because many neighbours share a type (ProfileItem, TextView,
   * LinearLayout) and a swap would still compile. _localFieldCount sizes ViewDataBinding's
   * observed-field slots.
   */
  protected CvFragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingView loadingView, CardView profileAddressCardView, LinearLayout profileAddressContainer,
      ImageView profileAddressIcon, TextView profileBillingAddressHeader,
      TextView profileBillingNoAddressHeader, LinearLayout profileContainer,
      TextView profileDistritText, ImageButton profileEditAddress, ProfileItem profileEmail,
      ProfileInputTextfield profileEmailEdit, ProfileItem profileNickname,
      ProfileInputTextfield profileNicknameEdit, LinearLayout profileNoAddressContainer,
      SwitchCompat profileNotification, LinearLayout profileNotificationContainer,
      ProfileItem profilePhone, ProfileItem profileRadio, TextView profileStateCityText,
      TextView profileStreetText, TextView profileZipCodeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.profileAddressCardView = profileAddressCardView;
    this.profileAddressContainer = profileAddressContainer;
    this.profileAddressIcon = profileAddressIcon;
    this.profileBillingAddressHeader = profileBillingAddressHeader;
    this.profileBillingNoAddressHeader = profileBillingNoAddressHeader;
    this.profileContainer = profileContainer;
    this.profileDistritText = profileDistritText;
    this.profileEditAddress = profileEditAddress;
    this.profileEmail = profileEmail;
    this.profileEmailEdit = profileEmailEdit;
    this.profileNickname = profileNickname;
    this.profileNicknameEdit = profileNicknameEdit;
    this.profileNoAddressContainer = profileNoAddressContainer;
    this.profileNotification = profileNotification;
    this.profileNotificationContainer = profileNotificationContainer;
    this.profilePhone = profilePhone;
    this.profileRadio = profileRadio;
    this.profileStateCityText = profileStateCityText;
    this.profileStreetText = profileStreetText;
    this.profileZipCodeText = profileZipCodeText;
  }

  @NonNull
  public static CvFragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, read at call time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root, and the binding of its top view
    // is returned.
    return ViewDataBinding.<CvFragmentProfileBinding>inflateInternal(inflater, R.layout.cv_fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static CvFragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the returned root view is unattached, and its layout params are not resolved
    // against a container.
    return ViewDataBinding.<CvFragmentProfileBinding>inflateInternal(inflater, R.layout.cv_fragment_profile, null, false, component);
  }

  public static CvFragmentProfileBinding bind(@NonNull View view) {
    // For a tree already inflated from cv_fragment_profile; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CvFragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind result is cast to this type before it is returned.
    return (CvFragmentProfileBinding)bind(component, view, R.layout.cv_fragment_profile);
  }
}
