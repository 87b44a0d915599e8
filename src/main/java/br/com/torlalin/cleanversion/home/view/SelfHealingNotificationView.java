/*
 * Home card that offers to turn on self-healing; it can only be built through its Builder because
 * the constructor is private. It uses the raw base type, so the entity is a plain Object that this
 * card never reads. The understood button only dismisses the card. The activate button enables
 * self-healing, runs the scheduler service, dismisses the card and then opens the confirmation
 * screen with origin "Home".
 */
package br.com.torlalin.cleanversion.home.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.home.listeners.DismissListener;
import br.com.torlalin.troubleshooting.selfhealing.SelfHealingManager;
import br.com.torlalin.troubleshooting.selfhealing.confirmation.SelfHealingConfirmationActivity;
import br.com.torlalin.troubleshooting.selfhealing.service.SelfHealingScheduler;

public class SelfHealingNotificationView extends HomeNotificationView {

    private SelfHealingNotificationView(Activity activity, Object entity, DismissListener dismissListener) {
        super(activity, entity, dismissListener);
    }

    @Override
    public int getLayout() {
        return R.layout.self_healing_notification;
    }

    @Override
    public void applyViewStyle(Object entity, View view) {
        ((Button) view.findViewById(R.id.understood)).setOnClickListener(handleUnderstood());
        ((Button) view.findViewById(R.id.activate_now)).setOnClickListener((v) -> {
            new SelfHealingManager().enableSelfHealing();
            SelfHealingScheduler.runService();

            // Inside the lambda, this is still the notification view rather than the listener, so
            // the listener receives the card to remove.
            dismissListener.dismissNotification(this);

            startSelfHealingConfirmation();
        });
    }

    private void startSelfHealingConfirmation() {
        Intent confirmationIntent = SelfHealingConfirmationActivity.createIntentWithOrigin(activity, "Home");
        activity.startActivity(confirmationIntent);
    }

    @Override
    public Type getType() {
        return Type.SELF_HEALING;
    }

    @Override
    public String getViewId() {
        // A fixed id with no suffix, so every instance shares one id.
        return "self_healing_notif_";
    }

    public View.OnClickListener handleUnderstood() {
        return v -> dismissListener.dismissNotification(this);
    }

    @Override
    public View.OnClickListener getOpenListener(Object entity, Activity activity) {
        // Null means there is no open action for the card body; only the two buttons act.
        return null;
    }

    @Override
    public void onDismiss() {}

    @Override
    public void trackAnalytics(Boolean dismissed) {}

    public static class Builder {
        private Activity activity;
        private Object entity;
        private DismissListener dismissListener;

        public Builder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder entity(Object entity) {
            this.entity = entity;
            return this;
        }

        public Builder dismissListener(DismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        /**
         * Unset builder fields pass through as null; activity must be set, because the base
         * constructor inflates the layout from it.
         */
        public SelfHealingNotificationView build() {
            return new SelfHealingNotificationView(activity, entity, dismissListener);
        }
    }
}
