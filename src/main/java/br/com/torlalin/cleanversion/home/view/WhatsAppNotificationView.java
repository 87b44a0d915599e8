/*
 * Home card inviting WhatsApp opt-in. The agree button starts the native flow in "Card" mode and
 * then dismisses the card, while the dismiss button only dismisses it. Tapping the card body has
 * no handler.
 */
package br.com.torlalin.cleanversion.home.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.home.listeners.DismissListener;
import br.com.torlalin.cleanversion.reactnative.optin.RatatoskrHelper;

public class WhatsAppNotificationView extends HomeNotificationView {

    /**
     * The Context-only constructor skips init, so no layout is inflated and no dismiss listener is
     * stored.
     */
    public WhatsAppNotificationView(Context context) {
        super(context);
    }

    public WhatsAppNotificationView(Activity activity, Object entity, DismissListener dismissListener) {
        super(activity, entity, dismissListener);
    }

    @Override
    public int getLayout() {
        return R.layout.view_whatsapp_home_notification;
    }

    @Override
    public void applyViewStyle(Object entity, View view) {
        // A null view leaves both buttons unwired.
        if(view != null){
            view.findViewById(R.id.agree_bth).setOnClickListener(v -> {
                // getContext is the activity passed to the base constructor; the card is dismissed
                // only after the flow is started.
                new RatatoskrHelper(getContext()).startNativeFlowMode("Card");
                dismissListener.dismissNotification(this);
            });

            view.findViewById(R.id.dismiss_btn).setOnClickListener(v-> dismissListener.dismissNotification(this));
        }
    }

    @Override
    public Type getType() {
        return Type.WHATSAPP;
    }

    @Override
    public String getViewId() {
        return "view_whatsapp_home_notification";
    }

    @Override
    public void onDismiss() {}

    @Override
    public void trackAnalytics(Boolean dismissed) {}

    @Override
    public OnClickListener getOpenListener(Object entity, Activity activity) {
        return null;
    }
}
