/*
 * Shows the recharge balance card for control refill plans. The constructor creates a
 * RechargeConsumptionPresenter and requests consumption at once. showRemainingValue and
 * showExpirationDate only store what they receive, and bindFragment places the card in its
 * container. onViewCreated later writes the stored values into the views and logs a card view
 * event carrying the balance.
 */
package br.com.torlalin.cleanversion.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import br.com.torlalin.analytics.AnalyticsAPI;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.home.HomeCard;
import br.com.torlalin.cleanversion.home.contract.RechargeConsumptionContract;
import br.com.torlalin.cleanversion.home.presenter.RechargeConsumptionPresenter;
import br.com.torlalin.cleanversion.views.progress.MyCreditRefillProgress;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BottomCardsControlRefillFragment extends BaseHomeCardFragment implements RechargeConsumptionContract.View {

    private static final String BOTTOM_CARDS_CONTROL_FRAGMENT_TAG = "bottomCardsControl";
    private MyCreditRefillProgress creditRefillProgress;
    private TextView rechargeExpiration;
    private String expirationDate;
    private float remainingValue;
    private RechargeConsumptionContract.Presenter presenter;

    /**
     * Loading starts here, before any view exists, so results have to be stored in fields and are
     * read later in onViewCreated.
     */
    public BottomCardsControlRefillFragment() {
        presenter = new RechargeConsumptionPresenter(this);
        presenter.getConsumption();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cv_fragment_home_bottomcards_controlrefill, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        creditRefillProgress = view.findViewById(R.id.mycreditrefill_progress);
        // Locale.US keeps a dot as the decimal separator. A remaining value of 12.5 shows as R$
        // 12.50, and if no value has arrived yet the field holds 0 and shows R$ 0.00.
        creditRefillProgress.setValueText(String.format(Locale.US, "R$ %.2f", this.remainingValue));
        rechargeExpiration = view.findViewById(R.id.valid_until);
        // The label text is set even when expirationDate is null; the check below hides the label
        // in that case.
        rechargeExpiration.setText(String.format(getString(R.string.controlrefill_valid_until), this.expirationDate));

        // The label stays visible only when a date is stored and the cached
        // recharge.expiration.date flag is true.
        boolean isRefillExpiratedFFEnabled = FeatureFlagInteractor.getInstance().getCachedFlag("recharge.expiration.date");
        if (expirationDate == null  || !isRefillExpiratedFFEnabled) {
            rechargeExpiration.setVisibility(View.GONE);
        }

        // Logs the stored balance, so a view created before any value arrives reports 0.
        trackCardView(remainingValue);
    }

    private void trackCardView(float remainingValue) {
        Map<String, Object> props = new HashMap<>();
        props.put("RechargeBalance", remainingValue);
        AnalyticsAPI.getDefaultTracker().tagEventWithProperties("Consumption: RechargeConsumptionCard View", props);
    }

    @Override
    public void bindFragment() {
        // Without a container the card is not bound, yet the recharge consumption event is still
        // emitted as true.
        if (this.container != null) {
            this.container.bindCardFragment(this, R.id.fragment_recharge_container, true);
        }
        HomeCard.emitEventFor(HomeCard.RECHARGE_CONSUMPTION, true);
    }

    @Override
    public void showExpirationDate(String expirationDate) {
        // Only stores the date, so a date that arrives after onViewCreated is not displayed until
        // the view is created again.
        this.expirationDate = expirationDate;
    }

    @Override
    public void showRemainingValue(float remainingValue) {
        this.remainingValue = remainingValue;
    }

    @Override
    public void setPresenter(RechargeConsumptionContract.Presenter presenter) {
        // Replaces the presenter built in the constructor; the new presenter is not asked for
        // consumption here.
        this.presenter = presenter;
    }

    @Override
    public void setCardTag() {
        this.tag = BOTTOM_CARDS_CONTROL_FRAGMENT_TAG;
    }
}
