/*
 * Runs the login flow as one activity that swaps fragments into contentFrame as NewLoginPresenter
 * directs. Each show method builds a fragment and its presenter, passing it this activity's
 * presenter for callbacks, and replaces the current fragment through addFragment. Fragment changes
 * need shouldAddFragment set and the activity not finishing; onStop and onSaveInstanceState clear
 * the flag and onResume sets it. The current fragment's class name and the phone number survive
 * recreation so onStart can reopen the Ura steps. showHome hands a home intent to the presenter's
 * lgpdStatus, and navigateToNextScreen picks what to stack above home.
 */
package br.com.torlalin.cleanversion.login.v2.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.Fragment;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.RouteForAppScreens;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.base.WebViewActivity;
import br.com.torlalin.cleanversion.base.webview.TermsOfUseWebViewDirector;
import br.com.torlalin.cleanversion.customer.source.model.Lgpd;
import br.com.torlalin.cleanversion.databinding.CvBaseActivityLoginBinding;
import br.com.torlalin.cleanversion.dynamicscreens.providers.DynamicScreenProvider;
import br.com.torlalin.cleanversion.launch.LaunchInteractorHolder;
import br.com.torlalin.cleanversion.launch.LaunchInteractorProxy;
import br.com.torlalin.cleanversion.lgpd.TyrHelper;
import br.com.torlalin.cleanversion.login.v2.login.dualsim.DualSimFragment;
import br.com.torlalin.cleanversion.login.v2.login.dualsim.DualSimPresenter;
import br.com.torlalin.cleanversion.login.v2.login.happy.HappyFragment;
import br.com.torlalin.cleanversion.login.v2.login.happy.HappyPresenter;
import br.com.torlalin.cleanversion.login.v2.login.help.HelpFragment;
import br.com.torlalin.cleanversion.login.v2.login.help.HelpPresenter;
import br.com.torlalin.cleanversion.login.v2.login.landing.LandingFragment;
import br.com.torlalin.cleanversion.login.v2.login.landing.LandingPresenter;
import br.com.torlalin.cleanversion.login.v2.login.loading.LoadingFragment;
import br.com.torlalin.cleanversion.login.v2.login.loading.LoadingPresenter;
import br.com.torlalin.cleanversion.login.v2.login.manuallogin.ManualLoginCodeFragment;
import br.com.torlalin.cleanversion.login.v2.login.manuallogin.ManualLoginCodePresenter;
import br.com.torlalin.cleanversion.login.v2.login.manuallogin.ManualLoginPhoneFragment;
import br.com.torlalin.cleanversion.login.v2.login.manuallogin.ManualLoginPhonePresenter;
import br.com.torlalin.cleanversion.login.v2.login.offboarding.OffboardActivity;
import br.com.torlalin.cleanversion.login.v2.login.offboarding.services.OffboardStatus;
import br.com.torlalin.cleanversion.login.v2.login.permission.UnauthorizedUserFragment;
import br.com.torlalin.cleanversion.login.v2.login.permission.UnauthorizedUserPresenter;
import br.com.torlalin.cleanversion.login.v2.login.portability.PortabilityFragment;
import br.com.torlalin.cleanversion.login.v2.login.portability.PortabilityPresenter;
import br.com.torlalin.cleanversion.login.v2.login.smsconsent.SmsHandler;
import br.com.torlalin.cleanversion.login.v2.login.startnow.StartNowFragment;
import br.com.torlalin.cleanversion.login.v2.login.startnow.StartNowPresenter;
import br.com.torlalin.cleanversion.login.v2.login.troubleshooting.checkhealth.CheckHealthFragment;
import br.com.torlalin.cleanversion.login.v2.login.troubleshooting.checkhealth.CheckHealthPresenter;
import br.com.torlalin.cleanversion.login.v2.login.ura.UraFragment;
import br.com.torlalin.cleanversion.login.v2.login.ura.UraPresenter;
import br.com.torlalin.cleanversion.login.v2.login.ura.UraWaitCodeFragment;
import br.com.torlalin.cleanversion.login.v2.login.ura.UraWaitCodePresenter;
import br.com.torlalin.cleanversion.reactnative.welcome.WelcomeHelper;
import br.com.torlalin.cleanversion.reactnative.welcome.WelcomeManager;
import br.com.torlalin.cleanversion.shared.approuter.ApplicationRouter;
import br.com.torlalin.cleanversion.shared.approuter.ApplicationRouterHelper;
import br.com.torlalin.cleanversion.util.ActivityUtils;
import br.com.torlalin.troubleshooting.TroubleshootingSharedPref;
import br.com.torlalin.troubleshooting.activities.NoConnectionActivity;
import br.com.torlalin.troubleshooting.selfhealing.SelfHealingAnalytics;

import java.util.List;

public class NewLoginActivity extends BaseActivity<CvBaseActivityLoginBinding> implements NewLoginContract.View, ApplicationRouter {

    /**
     * Keys for the saved-state Bundle; onSaveInstanceState writes both and onCreate reads them
     * back.
     */
    private static final String EXTRA_PHONE_NUMBER = "NewLoginActivity.extra.phoneNumber";
    private static final String EXTRA_CURRENT_FRAGMENT = "NewLoginActivity.extra.currentFragment";

    private NewLoginContract.Presenter presenter;
    /**
     * Starts true; false between onStop (or onSaveInstanceState) and the next onResume, during
     * which every guarded show method does nothing.
     */
    private boolean shouldAddFragment = true;
    /**
     * Holds only the loading fragment, the one that receives forwarded permission results.
     */
    private LoadingFragment fragment;
    /**
     * Opened by showPortabilityWebview with the portability title.
     */
    private static final String PORTABILITY_STRING_URL = "http://www.carrier.example/portability";
    /**
     * Kept so it can be saved and passed back to the Ura steps after recreation.
     */
    private String phoneNumber;
    /**
     * Simple class name of the last fragment given to addFragment, or null before any; onStart
     * compares it with the Ura fragments' names.
     */
    private String currentFragment;
    private StartNowFragment startNowFragment;

    /**
     * Taken from LaunchInteractorHolder in onCreate and called in onResume and onNewIntent, so the
     * holder must have it set before this activity starts.
     */
    protected LaunchInteractorProxy launchInteractorProxy;


    @Override
    public int getLayoutResId() {
        return R.layout.cv_base_activity_login;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        launchInteractorProxy = LaunchInteractorHolder.getInstance().getLaunchInteractor();

        // An EXIT extra of true calls finishAffinity, closing this activity and those below it in
        // the task that share its affinity; the rest of onCreate still runs.
        if (getIntent().getBooleanExtra("EXIT", false)){
            finishAffinity();
        }

        // On a fresh launch the empty Bundle yields null for both values, so onStart falls through
        // to presenter.start().
        Bundle sharedBundle = savedInstanceState != null ? savedInstanceState : new Bundle();

        if(presenter == null)
            presenter = new NewLoginPresenter(this, this.getApplicationContext());

        phoneNumber = sharedBundle.getString(EXTRA_PHONE_NUMBER);
        currentFragment = sharedBundle.getString(EXTRA_CURRENT_FRAGMENT);

        SmsHandler.SmsUserConsent.start(this, null);
    }


    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        launchInteractorProxy.onNewIntent(this, intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Blocks fragment transactions while the activity is stopped.
        shouldAddFragment = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        launchInteractorProxy.onResume(this.getApplicationContext());
        // Fragments may be added again once the activity is back in the foreground.
        shouldAddFragment = true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Resumes a Ura step restored from saved state: e.g. recreated on UraWaitCodeFragment with
        // a saved number, it calls openUraWaitCode with that number; any other name, or null,
        // starts the presenter afresh.
        if (UraFragment.class.getSimpleName().equals(currentFragment)) {
            presenter.openUra(phoneNumber);
        } else if(UraWaitCodeFragment.class.getSimpleName().equals(currentFragment)){
            presenter.openUraWaitCode(phoneNumber);
        } else {
            presenter.start();
        }

    }

    /**
     * Override to avoid recreated fragments when state is restored
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Cleared before the state is saved so no show method commits a fragment after this point;
        // the two values are stored for onStart in the recreated activity.
        shouldAddFragment = false;
        outState.putString(EXTRA_CURRENT_FRAGMENT, currentFragment);
        outState.putString(EXTRA_PHONE_NUMBER, phoneNumber);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setPresenter(NewLoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    protected void addFragment(Fragment fragment) {
        // Records the simple class name before replacing, since onSaveInstanceState saves it and
        // onStart matches it by getSimpleName.
        currentFragment = fragment.getClass().getSimpleName();
        ActivityUtils.replaceFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
    }

    @Override
    public void openNoConnectionActivity() {
        NoConnectionActivity.start();
        // Finished so back from the no-connection screen does not return to login.
        finish();
    }

    @Override
    public void showStartNow() {
        if(!canAddFragment())
            return;
        binding.contentFrame.setVisibility(View.VISIBLE);
        startNowFragment = StartNowFragment.create();
        startNowFragment.setPresenter(StartNowPresenter.create(this.presenter));
        addFragment(startNowFragment);
    }

    @Override
    public void showOffboardActivity(OffboardStatus offboardStatus){
        // Start-now is set up underneath first, so closing the offboard activity returns to it;
        // the activity starts even if the guard skipped the fragment.
        showStartNow();
        startActivity(OffboardActivity.createIntent(this,offboardStatus));
    }

    @Override
    public void showLoading() {
        if(!canAddFragment())
            return;

        // Clears the whole back stack so loading becomes the only fragment, as when the flow
        // restarts.
        if (!ActivityUtils.isStackEmpty(getSupportFragmentManager())) {
            ActivityUtils.popEveryFragment(getSupportFragmentManager());
        }

        binding.contentFrame.setVisibility(View.VISIBLE);

        fragment = new LoadingFragment();
        // Kept in the fragment field so onRequestPermissionsResult can reach it.
        fragment.setPresenter(LoadingPresenter.create(fragment, this.presenter));
        this.addFragment(fragment);
    }

    /**
     * Tells whether back should restart the flow: true when the first fragment's tag is not
     * ManualLoginPhoneFragment's simple name; false when there are no fragments or the first is
     * null, and back then closes the task.
     */
    public boolean shouldResetFlow() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        String mFirstFragmentName = ManualLoginPhoneFragment.class.getSimpleName();
        return (fragments != null && !fragments.isEmpty() && fragments.get(0) != null && !fragments.get(0).getTag().equals(mFirstFragmentName));
    }

    @Override
    public void showLanding(String phoneNumber) {
        if(!canAddFragment())
            return;

        // Like showLoading, pops every fragment first so the landing screen starts a fresh stack.
        if (!ActivityUtils.isStackEmpty(getSupportFragmentManager())) {
            ActivityUtils.popEveryFragment(getSupportFragmentManager());
        }

        final LandingFragment fragment = new LandingFragment();
        fragment.setPresenter(new LandingPresenter(this.getApplicationContext(), fragment, this.presenter, phoneNumber));
        this.addFragment(fragment);

    }

    @Override
    public void showHelp(String phoneNumber) {
        if(!canAddFragment())
            return;
        final HelpFragment fragment = new HelpFragment();
        // Unlike most screens, the help presenter gets the activity as context rather than the
        // application context.
        fragment.setPresenter(new HelpPresenter(this.getActivityContext(), fragment, this.presenter, phoneNumber));
        this.addFragment(fragment);
    }

    @Override
    public void showUra(String phoneNumber) {
        if(!canAddFragment())
            return;
        // Stored so a recreated activity can reopen this step with the same number.
        this.phoneNumber = phoneNumber;
        final UraFragment fragment = new UraFragment();
        fragment.setPresenter(new UraPresenter(fragment, this.presenter, this.getApplicationContext(), phoneNumber));
        this.addFragment(fragment);
    }

    @Override
    public void showUraWaitCode(String phoneNumber) {
        if(!canAddFragment())
            return;
        // As in showUra, the number is needed to restore the wait-code step.
        this.phoneNumber = phoneNumber;
        final UraWaitCodeFragment fragment = new UraWaitCodeFragment();
        fragment.setPresenter(new UraWaitCodePresenter(this.getApplicationContext(), fragment, this.presenter, phoneNumber));
        this.addFragment(fragment);
    }


    @Override
    public void showHappy(String phoneNumber) {
        if(!canAddFragment())
            return;
        final HappyFragment fragment = new HappyFragment();
        // The number is set on the fragment directly; the presenter gets none.
        fragment.setPhoneNumber(phoneNumber);
        fragment.setPresenter(new HappyPresenter(this.getApplicationContext(), fragment, this.presenter));
        this.addFragment(fragment);
    }

    @Override
    public void showUserTerms() {
        if(!canAddFragment())
            return;

        TermsOfUseWebViewDirector director = new TermsOfUseWebViewDirector();
        Intent intent = director.createIntent(this.getApplicationContext());
        // The intent is started from the application context, which Android requires to carry
        // FLAG_ACTIVITY_NEW_TASK; the guard applies here although no fragment is added.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.getApplicationContext().startActivity(intent);
    }


    @Override
    public void showSimSelector(final String phoneNumberSim1, final String phoneNumberSim2) {
        if(!canAddFragment())
            return;
        final DualSimFragment fragment = new DualSimFragment();
        fragment.setPresenter(new DualSimPresenter(this.getApplicationContext(), fragment, this.presenter, phoneNumberSim1, phoneNumberSim2));
        this.addFragment(fragment);
    }

    /**
     * Checked at each call, so a show request arriving after onStop, after onSaveInstanceState or
     * once finish() has been called is dropped rather than queued.
     */
    private boolean canAddFragment() {
        return (shouldAddFragment && !isFinishing());
    }

    @Override
    public void showManualLoginPhone() {
        if(!canAddFragment())
            return;
        final ManualLoginPhoneFragment fragment = new ManualLoginPhoneFragment();
        fragment.setPresenter(new ManualLoginPhonePresenter(this.getApplicationContext(), fragment, this.presenter));
        this.addFragment(fragment);
    }

    @Override
    public void showManualLoginCode(String phoneNumber) {
        if(!canAddFragment())
            return;
        final ManualLoginCodeFragment fragment = new ManualLoginCodeFragment();
        // The code presenter gets the activity itself as context.
        fragment.setPresenter(new ManualLoginCodePresenter(this, fragment, this.presenter, phoneNumber));
        this.addFragment(fragment);
    }

    @Override
    public void showHome() {
        // Home is opened by its class name, as other modules open it (home's deeplinks name this
        // activity, so the two do not need each other to build).
        Intent intent = new Intent().setClassName(this, RouteForAppScreens.ADDRESS_HOME_ACTIVITY.getScreenName());

        // Records a self-healing tap event when the troubleshooting preferences say the analysis
        // activity should be shown.
        if (TroubleshootingSharedPref.load().shouldShowAnalysisActivity()) {
            SelfHealingAnalytics.getInstance(this).tagEvent("SelfHealing: PushResolve Tap");
        }
        // Navigation continues only through the presenter; with no presenter, no screen is opened.
        if (this.presenter != null) this.presenter.lgpdStatus(intent);

    }

    @Override
    public void navigateToNextScreen(Lgpd lgpd, Intent intent) {
        WelcomeManager welcomeManager = new WelcomeManager();
        // The lgpd step is needed only when it is unanswered and the welcome manager reports the
        // step as available.
        boolean shouldShowLgpd = !lgpd.getAnswered() && welcomeManager.isLgpdStepAvailable();

        // Welcome takes priority: e.g. welcome available and lgpd unanswered goes to welcome, not
        // straight to the lgpd screen; it is marked displayed before redirecting.
        if (welcomeManager.welcomeScreenIsAvailableToShow()) {
            welcomeManager.markWelcomeScreenAsDisplayed();
            redirectToWelcomeThenHome(lgpd, intent);
        } else if (shouldShowLgpd) {
            redirectToLGPDThenHome(intent);
        } else {
            // Neither extra screen applies, so home opens directly with its parent stack.
            ActivityUtils.startActivityWithParentStack(NewLoginActivity.this, intent);
        }

        // Runs on all three branches, so login leaves the back stack after navigating.
        finish();
    }

    private void redirectToWelcomeThenHome(Lgpd lgpd, Intent intent) {
        Intent welcomeIntent = new WelcomeHelper(this, lgpd.getAnswered())
                .getIntent("Login");
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
        // Home is added first and the welcome intent last, so welcome opens on top and back from
        // it lands on home.
        taskStackBuilder.addNextIntentWithParentStack(intent);
        taskStackBuilder.addNextIntentWithParentStack(welcomeIntent);
        taskStackBuilder.startActivities();
    }

    private void redirectToLGPDThenHome(Intent intent) {
        Intent tyrHelper = new TyrHelper(this).intentToPresentFromHome();
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
        taskStackBuilder.addNextIntentWithParentStack(intent);
        // The TyrHelper screen goes above home the same way, and startActivities launches the
        // whole stack at once.
        taskStackBuilder.addNextIntentWithParentStack(tyrHelper);
        taskStackBuilder.startActivities();
    }


    @Override
    public void showCheckHealth() {

        if(!canAddFragment())
            return;
        final CheckHealthFragment fragment = new CheckHealthFragment();
        fragment.setPresenter(new CheckHealthPresenter(fragment, this.presenter, NewLoginActivity.this));
        this.addFragment(fragment);
    }

    @Override
    public void showUnauthorizedUser(String phoneNumber) {

        if(!canAddFragment())
            return;

        final UnauthorizedUserFragment fragment = new UnauthorizedUserFragment();

        // The number goes on the fragment; the presenter is built without it.
        fragment.setPhoneNumber(phoneNumber);
        fragment.setPresenter(new UnauthorizedUserPresenter(this.getApplicationContext(), fragment, this.presenter));
        this.addFragment(fragment);
    }

    @Override
    public void showPortability(String phoneNumber) {
        if(!canAddFragment())
            return;
        final PortabilityFragment fragment = new PortabilityFragment();
        fragment.setPhoneNumber(phoneNumber);
        fragment.setPresenter(new PortabilityPresenter(this.getApplicationContext(), fragment, this.presenter));
        this.addFragment(fragment);
    }

    @Override
    public void showDynamicScreen(DynamicScreenProvider dynamicScreen) {
        // finish() only schedules the close, so the provider still runs with this activity as its
        // context.
        finish();
        dynamicScreen.execute(this);
    }

    @Override
    public void showPortabilityWebview() {
        WebViewActivity.presentFrom(this, PORTABILITY_STRING_URL, R.string.portability);
    }

    @Override
    public void startAppOrGooglePlay(String packageName) {
        new ApplicationRouterHelper(this).startAppOrGooglePlay(packageName);
    }

    @Override
    public void setInitialVideo(int videoUri) {
        binding.backgroundVideo.setImageResource(R.drawable.main_background);
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // When the first fragment is not the manual phone screen, back restarts at loading instead
        // of popping one step; otherwise it closes the task.
        if(this.shouldResetFlow()) {
            this.showLoading();
        } else {
            finishAffinity();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the loading fragment gets permission results, and only once showLoading has created
        // it.
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
