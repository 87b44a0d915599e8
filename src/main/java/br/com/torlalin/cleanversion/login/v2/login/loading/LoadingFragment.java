/*
 * Shows an animated splash while the presenter checks for updates and sessions, and navigates only
 * once both are done. Two gates are kept in fields: the animation's end (onAnimationEnd) and the
 * presenter's answer (dismissView for the login path, reloginIsReady for home). Whichever arrives
 * second passes splashScreenShouldBeDismissed and posts the navigation one second later on a
 * shared Handler, which onDestroy clears. onActivityCreated resets the gates before starting the
 * presenter, so setPresenter must be called before then for any work to run.
 */
package br.com.torlalin.cleanversion.login.v2.login.loading;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentLoginLoadingBinding;
import br.com.torlalin.cleanversion.util.GIFUtil;
import br.com.torlalin.cleanversion.util.SessionUtils;

public class LoadingFragment extends BaseFragment<CvFragmentLoginLoadingBinding> implements LoadingContract.View, AnimationCallbackListener {

    /**
     * Delay in milliseconds between both gates opening and the navigation call.
     */
    private static final int SPLASH_SCREEN_TIMEOUT = 1000;

    private LoadingContract.Presenter presenter;

    /**
     * Gate set by dismissView when the presenter chose the login path.
     */
    private boolean isPresenterFinished;
    /**
     * Gate set when the splash animation ends, or at once if there is no binding to animate.
     */
    private boolean isSplashScreenFinished;

    /**
     * Relogin results cached by reloginIsReady and handed to the presenter when home opens after
     * the delay.
     */
    private String contractType;
    private String name;
    private boolean isReloginReady;
    private boolean error;

    private Context context;

    protected Handler handler;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resets the gates before the presenter starts, so a flag left from an earlier pass cannot
        // trigger navigation early.
        setDefaultValuesForSplashControllers();
        if (presenter != null) {
            presenter.start();
        }
    }

    private void setDefaultValuesForSplashControllers() {
        isPresenterFinished = false;
        isSplashScreenFinished = false;
        isReloginReady = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Runs only if setPresenter was called before attach; otherwise no connectivity check is
        // made here.
        if (presenter != null)
            presenter.checkConnectivity();
    }

    @Override
    public void setPresenter(LoadingContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_login_loading;
    }

    @Override
    public void dismissView() {
        isPresenterFinished = true;
        goToLogin();
    }

    public void openNextScreen() {
        presenter.openNextScreen();
    }

    @Override
    public void displayForceUpdateDialog(String message, final String packageName) {
        final Activity activity = getActivity();
        // The context builds the dialog and the activity is finished by the negative button, so
        // both must exist. The dialog is not cancelable, leaving only update or close.
        if (context != null && activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.cv_force_update_title))
                    .setCancelable(false)
                    .setMessage(message)
                    .setPositiveButton(context.getString(R.string.cv_force_update_update_button), (dialog, which) -> redirectToPlayStore(packageName))
                    .setNegativeButton(context.getString(R.string.cv_force_update_no_button), (dialog, which) -> activity.finish()).create().show();
        }
    }

    private void redirectToPlayStore(String packageName) {
        Activity activity = getActivity();
        if (activity == null) return;
        // Formats the package name into a store link string resource and opens it with a view
        // intent.
        String url = getString(R.string.play_store_app_deeplink, packageName);
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }

    @Override
    public void showSplash() {
        // Both branches load the same drawable, so logged-in and other users see the same
        // animation.
        if (isUserLogged()) showShortSplash();
        else showLongSplash();
    }

    @Override
    public void reloginIsReady(@Nullable String contractType, @Nullable String name, boolean error) {
        this.contractType = contractType;
        this.name = name;
        this.error = error;
        this.isReloginReady = true;
        goToHome();
    }

    @Override
    public void onAnimationEnd() {
        isSplashScreenFinished = true;
        // A logged-in user goes toward home, anyone else toward login; either call posts only if
        // the presenter has already reported back.
        if (isUserLogged()) goToHome();
        else goToLogin();
    }

    private boolean isUserLogged() {
        return !SessionUtils.userNeedsToLogin(context);
    }

    private void showLongSplash() {
        int backgroundRef = R.drawable.splash_claro_nxt;
        startSplashAnimation(backgroundRef);
    }

    private void showShortSplash() {
        int backgroundRef = R.drawable.splash_claro_nxt;
        startSplashAnimation(backgroundRef);
    }

    private void startSplashAnimation(@DrawableRes int backgroundRef) {
        if (binding != null) {
            // The fragment passes itself as the listener, so onAnimationEnd fires when the
            // animation finishes.
            GIFUtil.animate(backgroundRef, binding.imgSplashScreen, CleanVersionApplicationConfig.getApplicationContext(), 1, this);
        } else {
            // With nothing to animate, the animation gate opens at once, so the presenter's answer
            // alone can trigger navigation.
            isSplashScreenFinished = true;
        }
    }

    private void goToLogin() {
        if (splashScreenShouldBeDismissed()) {
            // A no-argument Handler posts to the looper of the calling thread; one instance is
            // created and reused for every post.
            if (handler == null) handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openNextScreen();
                }
            }, SPLASH_SCREEN_TIMEOUT);
        }
    }

    private void goToHome() {
        if (splashScreenShouldBeDismissed()) {
            if (handler == null) handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Uses the values stored by reloginIsReady; the presenter skips app
                    // configurations when error is true.
                    presenter.openHome(contractType, name, error);
                }
            }, SPLASH_SCREEN_TIMEOUT);
        }
    }

    private boolean splashScreenShouldBeDismissed() {
        // True once the animation has ended and the presenter has answered either way. Example:
        // reloginIsReady arrives first and finds the animation still running, so nothing is
        // posted; onAnimationEnd then sees both flags and posts home one second later.
        return (isPresenterFinished && isSplashScreenFinished) || (isReloginReady && isSplashScreenFinished);
    }

    @Override
    public void onStop() {
        if (binding != null) {
            // Stops the animation when the fragment leaves the screen.
            GIFUtil.clearAnimation(CleanVersionApplicationConfig.getApplicationContext(), binding.imgSplashScreen);
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Drops any pending navigation post so the presenter is not called after the fragment is
        // destroyed.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
