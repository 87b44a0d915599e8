/*
 * Keeps one lazily created analytics object for the automatic debit sign-up screens, built on the
 * application context, with tracking always enabled.
 */
package br.com.torlalin.cleanversion.automaticdebit;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.base.BaseAnalytics;

/**
 * Analytics for the automatic debit sign-up screens.
 */
public class AutomaticDebitAnalytics extends BaseAnalytics {

    private static AutomaticDebitAnalytics instance;

    public AutomaticDebitAnalytics(@NonNull Context context) {
        super(context);
    }

    public static AutomaticDebitAnalytics getInstance(Context context) {
        if (instance == null) {
            // Taking the application context means the shared instance holds no Activity,
            // whichever context the first caller passes.
            instance = new AutomaticDebitAnalytics(context.getApplicationContext());
        }

        return instance;
    }

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }
}
