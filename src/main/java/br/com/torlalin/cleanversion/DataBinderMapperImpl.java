/*
 * Builds Android data binding objects for this app's layouts. Given an inflated root view and an
 * R.layout id, it returns the matching binding class, and it also answers two reverse lookups: a
 * view tag string to an R.layout id, and a small integer to a property name. A static
 * SparseIntArray first turns each R.layout id into a dense local id from 1 to 192. getDataBinder
 * then checks the view's tag and passes the local id to one of four switch methods, each covering
 * a run of consecutive ids. Each case accepts only its exact tag string and throws
 * IllegalArgumentException for any other tag, while a layout id that is not listed yields null.
 * The three static tables are filled once during class initialization and only read afterwards,
 * and the tag strings in the switch cases and in the tag table must stay identical for both
 * directions to agree.
 */
package br.com.torlalin.cleanversion;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.torlalin.cleanversion.databinding.ActivityAdditionalServiceBindingImpl;
import br.com.torlalin.cleanversion.databinding.ActivityBaseWebViewBindingImpl;
import br.com.torlalin.cleanversion.databinding.ActivityBillingRequestTicketBindingImpl;
import br.com.torlalin.cleanversion.databinding.ActivityComboOffersBindingImpl;
import br.com.torlalin.cleanversion.databinding.ActivityComboOffersDetailsBindingImpl;
import br.com.torlalin.cleanversion.databinding.ActivityConsumptionBindingImpl;
import br.com.torlalin.cleanversion.databinding.ActivityDataUsageBindingImpl;
import br.com.torlalin.cleanversion.databinding.ActivityDataUsageLegacyBindingImpl;
import br.com.torlalin.cleanversion.databinding.ActivityHomeCreditCardBindingImpl;
import br.com.torlalin.cleanversion.databinding.ActivityHomeCreditCardListItemBindingImpl;
import br.com.torlalin.cleanversion.databinding.ActivityPaymentOptionsBindingImpl;
import br.com.torlalin.cleanversion.databinding.ActivityPaymentResumeBindingImpl;
import br.com.torlalin.cleanversion.databinding.ActivityPaymentResumeSavedCraditCardBindingImpl;
import br.com.torlalin.cleanversion.databinding.ActivityPointsServiceBindingImpl;
import br.com.torlalin.cleanversion.databinding.ActivityReasonSuccessBindingImpl;
import br.com.torlalin.cleanversion.databinding.ActivityReasonsBindingImpl;
import br.com.torlalin.cleanversion.databinding.ActivityRoamingTutorialBindingImpl;
import br.com.torlalin.cleanversion.databinding.ActivitySelfHealingConfirmationBindingImpl;
import br.com.torlalin.cleanversion.databinding.ActivitySelfHealingNetworkDiagnosisBindingImpl;
import br.com.torlalin.cleanversion.databinding.ActivityUserAddressListBindingImpl;
import br.com.torlalin.cleanversion.databinding.ActivityUserAddressListItemBindingImpl;
import br.com.torlalin.cleanversion.databinding.BillCardReminderBindingImpl;
import br.com.torlalin.cleanversion.databinding.BillContestationActivityBindingImpl;
import br.com.torlalin.cleanversion.databinding.BillContestationFragmentBindingImpl;
import br.com.torlalin.cleanversion.databinding.BillOpenCardReminderBindingImpl;
import br.com.torlalin.cleanversion.databinding.BillOverdueCardReminderBindingImpl;
import br.com.torlalin.cleanversion.databinding.ContentChangePlanCongratsBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvActivityAppboyBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvActivityAutomaticdebitBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvActivityBankListBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvActivityBillByEmailBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvActivityBillNegotiationBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvActivityChangeplanBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvActivityCreditCardFormBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvActivityDataPackagesBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvActivityEditAddressBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvActivityExtraPackagesActiveBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvActivityExtraPackagesDetailsBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvActivityFaqwebviewBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvActivityHomeBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvActivityListOfStoresBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvActivityMenuBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvActivityMyProtocolsBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvActivityNightPackagesDetailsBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvActivityProfileBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvActivityRatingBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvActivityRedeemBonusBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvActivitySearchAddressBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvActivityStoreDetailBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvActivityTrustfulreactivationBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvActivityUserTermsBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvActivityWebviewBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvAppInternetConsumptionRowBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvBaseActivityLoginBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvBaseConsumptionActivityV4BindingImpl;
import br.com.torlalin.cleanversion.databinding.CvBaseFragmentLoginBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvBillPackageHeaderHolderBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvBillServicesRowHolderBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvBillServicesSubtotalHolderBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvBillServicesWebviewActivityBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvBillTitleHeaderConsumptionHolderBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvBillVoiceHeaderConsumptionHolderBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvChipButtonViewBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvConsumptionCallItemLayoutBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvConsumptionRowWithStripBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvConsumptionStackedChartDescriptionViewBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvConsumptionStackedChartHeaderViewBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvDualChipSelectorViewBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvEmptyRowItemV4BindingImpl;
import br.com.torlalin.cleanversion.databinding.CvExtraPackageProgressDashboardCircularBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentAutomaticdebitBeginBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentAutomaticdebitEndBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentAutomaticdebitFormBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentAutomaticdebitLoadDataBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentBillByEmailBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentBillByEmailSkeletonBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentBillingHomeTotalPriceBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentBillingHomeV4DescriptionCardBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentBillingNotificationBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentBillingPagerChartInfoBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentCardConsumptionBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentChangePlanAdvantagesBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentChangePlanCompareBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentChangePlanCongratsPlanBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentChangePlanCongratsV2BindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentChangePlanEligibleBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentChangePlanEligibleV2BindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentConsumptionV4ChartSmsBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentConsumptionV4GraphHeaderTabBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentCreateBillTicketDialogBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentCreditCardBackBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentCreditCardFrontBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentCustomLoadingBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentCustomPopupBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentDataUsageCardConsumptionBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentDualSimBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentEditAddressBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentErrorBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentExtraPackageBuyConfirmDialogBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentExtraPackageBuySuccessDialogBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentExtraPackageCancelConfirmationDialogBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentExtraPackageCancelSuccessDialogBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentExtraPackagesActiveBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentExtraPackagesActiveEmptyBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentExtraPackagesBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentFilterV4LayoutBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentHomeBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentHomeBottomcardsDefaultBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentInboxEmptyStateBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentInboxSkeletonBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentListOfStoresBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentLoadingBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentLoadingDialogBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentLoginCodeBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentLoginLoadingBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentLoginPhoneBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentMyProtocolsBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentPackagesErrorDialogBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentPickExtraPackagesV3BindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentPlanThrottlingBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentProfileBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentRatingHighBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentRatingLandingBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentRatingLowBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentRatingSuccessBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentRecyclerWithFilterItemViewBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentRecyclerWithFilterViewV4BindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentRedeemBonusBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentSearchAddressBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentSelectExtraPackagesBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentStoreDetailBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentThrottlingWarningBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentTopupErrorDialogBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentTopupLoadingDialogBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentTopupPlaceholderBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentTopupSuccessDialogBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvFragmentUraCodeBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvItemAutomaticDebitBankBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvItemAutomaticDebitBankOtherBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvItemListDataPackagesBundlesHeaderBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvItemListExtraPackageActiveBottomBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvItemListExtraPackageActiveDefaultBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvItemListOfStoresBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvLayoutChangePlanCompareRowBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvLayoutChangePlanDetailBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvLayoutChangePlanEligiblePlansBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvLayoutChangePlanEligiblePlansV2BindingImpl;
import br.com.torlalin.cleanversion.databinding.CvLayoutChangePlanNotEligibleBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvLayoutEligiblePlanInfoBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvLayoutPlanBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvLayoutPlanCardV2BindingImpl;
import br.com.torlalin.cleanversion.databinding.CvLayoutPlanV2BindingImpl;
import br.com.torlalin.cleanversion.databinding.CvLoginComponentViewBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvNavHeaderHomeBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvOtherConsumptionCallItemV4BindingImpl;
import br.com.torlalin.cleanversion.databinding.CvProgressDashboardCircularBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvRecyclerItemBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvSearchAddressEmptyStateBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvViewNetworkConsumptionDefaultDataBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvViewNetworkConsumptionDefaultLabelsDataBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvViewNetworkConsumptionDefaultLabelsVoiceBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvViewNetworkConsumptionDefaultVoiceBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvViewNetworkConsumptionLoadingBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvViewNetworkConsumptionPlanControlDialogBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvViewNetworkConsumptionPlanControlVoiceUnlimitedBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvViewNetworkConsumptionUnlimitedDataBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvViewNetworkConsumptionUnlimitedVoiceBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvViewNotificationBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvViewProfileCellBindingImpl;
import br.com.torlalin.cleanversion.databinding.CvViewProfileInput2BindingImpl;
import br.com.torlalin.cleanversion.databinding.CvViewRatingResultBindingImpl;
import br.com.torlalin.cleanversion.databinding.FragmentAdditionalServiceBindingImpl;
import br.com.torlalin.cleanversion.databinding.FragmentBinomialOfferBindingImpl;
import br.com.torlalin.cleanversion.databinding.FragmentCcnameBindingImpl;
import br.com.torlalin.cleanversion.databinding.FragmentCcnumberBindingImpl;
import br.com.torlalin.cleanversion.databinding.FragmentCcsecureCodeBindingImpl;
import br.com.torlalin.cleanversion.databinding.FragmentCcvalidityBindingImpl;
import br.com.torlalin.cleanversion.databinding.FragmentComboOffersErrorBindingImpl;
import br.com.torlalin.cleanversion.databinding.FragmentCreateBillTicketBindingImpl;
import br.com.torlalin.cleanversion.databinding.FragmentDataPackagesSkeletonBindingImpl;
import br.com.torlalin.cleanversion.databinding.FragmentHomeCreditCardBindingImpl;
import br.com.torlalin.cleanversion.databinding.FragmentHomeSkeletonBindingImpl;
import br.com.torlalin.cleanversion.databinding.FragmentStartNowBindingImpl;
import br.com.torlalin.cleanversion.databinding.ItemProfileBindingImpl;
import br.com.torlalin.cleanversion.databinding.ItemReasonBindingImpl;
import br.com.torlalin.cleanversion.databinding.LoadingViewBindingImpl;
import br.com.torlalin.cleanversion.databinding.PartialPaymentValueBindingImpl;
import br.com.torlalin.cleanversion.databinding.ViewLoginBottomButtonBindingImpl;
import br.com.torlalin.cleanversion.databinding.ViewLoginBottomCounterBindingImpl;
import br.com.torlalin.cleanversion.databinding.ViewLoginBottomLoadingBindingImpl;
import br.com.torlalin.cleanversion.databinding.ViewLoginBottomValidBindingImpl;
import br.com.torlalin.cleanversion.databinding.ViewTitleDescriptionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state is static and the instance declares no fields of its own, so any number of instances
 * share the same three tables. The five overridden methods are the only non-private entry points.
 * The four private switch methods are reached only through the single-view getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 rather than 0 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "layout not listed here". Value 1 falls in chunk (1 - 1) / 50 = 0, so
   * its case sits in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYADDITIONALSERVICE = 1;

  private static final int LAYOUT_ACTIVITYBASEWEBVIEW = 2;

  private static final int LAYOUT_ACTIVITYBILLINGREQUESTTICKET = 3;

  private static final int LAYOUT_ACTIVITYCOMBOOFFERS = 4;

  private static final int LAYOUT_ACTIVITYCOMBOOFFERSDETAILS = 5;

  private static final int LAYOUT_ACTIVITYCONSUMPTION = 6;

  /**
   * The values follow ascending order of layout name, compared character by character. That is why
   * activity_data_usage (7) comes before activity_data_usage_legacy (8). The dispatch only needs
   * each value to be unique and to sit in the right chunk method, not this order.
   */
  private static final int LAYOUT_ACTIVITYDATAUSAGE = 7;

  private static final int LAYOUT_ACTIVITYDATAUSAGELEGACY = 8;

  private static final int LAYOUT_ACTIVITYHOMECREDITCARD = 9;

  private static final int LAYOUT_ACTIVITYHOMECREDITCARDLISTITEM = 10;

  private static final int LAYOUT_ACTIVITYPAYMENTOPTIONS = 11;

  private static final int LAYOUT_ACTIVITYPAYMENTRESUME = 12;

  private static final int LAYOUT_ACTIVITYPAYMENTRESUMESAVEDCRADITCARD = 13;

  private static final int LAYOUT_ACTIVITYPOINTSSERVICE = 14;

  private static final int LAYOUT_ACTIVITYREASONSUCCESS = 15;

  /**
   * activity_reason_success (15) sorts before activity_reasons (16) because the underscore
   * character sorts before the letter s. The same rule orders other near-identical names further
   * down.
   */
  private static final int LAYOUT_ACTIVITYREASONS = 16;

  private static final int LAYOUT_ACTIVITYROAMINGTUTORIAL = 17;

  private static final int LAYOUT_ACTIVITYSELFHEALINGCONFIRMATION = 18;

  private static final int LAYOUT_ACTIVITYSELFHEALINGNETWORKDIAGNOSIS = 19;

  private static final int LAYOUT_ACTIVITYUSERADDRESSLIST = 20;

  private static final int LAYOUT_ACTIVITYUSERADDRESSLISTITEM = 21;

  /**
   * The activity_ layouts take ids 1 to 21, and the bill_ layouts start here at 22. All of them
   * are handled by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_BILLCARDREMINDER = 22;

  private static final int LAYOUT_BILLCONTESTATIONACTIVITY = 23;

  private static final int LAYOUT_BILLCONTESTATIONFRAGMENT = 24;

  private static final int LAYOUT_BILLOPENCARDREMINDER = 25;

  private static final int LAYOUT_BILLOVERDUECARDREMINDER = 26;

  private static final int LAYOUT_CONTENTCHANGEPLANCONGRATS = 27;

  /**
   * The cv_ layouts run from 28 up to 171, so they span all four chunk methods: 28 to 50 in chunk
   * 0, 51 to 100 in chunk 1, 101 to 150 in chunk 2 and 151 to 171 in chunk 3.
   */
  private static final int LAYOUT_CVACTIVITYAPPBOY = 28;

  private static final int LAYOUT_CVACTIVITYAUTOMATICDEBIT = 29;

  private static final int LAYOUT_CVACTIVITYBANKLIST = 30;

  private static final int LAYOUT_CVACTIVITYBILLBYEMAIL = 31;

  private static final int LAYOUT_CVACTIVITYBILLNEGOTIATION = 32;

  private static final int LAYOUT_CVACTIVITYCHANGEPLAN = 33;

  private static final int LAYOUT_CVACTIVITYCREDITCARDFORM = 34;

  private static final int LAYOUT_CVACTIVITYDATAPACKAGES = 35;

  private static final int LAYOUT_CVACTIVITYEDITADDRESS = 36;

  private static final int LAYOUT_CVACTIVITYEXTRAPACKAGESACTIVE = 37;

  private static final int LAYOUT_CVACTIVITYEXTRAPACKAGESDETAILS = 38;

  private static final int LAYOUT_CVACTIVITYFAQWEBVIEW = 39;

  private static final int LAYOUT_CVACTIVITYHOME = 40;

  private static final int LAYOUT_CVACTIVITYLISTOFSTORES = 41;

  private static final int LAYOUT_CVACTIVITYMENU = 42;

  private static final int LAYOUT_CVACTIVITYMYPROTOCOLS = 43;

  private static final int LAYOUT_CVACTIVITYNIGHTPACKAGESDETAILS = 44;

  private static final int LAYOUT_CVACTIVITYPROFILE = 45;

  private static final int LAYOUT_CVACTIVITYRATING = 46;

  private static final int LAYOUT_CVACTIVITYREDEEMBONUS = 47;

  private static final int LAYOUT_CVACTIVITYSEARCHADDRESS = 48;

  private static final int LAYOUT_CVACTIVITYSTOREDETAIL = 49;

  /**
   * Value 50 is the last id of chunk 0, because (50 - 1) / 50 = 0. If a new constant were numbered
   * before this one, this value would become 51, and its case would have to move to
   * internalGetViewDataBinding1. Otherwise getDataBinder would route it to a method without that
   * case and return null.
   */
  private static final int LAYOUT_CVACTIVITYTRUSTFULREACTIVATION = 50;

  /**
   * Value 51 opens chunk 1: (51 - 1) / 50 = 1, so its case is the first one in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_CVACTIVITYUSERTERMS = 51;

  private static final int LAYOUT_CVACTIVITYWEBVIEW = 52;

  private static final int LAYOUT_CVAPPINTERNETCONSUMPTIONROW = 53;

  private static final int LAYOUT_CVBASEACTIVITYLOGIN = 54;

  private static final int LAYOUT_CVBASECONSUMPTIONACTIVITYV4 = 55;

  private static final int LAYOUT_CVBASEFRAGMENTLOGIN = 56;

  private static final int LAYOUT_CVBILLPACKAGEHEADERHOLDER = 57;

  private static final int LAYOUT_CVBILLSERVICESROWHOLDER = 58;

  private static final int LAYOUT_CVBILLSERVICESSUBTOTALHOLDER = 59;

  private static final int LAYOUT_CVBILLSERVICESWEBVIEWACTIVITY = 60;

  private static final int LAYOUT_CVBILLTITLEHEADERCONSUMPTIONHOLDER = 61;

  private static final int LAYOUT_CVBILLVOICEHEADERCONSUMPTIONHOLDER = 62;

  private static final int LAYOUT_CVCHIPBUTTONVIEW = 63;

  private static final int LAYOUT_CVCONSUMPTIONCALLITEMLAYOUT = 64;

  private static final int LAYOUT_CVCONSUMPTIONROWWITHSTRIP = 65;

  private static final int LAYOUT_CVCONSUMPTIONSTACKEDCHARTDESCRIPTIONVIEW = 66;

  private static final int LAYOUT_CVCONSUMPTIONSTACKEDCHARTHEADERVIEW = 67;

  private static final int LAYOUT_CVDUALCHIPSELECTORVIEW = 68;

  private static final int LAYOUT_CVEMPTYROWITEMV4 = 69;

  /**
   * This is one of exactly two layouts whose binding constructor takes a View array. The
   * single-view path wraps the one root view as a one-element array, and the array overload of
   * getDataBinder lists only this constant and LAYOUT_CVPROGRESSDASHBOARDCIRCULAR.
   */
  private static final int LAYOUT_CVEXTRAPACKAGEPROGRESSDASHBOARDCIRCULAR = 70;

  private static final int LAYOUT_CVFRAGMENTAUTOMATICDEBITBEGIN = 71;

  private static final int LAYOUT_CVFRAGMENTAUTOMATICDEBITEND = 72;

  private static final int LAYOUT_CVFRAGMENTAUTOMATICDEBITFORM = 73;

  private static final int LAYOUT_CVFRAGMENTAUTOMATICDEBITLOADDATA = 74;

  private static final int LAYOUT_CVFRAGMENTBILLBYEMAIL = 75;

  private static final int LAYOUT_CVFRAGMENTBILLBYEMAILSKELETON = 76;

  private static final int LAYOUT_CVFRAGMENTBILLINGHOMETOTALPRICE = 77;

  private static final int LAYOUT_CVFRAGMENTBILLINGHOMEV4DESCRIPTIONCARD = 78;

  private static final int LAYOUT_CVFRAGMENTBILLINGNOTIFICATION = 79;

  private static final int LAYOUT_CVFRAGMENTBILLINGPAGERCHARTINFO = 80;

  private static final int LAYOUT_CVFRAGMENTCARDCONSUMPTION = 81;

  private static final int LAYOUT_CVFRAGMENTCHANGEPLANADVANTAGES = 82;

  private static final int LAYOUT_CVFRAGMENTCHANGEPLANCOMPARE = 83;

  private static final int LAYOUT_CVFRAGMENTCHANGEPLANCONGRATSPLAN = 84;

  private static final int LAYOUT_CVFRAGMENTCHANGEPLANCONGRATSV2 = 85;

  private static final int LAYOUT_CVFRAGMENTCHANGEPLANELIGIBLE = 86;

  private static final int LAYOUT_CVFRAGMENTCHANGEPLANELIGIBLEV2 = 87;

  private static final int LAYOUT_CVFRAGMENTCONSUMPTIONV4CHARTSMS = 88;

  private static final int LAYOUT_CVFRAGMENTCONSUMPTIONV4GRAPHHEADERTAB = 89;

  private static final int LAYOUT_CVFRAGMENTCREATEBILLTICKETDIALOG = 90;

  private static final int LAYOUT_CVFRAGMENTCREDITCARDBACK = 91;

  private static final int LAYOUT_CVFRAGMENTCREDITCARDFRONT = 92;

  private static final int LAYOUT_CVFRAGMENTCUSTOMLOADING = 93;

  private static final int LAYOUT_CVFRAGMENTCUSTOMPOPUP = 94;

  private static final int LAYOUT_CVFRAGMENTDATAUSAGECARDCONSUMPTION = 95;

  private static final int LAYOUT_CVFRAGMENTDUALSIM = 96;

  private static final int LAYOUT_CVFRAGMENTEDITADDRESS = 97;

  private static final int LAYOUT_CVFRAGMENTERROR = 98;

  private static final int LAYOUT_CVFRAGMENTEXTRAPACKAGEBUYCONFIRMDIALOG = 99;

  /**
   * Value 100 closes chunk 1: (100 - 1) / 50 = 99 / 50, which integer division truncates to 1.
   */
  private static final int LAYOUT_CVFRAGMENTEXTRAPACKAGEBUYSUCCESSDIALOG = 100;

  /**
   * Value 101 opens chunk 2: (101 - 1) / 50 = 2, so this layout's case is the first one in
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_CVFRAGMENTEXTRAPACKAGECANCELCONFIRMATIONDIALOG = 101;

  private static final int LAYOUT_CVFRAGMENTEXTRAPACKAGECANCELSUCCESSDIALOG = 102;

  /**
   * cv_fragment_extra_packages (103) follows the two cv_fragment_extra_package_ dialogs at 101 and
   * 102, again because the underscore sorts before the letter s.
   */
  private static final int LAYOUT_CVFRAGMENTEXTRAPACKAGES = 103;

  private static final int LAYOUT_CVFRAGMENTEXTRAPACKAGESACTIVE = 104;

  private static final int LAYOUT_CVFRAGMENTEXTRAPACKAGESACTIVEEMPTY = 105;

  private static final int LAYOUT_CVFRAGMENTFILTERV4LAYOUT = 106;

  private static final int LAYOUT_CVFRAGMENTHOME = 107;

  private static final int LAYOUT_CVFRAGMENTHOMEBOTTOMCARDSDEFAULT = 108;

  private static final int LAYOUT_CVFRAGMENTINBOXEMPTYSTATE = 109;

  private static final int LAYOUT_CVFRAGMENTINBOXSKELETON = 110;

  private static final int LAYOUT_CVFRAGMENTLISTOFSTORES = 111;

  private static final int LAYOUT_CVFRAGMENTLOADING = 112;

  private static final int LAYOUT_CVFRAGMENTLOADINGDIALOG = 113;

  private static final int LAYOUT_CVFRAGMENTLOGINCODE = 114;

  private static final int LAYOUT_CVFRAGMENTLOGINLOADING = 115;

  private static final int LAYOUT_CVFRAGMENTLOGINPHONE = 116;

  private static final int LAYOUT_CVFRAGMENTMYPROTOCOLS = 117;

  private static final int LAYOUT_CVFRAGMENTPACKAGESERRORDIALOG = 118;

  private static final int LAYOUT_CVFRAGMENTPICKEXTRAPACKAGESV3 = 119;

  private static final int LAYOUT_CVFRAGMENTPLANTHROTTLING = 120;

  private static final int LAYOUT_CVFRAGMENTPROFILE = 121;

  private static final int LAYOUT_CVFRAGMENTRATINGHIGH = 122;

  private static final int LAYOUT_CVFRAGMENTRATINGLANDING = 123;

  private static final int LAYOUT_CVFRAGMENTRATINGLOW = 124;

  private static final int LAYOUT_CVFRAGMENTRATINGSUCCESS = 125;

  private static final int LAYOUT_CVFRAGMENTRECYCLERWITHFILTERITEMVIEW = 126;

  private static final int LAYOUT_CVFRAGMENTRECYCLERWITHFILTERVIEWV4 = 127;

  private static final int LAYOUT_CVFRAGMENTREDEEMBONUS = 128;

  private static final int LAYOUT_CVFRAGMENTSEARCHADDRESS = 129;

  private static final int LAYOUT_CVFRAGMENTSELECTEXTRAPACKAGES = 130;

  private static final int LAYOUT_CVFRAGMENTSTOREDETAIL = 131;

  private static final int LAYOUT_CVFRAGMENTTHROTTLINGWARNING = 132;

  private static final int LAYOUT_CVFRAGMENTTOPUPERRORDIALOG = 133;

  private static final int LAYOUT_CVFRAGMENTTOPUPLOADINGDIALOG = 134;

  private static final int LAYOUT_CVFRAGMENTTOPUPPLACEHOLDER = 135;

  private static final int LAYOUT_CVFRAGMENTTOPUPSUCCESSDIALOG = 136;

  private static final int LAYOUT_CVFRAGMENTURACODE = 137;

  private static final int LAYOUT_CVITEMAUTOMATICDEBITBANK = 138;

  private static final int LAYOUT_CVITEMAUTOMATICDEBITBANKOTHER = 139;

  private static final int LAYOUT_CVITEMLISTDATAPACKAGESBUNDLESHEADER = 140;

  private static final int LAYOUT_CVITEMLISTEXTRAPACKAGEACTIVEBOTTOM = 141;

  private static final int LAYOUT_CVITEMLISTEXTRAPACKAGEACTIVEDEFAULT = 142;

  private static final int LAYOUT_CVITEMLISTOFSTORES = 143;

  private static final int LAYOUT_CVLAYOUTCHANGEPLANCOMPAREROW = 144;

  private static final int LAYOUT_CVLAYOUTCHANGEPLANDETAIL = 145;

  private static final int LAYOUT_CVLAYOUTCHANGEPLANELIGIBLEPLANS = 146;

  private static final int LAYOUT_CVLAYOUTCHANGEPLANELIGIBLEPLANSV2 = 147;

  private static final int LAYOUT_CVLAYOUTCHANGEPLANNOTELIGIBLE = 148;

  private static final int LAYOUT_CVLAYOUTELIGIBLEPLANINFO = 149;

  /**
   * Value 150 is the last id of chunk 2: (150 - 1) / 50 = 149 / 50 = 2.
   */
  private static final int LAYOUT_CVLAYOUTPLAN = 150;

  /**
   * Value 151 opens chunk 3: (151 - 1) / 50 = 3. Every value from here up to 192 is handled by
   * internalGetViewDataBinding3.
   */
  private static final int LAYOUT_CVLAYOUTPLANCARDV2 = 151;

  private static final int LAYOUT_CVLAYOUTPLANV2 = 152;

  private static final int LAYOUT_CVLOGINCOMPONENTVIEW = 153;

  private static final int LAYOUT_CVNAVHEADERHOME = 154;

  private static final int LAYOUT_CVOTHERCONSUMPTIONCALLITEMV4 = 155;

  /**
   * This is the second layout whose binding takes a View array. Like value 70, it appears both in
   * internalGetViewDataBinding3, wrapped as a single-element array, and in the array overload of
   * getDataBinder.
   */
  private static final int LAYOUT_CVPROGRESSDASHBOARDCIRCULAR = 156;

  private static final int LAYOUT_CVRECYCLERITEM = 157;

  private static final int LAYOUT_CVSEARCHADDRESSEMPTYSTATE = 158;

  private static final int LAYOUT_CVVIEWNETWORKCONSUMPTIONDEFAULTDATA = 159;

  private static final int LAYOUT_CVVIEWNETWORKCONSUMPTIONDEFAULTLABELSDATA = 160;

  private static final int LAYOUT_CVVIEWNETWORKCONSUMPTIONDEFAULTLABELSVOICE = 161;

  private static final int LAYOUT_CVVIEWNETWORKCONSUMPTIONDEFAULTVOICE = 162;

  private static final int LAYOUT_CVVIEWNETWORKCONSUMPTIONLOADING = 163;

  private static final int LAYOUT_CVVIEWNETWORKCONSUMPTIONPLANCONTROLDIALOG = 164;

  private static final int LAYOUT_CVVIEWNETWORKCONSUMPTIONPLANCONTROLVOICEUNLIMITED = 165;

  private static final int LAYOUT_CVVIEWNETWORKCONSUMPTIONUNLIMITEDDATA = 166;

  private static final int LAYOUT_CVVIEWNETWORKCONSUMPTIONUNLIMITEDVOICE = 167;

  private static final int LAYOUT_CVVIEWNOTIFICATION = 168;

  private static final int LAYOUT_CVVIEWPROFILECELL = 169;

  private static final int LAYOUT_CVVIEWPROFILEINPUT2 = 170;

  private static final int LAYOUT_CVVIEWRATINGRESULT = 171;

  /**
   * The fragment_ layouts run from 172 to 183. All of them land in chunk 3, since (172 - 1) / 50 =
   * 3 and (183 - 1) / 50 = 3.
   */
  private static final int LAYOUT_FRAGMENTADDITIONALSERVICE = 172;

  private static final int LAYOUT_FRAGMENTBINOMIALOFFER = 173;

  private static final int LAYOUT_FRAGMENTCCNAME = 174;

  private static final int LAYOUT_FRAGMENTCCNUMBER = 175;

  private static final int LAYOUT_FRAGMENTCCSECURECODE = 176;

  private static final int LAYOUT_FRAGMENTCCVALIDITY = 177;

  private static final int LAYOUT_FRAGMENTCOMBOOFFERSERROR = 178;

  private static final int LAYOUT_FRAGMENTCREATEBILLTICKET = 179;

  private static final int LAYOUT_FRAGMENTDATAPACKAGESSKELETON = 180;

  private static final int LAYOUT_FRAGMENTHOMECREDITCARD = 181;

  private static final int LAYOUT_FRAGMENTHOMESKELETON = 182;

  private static final int LAYOUT_FRAGMENTSTARTNOW = 183;

  /**
   * The item_, loading_, partial_ and view_ layouts fill ids 184 to 192.
   */
  private static final int LAYOUT_ITEMPROFILE = 184;

  private static final int LAYOUT_ITEMREASON = 185;

  private static final int LAYOUT_LOADINGVIEW = 186;

  private static final int LAYOUT_PARTIALPAYMENTVALUE = 187;

  private static final int LAYOUT_VIEWLOGINBOTTOMBUTTON = 188;

  private static final int LAYOUT_VIEWLOGINBOTTOMCOUNTER = 189;

  private static final int LAYOUT_VIEWLOGINBOTTOMLOADING = 190;

  private static final int LAYOUT_VIEWLOGINBOTTOMVALID = 191;

  /**
   * This is the highest local id, and (192 - 1) / 50 = 3, so chunk 3 holds ids 151 to 192, which
   * is 42 layouts against 50 in each of the others. The count 192 also matches the initial
   * capacity given to both layout tables, which hold one entry per local id.
   */
  private static final int LAYOUT_VIEWTITLEDESCRIPTION = 192;

  /**
   * Maps each R.layout id to its local id. The R values are ints assigned outside this class and
   * are not consecutive, so they cannot index an array or a dense switch directly. This table
   * compresses them to 1..192, which the chunk arithmetic in getDataBinder and the case labels
   * rely on. The capacity of 192 matches the number of put calls in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(192);

  static {
    // Each put pairs a layout resource with the local id whose case builds its binding. A layout
    // whose case exists but whose put line is missing would still get null from getDataBinder,
    // because get would return 0 and the > 0 test would fail. put replaces an existing key, so
    // distinct resource ids are needed for every layout to keep its own entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.activity_additional_service, LAYOUT_ACTIVITYADDITIONALSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.activity_base_web_view, LAYOUT_ACTIVITYBASEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.activity_billing_request_ticket, LAYOUT_ACTIVITYBILLINGREQUESTTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.activity_combo_offers, LAYOUT_ACTIVITYCOMBOOFFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.activity_combo_offers_details, LAYOUT_ACTIVITYCOMBOOFFERSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.activity_consumption, LAYOUT_ACTIVITYCONSUMPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.activity_data_usage, LAYOUT_ACTIVITYDATAUSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.activity_data_usage_legacy, LAYOUT_ACTIVITYDATAUSAGELEGACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.activity_home_credit_card, LAYOUT_ACTIVITYHOMECREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.activity_home_credit_card_list_item, LAYOUT_ACTIVITYHOMECREDITCARDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.activity_payment_options, LAYOUT_ACTIVITYPAYMENTOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.activity_payment_resume, LAYOUT_ACTIVITYPAYMENTRESUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.activity_payment_resume_saved_cradit_card, LAYOUT_ACTIVITYPAYMENTRESUMESAVEDCRADITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.activity_points_service, LAYOUT_ACTIVITYPOINTSSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.activity_reason_success, LAYOUT_ACTIVITYREASONSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.activity_reasons, LAYOUT_ACTIVITYREASONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.activity_roaming_tutorial, LAYOUT_ACTIVITYROAMINGTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.activity_self_healing_confirmation, LAYOUT_ACTIVITYSELFHEALINGCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.activity_self_healing_network_diagnosis, LAYOUT_ACTIVITYSELFHEALINGNETWORKDIAGNOSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.activity_user_address_list, LAYOUT_ACTIVITYUSERADDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.activity_user_address_list_item, LAYOUT_ACTIVITYUSERADDRESSLISTITEM);
    // The pairs are written in the same order as the constants, so each value is one more than the
    // line before it. Here bill_card_reminder takes 22, right after
    // activity_user_address_list_item at 21.
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.bill_card_reminder, LAYOUT_BILLCARDREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.bill_contestation_activity, LAYOUT_BILLCONTESTATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.bill_contestation_fragment, LAYOUT_BILLCONTESTATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.bill_open_card_reminder, LAYOUT_BILLOPENCARDREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.bill_overdue_card_reminder, LAYOUT_BILLOVERDUECARDREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.content_change_plan_congrats, LAYOUT_CONTENTCHANGEPLANCONGRATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_activity_appboy, LAYOUT_CVACTIVITYAPPBOY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_activity_automaticdebit, LAYOUT_CVACTIVITYAUTOMATICDEBIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_activity_bank_list, LAYOUT_CVACTIVITYBANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_activity_bill_by_email, LAYOUT_CVACTIVITYBILLBYEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_activity_bill_negotiation, LAYOUT_CVACTIVITYBILLNEGOTIATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_activity_changeplan, LAYOUT_CVACTIVITYCHANGEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_activity_credit_card_form, LAYOUT_CVACTIVITYCREDITCARDFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_activity_data_packages, LAYOUT_CVACTIVITYDATAPACKAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_activity_edit_address, LAYOUT_CVACTIVITYEDITADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_activity_extra_packages_active, LAYOUT_CVACTIVITYEXTRAPACKAGESACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_activity_extra_packages_details, LAYOUT_CVACTIVITYEXTRAPACKAGESDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_activity_faqwebview, LAYOUT_CVACTIVITYFAQWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_activity_home, LAYOUT_CVACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_activity_list_of_stores, LAYOUT_CVACTIVITYLISTOFSTORES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_activity_menu, LAYOUT_CVACTIVITYMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_activity_my_protocols, LAYOUT_CVACTIVITYMYPROTOCOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_activity_night_packages_details, LAYOUT_CVACTIVITYNIGHTPACKAGESDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_activity_profile, LAYOUT_CVACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_activity_rating, LAYOUT_CVACTIVITYRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_activity_redeem_bonus, LAYOUT_CVACTIVITYREDEEMBONUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_activity_search_address, LAYOUT_CVACTIVITYSEARCHADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_activity_store_detail, LAYOUT_CVACTIVITYSTOREDETAIL);
    // Local id 50 is the last layout routed to internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_activity_trustfulreactivation, LAYOUT_CVACTIVITYTRUSTFULREACTIVATION);
    // Local id 51 is the first layout routed to internalGetViewDataBinding1. Moving a put between
    // chunks never matters, but moving a constant's value does.
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_activity_user_terms, LAYOUT_CVACTIVITYUSERTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_activity_webview, LAYOUT_CVACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_app_internet_consumption_row, LAYOUT_CVAPPINTERNETCONSUMPTIONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_base_activity_login, LAYOUT_CVBASEACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_base_consumption_activity_v4, LAYOUT_CVBASECONSUMPTIONACTIVITYV4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_base_fragment_login, LAYOUT_CVBASEFRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_bill_package_header_holder, LAYOUT_CVBILLPACKAGEHEADERHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_bill_services_row_holder, LAYOUT_CVBILLSERVICESROWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_bill_services_subtotal_holder, LAYOUT_CVBILLSERVICESSUBTOTALHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_bill_services_webview_activity, LAYOUT_CVBILLSERVICESWEBVIEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_bill_title_header_consumption_holder, LAYOUT_CVBILLTITLEHEADERCONSUMPTIONHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_bill_voice_header_consumption_holder, LAYOUT_CVBILLVOICEHEADERCONSUMPTIONHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_chip_button_view, LAYOUT_CVCHIPBUTTONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_consumption_call_item_layout, LAYOUT_CVCONSUMPTIONCALLITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_consumption_row_with_strip, LAYOUT_CVCONSUMPTIONROWWITHSTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_consumption_stacked_chart_description_view, LAYOUT_CVCONSUMPTIONSTACKEDCHARTDESCRIPTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_consumption_stacked_chart_header_view, LAYOUT_CVCONSUMPTIONSTACKEDCHARTHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_dual_chip_selector_view, LAYOUT_CVDUALCHIPSELECTORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_empty_row_item_v4, LAYOUT_CVEMPTYROWITEMV4);
    // This layout's binding is the first of the two built from a View array. It is reachable
    // through both getDataBinder overloads.
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_extra_package_progress_dashboard_circular, LAYOUT_CVEXTRAPACKAGEPROGRESSDASHBOARDCIRCULAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_automaticdebit_begin, LAYOUT_CVFRAGMENTAUTOMATICDEBITBEGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_automaticdebit_end, LAYOUT_CVFRAGMENTAUTOMATICDEBITEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_automaticdebit_form, LAYOUT_CVFRAGMENTAUTOMATICDEBITFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_automaticdebit_load_data, LAYOUT_CVFRAGMENTAUTOMATICDEBITLOADDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_bill_by_email, LAYOUT_CVFRAGMENTBILLBYEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_bill_by_email_skeleton, LAYOUT_CVFRAGMENTBILLBYEMAILSKELETON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_billing_home_total_price, LAYOUT_CVFRAGMENTBILLINGHOMETOTALPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_billing_home_v4_description_card, LAYOUT_CVFRAGMENTBILLINGHOMEV4DESCRIPTIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_billing_notification, LAYOUT_CVFRAGMENTBILLINGNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_billing_pager_chart_info, LAYOUT_CVFRAGMENTBILLINGPAGERCHARTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_card_consumption, LAYOUT_CVFRAGMENTCARDCONSUMPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_change_plan_advantages, LAYOUT_CVFRAGMENTCHANGEPLANADVANTAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_change_plan_compare, LAYOUT_CVFRAGMENTCHANGEPLANCOMPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_change_plan_congrats_plan, LAYOUT_CVFRAGMENTCHANGEPLANCONGRATSPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_change_plan_congrats_v2, LAYOUT_CVFRAGMENTCHANGEPLANCONGRATSV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_change_plan_eligible, LAYOUT_CVFRAGMENTCHANGEPLANELIGIBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_change_plan_eligible_v2, LAYOUT_CVFRAGMENTCHANGEPLANELIGIBLEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_consumption_v4_chart_sms, LAYOUT_CVFRAGMENTCONSUMPTIONV4CHARTSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_consumption_v4_graph_header_tab, LAYOUT_CVFRAGMENTCONSUMPTIONV4GRAPHHEADERTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_create_bill_ticket_dialog, LAYOUT_CVFRAGMENTCREATEBILLTICKETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_credit_card_back, LAYOUT_CVFRAGMENTCREDITCARDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_credit_card_front, LAYOUT_CVFRAGMENTCREDITCARDFRONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_custom_loading, LAYOUT_CVFRAGMENTCUSTOMLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_custom_popup, LAYOUT_CVFRAGMENTCUSTOMPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_data_usage_card_consumption, LAYOUT_CVFRAGMENTDATAUSAGECARDCONSUMPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_dual_sim, LAYOUT_CVFRAGMENTDUALSIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_edit_address, LAYOUT_CVFRAGMENTEDITADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_error, LAYOUT_CVFRAGMENTERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_extra_package_buy_confirm_dialog, LAYOUT_CVFRAGMENTEXTRAPACKAGEBUYCONFIRMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_extra_package_buy_success_dialog, LAYOUT_CVFRAGMENTEXTRAPACKAGEBUYSUCCESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_extra_package_cancel_confirmation_dialog, LAYOUT_CVFRAGMENTEXTRAPACKAGECANCELCONFIRMATIONDIALOG);
    // Local id 100 is the last entry of chunk 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_extra_package_cancel_success_dialog, LAYOUT_CVFRAGMENTEXTRAPACKAGECANCELSUCCESSDIALOG);
    // Local id 103, cv_fragment_extra_packages. Ids 101 and 102 on the two lines above already
    // begin chunk 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_extra_packages, LAYOUT_CVFRAGMENTEXTRAPACKAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_extra_packages_active, LAYOUT_CVFRAGMENTEXTRAPACKAGESACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_extra_packages_active_empty, LAYOUT_CVFRAGMENTEXTRAPACKAGESACTIVEEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_filter_v4_layout, LAYOUT_CVFRAGMENTFILTERV4LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_home, LAYOUT_CVFRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_home_bottomcards_default, LAYOUT_CVFRAGMENTHOMEBOTTOMCARDSDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_inbox_empty_state, LAYOUT_CVFRAGMENTINBOXEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_inbox_skeleton, LAYOUT_CVFRAGMENTINBOXSKELETON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_list_of_stores, LAYOUT_CVFRAGMENTLISTOFSTORES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_loading, LAYOUT_CVFRAGMENTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_loading_dialog, LAYOUT_CVFRAGMENTLOADINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_login_code, LAYOUT_CVFRAGMENTLOGINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_login_loading, LAYOUT_CVFRAGMENTLOGINLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_login_phone, LAYOUT_CVFRAGMENTLOGINPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_my_protocols, LAYOUT_CVFRAGMENTMYPROTOCOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_packages_error_dialog, LAYOUT_CVFRAGMENTPACKAGESERRORDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_pick_extra_packages_v3, LAYOUT_CVFRAGMENTPICKEXTRAPACKAGESV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_plan_throttling, LAYOUT_CVFRAGMENTPLANTHROTTLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_profile, LAYOUT_CVFRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_rating_high, LAYOUT_CVFRAGMENTRATINGHIGH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_rating_landing, LAYOUT_CVFRAGMENTRATINGLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_rating_low, LAYOUT_CVFRAGMENTRATINGLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_rating_success, LAYOUT_CVFRAGMENTRATINGSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_recycler_with_filter_item_view, LAYOUT_CVFRAGMENTRECYCLERWITHFILTERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_recycler_with_filter_view_v4, LAYOUT_CVFRAGMENTRECYCLERWITHFILTERVIEWV4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_redeem_bonus, LAYOUT_CVFRAGMENTREDEEMBONUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_search_address, LAYOUT_CVFRAGMENTSEARCHADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_select_extra_packages, LAYOUT_CVFRAGMENTSELECTEXTRAPACKAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_store_detail, LAYOUT_CVFRAGMENTSTOREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_throttling_warning, LAYOUT_CVFRAGMENTTHROTTLINGWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_topup_error_dialog, LAYOUT_CVFRAGMENTTOPUPERRORDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_topup_loading_dialog, LAYOUT_CVFRAGMENTTOPUPLOADINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_topup_placeholder, LAYOUT_CVFRAGMENTTOPUPPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_topup_success_dialog, LAYOUT_CVFRAGMENTTOPUPSUCCESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_fragment_ura_code, LAYOUT_CVFRAGMENTURACODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_item_automatic_debit_bank, LAYOUT_CVITEMAUTOMATICDEBITBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_item_automatic_debit_bank_other, LAYOUT_CVITEMAUTOMATICDEBITBANKOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_item_list_data_packages_bundles_header, LAYOUT_CVITEMLISTDATAPACKAGESBUNDLESHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_item_list_extra_package_active_bottom, LAYOUT_CVITEMLISTEXTRAPACKAGEACTIVEBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_item_list_extra_package_active_default, LAYOUT_CVITEMLISTEXTRAPACKAGEACTIVEDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_item_list_of_stores, LAYOUT_CVITEMLISTOFSTORES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_layout_change_plan_compare_row, LAYOUT_CVLAYOUTCHANGEPLANCOMPAREROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_layout_change_plan_detail, LAYOUT_CVLAYOUTCHANGEPLANDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_layout_change_plan_eligible_plans, LAYOUT_CVLAYOUTCHANGEPLANELIGIBLEPLANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_layout_change_plan_eligible_plans_v2, LAYOUT_CVLAYOUTCHANGEPLANELIGIBLEPLANSV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_layout_change_plan_not_eligible, LAYOUT_CVLAYOUTCHANGEPLANNOTELIGIBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_layout_eligible_plan_info, LAYOUT_CVLAYOUTELIGIBLEPLANINFO);
    // Local id 150 closes chunk 2. The next put, cv_layout_plan_card_v2, is the first one
    // dispatched to internalGetViewDataBinding3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_layout_plan, LAYOUT_CVLAYOUTPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_layout_plan_card_v2, LAYOUT_CVLAYOUTPLANCARDV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_layout_plan_v2, LAYOUT_CVLAYOUTPLANV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_login_component_view, LAYOUT_CVLOGINCOMPONENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_nav_header_home, LAYOUT_CVNAVHEADERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_other_consumption_call_item_v4, LAYOUT_CVOTHERCONSUMPTIONCALLITEMV4);
    // This is the second View-array layout, local id 156. getDataBinder(component, View[],
    // layoutId) resolves its R.layout id through this same table before checking its case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_progress_dashboard_circular, LAYOUT_CVPROGRESSDASHBOARDCIRCULAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_recycler_item, LAYOUT_CVRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_search_address_empty_state, LAYOUT_CVSEARCHADDRESSEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_view_network_consumption_default_data, LAYOUT_CVVIEWNETWORKCONSUMPTIONDEFAULTDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_view_network_consumption_default_labels_data, LAYOUT_CVVIEWNETWORKCONSUMPTIONDEFAULTLABELSDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_view_network_consumption_default_labels_voice, LAYOUT_CVVIEWNETWORKCONSUMPTIONDEFAULTLABELSVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_view_network_consumption_default_voice, LAYOUT_CVVIEWNETWORKCONSUMPTIONDEFAULTVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_view_network_consumption_loading, LAYOUT_CVVIEWNETWORKCONSUMPTIONLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_view_network_consumption_plan_control_dialog, LAYOUT_CVVIEWNETWORKCONSUMPTIONPLANCONTROLDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_view_network_consumption_plan_control_voice_unlimited, LAYOUT_CVVIEWNETWORKCONSUMPTIONPLANCONTROLVOICEUNLIMITED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_view_network_consumption_unlimited_data, LAYOUT_CVVIEWNETWORKCONSUMPTIONUNLIMITEDDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_view_network_consumption_unlimited_voice, LAYOUT_CVVIEWNETWORKCONSUMPTIONUNLIMITEDVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_view_notification, LAYOUT_CVVIEWNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_view_profile_cell, LAYOUT_CVVIEWPROFILECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_view_profile_input2, LAYOUT_CVVIEWPROFILEINPUT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.cv_view_rating_result, LAYOUT_CVVIEWRATINGRESULT);
    // fragment_additional_service takes 172. A layout of that name also exists as
    // activity_additional_service at 1, and the two are distinct resources with distinct keys
    // here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.fragment_additional_service, LAYOUT_FRAGMENTADDITIONALSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.fragment_binomial_offer, LAYOUT_FRAGMENTBINOMIALOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.fragment_ccname, LAYOUT_FRAGMENTCCNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.fragment_ccnumber, LAYOUT_FRAGMENTCCNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.fragment_ccsecure_code, LAYOUT_FRAGMENTCCSECURECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.fragment_ccvalidity, LAYOUT_FRAGMENTCCVALIDITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.fragment_combo_offers_error, LAYOUT_FRAGMENTCOMBOOFFERSERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.fragment_create_bill_ticket, LAYOUT_FRAGMENTCREATEBILLTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.fragment_data_packages_skeleton, LAYOUT_FRAGMENTDATAPACKAGESSKELETON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.fragment_home_credit_card, LAYOUT_FRAGMENTHOMECREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.fragment_home_skeleton, LAYOUT_FRAGMENTHOMESKELETON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.fragment_start_now, LAYOUT_FRAGMENTSTARTNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.item_profile, LAYOUT_ITEMPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.item_reason, LAYOUT_ITEMREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.loading_view, LAYOUT_LOADINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.partial_payment_value, LAYOUT_PARTIALPAYMENTVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.view_login_bottom_button, LAYOUT_VIEWLOGINBOTTOMBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.view_login_bottom_counter, LAYOUT_VIEWLOGINBOTTOMCOUNTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.view_login_bottom_loading, LAYOUT_VIEWLOGINBOTTOMLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.view_login_bottom_valid, LAYOUT_VIEWLOGINBOTTOMVALID);
    // This is the 192nd and last entry, matching the table's initial capacity. A new layout would
    // get 193, still in chunk 3 since (193 - 1) / 50 = 3, until the count passed 200.
    INTERNAL_LAYOUT_ID_LOOKUP.put(br.com.torlalin.cleanversion.R.layout.view_title_description, LAYOUT_VIEWTITLEDESCRIPTION);
  }

  /**
   * Builds the binding for local ids 1 to 50, the ones getDataBinder routes here because (id - 1)
   * / 50 == 0. Each case compares the tag with one string literal and either constructs the
   * binding or throws. With the cases as listed, every id routed here matches one of them, so the
   * trailing null is reached only if an id's case sits in the wrong chunk method. The caller has
   * already rejected a null tag, so tag is never null inside this method.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The case labels are the compile-time constants above, so Java rejects a duplicate label
    // within this switch. It would not reject the same layout appearing in two different chunk
    // methods.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYADDITIONALSERVICE: {
        // Calling equals on the literal rather than on tag means any tag type is accepted as
        // input. An Integer tag, or the tag string of another layout, simply compares false and
        // reaches the throw below.
        if ("layout/activity_additional_service_0".equals(tag)) {
          // Each binding constructor receives the component and the root view exactly as
          // getDataBinder was given them.
          return new ActivityAdditionalServiceBindingImpl(component, view);
        }
        // Worked example: local id 1 with the tag "layout/activity_reasons_0" fails the equals
        // check. It throws with the message "The tag for activity_additional_service is invalid.
        // Received: layout/activity_reasons_0", which names the layout expected for id 1 and
        // echoes the tag found.
        throw new IllegalArgumentException("The tag for activity_additional_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBASEWEBVIEW: {
        if ("layout/activity_base_web_view_0".equals(tag)) {
          return new ActivityBaseWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_base_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBILLINGREQUESTTICKET: {
        if ("layout/activity_billing_request_ticket_0".equals(tag)) {
          return new ActivityBillingRequestTicketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_billing_request_ticket is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMBOOFFERS: {
        if ("layout/activity_combo_offers_0".equals(tag)) {
          return new ActivityComboOffersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_combo_offers is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMBOOFFERSDETAILS: {
        if ("layout/activity_combo_offers_details_0".equals(tag)) {
          return new ActivityComboOffersDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_combo_offers_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONSUMPTION: {
        if ("layout/activity_consumption_0".equals(tag)) {
          return new ActivityConsumptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consumption is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDATAUSAGE: {
        if ("layout/activity_data_usage_0".equals(tag)) {
          return new ActivityDataUsageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_data_usage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDATAUSAGELEGACY: {
        if ("layout/activity_data_usage_legacy_0".equals(tag)) {
          return new ActivityDataUsageLegacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_data_usage_legacy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMECREDITCARD: {
        if ("layout/activity_home_credit_card_0".equals(tag)) {
          return new ActivityHomeCreditCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_credit_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMECREDITCARDLISTITEM: {
        if ("layout/activity_home_credit_card_list_item_0".equals(tag)) {
          return new ActivityHomeCreditCardListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_credit_card_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYMENTOPTIONS: {
        if ("layout/activity_payment_options_0".equals(tag)) {
          return new ActivityPaymentOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_options is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYMENTRESUME: {
        if ("layout/activity_payment_resume_0".equals(tag)) {
          return new ActivityPaymentResumeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_resume is invalid. Received: " + tag);
      }
      // The class name, the tag literal and the layout name all share the same spelling. A lookup
      // works only when all three match the R.layout entry and the tag table exactly.
      case  LAYOUT_ACTIVITYPAYMENTRESUMESAVEDCRADITCARD: {
        if ("layout/activity_payment_resume_saved_cradit_card_0".equals(tag)) {
          return new ActivityPaymentResumeSavedCraditCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_resume_saved_cradit_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOINTSSERVICE: {
        if ("layout/activity_points_service_0".equals(tag)) {
          return new ActivityPointsServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_points_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREASONSUCCESS: {
        if ("layout/activity_reason_success_0".equals(tag)) {
          return new ActivityReasonSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reason_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREASONS: {
        if ("layout/activity_reasons_0".equals(tag)) {
          return new ActivityReasonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reasons is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYROAMINGTUTORIAL: {
        if ("layout/activity_roaming_tutorial_0".equals(tag)) {
          return new ActivityRoamingTutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_roaming_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELFHEALINGCONFIRMATION: {
        if ("layout/activity_self_healing_confirmation_0".equals(tag)) {
          return new ActivitySelfHealingConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_self_healing_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELFHEALINGNETWORKDIAGNOSIS: {
        if ("layout/activity_self_healing_network_diagnosis_0".equals(tag)) {
          return new ActivitySelfHealingNetworkDiagnosisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_self_healing_network_diagnosis is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERADDRESSLIST: {
        if ("layout/activity_user_address_list_0".equals(tag)) {
          return new ActivityUserAddressListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_address_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERADDRESSLISTITEM: {
        if ("layout/activity_user_address_list_item_0".equals(tag)) {
          return new ActivityUserAddressListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_address_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BILLCARDREMINDER: {
        if ("layout/bill_card_reminder_0".equals(tag)) {
          return new BillCardReminderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bill_card_reminder is invalid. Received: " + tag);
      }
      case  LAYOUT_BILLCONTESTATIONACTIVITY: {
        if ("layout/bill_contestation_activity_0".equals(tag)) {
          return new BillContestationActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bill_contestation_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_BILLCONTESTATIONFRAGMENT: {
        if ("layout/bill_contestation_fragment_0".equals(tag)) {
          return new BillContestationFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bill_contestation_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BILLOPENCARDREMINDER: {
        if ("layout/bill_open_card_reminder_0".equals(tag)) {
          return new BillOpenCardReminderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bill_open_card_reminder is invalid. Received: " + tag);
      }
      case  LAYOUT_BILLOVERDUECARDREMINDER: {
        if ("layout/bill_overdue_card_reminder_0".equals(tag)) {
          return new BillOverdueCardReminderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bill_overdue_card_reminder is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCHANGEPLANCONGRATS: {
        if ("layout/content_change_plan_congrats_0".equals(tag)) {
          return new ContentChangePlanCongratsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_change_plan_congrats is invalid. Received: " + tag);
      }
      case  LAYOUT_CVACTIVITYAPPBOY: {
        if ("layout/cv_activity_appboy_0".equals(tag)) {
          return new CvActivityAppboyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_activity_appboy is invalid. Received: " + tag);
      }
      case  LAYOUT_CVACTIVITYAUTOMATICDEBIT: {
        if ("layout/cv_activity_automaticdebit_0".equals(tag)) {
          return new CvActivityAutomaticdebitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_activity_automaticdebit is invalid. Received: " + tag);
      }
      case  LAYOUT_CVACTIVITYBANKLIST: {
        if ("layout/cv_activity_bank_list_0".equals(tag)) {
          return new CvActivityBankListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_activity_bank_list is invalid. Received: " + tag);
      }
      case  LAYOUT_CVACTIVITYBILLBYEMAIL: {
        if ("layout/cv_activity_bill_by_email_0".equals(tag)) {
          return new CvActivityBillByEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_activity_bill_by_email is invalid. Received: " + tag);
      }
      case  LAYOUT_CVACTIVITYBILLNEGOTIATION: {
        if ("layout/cv_activity_bill_negotiation_0".equals(tag)) {
          return new CvActivityBillNegotiationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_activity_bill_negotiation is invalid. Received: " + tag);
      }
      case  LAYOUT_CVACTIVITYCHANGEPLAN: {
        if ("layout/cv_activity_changeplan_0".equals(tag)) {
          return new CvActivityChangeplanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_activity_changeplan is invalid. Received: " + tag);
      }
      case  LAYOUT_CVACTIVITYCREDITCARDFORM: {
        if ("layout/cv_activity_credit_card_form_0".equals(tag)) {
          return new CvActivityCreditCardFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_activity_credit_card_form is invalid. Received: " + tag);
      }
      case  LAYOUT_CVACTIVITYDATAPACKAGES: {
        if ("layout/cv_activity_data_packages_0".equals(tag)) {
          return new CvActivityDataPackagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_activity_data_packages is invalid. Received: " + tag);
      }
      case  LAYOUT_CVACTIVITYEDITADDRESS: {
        if ("layout/cv_activity_edit_address_0".equals(tag)) {
          return new CvActivityEditAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_activity_edit_address is invalid. Received: " + tag);
      }
      case  LAYOUT_CVACTIVITYEXTRAPACKAGESACTIVE: {
        if ("layout/cv_activity_extra_packages_active_0".equals(tag)) {
          return new CvActivityExtraPackagesActiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_activity_extra_packages_active is invalid. Received: " + tag);
      }
      case  LAYOUT_CVACTIVITYEXTRAPACKAGESDETAILS: {
        if ("layout/cv_activity_extra_packages_details_0".equals(tag)) {
          return new CvActivityExtraPackagesDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_activity_extra_packages_details is invalid. Received: " + tag);
      }
      case  LAYOUT_CVACTIVITYFAQWEBVIEW: {
        if ("layout/cv_activity_faqwebview_0".equals(tag)) {
          return new CvActivityFaqwebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_activity_faqwebview is invalid. Received: " + tag);
      }
      case  LAYOUT_CVACTIVITYHOME: {
        if ("layout/cv_activity_home_0".equals(tag)) {
          return new CvActivityHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_CVACTIVITYLISTOFSTORES: {
        if ("layout/cv_activity_list_of_stores_0".equals(tag)) {
          return new CvActivityListOfStoresBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_activity_list_of_stores is invalid. Received: " + tag);
      }
      case  LAYOUT_CVACTIVITYMENU: {
        if ("layout/cv_activity_menu_0".equals(tag)) {
          return new CvActivityMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_activity_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_CVACTIVITYMYPROTOCOLS: {
        if ("layout/cv_activity_my_protocols_0".equals(tag)) {
          return new CvActivityMyProtocolsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_activity_my_protocols is invalid. Received: " + tag);
      }
      case  LAYOUT_CVACTIVITYNIGHTPACKAGESDETAILS: {
        if ("layout/cv_activity_night_packages_details_0".equals(tag)) {
          return new CvActivityNightPackagesDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_activity_night_packages_details is invalid. Received: " + tag);
      }
      case  LAYOUT_CVACTIVITYPROFILE: {
        if ("layout/cv_activity_profile_0".equals(tag)) {
          return new CvActivityProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_activity_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_CVACTIVITYRATING: {
        if ("layout/cv_activity_rating_0".equals(tag)) {
          return new CvActivityRatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_activity_rating is invalid. Received: " + tag);
      }
      case  LAYOUT_CVACTIVITYREDEEMBONUS: {
        if ("layout/cv_activity_redeem_bonus_0".equals(tag)) {
          return new CvActivityRedeemBonusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_activity_redeem_bonus is invalid. Received: " + tag);
      }
      case  LAYOUT_CVACTIVITYSEARCHADDRESS: {
        if ("layout/cv_activity_search_address_0".equals(tag)) {
          return new CvActivitySearchAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_activity_search_address is invalid. Received: " + tag);
      }
      case  LAYOUT_CVACTIVITYSTOREDETAIL: {
        if ("layout/cv_activity_store_detail_0".equals(tag)) {
          return new CvActivityStoreDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_activity_store_detail is invalid. Received: " + tag);
      }
      // This is the last case of chunk 0, local id 50.
      case  LAYOUT_CVACTIVITYTRUSTFULREACTIVATION: {
        if ("layout/cv_activity_trustfulreactivation_0".equals(tag)) {
          return new CvActivityTrustfulreactivationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_activity_trustfulreactivation is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 1..50, which getDataBinder does not pass here as the tables
    // stand.
    return null;
  }

  /**
   * Builds the binding for local ids 51 to 100, where (id - 1) / 50 == 1, using the same tag check
   * and exception as chunk 0. Only one case here, local id 70, hands its constructor a View array
   * instead of a single view.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // This is the first case of chunk 1: (51 - 1) / 50 = 1.
      case  LAYOUT_CVACTIVITYUSERTERMS: {
        if ("layout/cv_activity_user_terms_0".equals(tag)) {
          return new CvActivityUserTermsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_activity_user_terms is invalid. Received: " + tag);
      }
      case  LAYOUT_CVACTIVITYWEBVIEW: {
        if ("layout/cv_activity_webview_0".equals(tag)) {
          return new CvActivityWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_activity_webview is invalid. Received: " + tag);
      }
      // Worked example: local id 53 gives (53 - 1) / 50 = 52 / 50 = 1, so this case is reached
      // through case 1 of the chunk switch in getDataBinder.
      case  LAYOUT_CVAPPINTERNETCONSUMPTIONROW: {
        if ("layout/cv_app_internet_consumption_row_0".equals(tag)) {
          return new CvAppInternetConsumptionRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_app_internet_consumption_row is invalid. Received: " + tag);
      }
      case  LAYOUT_CVBASEACTIVITYLOGIN: {
        if ("layout/cv_base_activity_login_0".equals(tag)) {
          return new CvBaseActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_base_activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_CVBASECONSUMPTIONACTIVITYV4: {
        if ("layout/cv_base_consumption_activity_v4_0".equals(tag)) {
          return new CvBaseConsumptionActivityV4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_base_consumption_activity_v4 is invalid. Received: " + tag);
      }
      case  LAYOUT_CVBASEFRAGMENTLOGIN: {
        if ("layout/cv_base_fragment_login_0".equals(tag)) {
          return new CvBaseFragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_base_fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_CVBILLPACKAGEHEADERHOLDER: {
        if ("layout/cv_bill_package_header_holder_0".equals(tag)) {
          return new CvBillPackageHeaderHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_bill_package_header_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_CVBILLSERVICESROWHOLDER: {
        if ("layout/cv_bill_services_row_holder_0".equals(tag)) {
          return new CvBillServicesRowHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_bill_services_row_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_CVBILLSERVICESSUBTOTALHOLDER: {
        if ("layout/cv_bill_services_subtotal_holder_0".equals(tag)) {
          return new CvBillServicesSubtotalHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_bill_services_subtotal_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_CVBILLSERVICESWEBVIEWACTIVITY: {
        if ("layout/cv_bill_services_webview_activity_0".equals(tag)) {
          return new CvBillServicesWebviewActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_bill_services_webview_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CVBILLTITLEHEADERCONSUMPTIONHOLDER: {
        if ("layout/cv_bill_title_header_consumption_holder_0".equals(tag)) {
          return new CvBillTitleHeaderConsumptionHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_bill_title_header_consumption_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_CVBILLVOICEHEADERCONSUMPTIONHOLDER: {
        if ("layout/cv_bill_voice_header_consumption_holder_0".equals(tag)) {
          return new CvBillVoiceHeaderConsumptionHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_bill_voice_header_consumption_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_CVCHIPBUTTONVIEW: {
        if ("layout/cv_chip_button_view_0".equals(tag)) {
          return new CvChipButtonViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_chip_button_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CVCONSUMPTIONCALLITEMLAYOUT: {
        if ("layout/cv_consumption_call_item_layout_0".equals(tag)) {
          return new CvConsumptionCallItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_consumption_call_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CVCONSUMPTIONROWWITHSTRIP: {
        if ("layout/cv_consumption_row_with_strip_0".equals(tag)) {
          return new CvConsumptionRowWithStripBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_consumption_row_with_strip is invalid. Received: " + tag);
      }
      case  LAYOUT_CVCONSUMPTIONSTACKEDCHARTDESCRIPTIONVIEW: {
        if ("layout/cv_consumption_stacked_chart_description_view_0".equals(tag)) {
          return new CvConsumptionStackedChartDescriptionViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_consumption_stacked_chart_description_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CVCONSUMPTIONSTACKEDCHARTHEADERVIEW: {
        if ("layout/cv_consumption_stacked_chart_header_view_0".equals(tag)) {
          return new CvConsumptionStackedChartHeaderViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_consumption_stacked_chart_header_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CVDUALCHIPSELECTORVIEW: {
        if ("layout/cv_dual_chip_selector_view_0".equals(tag)) {
          return new CvDualChipSelectorViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_dual_chip_selector_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CVEMPTYROWITEMV4: {
        if ("layout/cv_empty_row_item_v4_0".equals(tag)) {
          return new CvEmptyRowItemV4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_empty_row_item_v4 is invalid. Received: " + tag);
      }
      // Local id 70, (70 - 1) / 50 = 1, is one of the two View-array bindings.
      case  LAYOUT_CVEXTRAPACKAGEPROGRESSDASHBOARDCIRCULAR: {
        if ("layout/cv_extra_package_progress_dashboard_circular_0".equals(tag)) {
          // This constructor takes a View array, so the single root is wrapped in a one-element
          // array. The array overload of getDataBinder passes its whole array to the same
          // constructor instead.
          return new CvExtraPackageProgressDashboardCircularBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for cv_extra_package_progress_dashboard_circular is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTAUTOMATICDEBITBEGIN: {
        if ("layout/cv_fragment_automaticdebit_begin_0".equals(tag)) {
          return new CvFragmentAutomaticdebitBeginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_automaticdebit_begin is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTAUTOMATICDEBITEND: {
        if ("layout/cv_fragment_automaticdebit_end_0".equals(tag)) {
          return new CvFragmentAutomaticdebitEndBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_automaticdebit_end is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTAUTOMATICDEBITFORM: {
        if ("layout/cv_fragment_automaticdebit_form_0".equals(tag)) {
          return new CvFragmentAutomaticdebitFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_automaticdebit_form is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTAUTOMATICDEBITLOADDATA: {
        if ("layout/cv_fragment_automaticdebit_load_data_0".equals(tag)) {
          return new CvFragmentAutomaticdebitLoadDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_automaticdebit_load_data is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTBILLBYEMAIL: {
        if ("layout/cv_fragment_bill_by_email_0".equals(tag)) {
          return new CvFragmentBillByEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_bill_by_email is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTBILLBYEMAILSKELETON: {
        if ("layout/cv_fragment_bill_by_email_skeleton_0".equals(tag)) {
          return new CvFragmentBillByEmailSkeletonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_bill_by_email_skeleton is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTBILLINGHOMETOTALPRICE: {
        if ("layout/cv_fragment_billing_home_total_price_0".equals(tag)) {
          return new CvFragmentBillingHomeTotalPriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_billing_home_total_price is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTBILLINGHOMEV4DESCRIPTIONCARD: {
        if ("layout/cv_fragment_billing_home_v4_description_card_0".equals(tag)) {
          return new CvFragmentBillingHomeV4DescriptionCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_billing_home_v4_description_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTBILLINGNOTIFICATION: {
        if ("layout/cv_fragment_billing_notification_0".equals(tag)) {
          return new CvFragmentBillingNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_billing_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTBILLINGPAGERCHARTINFO: {
        if ("layout/cv_fragment_billing_pager_chart_info_0".equals(tag)) {
          return new CvFragmentBillingPagerChartInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_billing_pager_chart_info is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTCARDCONSUMPTION: {
        if ("layout/cv_fragment_card_consumption_0".equals(tag)) {
          return new CvFragmentCardConsumptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_card_consumption is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTCHANGEPLANADVANTAGES: {
        if ("layout/cv_fragment_change_plan_advantages_0".equals(tag)) {
          return new CvFragmentChangePlanAdvantagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_change_plan_advantages is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTCHANGEPLANCOMPARE: {
        if ("layout/cv_fragment_change_plan_compare_0".equals(tag)) {
          return new CvFragmentChangePlanCompareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_change_plan_compare is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTCHANGEPLANCONGRATSPLAN: {
        if ("layout/cv_fragment_change_plan_congrats_plan_0".equals(tag)) {
          return new CvFragmentChangePlanCongratsPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_change_plan_congrats_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTCHANGEPLANCONGRATSV2: {
        if ("layout/cv_fragment_change_plan_congrats_v2_0".equals(tag)) {
          return new CvFragmentChangePlanCongratsV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_change_plan_congrats_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTCHANGEPLANELIGIBLE: {
        if ("layout/cv_fragment_change_plan_eligible_0".equals(tag)) {
          return new CvFragmentChangePlanEligibleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_change_plan_eligible is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTCHANGEPLANELIGIBLEV2: {
        if ("layout/cv_fragment_change_plan_eligible_v2_0".equals(tag)) {
          return new CvFragmentChangePlanEligibleV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_change_plan_eligible_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTCONSUMPTIONV4CHARTSMS: {
        if ("layout/cv_fragment_consumption_v4_chart_sms_0".equals(tag)) {
          return new CvFragmentConsumptionV4ChartSmsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_consumption_v4_chart_sms is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTCONSUMPTIONV4GRAPHHEADERTAB: {
        if ("layout/cv_fragment_consumption_v4_graph_header_tab_0".equals(tag)) {
          return new CvFragmentConsumptionV4GraphHeaderTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_consumption_v4_graph_header_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTCREATEBILLTICKETDIALOG: {
        if ("layout/cv_fragment_create_bill_ticket_dialog_0".equals(tag)) {
          return new CvFragmentCreateBillTicketDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_create_bill_ticket_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTCREDITCARDBACK: {
        if ("layout/cv_fragment_credit_card_back_0".equals(tag)) {
          return new CvFragmentCreditCardBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_credit_card_back is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTCREDITCARDFRONT: {
        if ("layout/cv_fragment_credit_card_front_0".equals(tag)) {
          return new CvFragmentCreditCardFrontBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_credit_card_front is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTCUSTOMLOADING: {
        if ("layout/cv_fragment_custom_loading_0".equals(tag)) {
          return new CvFragmentCustomLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_custom_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTCUSTOMPOPUP: {
        if ("layout/cv_fragment_custom_popup_0".equals(tag)) {
          return new CvFragmentCustomPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_custom_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTDATAUSAGECARDCONSUMPTION: {
        if ("layout/cv_fragment_data_usage_card_consumption_0".equals(tag)) {
          return new CvFragmentDataUsageCardConsumptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_data_usage_card_consumption is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTDUALSIM: {
        if ("layout/cv_fragment_dual_sim_0".equals(tag)) {
          return new CvFragmentDualSimBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_dual_sim is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTEDITADDRESS: {
        if ("layout/cv_fragment_edit_address_0".equals(tag)) {
          return new CvFragmentEditAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_edit_address is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTERROR: {
        if ("layout/cv_fragment_error_0".equals(tag)) {
          return new CvFragmentErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_error is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTEXTRAPACKAGEBUYCONFIRMDIALOG: {
        if ("layout/cv_fragment_extra_package_buy_confirm_dialog_0".equals(tag)) {
          return new CvFragmentExtraPackageBuyConfirmDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_extra_package_buy_confirm_dialog is invalid. Received: " + tag);
      }
      // This is the last case of chunk 1, local id 100.
      case  LAYOUT_CVFRAGMENTEXTRAPACKAGEBUYSUCCESSDIALOG: {
        if ("layout/cv_fragment_extra_package_buy_success_dialog_0".equals(tag)) {
          return new CvFragmentExtraPackageBuySuccessDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_extra_package_buy_success_dialog is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 51..100, which the routing in getDataBinder does not produce
    // as the tables stand.
    return null;
  }

  /**
   * Builds the binding for local ids 101 to 150, where (id - 1) / 50 == 2. Every case here
   * constructs its binding from the single root view, and none of them is reachable through the
   * View-array overload.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // This is the first case of chunk 2, local id 101: (101 - 1) / 50 = 2.
      case  LAYOUT_CVFRAGMENTEXTRAPACKAGECANCELCONFIRMATIONDIALOG: {
        if ("layout/cv_fragment_extra_package_cancel_confirmation_dialog_0".equals(tag)) {
          return new CvFragmentExtraPackageCancelConfirmationDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_extra_package_cancel_confirmation_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTEXTRAPACKAGECANCELSUCCESSDIALOG: {
        if ("layout/cv_fragment_extra_package_cancel_success_dialog_0".equals(tag)) {
          return new CvFragmentExtraPackageCancelSuccessDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_extra_package_cancel_success_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTEXTRAPACKAGES: {
        if ("layout/cv_fragment_extra_packages_0".equals(tag)) {
          return new CvFragmentExtraPackagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_extra_packages is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTEXTRAPACKAGESACTIVE: {
        if ("layout/cv_fragment_extra_packages_active_0".equals(tag)) {
          return new CvFragmentExtraPackagesActiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_extra_packages_active is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTEXTRAPACKAGESACTIVEEMPTY: {
        if ("layout/cv_fragment_extra_packages_active_empty_0".equals(tag)) {
          return new CvFragmentExtraPackagesActiveEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_extra_packages_active_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTFILTERV4LAYOUT: {
        if ("layout/cv_fragment_filter_v4_layout_0".equals(tag)) {
          return new CvFragmentFilterV4LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_filter_v4_layout is invalid. Received: " + tag);
      }
      // Worked example: local id 107 gives 106 / 50 = 2. Its tag must be exactly
      // "layout/cv_fragment_home_0", and a tag of "layout/cv_activity_home_0" on this view would
      // throw below.
      case  LAYOUT_CVFRAGMENTHOME: {
        if ("layout/cv_fragment_home_0".equals(tag)) {
          return new CvFragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTHOMEBOTTOMCARDSDEFAULT: {
        if ("layout/cv_fragment_home_bottomcards_default_0".equals(tag)) {
          return new CvFragmentHomeBottomcardsDefaultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_home_bottomcards_default is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTINBOXEMPTYSTATE: {
        if ("layout/cv_fragment_inbox_empty_state_0".equals(tag)) {
          return new CvFragmentInboxEmptyStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_inbox_empty_state is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTINBOXSKELETON: {
        if ("layout/cv_fragment_inbox_skeleton_0".equals(tag)) {
          return new CvFragmentInboxSkeletonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_inbox_skeleton is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTLISTOFSTORES: {
        if ("layout/cv_fragment_list_of_stores_0".equals(tag)) {
          return new CvFragmentListOfStoresBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_list_of_stores is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTLOADING: {
        if ("layout/cv_fragment_loading_0".equals(tag)) {
          return new CvFragmentLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTLOADINGDIALOG: {
        if ("layout/cv_fragment_loading_dialog_0".equals(tag)) {
          return new CvFragmentLoadingDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_loading_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTLOGINCODE: {
        if ("layout/cv_fragment_login_code_0".equals(tag)) {
          return new CvFragmentLoginCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_login_code is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTLOGINLOADING: {
        if ("layout/cv_fragment_login_loading_0".equals(tag)) {
          return new CvFragmentLoginLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_login_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTLOGINPHONE: {
        if ("layout/cv_fragment_login_phone_0".equals(tag)) {
          return new CvFragmentLoginPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_login_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTMYPROTOCOLS: {
        if ("layout/cv_fragment_my_protocols_0".equals(tag)) {
          return new CvFragmentMyProtocolsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_my_protocols is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTPACKAGESERRORDIALOG: {
        if ("layout/cv_fragment_packages_error_dialog_0".equals(tag)) {
          return new CvFragmentPackagesErrorDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_packages_error_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTPICKEXTRAPACKAGESV3: {
        if ("layout/cv_fragment_pick_extra_packages_v3_0".equals(tag)) {
          return new CvFragmentPickExtraPackagesV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_pick_extra_packages_v3 is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTPLANTHROTTLING: {
        if ("layout/cv_fragment_plan_throttling_0".equals(tag)) {
          return new CvFragmentPlanThrottlingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_plan_throttling is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTPROFILE: {
        if ("layout/cv_fragment_profile_0".equals(tag)) {
          return new CvFragmentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTRATINGHIGH: {
        if ("layout/cv_fragment_rating_high_0".equals(tag)) {
          return new CvFragmentRatingHighBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_rating_high is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTRATINGLANDING: {
        if ("layout/cv_fragment_rating_landing_0".equals(tag)) {
          return new CvFragmentRatingLandingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_rating_landing is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTRATINGLOW: {
        if ("layout/cv_fragment_rating_low_0".equals(tag)) {
          return new CvFragmentRatingLowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_rating_low is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTRATINGSUCCESS: {
        if ("layout/cv_fragment_rating_success_0".equals(tag)) {
          return new CvFragmentRatingSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_rating_success is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTRECYCLERWITHFILTERITEMVIEW: {
        if ("layout/cv_fragment_recycler_with_filter_item_view_0".equals(tag)) {
          return new CvFragmentRecyclerWithFilterItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_recycler_with_filter_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTRECYCLERWITHFILTERVIEWV4: {
        if ("layout/cv_fragment_recycler_with_filter_view_v4_0".equals(tag)) {
          return new CvFragmentRecyclerWithFilterViewV4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_recycler_with_filter_view_v4 is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTREDEEMBONUS: {
        if ("layout/cv_fragment_redeem_bonus_0".equals(tag)) {
          return new CvFragmentRedeemBonusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_redeem_bonus is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTSEARCHADDRESS: {
        if ("layout/cv_fragment_search_address_0".equals(tag)) {
          return new CvFragmentSearchAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_search_address is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTSELECTEXTRAPACKAGES: {
        if ("layout/cv_fragment_select_extra_packages_0".equals(tag)) {
          return new CvFragmentSelectExtraPackagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_select_extra_packages is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTSTOREDETAIL: {
        if ("layout/cv_fragment_store_detail_0".equals(tag)) {
          return new CvFragmentStoreDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_store_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTTHROTTLINGWARNING: {
        if ("layout/cv_fragment_throttling_warning_0".equals(tag)) {
          return new CvFragmentThrottlingWarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_throttling_warning is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTTOPUPERRORDIALOG: {
        if ("layout/cv_fragment_topup_error_dialog_0".equals(tag)) {
          return new CvFragmentTopupErrorDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_topup_error_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTTOPUPLOADINGDIALOG: {
        if ("layout/cv_fragment_topup_loading_dialog_0".equals(tag)) {
          return new CvFragmentTopupLoadingDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_topup_loading_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTTOPUPPLACEHOLDER: {
        if ("layout/cv_fragment_topup_placeholder_0".equals(tag)) {
          return new CvFragmentTopupPlaceholderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_topup_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTTOPUPSUCCESSDIALOG: {
        if ("layout/cv_fragment_topup_success_dialog_0".equals(tag)) {
          return new CvFragmentTopupSuccessDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_topup_success_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CVFRAGMENTURACODE: {
        if ("layout/cv_fragment_ura_code_0".equals(tag)) {
          return new CvFragmentUraCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_fragment_ura_code is invalid. Received: " + tag);
      }
      case  LAYOUT_CVITEMAUTOMATICDEBITBANK: {
        if ("layout/cv_item_automatic_debit_bank_0".equals(tag)) {
          return new CvItemAutomaticDebitBankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_item_automatic_debit_bank is invalid. Received: " + tag);
      }
      case  LAYOUT_CVITEMAUTOMATICDEBITBANKOTHER: {
        if ("layout/cv_item_automatic_debit_bank_other_0".equals(tag)) {
          return new CvItemAutomaticDebitBankOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_item_automatic_debit_bank_other is invalid. Received: " + tag);
      }
      case  LAYOUT_CVITEMLISTDATAPACKAGESBUNDLESHEADER: {
        if ("layout/cv_item_list_data_packages_bundles_header_0".equals(tag)) {
          return new CvItemListDataPackagesBundlesHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_item_list_data_packages_bundles_header is invalid. Received: " + tag);
      }
      case  LAYOUT_CVITEMLISTEXTRAPACKAGEACTIVEBOTTOM: {
        if ("layout/cv_item_list_extra_package_active_bottom_0".equals(tag)) {
          return new CvItemListExtraPackageActiveBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_item_list_extra_package_active_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_CVITEMLISTEXTRAPACKAGEACTIVEDEFAULT: {
        if ("layout/cv_item_list_extra_package_active_default_0".equals(tag)) {
          return new CvItemListExtraPackageActiveDefaultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_item_list_extra_package_active_default is invalid. Received: " + tag);
      }
      case  LAYOUT_CVITEMLISTOFSTORES: {
        if ("layout/cv_item_list_of_stores_0".equals(tag)) {
          return new CvItemListOfStoresBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_item_list_of_stores is invalid. Received: " + tag);
      }
      case  LAYOUT_CVLAYOUTCHANGEPLANCOMPAREROW: {
        if ("layout/cv_layout_change_plan_compare_row_0".equals(tag)) {
          return new CvLayoutChangePlanCompareRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_layout_change_plan_compare_row is invalid. Received: " + tag);
      }
      case  LAYOUT_CVLAYOUTCHANGEPLANDETAIL: {
        if ("layout/cv_layout_change_plan_detail_0".equals(tag)) {
          return new CvLayoutChangePlanDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_layout_change_plan_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_CVLAYOUTCHANGEPLANELIGIBLEPLANS: {
        if ("layout/cv_layout_change_plan_eligible_plans_0".equals(tag)) {
          return new CvLayoutChangePlanEligiblePlansBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_layout_change_plan_eligible_plans is invalid. Received: " + tag);
      }
      case  LAYOUT_CVLAYOUTCHANGEPLANELIGIBLEPLANSV2: {
        if ("layout/cv_layout_change_plan_eligible_plans_v2_0".equals(tag)) {
          return new CvLayoutChangePlanEligiblePlansV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_layout_change_plan_eligible_plans_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_CVLAYOUTCHANGEPLANNOTELIGIBLE: {
        if ("layout/cv_layout_change_plan_not_eligible_0".equals(tag)) {
          return new CvLayoutChangePlanNotEligibleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_layout_change_plan_not_eligible is invalid. Received: " + tag);
      }
      case  LAYOUT_CVLAYOUTELIGIBLEPLANINFO: {
        if ("layout/cv_layout_eligible_plan_info_0".equals(tag)) {
          return new CvLayoutEligiblePlanInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_layout_eligible_plan_info is invalid. Received: " + tag);
      }
      // This is the last case of chunk 2, local id 150: 149 / 50 truncates to 2.
      case  LAYOUT_CVLAYOUTPLAN: {
        if ("layout/cv_layout_plan_0".equals(tag)) {
          return new CvLayoutPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_layout_plan is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 101..150.
    return null;
  }

  /**
   * Builds the binding for local ids 151 to 192, where (id - 1) / 50 == 3. This method has 42
   * cases instead of 50 and holds the second View-array binding, local id 156. New layouts with
   * ids up to 200 would also land here.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // This is the first case of chunk 3, local id 151: (151 - 1) / 50 = 3.
      case  LAYOUT_CVLAYOUTPLANCARDV2: {
        if ("layout/cv_layout_plan_card_v2_0".equals(tag)) {
          return new CvLayoutPlanCardV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_layout_plan_card_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_CVLAYOUTPLANV2: {
        if ("layout/cv_layout_plan_v2_0".equals(tag)) {
          return new CvLayoutPlanV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_layout_plan_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_CVLOGINCOMPONENTVIEW: {
        if ("layout/cv_login_component_view_0".equals(tag)) {
          return new CvLoginComponentViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_login_component_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CVNAVHEADERHOME: {
        if ("layout/cv_nav_header_home_0".equals(tag)) {
          return new CvNavHeaderHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_nav_header_home is invalid. Received: " + tag);
      }
      case  LAYOUT_CVOTHERCONSUMPTIONCALLITEMV4: {
        if ("layout/cv_other_consumption_call_item_v4_0".equals(tag)) {
          return new CvOtherConsumptionCallItemV4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_other_consumption_call_item_v4 is invalid. Received: " + tag);
      }
      // Local id 156, (156 - 1) / 50 = 3, is the second View-array binding.
      case  LAYOUT_CVPROGRESSDASHBOARDCIRCULAR: {
        if ("layout/cv_progress_dashboard_circular_0".equals(tag)) {
          // The single root is wrapped as a one-element array, because the same constructor also
          // serves the multi-view overload of getDataBinder.
          return new CvProgressDashboardCircularBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for cv_progress_dashboard_circular is invalid. Received: " + tag);
      }
      case  LAYOUT_CVRECYCLERITEM: {
        if ("layout/cv_recycler_item_0".equals(tag)) {
          return new CvRecyclerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_recycler_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CVSEARCHADDRESSEMPTYSTATE: {
        if ("layout/cv_search_address_empty_state_0".equals(tag)) {
          return new CvSearchAddressEmptyStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_search_address_empty_state is invalid. Received: " + tag);
      }
      case  LAYOUT_CVVIEWNETWORKCONSUMPTIONDEFAULTDATA: {
        if ("layout/cv_view_network_consumption_default_data_0".equals(tag)) {
          return new CvViewNetworkConsumptionDefaultDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_view_network_consumption_default_data is invalid. Received: " + tag);
      }
      case  LAYOUT_CVVIEWNETWORKCONSUMPTIONDEFAULTLABELSDATA: {
        if ("layout/cv_view_network_consumption_default_labels_data_0".equals(tag)) {
          return new CvViewNetworkConsumptionDefaultLabelsDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_view_network_consumption_default_labels_data is invalid. Received: " + tag);
      }
      case  LAYOUT_CVVIEWNETWORKCONSUMPTIONDEFAULTLABELSVOICE: {
        if ("layout/cv_view_network_consumption_default_labels_voice_0".equals(tag)) {
          return new CvViewNetworkConsumptionDefaultLabelsVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_view_network_consumption_default_labels_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_CVVIEWNETWORKCONSUMPTIONDEFAULTVOICE: {
        if ("layout/cv_view_network_consumption_default_voice_0".equals(tag)) {
          return new CvViewNetworkConsumptionDefaultVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_view_network_consumption_default_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_CVVIEWNETWORKCONSUMPTIONLOADING: {
        if ("layout/cv_view_network_consumption_loading_0".equals(tag)) {
          return new CvViewNetworkConsumptionLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_view_network_consumption_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_CVVIEWNETWORKCONSUMPTIONPLANCONTROLDIALOG: {
        if ("layout/cv_view_network_consumption_plan_control_dialog_0".equals(tag)) {
          return new CvViewNetworkConsumptionPlanControlDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_view_network_consumption_plan_control_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CVVIEWNETWORKCONSUMPTIONPLANCONTROLVOICEUNLIMITED: {
        if ("layout/cv_view_network_consumption_plan_control_voice_unlimited_0".equals(tag)) {
          return new CvViewNetworkConsumptionPlanControlVoiceUnlimitedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_view_network_consumption_plan_control_voice_unlimited is invalid. Received: " + tag);
      }
      case  LAYOUT_CVVIEWNETWORKCONSUMPTIONUNLIMITEDDATA: {
        if ("layout/cv_view_network_consumption_unlimited_data_0".equals(tag)) {
          return new CvViewNetworkConsumptionUnlimitedDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_view_network_consumption_unlimited_data is invalid. Received: " + tag);
      }
      case  LAYOUT_CVVIEWNETWORKCONSUMPTIONUNLIMITEDVOICE: {
        if ("layout/cv_view_network_consumption_unlimited_voice_0".equals(tag)) {
          return new CvViewNetworkConsumptionUnlimitedVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_view_network_consumption_unlimited_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_CVVIEWNOTIFICATION: {
        if ("layout/cv_view_notification_0".equals(tag)) {
          return new CvViewNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_view_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_CVVIEWPROFILECELL: {
        if ("layout/cv_view_profile_cell_0".equals(tag)) {
          return new CvViewProfileCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_view_profile_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_CVVIEWPROFILEINPUT2: {
        if ("layout/cv_view_profile_input2_0".equals(tag)) {
          return new CvViewProfileInput2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_view_profile_input2 is invalid. Received: " + tag);
      }
      case  LAYOUT_CVVIEWRATINGRESULT: {
        if ("layout/cv_view_rating_result_0".equals(tag)) {
          return new CvViewRatingResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cv_view_rating_result is invalid. Received: " + tag);
      }
      // From here on, the fragment_ cases, 172 to 183, all resolve in this method.
      case  LAYOUT_FRAGMENTADDITIONALSERVICE: {
        if ("layout/fragment_additional_service_0".equals(tag)) {
          return new FragmentAdditionalServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_additional_service is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBINOMIALOFFER: {
        if ("layout/fragment_binomial_offer_0".equals(tag)) {
          return new FragmentBinomialOfferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_binomial_offer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCCNAME: {
        if ("layout/fragment_ccname_0".equals(tag)) {
          return new FragmentCcnameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ccname is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCCNUMBER: {
        if ("layout/fragment_ccnumber_0".equals(tag)) {
          return new FragmentCcnumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ccnumber is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCCSECURECODE: {
        if ("layout/fragment_ccsecure_code_0".equals(tag)) {
          return new FragmentCcsecureCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ccsecure_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCCVALIDITY: {
        if ("layout/fragment_ccvalidity_0".equals(tag)) {
          return new FragmentCcvalidityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ccvalidity is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMBOOFFERSERROR: {
        if ("layout/fragment_combo_offers_error_0".equals(tag)) {
          return new FragmentComboOffersErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_combo_offers_error is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREATEBILLTICKET: {
        if ("layout/fragment_create_bill_ticket_0".equals(tag)) {
          return new FragmentCreateBillTicketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_bill_ticket is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDATAPACKAGESSKELETON: {
        if ("layout/fragment_data_packages_skeleton_0".equals(tag)) {
          return new FragmentDataPackagesSkeletonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_data_packages_skeleton is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMECREDITCARD: {
        if ("layout/fragment_home_credit_card_0".equals(tag)) {
          return new FragmentHomeCreditCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_credit_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMESKELETON: {
        if ("layout/fragment_home_skeleton_0".equals(tag)) {
          return new FragmentHomeSkeletonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_skeleton is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTARTNOW: {
        if ("layout/fragment_start_now_0".equals(tag)) {
          return new FragmentStartNowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_start_now is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROFILE: {
        if ("layout/item_profile_0".equals(tag)) {
          return new ItemProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREASON: {
        if ("layout/item_reason_0".equals(tag)) {
          return new ItemReasonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reason is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADINGVIEW: {
        if ("layout/loading_view_0".equals(tag)) {
          return new LoadingViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTIALPAYMENTVALUE: {
        if ("layout/partial_payment_value_0".equals(tag)) {
          return new PartialPaymentValueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for partial_payment_value is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOGINBOTTOMBUTTON: {
        if ("layout/view_login_bottom_button_0".equals(tag)) {
          return new ViewLoginBottomButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_login_bottom_button is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOGINBOTTOMCOUNTER: {
        if ("layout/view_login_bottom_counter_0".equals(tag)) {
          return new ViewLoginBottomCounterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_login_bottom_counter is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOGINBOTTOMLOADING: {
        if ("layout/view_login_bottom_loading_0".equals(tag)) {
          return new ViewLoginBottomLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_login_bottom_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOGINBOTTOMVALID: {
        if ("layout/view_login_bottom_valid_0".equals(tag)) {
          return new ViewLoginBottomValidBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_login_bottom_valid is invalid. Received: " + tag);
      }
      // This is the last case, local id 192. An id of 201 or higher would compute chunk (201 - 1)
      // / 50 = 4, which needs a fifth method and a case 4 in getDataBinder's switch.
      case  LAYOUT_VIEWTITLEDESCRIPTION: {
        if ("layout/view_title_description_0".equals(tag)) {
          return new ViewTitleDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_title_description is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 151..192.
    return null;
  }

  /**
   * Single-root entry point. It returns null when layoutId is not one of the 192 layouts listed in
   * INTERNAL_LAYOUT_ID_LOOKUP. Otherwise it returns a new binding, or throws when the view's tag
   * is missing or does not match. The tag is read only after the layout is known, so views of
   * unlisted layouts are not required to carry a tag here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for any key that the static block did not put, and no local id
    // is 0, so 0 means "not listed".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Local ids are all positive, so this test separates listed layouts from unknown ones. For
    // example, a layout id absent from the table gives 0 and goes straight to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag throws a plain RuntimeException, unlike the IllegalArgumentException thrown by
      // the chunk methods for a wrong non-null tag. A catch for IllegalArgumentException alone
      // does not cover this case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into chunks of 50 per lookup method
      switch ((localizedLayoutId - 1) / 50) {
        // Worked example: local id 50 gives 49 / 50 = 0 and goes to chunk 0, while local id 51
        // gives 50 / 50 = 1 and goes to chunk 1.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // This covers local ids 51 to 100. For instance, id 100 gives 99 / 50 = 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // This covers local ids 101 to 150. For instance, id 150 gives 149 / 50 = 2.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // This covers local ids 151 to 192. For instance, id 192 gives 191 / 50 = 3.
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unlisted layout id. Because local ids run from 1 to 192, the chunk switch
    // above always takes one of its four cases and returns from there.
    return null;
  }

  /**
   * Variant for bindings built from several root views. Only the two layouts whose constructors
   * take a View array are listed. Any other listed layout reaches the switch, matches nothing and
   * returns null, rather than being bound from views[0].
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same R.layout to local id table as the single-view overload, so the case
    // constants below are the same values, 70 and 156.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and the tags on the remaining views are not examined
      // here. A null first tag throws the same RuntimeException as the single-view path.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Worked example: layout cv_layout_plan maps to 150, which reaches this switch, matches
      // neither case and returns null at the end of the method.
      switch(localizedLayoutId) {
        case  LAYOUT_CVEXTRAPACKAGEPROGRESSDASHBOARDCIRCULAR: {
          if ("layout/cv_extra_package_progress_dashboard_circular_0".equals(tag)) {
            // The whole array is handed to the constructor. The single-view path reaches the same
            // constructor with a one-element array holding just the root.
            return new CvExtraPackageProgressDashboardCircularBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for cv_extra_package_progress_dashboard_circular is invalid. Received: " + tag);
        }
        case  LAYOUT_CVPROGRESSDASHBOARDCIRCULAR: {
          if ("layout/cv_progress_dashboard_circular_0".equals(tag)) {
            return new CvProgressDashboardCircularBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for cv_progress_dashboard_circular is invalid. Received: " + tag);
        }
      }
    }
    // This covers three situations: an unlisted layout id, a listed layout that does not take a
    // View array, and a null or empty array, which returned earlier.
    return null;
  }

  /**
   * Reverse lookup from a tag string such as "layout/item_reason_0" to its R.layout id.
   * InnerLayoutIdLookup is initialized on the first call that reaches its sKeys field, not when
   * this mapper class is loaded, so a null tag never triggers that initialization.
   */
  @Override
  public int getLayoutId(String tag) {
    // 0 is the "no layout" result, the same value returned for an unknown tag below, so a caller
    // cannot tell a null tag from an unknown one.
    if (tag == null) {
      return 0;
    }
    // The map stores boxed Integer values, so a miss yields null rather than 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only on a hit, so a miss cannot throw a NullPointerException. For example,
    // "layout/unknown_0" returns 0, and "layout/item_reason_0" returns the R.layout.item_reason
    // id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a small property index to its name through InnerBrLookup. Indexes 0 to 4 are filled.
   * SparseArray.get returns null for any other index, for example 5 or -1, and that null goes
   * straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call. It holds one new mapper instance from the library's base
   * adapters package and is sized exactly for that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The class name is fully qualified because the dependency has the same simple name,
    // DataBinderMapperImpl, as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the index-to-name table. Under Java's class initialization rules, its static block
   * runs the first time convertBrIdToString reads sKeys. The shown code never changes the table
   * after that.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity is 6, and the static block below puts five entries, at indexes 0
     * through 4.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Index 0 holds the string "_all". convertBrIdToString returns it as is, with no special
      // handling.
      sKeys.put(0, "_all");
      sKeys.put(1, "handlers");
      sKeys.put(2, "description");
      sKeys.put(3, "store");
      sKeys.put(4, "title");
    }
  }

  /**
   * Holder for the tag-to-layout table used by getLayoutId. It is initialized lazily, on the first
   * getLayoutId call with a non-null tag, and is only read afterwards.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same literal tag strings that the switch cases compare against, and the
     * values are the same R.layout ids keyed in INTERNAL_LAYOUT_ID_LOOKUP. A tag accepted by a
     * case therefore maps back to the layout id that routes to that case. The capacity of 192
     * matches the number of entries below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(192);

    static {
      // Every key has the form "layout/" plus the layout name plus "_0". A layout whose case
      // exists but whose entry is missing here makes getLayoutId return 0 for its tag, while
      // getDataBinder still binds it.
      sKeys.put("layout/activity_additional_service_0", br.com.torlalin.cleanversion.R.layout.activity_additional_service);
      sKeys.put("layout/activity_base_web_view_0", br.com.torlalin.cleanversion.R.layout.activity_base_web_view);
      sKeys.put("layout/activity_billing_request_ticket_0", br.com.torlalin.cleanversion.R.layout.activity_billing_request_ticket);
      sKeys.put("layout/activity_combo_offers_0", br.com.torlalin.cleanversion.R.layout.activity_combo_offers);
      sKeys.put("layout/activity_combo_offers_details_0", br.com.torlalin.cleanversion.R.layout.activity_combo_offers_details);
      sKeys.put("layout/activity_consumption_0", br.com.torlalin.cleanversion.R.layout.activity_consumption);
      sKeys.put("layout/activity_data_usage_0", br.com.torlalin.cleanversion.R.layout.activity_data_usage);
      sKeys.put("layout/activity_data_usage_legacy_0", br.com.torlalin.cleanversion.R.layout.activity_data_usage_legacy);
      sKeys.put("layout/activity_home_credit_card_0", br.com.torlalin.cleanversion.R.layout.activity_home_credit_card);
      sKeys.put("layout/activity_home_credit_card_list_item_0", br.com.torlalin.cleanversion.R.layout.activity_home_credit_card_list_item);
      sKeys.put("layout/activity_payment_options_0", br.com.torlalin.cleanversion.R.layout.activity_payment_options);
      sKeys.put("layout/activity_payment_resume_0", br.com.torlalin.cleanversion.R.layout.activity_payment_resume);
      sKeys.put("layout/activity_payment_resume_saved_cradit_card_0", br.com.torlalin.cleanversion.R.layout.activity_payment_resume_saved_cradit_card);
      sKeys.put("layout/activity_points_service_0", br.com.torlalin.cleanversion.R.layout.activity_points_service);
      sKeys.put("layout/activity_reason_success_0", br.com.torlalin.cleanversion.R.layout.activity_reason_success);
      sKeys.put("layout/activity_reasons_0", br.com.torlalin.cleanversion.R.layout.activity_reasons);
      sKeys.put("layout/activity_roaming_tutorial_0", br.com.torlalin.cleanversion.R.layout.activity_roaming_tutorial);
      sKeys.put("layout/activity_self_healing_confirmation_0", br.com.torlalin.cleanversion.R.layout.activity_self_healing_confirmation);
      sKeys.put("layout/activity_self_healing_network_diagnosis_0", br.com.torlalin.cleanversion.R.layout.activity_self_healing_network_diagnosis);
      sKeys.put("layout/activity_user_address_list_0", br.com.torlalin.cleanversion.R.layout.activity_user_address_list);
      sKeys.put("layout/activity_user_address_list_item_0", br.com.torlalin.cleanversion.R.layout.activity_user_address_list_item);
      sKeys.put("layout/bill_card_reminder_0", br.com.torlalin.cleanversion.R.layout.bill_card_reminder);
      sKeys.put("layout/bill_contestation_activity_0", br.com.torlalin.cleanversion.R.layout.bill_contestation_activity);
      sKeys.put("layout/bill_contestation_fragment_0", br.com.torlalin.cleanversion.R.layout.bill_contestation_fragment);
      sKeys.put("layout/bill_open_card_reminder_0", br.com.torlalin.cleanversion.R.layout.bill_open_card_reminder);
      sKeys.put("layout/bill_overdue_card_reminder_0", br.com.torlalin.cleanversion.R.layout.bill_overdue_card_reminder);
      sKeys.put("layout/content_change_plan_congrats_0", br.com.torlalin.cleanversion.R.layout.content_change_plan_congrats);
      sKeys.put("layout/cv_activity_appboy_0", br.com.torlalin.cleanversion.R.layout.cv_activity_appboy);
      sKeys.put("layout/cv_activity_automaticdebit_0", br.com.torlalin.cleanversion.R.layout.cv_activity_automaticdebit);
      sKeys.put("layout/cv_activity_bank_list_0", br.com.torlalin.cleanversion.R.layout.cv_activity_bank_list);
      sKeys.put("layout/cv_activity_bill_by_email_0", br.com.torlalin.cleanversion.R.layout.cv_activity_bill_by_email);
      sKeys.put("layout/cv_activity_bill_negotiation_0", br.com.torlalin.cleanversion.R.layout.cv_activity_bill_negotiation);
      sKeys.put("layout/cv_activity_changeplan_0", br.com.torlalin.cleanversion.R.layout.cv_activity_changeplan);
      sKeys.put("layout/cv_activity_credit_card_form_0", br.com.torlalin.cleanversion.R.layout.cv_activity_credit_card_form);
      sKeys.put("layout/cv_activity_data_packages_0", br.com.torlalin.cleanversion.R.layout.cv_activity_data_packages);
      sKeys.put("layout/cv_activity_edit_address_0", br.com.torlalin.cleanversion.R.layout.cv_activity_edit_address);
      sKeys.put("layout/cv_activity_extra_packages_active_0", br.com.torlalin.cleanversion.R.layout.cv_activity_extra_packages_active);
      sKeys.put("layout/cv_activity_extra_packages_details_0", br.com.torlalin.cleanversion.R.layout.cv_activity_extra_packages_details);
      sKeys.put("layout/cv_activity_faqwebview_0", br.com.torlalin.cleanversion.R.layout.cv_activity_faqwebview);
      sKeys.put("layout/cv_activity_home_0", br.com.torlalin.cleanversion.R.layout.cv_activity_home);
      sKeys.put("layout/cv_activity_list_of_stores_0", br.com.torlalin.cleanversion.R.layout.cv_activity_list_of_stores);
      sKeys.put("layout/cv_activity_menu_0", br.com.torlalin.cleanversion.R.layout.cv_activity_menu);
      sKeys.put("layout/cv_activity_my_protocols_0", br.com.torlalin.cleanversion.R.layout.cv_activity_my_protocols);
      sKeys.put("layout/cv_activity_night_packages_details_0", br.com.torlalin.cleanversion.R.layout.cv_activity_night_packages_details);
      sKeys.put("layout/cv_activity_profile_0", br.com.torlalin.cleanversion.R.layout.cv_activity_profile);
      sKeys.put("layout/cv_activity_rating_0", br.com.torlalin.cleanversion.R.layout.cv_activity_rating);
      sKeys.put("layout/cv_activity_redeem_bonus_0", br.com.torlalin.cleanversion.R.layout.cv_activity_redeem_bonus);
      sKeys.put("layout/cv_activity_search_address_0", br.com.torlalin.cleanversion.R.layout.cv_activity_search_address);
      sKeys.put("layout/cv_activity_store_detail_0", br.com.torlalin.cleanversion.R.layout.cv_activity_store_detail);
      sKeys.put("layout/cv_activity_trustfulreactivation_0", br.com.torlalin.cleanversion.R.layout.cv_activity_trustfulreactivation);
      sKeys.put("layout/cv_activity_user_terms_0", br.com.torlalin.cleanversion.R.layout.cv_activity_user_terms);
      sKeys.put("layout/cv_activity_webview_0", br.com.torlalin.cleanversion.R.layout.cv_activity_webview);
      sKeys.put("layout/cv_app_internet_consumption_row_0", br.com.torlalin.cleanversion.R.layout.cv_app_internet_consumption_row);
      sKeys.put("layout/cv_base_activity_login_0", br.com.torlalin.cleanversion.R.layout.cv_base_activity_login);
      sKeys.put("layout/cv_base_consumption_activity_v4_0", br.com.torlalin.cleanversion.R.layout.cv_base_consumption_activity_v4);
      sKeys.put("layout/cv_base_fragment_login_0", br.com.torlalin.cleanversion.R.layout.cv_base_fragment_login);
      sKeys.put("layout/cv_bill_package_header_holder_0", br.com.torlalin.cleanversion.R.layout.cv_bill_package_header_holder);
      sKeys.put("layout/cv_bill_services_row_holder_0", br.com.torlalin.cleanversion.R.layout.cv_bill_services_row_holder);
      sKeys.put("layout/cv_bill_services_subtotal_holder_0", br.com.torlalin.cleanversion.R.layout.cv_bill_services_subtotal_holder);
      sKeys.put("layout/cv_bill_services_webview_activity_0", br.com.torlalin.cleanversion.R.layout.cv_bill_services_webview_activity);
      sKeys.put("layout/cv_bill_title_header_consumption_holder_0", br.com.torlalin.cleanversion.R.layout.cv_bill_title_header_consumption_holder);
      sKeys.put("layout/cv_bill_voice_header_consumption_holder_0", br.com.torlalin.cleanversion.R.layout.cv_bill_voice_header_consumption_holder);
      sKeys.put("layout/cv_chip_button_view_0", br.com.torlalin.cleanversion.R.layout.cv_chip_button_view);
      sKeys.put("layout/cv_consumption_call_item_layout_0", br.com.torlalin.cleanversion.R.layout.cv_consumption_call_item_layout);
      sKeys.put("layout/cv_consumption_row_with_strip_0", br.com.torlalin.cleanversion.R.layout.cv_consumption_row_with_strip);
      sKeys.put("layout/cv_consumption_stacked_chart_description_view_0", br.com.torlalin.cleanversion.R.layout.cv_consumption_stacked_chart_description_view);
      sKeys.put("layout/cv_consumption_stacked_chart_header_view_0", br.com.torlalin.cleanversion.R.layout.cv_consumption_stacked_chart_header_view);
      sKeys.put("layout/cv_dual_chip_selector_view_0", br.com.torlalin.cleanversion.R.layout.cv_dual_chip_selector_view);
      sKeys.put("layout/cv_empty_row_item_v4_0", br.com.torlalin.cleanversion.R.layout.cv_empty_row_item_v4);
      // This is the tag for local id 70, one of the two View-array layouts. getLayoutId treats it
      // like any other entry.
      sKeys.put("layout/cv_extra_package_progress_dashboard_circular_0", br.com.torlalin.cleanversion.R.layout.cv_extra_package_progress_dashboard_circular);
      sKeys.put("layout/cv_fragment_automaticdebit_begin_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_automaticdebit_begin);
      sKeys.put("layout/cv_fragment_automaticdebit_end_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_automaticdebit_end);
      sKeys.put("layout/cv_fragment_automaticdebit_form_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_automaticdebit_form);
      sKeys.put("layout/cv_fragment_automaticdebit_load_data_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_automaticdebit_load_data);
      sKeys.put("layout/cv_fragment_bill_by_email_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_bill_by_email);
      sKeys.put("layout/cv_fragment_bill_by_email_skeleton_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_bill_by_email_skeleton);
      sKeys.put("layout/cv_fragment_billing_home_total_price_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_billing_home_total_price);
      sKeys.put("layout/cv_fragment_billing_home_v4_description_card_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_billing_home_v4_description_card);
      sKeys.put("layout/cv_fragment_billing_notification_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_billing_notification);
      sKeys.put("layout/cv_fragment_billing_pager_chart_info_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_billing_pager_chart_info);
      sKeys.put("layout/cv_fragment_card_consumption_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_card_consumption);
      sKeys.put("layout/cv_fragment_change_plan_advantages_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_change_plan_advantages);
      sKeys.put("layout/cv_fragment_change_plan_compare_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_change_plan_compare);
      sKeys.put("layout/cv_fragment_change_plan_congrats_plan_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_change_plan_congrats_plan);
      sKeys.put("layout/cv_fragment_change_plan_congrats_v2_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_change_plan_congrats_v2);
      sKeys.put("layout/cv_fragment_change_plan_eligible_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_change_plan_eligible);
      sKeys.put("layout/cv_fragment_change_plan_eligible_v2_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_change_plan_eligible_v2);
      sKeys.put("layout/cv_fragment_consumption_v4_chart_sms_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_consumption_v4_chart_sms);
      sKeys.put("layout/cv_fragment_consumption_v4_graph_header_tab_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_consumption_v4_graph_header_tab);
      sKeys.put("layout/cv_fragment_create_bill_ticket_dialog_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_create_bill_ticket_dialog);
      sKeys.put("layout/cv_fragment_credit_card_back_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_credit_card_back);
      sKeys.put("layout/cv_fragment_credit_card_front_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_credit_card_front);
      sKeys.put("layout/cv_fragment_custom_loading_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_custom_loading);
      sKeys.put("layout/cv_fragment_custom_popup_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_custom_popup);
      sKeys.put("layout/cv_fragment_data_usage_card_consumption_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_data_usage_card_consumption);
      sKeys.put("layout/cv_fragment_dual_sim_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_dual_sim);
      sKeys.put("layout/cv_fragment_edit_address_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_edit_address);
      sKeys.put("layout/cv_fragment_error_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_error);
      sKeys.put("layout/cv_fragment_extra_package_buy_confirm_dialog_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_extra_package_buy_confirm_dialog);
      // Local id 100 is the last tag of chunk 1. The entries keep the same order as the constants,
      // which makes it easy to check a new layout against all three tables.
      sKeys.put("layout/cv_fragment_extra_package_buy_success_dialog_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_extra_package_buy_success_dialog);
      sKeys.put("layout/cv_fragment_extra_package_cancel_confirmation_dialog_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_extra_package_cancel_confirmation_dialog);
      sKeys.put("layout/cv_fragment_extra_package_cancel_success_dialog_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_extra_package_cancel_success_dialog);
      sKeys.put("layout/cv_fragment_extra_packages_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_extra_packages);
      sKeys.put("layout/cv_fragment_extra_packages_active_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_extra_packages_active);
      sKeys.put("layout/cv_fragment_extra_packages_active_empty_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_extra_packages_active_empty);
      sKeys.put("layout/cv_fragment_filter_v4_layout_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_filter_v4_layout);
      sKeys.put("layout/cv_fragment_home_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_home);
      sKeys.put("layout/cv_fragment_home_bottomcards_default_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_home_bottomcards_default);
      sKeys.put("layout/cv_fragment_inbox_empty_state_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_inbox_empty_state);
      sKeys.put("layout/cv_fragment_inbox_skeleton_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_inbox_skeleton);
      sKeys.put("layout/cv_fragment_list_of_stores_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_list_of_stores);
      sKeys.put("layout/cv_fragment_loading_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_loading);
      sKeys.put("layout/cv_fragment_loading_dialog_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_loading_dialog);
      sKeys.put("layout/cv_fragment_login_code_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_login_code);
      sKeys.put("layout/cv_fragment_login_loading_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_login_loading);
      sKeys.put("layout/cv_fragment_login_phone_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_login_phone);
      sKeys.put("layout/cv_fragment_my_protocols_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_my_protocols);
      sKeys.put("layout/cv_fragment_packages_error_dialog_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_packages_error_dialog);
      sKeys.put("layout/cv_fragment_pick_extra_packages_v3_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_pick_extra_packages_v3);
      sKeys.put("layout/cv_fragment_plan_throttling_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_plan_throttling);
      sKeys.put("layout/cv_fragment_profile_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_profile);
      sKeys.put("layout/cv_fragment_rating_high_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_rating_high);
      sKeys.put("layout/cv_fragment_rating_landing_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_rating_landing);
      sKeys.put("layout/cv_fragment_rating_low_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_rating_low);
      sKeys.put("layout/cv_fragment_rating_success_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_rating_success);
      sKeys.put("layout/cv_fragment_recycler_with_filter_item_view_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_recycler_with_filter_item_view);
      sKeys.put("layout/cv_fragment_recycler_with_filter_view_v4_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_recycler_with_filter_view_v4);
      sKeys.put("layout/cv_fragment_redeem_bonus_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_redeem_bonus);
      sKeys.put("layout/cv_fragment_search_address_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_search_address);
      sKeys.put("layout/cv_fragment_select_extra_packages_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_select_extra_packages);
      sKeys.put("layout/cv_fragment_store_detail_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_store_detail);
      sKeys.put("layout/cv_fragment_throttling_warning_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_throttling_warning);
      sKeys.put("layout/cv_fragment_topup_error_dialog_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_topup_error_dialog);
      sKeys.put("layout/cv_fragment_topup_loading_dialog_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_topup_loading_dialog);
      sKeys.put("layout/cv_fragment_topup_placeholder_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_topup_placeholder);
      sKeys.put("layout/cv_fragment_topup_success_dialog_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_topup_success_dialog);
      sKeys.put("layout/cv_fragment_ura_code_0", br.com.torlalin.cleanversion.R.layout.cv_fragment_ura_code);
      sKeys.put("layout/cv_item_automatic_debit_bank_0", br.com.torlalin.cleanversion.R.layout.cv_item_automatic_debit_bank);
      sKeys.put("layout/cv_item_automatic_debit_bank_other_0", br.com.torlalin.cleanversion.R.layout.cv_item_automatic_debit_bank_other);
      sKeys.put("layout/cv_item_list_data_packages_bundles_header_0", br.com.torlalin.cleanversion.R.layout.cv_item_list_data_packages_bundles_header);
      sKeys.put("layout/cv_item_list_extra_package_active_bottom_0", br.com.torlalin.cleanversion.R.layout.cv_item_list_extra_package_active_bottom);
      sKeys.put("layout/cv_item_list_extra_package_active_default_0", br.com.torlalin.cleanversion.R.layout.cv_item_list_extra_package_active_default);
      sKeys.put("layout/cv_item_list_of_stores_0", br.com.torlalin.cleanversion.R.layout.cv_item_list_of_stores);
      sKeys.put("layout/cv_layout_change_plan_compare_row_0", br.com.torlalin.cleanversion.R.layout.cv_layout_change_plan_compare_row);
      sKeys.put("layout/cv_layout_change_plan_detail_0", br.com.torlalin.cleanversion.R.layout.cv_layout_change_plan_detail);
      sKeys.put("layout/cv_layout_change_plan_eligible_plans_0", br.com.torlalin.cleanversion.R.layout.cv_layout_change_plan_eligible_plans);
      sKeys.put("layout/cv_layout_change_plan_eligible_plans_v2_0", br.com.torlalin.cleanversion.R.layout.cv_layout_change_plan_eligible_plans_v2);
      sKeys.put("layout/cv_layout_change_plan_not_eligible_0", br.com.torlalin.cleanversion.R.layout.cv_layout_change_plan_not_eligible);
      sKeys.put("layout/cv_layout_eligible_plan_info_0", br.com.torlalin.cleanversion.R.layout.cv_layout_eligible_plan_info);
      sKeys.put("layout/cv_layout_plan_0", br.com.torlalin.cleanversion.R.layout.cv_layout_plan);
      sKeys.put("layout/cv_layout_plan_card_v2_0", br.com.torlalin.cleanversion.R.layout.cv_layout_plan_card_v2);
      sKeys.put("layout/cv_layout_plan_v2_0", br.com.torlalin.cleanversion.R.layout.cv_layout_plan_v2);
      sKeys.put("layout/cv_login_component_view_0", br.com.torlalin.cleanversion.R.layout.cv_login_component_view);
      sKeys.put("layout/cv_nav_header_home_0", br.com.torlalin.cleanversion.R.layout.cv_nav_header_home);
      sKeys.put("layout/cv_other_consumption_call_item_v4_0", br.com.torlalin.cleanversion.R.layout.cv_other_consumption_call_item_v4);
      // This is the tag for local id 156, the second View-array layout.
      sKeys.put("layout/cv_progress_dashboard_circular_0", br.com.torlalin.cleanversion.R.layout.cv_progress_dashboard_circular);
      sKeys.put("layout/cv_recycler_item_0", br.com.torlalin.cleanversion.R.layout.cv_recycler_item);
      sKeys.put("layout/cv_search_address_empty_state_0", br.com.torlalin.cleanversion.R.layout.cv_search_address_empty_state);
      sKeys.put("layout/cv_view_network_consumption_default_data_0", br.com.torlalin.cleanversion.R.layout.cv_view_network_consumption_default_data);
      sKeys.put("layout/cv_view_network_consumption_default_labels_data_0", br.com.torlalin.cleanversion.R.layout.cv_view_network_consumption_default_labels_data);
      sKeys.put("layout/cv_view_network_consumption_default_labels_voice_0", br.com.torlalin.cleanversion.R.layout.cv_view_network_consumption_default_labels_voice);
      sKeys.put("layout/cv_view_network_consumption_default_voice_0", br.com.torlalin.cleanversion.R.layout.cv_view_network_consumption_default_voice);
      sKeys.put("layout/cv_view_network_consumption_loading_0", br.com.torlalin.cleanversion.R.layout.cv_view_network_consumption_loading);
      sKeys.put("layout/cv_view_network_consumption_plan_control_dialog_0", br.com.torlalin.cleanversion.R.layout.cv_view_network_consumption_plan_control_dialog);
      sKeys.put("layout/cv_view_network_consumption_plan_control_voice_unlimited_0", br.com.torlalin.cleanversion.R.layout.cv_view_network_consumption_plan_control_voice_unlimited);
      sKeys.put("layout/cv_view_network_consumption_unlimited_data_0", br.com.torlalin.cleanversion.R.layout.cv_view_network_consumption_unlimited_data);
      sKeys.put("layout/cv_view_network_consumption_unlimited_voice_0", br.com.torlalin.cleanversion.R.layout.cv_view_network_consumption_unlimited_voice);
      sKeys.put("layout/cv_view_notification_0", br.com.torlalin.cleanversion.R.layout.cv_view_notification);
      sKeys.put("layout/cv_view_profile_cell_0", br.com.torlalin.cleanversion.R.layout.cv_view_profile_cell);
      sKeys.put("layout/cv_view_profile_input2_0", br.com.torlalin.cleanversion.R.layout.cv_view_profile_input2);
      sKeys.put("layout/cv_view_rating_result_0", br.com.torlalin.cleanversion.R.layout.cv_view_rating_result);
      sKeys.put("layout/fragment_additional_service_0", br.com.torlalin.cleanversion.R.layout.fragment_additional_service);
      sKeys.put("layout/fragment_binomial_offer_0", br.com.torlalin.cleanversion.R.layout.fragment_binomial_offer);
      sKeys.put("layout/fragment_ccname_0", br.com.torlalin.cleanversion.R.layout.fragment_ccname);
      sKeys.put("layout/fragment_ccnumber_0", br.com.torlalin.cleanversion.R.layout.fragment_ccnumber);
      sKeys.put("layout/fragment_ccsecure_code_0", br.com.torlalin.cleanversion.R.layout.fragment_ccsecure_code);
      sKeys.put("layout/fragment_ccvalidity_0", br.com.torlalin.cleanversion.R.layout.fragment_ccvalidity);
      sKeys.put("layout/fragment_combo_offers_error_0", br.com.torlalin.cleanversion.R.layout.fragment_combo_offers_error);
      sKeys.put("layout/fragment_create_bill_ticket_0", br.com.torlalin.cleanversion.R.layout.fragment_create_bill_ticket);
      sKeys.put("layout/fragment_data_packages_skeleton_0", br.com.torlalin.cleanversion.R.layout.fragment_data_packages_skeleton);
      sKeys.put("layout/fragment_home_credit_card_0", br.com.torlalin.cleanversion.R.layout.fragment_home_credit_card);
      sKeys.put("layout/fragment_home_skeleton_0", br.com.torlalin.cleanversion.R.layout.fragment_home_skeleton);
      sKeys.put("layout/fragment_start_now_0", br.com.torlalin.cleanversion.R.layout.fragment_start_now);
      sKeys.put("layout/item_profile_0", br.com.torlalin.cleanversion.R.layout.item_profile);
      sKeys.put("layout/item_reason_0", br.com.torlalin.cleanversion.R.layout.item_reason);
      sKeys.put("layout/loading_view_0", br.com.torlalin.cleanversion.R.layout.loading_view);
      sKeys.put("layout/partial_payment_value_0", br.com.torlalin.cleanversion.R.layout.partial_payment_value);
      sKeys.put("layout/view_login_bottom_button_0", br.com.torlalin.cleanversion.R.layout.view_login_bottom_button);
      sKeys.put("layout/view_login_bottom_counter_0", br.com.torlalin.cleanversion.R.layout.view_login_bottom_counter);
      sKeys.put("layout/view_login_bottom_loading_0", br.com.torlalin.cleanversion.R.layout.view_login_bottom_loading);
      sKeys.put("layout/view_login_bottom_valid_0", br.com.torlalin.cleanversion.R.layout.view_login_bottom_valid);
      // This is the 192nd and last entry. It corresponds to local id 192, the last case in
      // internalGetViewDataBinding3.
      sKeys.put("layout/view_title_description_0", br.com.torlalin.cleanversion.R.layout.view_title_description);
    }
  }
}
