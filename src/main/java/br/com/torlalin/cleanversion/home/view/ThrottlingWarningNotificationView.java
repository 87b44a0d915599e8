/*
 * Home card warning about data throttling. The constructor takes a DataConsumption entity, but it
 * is stored only as a raw Object and never read. The wait button dismisses the card through the
 * listener. The see-packages button opens the data package purchase flow with the card origin and
 * leaves the card in place. Tapping the card body has no handler, because getOpenListener returns
 * null.
 */
package br.com.torlalin.cleanversion.home.view;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.extrapackages.interactor.ExtraPackagesInteractor;
import br.com.torlalin.cleanversion.home.listeners.DismissListener;
import br.com.torlalin.cleanversion.realtime.DataConsumption;

public class ThrottlingWarningNotificationView extends HomeNotificationView {

    public ThrottlingWarningNotificationView(Activity activity, DataConsumption entity, DismissListener dismissListener) {
        super(activity, entity, dismissListener);
    }

    @Override
    public int getLayout() {
        return R.layout.throttling_warning_notification;
    }

    @Override
    public void applyViewStyle(Object entity, View view) {
        ((Button) view.findViewById(R.id.wait)).setOnClickListener(handleWait());
        ((Button) view.findViewById(R.id.see_packages)).setOnClickListener(handleSeePackages());
    }

    @Override
    public Type getType() {
        return Type.THROTTLING;
    }

    @Override
    public String getViewId() {
        // A constant id, shared by every instance of this card.
        return "throttling_warning_notif";
    }

    private View.OnClickListener handleWait() {
        return v -> dismissListener.dismissNotification(this);
    }

    private View.OnClickListener handleSeePackages() {
        // Origin.CARD tells the purchase flow that it was opened from a home card.
        return v -> ExtraPackagesInteractor.showBuyDataPackages(activity, Origin.CARD.getValue());
    }

    @Override
    public View.OnClickListener getOpenListener(Object entity, Activity activity) {
        return null;
    }

    @Override
    public void onDismiss() {}

    @Override
    public void trackAnalytics(Boolean dismissed) {}
}
