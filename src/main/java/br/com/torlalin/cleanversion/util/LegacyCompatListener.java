/*
 * Holds process-wide hooks through which this code calls back into the host app: a Listener for
 * navigation and user updates and an AnalyticsListener for screen tracking. getInstance lazily
 * creates one instance, but both hooks live in static fields, so the setters on any instance
 * change them for all callers. getListener returns null until setListener runs, and sendScreen
 * does nothing while no analytics listener is set.
 */
package br.com.torlalin.cleanversion.util;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.DialogFragment;

public class LegacyCompatListener {

    private static AnalyticsListener analyticsListener;
    private static Listener mListener;
    private static LegacyCompatListener INSTANCE;

    private LegacyCompatListener() {
    }

    public static LegacyCompatListener getInstance() {
        if (LegacyCompatListener.INSTANCE == null) {
            LegacyCompatListener.INSTANCE = new LegacyCompatListener();
        }
        return LegacyCompatListener.INSTANCE;
    }

    public void setListener(Listener listener) {
        LegacyCompatListener.mListener = listener;
    }

    public void setAnalyticsListener(AnalyticsListener analytics) {
        LegacyCompatListener.analyticsListener = analytics;
    }

    public void sendScreen(String name, Context context) {
        if (LegacyCompatListener.analyticsListener != null) {
            LegacyCompatListener.analyticsListener.sendScreen(name, context);
        }
    }

    public Listener getListener() {
        return mListener;
    }

    public interface Listener {
        void openLegacyCreditRecharge(Activity activity);

        void updateLegacyUser(LegacyUserUpdateParameters legacyUserUpdateParameters);

        void updateNickname(String nickname);

        void openDueDateChange(Activity activity);

        void openLegacyCoverage(Activity activity);

        void goToLaunch(Context context);

        /**
         * Reports its outcome through the given BonusItxRequestListener rather than a return
         * value.
         */
        void requestBonusItx(Context context, BonusItxRequestListener bonusItxRequestListener);

        void showBonusItx(Activity activity);
    }

    public interface AnalyticsListener {
        void sendScreen(String name, Context context);
    }

    public interface BonusItxRequestListener {
        void bonusAllowed();

        void bonusVerify(DialogFragment loadingFragment);

        void bonusViewed(DialogFragment errorFragment);
    }
}
