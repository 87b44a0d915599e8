/*
 * Connects the clean-version module to legacy app features. The singleton registers itself as the
 * LegacyCompatListener listener, as its analytics listener and as the feature flag listener, so
 * callbacks from that module arrive here. Most callbacks hand off to menu interactors or to
 * local-storage caches, and goToLaunch clears the cached user data and restarts at the new login
 * screen. requestBonusItx runs two chained bonus requests through BonusItxViewImpl, which turns
 * the results into dialogs handed back to the caller's listener. Because the constructor does the
 * registration, getInstance must have run before any of these callbacks can be received.
 */
package br.com.torlalin.ecommerce.newapp.features.Login.interactor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import br.com.torlalin.cleanversion.deeplink.LegacyFeaturesDeepLinkHandlers;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.login.v2.login.NewLoginActivity;
import br.com.torlalin.cleanversion.util.LegacyCompatListener;
import br.com.torlalin.cleanversion.util.LegacyUserUpdateParameters;
import br.com.torlalin.cleanversion.util.SessionUtils;
import br.com.torlalin.ecommerce.concrete.commons.ClientConfig;
import br.com.torlalin.ecommerce.concrete.controller.BaseController;
import br.com.torlalin.ecommerce.concrete.controller.BonusItxController;
import br.com.torlalin.ecommerce.concrete.model.response.BonusEarnedResponse;
import br.com.torlalin.ecommerce.concrete.model.response.BonusInfoResponse;
import br.com.torlalin.ecommerce.concrete.model.response.CampaignInfoResponse;
import br.com.torlalin.ecommerce.concrete.ui.behaviour.BonusItxView;
import br.com.torlalin.ecommerce.concrete.ui.dialog.BonusNoticeDialogFragment;
import br.com.torlalin.ecommerce.concrete.ui.dialog.BonusReceiveDialogFragment;
import br.com.torlalin.ecommerce.concrete.util.FeatureFlagLegacyInteractor;
import br.com.torlalin.ecommerce.concrete.util.StringUtils;
import br.com.torlalin.ecommerce.newapp.analytics.AnalyticsTracker;
import br.com.torlalin.ecommerce.newapp.features.deeplink.controllers.DueDateFeatureAccess;
import br.com.torlalin.ecommerce.newapp.features.menu.interactors.MenuInteractorBonusItx;
import br.com.torlalin.ecommerce.newapp.features.menu.interactors.MenuInteractorInvoice;
import br.com.torlalin.ecommerce.newapp.features.menu.interactors.MenuInteractorMoreInfo;
import br.com.torlalin.ecommerce.newapp.features.menu.interactors.MenuInteractorMyPlan;

public class CleanversionLoginInteractor implements LegacyCompatListener.Listener, LegacyCompatListener.AnalyticsListener, FeatureFlagLegacyInteractor.FeatureFlagLegacyInteractorListener {

    private static CleanversionLoginInteractor instance;

    /**
     * The first call does all listener registration in the constructor, and later calls return
     * that same object.
     */
    public static CleanversionLoginInteractor getInstance() {
        if (instance == null) {
            instance = new CleanversionLoginInteractor();
        }

        return instance;
    }

    private CleanversionLoginInteractor() {
        LegacyCompatListener.getInstance().setListener(this);
        LegacyCompatListener.getInstance().setAnalyticsListener(this);
        FeatureFlagLegacyInteractor.getInstance().setListener(this);

        // Due-date deep links are routed to DueDateFeatureAccess.start(Context, Uri), which
        // ignores a null context.
        LegacyFeaturesDeepLinkHandlers.setDueDateHandler(DueDateFeatureAccess::start);
    }

    @Override
    public void openLegacyCreditRecharge(Activity activity) {
        MenuInteractorMyPlan.openCreditRecharge(activity);
    }

    @Override
    public void goToLaunch(Context context) {
        // Both caches are wiped before the login screen opens, so no stored data from the ended
        // session remains.
        CentralLegacyData.clearCache();
        CSAppUserDataInjector.clearCache();

        Intent intent = new Intent(context, NewLoginActivity.class);
        // NEW_TASK allows starting from a context that is not an activity, and CLEAR_TASK removes
        // the existing back stack so Back cannot return to screens of the ended session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openLegacyCoverage(Activity activity) {
        MenuInteractorMoreInfo.openCoverage(activity);
    }

    @Override
    public void updateLegacyUser(LegacyUserUpdateParameters parameters) {
        // Splits one parameter set in two: the payment name and root code go to the legacy data
        // cache, and the customer code and protocol go to the CS app storage.
        injectUserDataForAppModule(parameters);
        injectUserDataForCSApp(parameters);
    }

    private void injectUserDataForAppModule(LegacyUserUpdateParameters parameters) {
        CentralLegacyData.cacheData(parameters.paymentResponsibleName, parameters.customerRootCode);
    }

    private void injectUserDataForCSApp(LegacyUserUpdateParameters parameters) {
        CSAppUserDataInjector.inject(parameters.customerCode, parameters.protocol);
    }

    @Override
    public void openDueDateChange(Activity activity) {
        new MenuInteractorInvoice(activity).displayChangeDueDate();
    }

    @Override
    public void showBonusItx(Activity activity) {
        MenuInteractorBonusItx.present(activity);
    }

    @Override
    public void requestBonusItx(Context context, LegacyCompatListener.BonusItxRequestListener listener) {
        // ClientConfig receives the session token without its "Bearer " prefix; for example,
        // "Bearer abc" becomes "abc".
        ClientConfig.setAccessToken(SessionUtils.getAccessToken(context).replace("Bearer ", ""));
        BonusItxController controller = new BonusItxController();
        // The view keeps the controller so that, when campaign info finishes, it can start the
        // bonus check on that same controller.
        controller.bind(new BonusItxViewImpl(listener, controller));
        controller.campaignInfo();
    }

    @Override
    public void updateNickname(String nickname) {
        CentralLegacyData.updateUserNickname(nickname);
    }

    @Override
    public void sendScreen(String screenName, Context context) {
        AnalyticsTracker.getInstance().sendScreen(screenName);
    }

    @Override
    public boolean featureFlagLegacyInteractorListenerGetFlagForKey(String key) {
        return FeatureFlagInteractor.getInstance().getCachedFlag(key);
    }

    /**
     * Receives the controller results for one requestBonusItx call. Campaign info comes first, and
     * its finish callback starts verifyBonusEarned, whose result may produce a receive dialog. The
     * start, finish and bonus-info callbacks do nothing, and errors are only logged.
     */
    protected class BonusItxViewImpl implements BonusItxView {

        LegacyCompatListener.BonusItxRequestListener listener;
        BonusItxController bonusItxController;

        public BonusItxViewImpl(LegacyCompatListener.BonusItxRequestListener listener, BonusItxController bonusItxController) {
            this.listener = listener;
            this.bonusItxController = bonusItxController;
        }

        @Override
        public void onRequestStart() {

        }

        @Override
        public void onRequestFinish() {

        }

        @Override
        public void onRequestError(String error, BaseController.Action action) {
            Log.d("Error", error);
        }

        @Override
        public void onRequestInfoSuccessBonusInfo(BonusInfoResponse response) {

        }

        @Override
        public void onRequestInfoSuccessCampaingInfo(CampaignInfoResponse response) {
            // Boolean.TRUE.equals treats a null able flag as not allowed instead of throwing.
            if (Boolean.TRUE.equals(response.getAble())) {
                listener.bonusAllowed();

                // The notice dialog, named with the cached nickname, is created only when the
                // campaign has not been viewed yet; displaying it is left to the listener.
                if (!response.getViewed()) {
                    BonusNoticeDialogFragment dialog = new BonusNoticeDialogFragment();
                    dialog.setName(CentralLegacyData.getInstance().getUserNickname());
                    listener.bonusViewed(dialog);
                }

            }
        }

        @Override
        public void onRequestInfoCampaingInfoFinish() {
            // Chains the second request; it is issued whatever the able flag was.
            bonusItxController.verifyBonusEarned();
        }

        @Override
        public void onRequestInfoSuccessVerifyBonus(BonusEarnedResponse response) {
            // Only a bonus above zero produces a dialog; a bonus of zero leads to no listener
            // callback.
            if (response.getBonus() > 0.0f) {
                Log.d("SUCCESS", "SUCCESS");
                BonusReceiveDialogFragment dialog = new BonusReceiveDialogFragment();
                dialog.setName(CentralLegacyData.getInstance().getUserNickname());
                dialog.setBonusReceived(StringUtils.removeDecimal(response.getBonus()));
                listener.bonusVerify(dialog);
            }
        }
    }
}
