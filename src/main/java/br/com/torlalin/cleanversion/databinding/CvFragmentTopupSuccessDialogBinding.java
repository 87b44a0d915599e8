/*
 * Gives code typed access to the top-up success dialog layout through twelve final fields. They
 * hold the dialog's layouts, the header image and texts, the message texts, a divisor view and the
 * cancel button. A subclass constructor sets every field once. Callers get an instance from the
 * inflate overloads, which all reach inflateInternal with the cv_fragment_topup_success_dialog
 * layout, or from bind on a view already inflated from that layout. The overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package br.com.torlalin.cleanversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.torlalin.cleanversion.R;

public abstract class CvFragmentTopupSuccessDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout popupBody;

  @NonNull
  public final Button popupCancel;

  @NonNull
  public final RelativeLayout popupContainer;

  /**
   * This field is typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View popupContentDivisor;

  @NonNull
  public final LinearLayout popupFooter;

  @NonNull
  public final LinearLayout popupHeader;

  @NonNull
  public final ImageView popupHeaderImage;

  @NonNull
  public final TextView popupHeaderSubtitle;

  @NonNull
  public final TextView popupHeaderTitle;

  @NonNull
  public final TextView popupMessageDetails;

  @NonNull
  public final TextView popupMessageTitle;

  @NonNull
  public final LinearLayout popupView;

  /**
   * The parameters follow the fields' alphabetical order, from popupBody to popupView. A subclass
   * must pass each view in exactly this order. A view of the wrong type fails at the subclass's
   * cast, not here.
   */
  protected CvFragmentTopupSuccessDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout popupBody, Button popupCancel,
      RelativeLayout popupContainer, View popupContentDivisor, LinearLayout popupFooter,
      LinearLayout popupHeader, ImageView popupHeaderImage, TextView popupHeaderSubtitle,
      TextView popupHeaderTitle, TextView popupMessageDetails, TextView popupMessageTitle,
      LinearLayout popupView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popupBody = popupBody;
    this.popupCancel = popupCancel;
    this.popupContainer = popupContainer;
    this.popupContentDivisor = popupContentDivisor;
    this.popupFooter = popupFooter;
    this.popupHeader = popupHeader;
    this.popupHeaderImage = popupHeaderImage;
    this.popupHeaderSubtitle = popupHeaderSubtitle;
    this.popupHeaderTitle = popupHeaderTitle;
    this.popupMessageDetails = popupMessageDetails;
    this.popupMessageTitle = popupMessageTitle;
    this.popupView = popupView;
  }

  @NonNull
  public static CvFragmentTopupSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false lets the inflated root take layout parameters from
    // that parent without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentTopupSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CvFragmentTopupSuccessDialogBinding>inflateInternal(inflater, R.layout.cv_fragment_topup_success_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CvFragmentTopupSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CvFragmentTopupSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<CvFragmentTopupSuccessDialogBinding>inflateInternal(inflater, R.layout.cv_fragment_topup_success_dialog, null, false, component);
  }

  public static CvFragmentTopupSuccessDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CvFragmentTopupSuccessDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding created for this layout extends this class.
    return (CvFragmentTopupSuccessDialogBinding)bind(component, view, R.layout.cv_fragment_topup_success_dialog);
  }
}
