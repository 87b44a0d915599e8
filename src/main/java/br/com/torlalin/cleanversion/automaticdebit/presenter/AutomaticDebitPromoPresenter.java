/*
 * Presents the automatic-debit promotion screen. Most actions are forwarded to the view, and
 * tracking goes to GAProxy for the screen view and to AutomaticDebitAnalytics for single events.
 * showPromotion turns the promotion's whole-number discount into a Brazilian currency string
 * before passing it to the view.
 */
package br.com.torlalin.cleanversion.automaticdebit.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.analytics.GAProxy;
import br.com.torlalin.cleanversion.automaticdebit.AutomaticDebitAnalytics;
import br.com.torlalin.cleanversion.automaticdebit.contract.AutomaticDebitPromoContract;
import br.com.torlalin.cleanversion.automaticdebit.model.Promotion;

import java.text.NumberFormat;
import java.util.Locale;

public class AutomaticDebitPromoPresenter implements AutomaticDebitPromoContract.Presenter {

    private static final String TRACK_SCREEN_CATEGORY = "automatic_debit";

    private static final String TRACK_SCREEN_ACTION = "debito_automatico_promo";

    private static final String LOCALE_LANGUAGE = "pt";
    private static final String LOCALE_COUNTRY = "BR";

    private final AutomaticDebitPromoContract.View view;
    private final GAProxy analytics;
    private final AutomaticDebitAnalytics analyticsInteractor;

    private final NumberFormat numberFormat;

    public AutomaticDebitPromoPresenter(Context context, AutomaticDebitPromoContract.View view) {
        // Takes both trackers from the application; the three-argument constructor accepts them
        // directly.
        this(view, CleanVersionApplicationConfig.getAnalytics(), AutomaticDebitAnalytics.getInstance(context));
    }

    public AutomaticDebitPromoPresenter(@NonNull AutomaticDebitPromoContract.View view,
                                        @NonNull GAProxy analytics,
                                        @NonNull AutomaticDebitAnalytics analyticsInteractor) {
        this.view = view;
        this.analytics = analytics;
        this.analyticsInteractor = analyticsInteractor;

        // Built once per presenter, so every call formats in reais using the pt-BR conventions.
        this.numberFormat = NumberFormat.getCurrencyInstance(new Locale(LOCALE_LANGUAGE, LOCALE_COUNTRY));
    }

    @Override
    public void start() {

    }

    @Override
    public void openRules() {
        view.showRules();
    }

    @Override
    public void openUserTerms() {
        view.showUserTerms();
    }

    @Override
    public void openDebitForm() {
        view.showDebitForm();
    }

    @Override
    public void trackScreen() {
        // Screen tracking always sends the same category and action with an empty label.
        analytics.track(TRACK_SCREEN_CATEGORY, TRACK_SCREEN_ACTION, "");
    }

    @Override
    public void trackEvent(String event) {
        analyticsInteractor.tagEvent(event);
    }

    @Override
    public void showPromotion(Promotion promotion) {
        // A null promotion hides the promotion area instead of showing zero.
        if (promotion != null) {
            // The discount is treated as hundredths of the currency: for example, 500 becomes 5.0,
            // which formats as R$ 5,00.
            float discount = promotion.getDiscount() / 100f;
            String discountString = numberFormat.format(discount);
            view.showPromotion(discountString, promotion.getDuration());
        } else {
            view.hidePromotion();
        }
    }
}
