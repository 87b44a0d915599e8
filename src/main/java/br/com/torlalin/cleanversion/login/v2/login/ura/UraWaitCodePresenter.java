/*
 * Runs the code-entry screen. On start it begins a 60-second countdown, animates the view in and
 * reads the help feature flag. Each tick updates the counter, and at ten seconds left it asks the
 * activity to check the connection. When the time runs out it shows either the help button or the
 * back action. A submitted code goes through checkConnection before the login request, and a
 * successful login cancels the countdown and opens home.
 */
package br.com.torlalin.cleanversion.login.v2.login.ura;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.auth.AuthInteractor;
import br.com.torlalin.cleanversion.auth.source.Token;
import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.login.v2.login.NewLoginAnalytics;
import br.com.torlalin.cleanversion.login.v2.login.NewLoginContract;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

public class UraWaitCodePresenter implements UraWaitCodeContract.Presenter {

    private final NewLoginContract.Presenter activityPresenter;

    private final NewLoginAnalytics analytics;
    private final UraWaitCodeContract.View view;
    private CountDownTimer timer;
    private String phoneNumber;
    /**
     * Stays false until start reads the cached flag.
     */
    private boolean isHelpButtonEnabled = false;


    public UraWaitCodePresenter(UraWaitCodeContract.View  view, NewLoginContract.Presenter activityPresenter, String phoneNumber, NewLoginAnalytics analytics) {
        this.view = view;
        this.activityPresenter = activityPresenter;
        this.analytics = analytics;
        this.phoneNumber = phoneNumber;
    }

    public UraWaitCodePresenter(@NonNull Context context, @NonNull UraWaitCodeContract.View view, @NonNull NewLoginContract.Presenter newLoginPresenter, String phoneNumber) {
        this(view, newLoginPresenter, phoneNumber, NewLoginAnalytics.getInstance(context));
    }

    @Override
    public void start() {
        startTimer();
        view.presentAnimated();
        // Read after the timer starts, but first needed only when the countdown ends, 60 seconds
        // later.
        isHelpButtonEnabled = FeatureFlagInteractor.getInstance().getCachedFlag("login.pedaju");
    }

    @Override
    public void trackScreen() {
        analytics.tagEvent("Login: TokenInsertScreen View");
    }

    @Override
    public void trackTokenInput() {
        analytics.tagEvent("Login: TokenInput Edit");
    }

    @Override
    public void openLandingScreen() {
        activityPresenter.openLanding(phoneNumber);
    }

    private void startTimer(){
        // Cancels any previous countdown, so a repeated start never leaves two timers updating the
        // view.
        if(timer != null){
            timer.cancel();
        }
        timer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millsUntilFinished) {
                // The cast binds before the division, rounding down to whole seconds: 10999 ms
                // gives 10, which triggers the connection check.
                int countDown = (int) millsUntilFinished / 1000;
                view.setTimeOnCounter(countDown);
                if(countDown == 10){
                    activityPresenter.checkConnection(null);
                }
            }

            @Override
            public void onFinish() {
                showAskHelpAction();
            }
        }.start();
    }

    @Override
    public void showAskHelp(){
        activityPresenter.openHelp(phoneNumber);
    }

    @Override
    public void requestLogin(String accessCode, Context context){
        view.startProgressBar();
        // The login itself runs from the callback handed to checkConnection, not directly; the
        // progress view stays until an error stops it.
        activityPresenter.checkConnection(() -> tryRequestLogin(accessCode, context));
    }

    @Override
    public boolean isAccessCodeValid(String value) {
        // matches tests the whole string: "123456" passes, and "12345" and "12a456" fail; a null
        // value throws NullPointerException.
        return value.matches("[0-9]{6}");
    }

    private void showAskHelpAction(){
        // Decides what the end of the countdown shows: either the help button, or a hidden bottom
        // area with the back action.
        if(isHelpButtonEnabled) {
            view.showAskHelpAction();
        }else{
            view.hideBottomContainerView();
            view.showBackButton();
        }
    }

    private void tryRequestLogin(String accessCode, Context context) {
        AuthInteractor.getInstance().requestLogin(accessCode, phoneNumber, context, new BaseRepository.RepositoryCallback<Token>() {
            @Override
            public void onResult(Token token) {
                // Cancelling stops a pending onFinish from showing help or back after leaving for
                // home.
                if(timer != null){
                    timer.cancel();
                }
                activityPresenter.openHome(token.getContractType(), token.getName());
            }

            @Override
            public void onError(RemoteError remoteError) {
                view.stopProgressBar();
                // Code 465 marks the field as wrong; every error stops the progress view and asks
                // the activity to check health.
                if(remoteError.getCode() == 465){
                    view.showErrorMessage();
                }
                activityPresenter.checkHealth();
            }
        });
    }
}
