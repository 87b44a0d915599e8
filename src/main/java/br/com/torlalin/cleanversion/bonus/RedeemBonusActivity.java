/*
 * Hosts the bonus redemption screen as the view half of RedeemBonusContract. onCreate reads the
 * bonus id, finishing if it is absent, shows a loading fragment on first creation and builds a
 * RedeemBonusPresenter, which registers itself through setPresenter. onResume then starts the
 * presenter. Presenter callbacks replace the content frame with the bonus, an error or an
 * already-used screen, or open an invalid-bonus dialog, but only while shouldAddFragment is true.
 * The redeemed flag is kept in the saved state, so a bonus already shown is not requested again
 * after recreation.
 */
package br.com.torlalin.cleanversion.bonus;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.bonus.source.BonusRepository;
import br.com.torlalin.cleanversion.databinding.CvActivityRedeemBonusBinding;
import br.com.torlalin.cleanversion.fragment.CustomLoadingFragment;
import br.com.torlalin.cleanversion.fragment.ErrorFragment;
import br.com.torlalin.cleanversion.util.ActivityUtils;

import com.google.common.base.Preconditions;

public class RedeemBonusActivity extends BaseActivity<CvActivityRedeemBonusBinding> implements RedeemBonusContract.View {

    /**
     * Intent extra keys; the id is required and the nickname is optional.
     */
    public static final String BONUS_KEY_ID = "bonus.id";
    public static final String BONUS_KEY_NICKNAME = "bonus.nickname";
    private RedeemBonusContract.Presenter mPresenter;

    private String bonusId;
    private String nickname;
    /**
     * True only between onResume and onPause or onStop; every transaction and dialog below checks
     * it first.
     */
    private boolean shouldAddFragment;
    private static final String STATE_REDEEMED = "bonus.redeemed";
    /**
     * Set when a bonus fragment is actually shown, not when a result arrives while paused.
     */
    private boolean redeemed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without an id there is nothing to redeem. Calling finish() inside onCreate sends the
        // activity straight to onDestroy, so onResume never runs with a null presenter.
        if(intent.hasExtra(BONUS_KEY_ID)) {
            this.bonusId = intent.getStringExtra(BONUS_KEY_ID);
            if(intent.hasExtra(BONUS_KEY_NICKNAME)) {
                this.nickname = intent.getStringExtra(BONUS_KEY_NICKNAME);
            }
            // Restored before onResume reads it to decide whether to start the presenter.
            if(savedInstanceState != null) {
                redeemed = savedInstanceState.getBoolean(STATE_REDEEMED);
            }
            // The null check inside skips this on recreation, where the fragment manager restores
            // the previous content itself.
            showLoadingFragment(savedInstanceState);
            setTitle();
            // The constructor calls setPresenter(this), which is how mPresenter gets set even
            // though the instance is not stored here.
            new RedeemBonusPresenter(this,
                    new BonusRepository(),
                    CleanVersionApplicationConfig.getAnalytics(),
                    bonusId,
                    nickname);
        } else {
            Log.i("RedeemBonusActivity", "onCreate: Could not find bonus ID");
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fragment transactions are only made while resumed. Results arriving after onPause are
        // dropped; the next resume shows a redeemed bonus again, or requests it if none came.
        shouldAddFragment = true;
        // A bonus already shown before recreation is restored with its fragment and not requested again.
        if(!redeemed)
            mPresenter.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        shouldAddFragment = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop always follows onPause; clearing the flag again keeps it false for as long as the
        // activity is not resumed.
        shouldAddFragment = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_REDEEMED, redeemed);
    }

    private void setTitle() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.cv_bonus_title);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    /**
     * A null bundle means show the loading screen; retry passes null to force it.
     */
    private void showLoadingFragment(Bundle savedInstanceState) {
        if(savedInstanceState != null)
            return;

        CustomLoadingFragment customLoadingFragment = customLoadingFragment();
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                customLoadingFragment, R.id.contentFrame);
    }

    private CustomLoadingFragment customLoadingFragment() {
        return CustomLoadingFragment.init();
    }

    @Override
    public void setBonusValue(int value, String unit) {
        // A dropped result leaves redeemed false. The next onResume then calls start, and the
        // presenter replays its cached bonus.
        if(!shouldAddFragment)
            return;
        redeemed = true;
        RedeemBonusFragment redeemBonusFragment = RedeemBonusFragment.newInstance(value, unit);
        ActivityUtils.replaceFragmentAnimated(getSupportFragmentManager(),
                redeemBonusFragment, R.id.contentFrame);
    }

    @Override
    public void retry() {
        if(!shouldAddFragment)
            return;

        // The loading screen is shown before requesting again, so the user sees progress in place
        // of the error.
        showLoadingFragment(null);
        mPresenter.start();
    }

    @Override
    public void showError(ErrorFragment.ErrorFragmentRetryListener errorFragmentRetryListener) {
        if(!shouldAddFragment)
            return;

        ErrorFragment errorFragment = ErrorFragment.newInstance();
        errorFragment.setOnRetryListener(errorFragmentRetryListener);
        ActivityUtils.replaceFragmentAnimated(getSupportFragmentManager(), errorFragment, R.id.contentFrame);
    }

    @Override
    public void invalidBonus() {
        if(!shouldAddFragment)
            return;
        // Confirming the dialog finishes the activity, since an invalid bonus cannot be retried.
        new AlertDialog.Builder(this)
                .setTitle(R.string.invalid_bonus_dialog_title)
                .setMessage(R.string.invalid_bonus_dialog_message)
                .setPositiveButton(getString(R.string.ok_got_it), invalidBonusClickListener())
                .create()
                .show();
    }

    private DialogInterface.OnClickListener invalidBonusClickListener() {
        return (dialog, which) -> finish();
    }

    @Override
    public void alreadyUsed(ErrorFragment.ErrorFragmentRetryListener errorFragmentRetryListener) {
        if(!shouldAddFragment)
            return;
        // AlreadyUsedBonusFragment is an ErrorFragment, so it takes the same retry listener type
        // as the generic error screen.
        ErrorFragment errorFragment = AlreadyUsedBonusFragment.newInstance();
        errorFragment.setOnRetryListener(errorFragmentRetryListener);
        ActivityUtils.replaceFragmentAnimated(getSupportFragmentManager(), errorFragment, R.id.contentFrame);
    }


    @Override
    public void setPresenter(RedeemBonusContract.Presenter presenter) {
        // Throws NullPointerException on null, so the presenter can never be left unset by this
        // path.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    protected int getToolbarResId() {
        return R.id.bonusToolbar;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.cv_activity_redeem_bonus;
    }

    /**
     * The presenter uses this context for screen tracking in start.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
