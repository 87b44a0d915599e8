/*
 * Drives SMS code verification. start registers for incoming SMS and starts two timers: one asks
 * for the code again after 15 seconds, the other counts down from 60 once per second and then
 * shows a try-again notification. The first SMS that yields a code fills it in on the view and
 * stops both timers. requestLogin sends the code; on success it stores the token and session
 * values, requests feature flags, and shows home whichever way that request ends. Timer work is
 * posted to the UI thread of the view's context, which must be an Activity.
 */
package br.com.torlalin.cleanversion.sms;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.auth.source.Access;
import br.com.torlalin.cleanversion.auth.source.AccessRepository;
import br.com.torlalin.cleanversion.auth.source.LoginRepository;
import br.com.torlalin.cleanversion.auth.source.Token;
import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagContract;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagParams;
import br.com.torlalin.cleanversion.featureflag.source.model.FeatureFlag;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;
import br.com.torlalin.cleanversion.sms.source.SMSMessageParser;
import br.com.torlalin.cleanversion.sms.source.SMSObserverDelegate;
import br.com.torlalin.cleanversion.sms.source.SMSObserverNotificationCenter;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;
import br.com.torlalin.cleanversion.util.LegacyCompatListener;
import br.com.torlalin.cleanversion.util.SessionUtils;
import br.com.torlalin.cleanversion.util.VersionUtils;
import br.com.torlalin.cleanversion.util.formatting.PhoneFormatter;

import com.google.common.base.Preconditions;

import java.util.Timer;
import java.util.TimerTask;

public class VerifySmsPresenter implements VerifySmsContract.Presenter, SMSObserverDelegate {

    private final VerifySmsContract.View mView;
    private final LoginRepository loginRepository;
    private final AccessRepository authRepository;
    private String mPhoneNumber;
    /**
     * Keeps a later parsed code from overwriting the first one; start and the notification's
     * primary action reset it.
     */
    private boolean mReceivedOnce;
    private final int TIMER_COUNTER_START = 60;
    /**
     * Seconds left in the countdown, passed to updateNotificationTimer on each tick.
     */
    private int mTryAgainCounter;
    /**
     * Both timers are null when not scheduled, and their start methods return early while they are
     * set, so each runs at most once at a time.
     */
    private Timer mTryAgainTimer;
    private Timer mTryAgain15SecTimer;

    public VerifySmsPresenter(@NonNull VerifySmsContract.View view, String phoneNumber) {
        mView = Preconditions.checkNotNull(view);
        mPhoneNumber = phoneNumber;
        loginRepository = new LoginRepository();
        authRepository = new AccessRepository();
        mView.setPresenter(this);
    }

    /**
     * The result is ignored, and only failures reach the view.
     */
    private void requestToken(String phoneNumber) {
        authRepository.requestAccessCode(phoneNumber, false, new BaseRepository.RepositoryCallback<Access>() {
            @Override
            public void onResult(Access result) {
                // Destined to be empty
            }

            @Override
            public void onError(RemoteError error) {
                mView.showVerifySmsError(error);
            }
        });
    }

    @Override
    public void requestLogin(String textInput) {
        String appVersion = VersionUtils.getApplicationVersionWithoutSuffix();
        String androidVersion = VersionUtils.getAndroidVersion();

        loginRepository.requestLogin(textInput, mPhoneNumber, appVersion, androidVersion, new BaseRepository.RepositoryCallback<Token>() {
            @Override
            public void onResult(Token result) {
                // The token is set in AccessTokenConfig, then persisted with the other session
                // values, and only after that are feature flags requested.
                AccessTokenConfig.setAccessToken(result.getUserToken());
                Context context = mView.getContext();
                saveSession(result, context);
                // Update feature flags and then show home
                updateFeatureFlagAndShowHome(result);
            }

            @Override
            public void onError(RemoteError error) {
                mView.showVerifySmsError(error);
            }
        });
    }

    /**
     * Builds flag parameters from the stored phone number and the token's contract ID and plan;
     * both callbacks show home, so home appears after the flag request ends either way.
     */
    private void updateFeatureFlagAndShowHome(Token result) {
        // Update feature flags
        FeatureFlagParams featureFlagParams = new FeatureFlagParams();
        featureFlagParams.setPhone(mPhoneNumber);
        featureFlagParams.setContractId(result.getContractId());
        featureFlagParams.setPlan(result.getPlan());

        FeatureFlagInteractor.getInstance().requestFeatureFlags(featureFlagParams, new FeatureFlagContract.Callback() {
            @Override
            public void onFeatureFlagsReturn(@NonNull FeatureFlag featureFlag) {
                mView.showHome();
            }

            // On a feature flag error the login has still succeeded, so home is shown anyway.
            @Override
            public void onFeatureFlagsError(Error error) {
                mView.showHome();
            }
        });
    }

    private void saveSession(Token result, Context context) {
        SessionUtils.saveAccessToken(result.getUserToken(), context);

        // Save user's contract ID
        SessionUtils.saveContractId(result.getContractId(), context);

        // Save user's plan
        SessionUtils.savePlan(result.getPlan(), context);

        // Save user's phone number
        SessionUtils.savePhoneNumber(mPhoneNumber, context);
    }

    @Override
    public void start() {
        LegacyCompatListener.getInstance().sendScreen("Nova Verifica\u00e7\u00e3o SMS", mView.getContext());
        mReceivedOnce = false;

        // Each start method returns early if its timer already exists, so calling start again does
        // not add a second timer.
        startRequestSMSAgainTimer();
        startShowSMSTryAgainNotificationTimer();
        SMSObserverNotificationCenter.getInstance().addObserver(this);
    }

    @Override
    public void stop() {
        SMSObserverNotificationCenter.getInstance().removeObserver(this);
        loginRepository.cancelRequest();
    }

    protected void startRequestSMSAgainTimer() {
        if (mTryAgain15SecTimer != null) {
            return;
        }

        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here.
        final Activity activity = (Activity) mView.getContext();
        // A one-shot task runs after 15000 ms; the field stays set after it fires, so later calls
        // schedule nothing until stopTimer nulls it.
        mTryAgain15SecTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so the request is posted to the
                // UI thread.
                activity.runOnUiThread(() -> requestToken(mPhoneNumber));

            }
        };

        // Requests the SMS again after 15 seconds
        mTryAgain15SecTimer.schedule(timerTask, 15000L);
    }

    protected void startShowSMSTryAgainNotificationTimer() {
        if (mTryAgainTimer != null) {
            return;
        }

        mTryAgainCounter = TIMER_COUNTER_START;
        final Activity activity =  (Activity) mView.getContext();
        mTryAgainTimer = new Timer();

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(() -> {
                    // Starting from 60, the first tick at 1 s shows 59 and the sixtieth tick at 60
                    // s shows 0. At 0 it shows the notification, resets to 60, and cancels and
                    // nulls the timer so a later start can create a new one.
                    mTryAgainCounter--;
                    mView.updateNotificationTimer(mTryAgainCounter);
                    if (mTryAgainCounter == 0) {
                        mView.showTryAgainSmsNotification(errorNotReceiveSMS());
                        mTryAgainCounter = TIMER_COUNTER_START;
                        mTryAgainTimer.cancel();
                        mTryAgainTimer = null;
                    }
                });
            }
        };

        // Ticks once per second
        mTryAgainTimer.scheduleAtFixedRate(timerTask, 1000L, 1000L);
    }

    @Override
    public void stopTimer() {
        if (mTryAgain15SecTimer != null) {
            mTryAgain15SecTimer.cancel();
            mTryAgain15SecTimer = null;
        }

        if (mTryAgainTimer != null) {
            mTryAgainTimer.cancel();
            mTryAgainTimer = null;
        }
    }

    private RemoteError errorNotReceiveSMS() {
        // The returned error carries a fixed status value and a message naming the formatted phone
        // number, and it is used as the payload of the try-again notification.
        String message = "O seu c\u00f3digo de verifica\u00e7\u00e3o foi enviado via SMS para o n\u00famero " + PhoneFormatter.formatAsBrazilianCellphoneNumber(mPhoneNumber);
        return new RemoteError(465, message);
    }

    @Override
    public void userDidReceiveSMSMessage(String smsData) {
        // Text that yields no code gives null and is ignored. The first code fills the view, stops
        // both timers and blocks later codes until mReceivedOnce is reset.
        String accessCode = SMSMessageParser.getAccessCode(smsData);

        if (!mReceivedOnce && accessCode != null) {
            mView.setAccessCode(accessCode);
            stopTimer();
            mReceivedOnce = true;
        }
    }

    @Override
    public void notificationPrimaryAction() {
        requestToken(mPhoneNumber);
        mView.updateNotificationTimer(TIMER_COUNTER_START);
        mView.showNotificationTimer();
        mReceivedOnce = false;
        startShowSMSTryAgainNotificationTimer();
    }

    @Override
    public void notificationSecondaryAction() {
        mView.dismiss();
    }
}
