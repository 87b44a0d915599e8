/*
 * Drives one bonus redemption. start either redisplays a bonus already received or asks
 * BonusRepository to redeem bonusId, unless a request is already in flight. A result is cached in
 * redeemedBonus and pushed to the view along with a success analytics event. An error logs a
 * failure event, parses the RemoteError message as JSON and maps its code to the invalid,
 * already-used or generic error screen. Retry listeners call the view's retry, which restarts the
 * request.
 */
package br.com.torlalin.cleanversion.bonus;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.analytics.GAProxy;
import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.bonus.source.Bonus;
import br.com.torlalin.cleanversion.bonus.source.BonusRepository;
import br.com.torlalin.cleanversion.fragment.ErrorFragment;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;
import br.com.torlalin.cleanversion.util.GsonUtil;
import br.com.torlalin.cleanversion.util.LegacyCompatListener;

import com.google.common.base.Preconditions;

public class RedeemBonusPresenter implements RedeemBonusContract.Presenter {

    private final RedeemBonusContract.View mView;
    private BonusRepository repository;
    private final String bonusId;
    private final String nickname;
    private Bonus redeemedBonus;
    /**
     * Prevents a duplicate request when start runs again, for example on a second resume, before
     * the first response arrives.
     */
    private boolean requestPending;
    protected GAProxy analytics;

    public RedeemBonusPresenter(@NonNull RedeemBonusContract.View view, BonusRepository repository, GAProxy analytics, String bonusId, String nickname) {
        this.mView = Preconditions.checkNotNull(view, "view cannot be null!");
        // Registering here means the view holds its presenter as soon as construction ends.
        this.mView.setPresenter(this);
        this.repository = repository;
        this.bonusId = bonusId;
        this.nickname = nickname;
        this.analytics = analytics;
    }

    @Override
    public void start() {
        // Sent on every start, so each resume counts as a screen view.
        LegacyCompatListener.getInstance().sendScreen("Nova Tela Bonus" , mView.getContext());
        // A bonus already redeemed is shown again rather than redeemed a second time (which the
        // back end would answer with "already used").
        if (redeemedBonus != null) {
            mView.setBonusValue(redeemedBonus.getValue(), redeemedBonus.getSuffix());
        } else if (!requestPending) {
            requestBonus(bonusId);
        }
    }

    @Override
    public void requestBonus(String bonusId) {
        requestPending = true;
        repository.requestBonus(bonusId, new BaseRepository.RepositoryCallback<Bonus>() {
            @Override
            public void onResult(Bonus result) {
                requestPending = false;
                // Cached before the view is updated, so if the view drops the result while paused,
                // the next start shows it again.
                redeemedBonus = result;
                mView.setBonusValue(result.getValue(), result.getSuffix());
                analytics.track(
                        "redeem_bonus",
                        "redeem_bonus_success",
                        "");
            }

            @Override
            public void onError(RemoteError error) {
                requestPending = false;
                analytics.track(
                        "redeem_bonus",
                        "redeem_bonus_failure",
                        "");
                // The message is read as JSON: {"code":7} maps to ALREADY_USED, while a body
                // without code parses to 0 and reaches the default branch.
                RedeemBonusErrorResponse response = GsonUtil.fromJson(error.getMessage(), RedeemBonusErrorResponse.class);
                if(response!=null) {
                    showError(response.getCode());
                } else {
                    // When GsonUtil yields null, the generic error screen with retry is shown.
                    showError(RedeemBonusErrorConstants.ERROR_DEFAULT);
                }

            }

        });
    }

    protected void showError(int errorCode) {
        switch (errorCode) {
            case RedeemBonusErrorConstants.INVALID_BONUS:
                mView.invalidBonus();
                break;
            case RedeemBonusErrorConstants.ALREADY_USED:
                mView.alreadyUsed(createRetryListener());
                break;
            default:
                mView.showError(createRetryListener());
                break;
        }
    }

    private ErrorFragment.ErrorFragmentRetryListener createRetryListener() {
        // Retry goes through the view, so it is ignored unless the activity is resumed.
        return () -> mView.retry();
    }

}
