/*
 * Shows the bill contestation fragment under its own toolbar. onCreate records an analytics event
 * and adds the fragment only when the content frame is empty. It then sets the action bar title
 * and sends a screen view.
 */
package br.com.torlalin.cleanversion.bill.activity;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.bill.analytics.BillGATrack;
import br.com.torlalin.cleanversion.bill.fragment.BillContestationFragment;
import br.com.torlalin.cleanversion.bill.v4.analytics.BillContestationAnalytics;
import br.com.torlalin.cleanversion.databinding.BillContestationActivityBinding;
import br.com.torlalin.cleanversion.util.ActivityUtils;

public class BillContestationActivity extends BaseActivity<BillContestationActivityBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every onCreate, including recreation after a configuration change, so the event
        // is recorded again each time.
        trackBillContestationTypeB();
        populateUI();
        setTitle();
        BillGATrack.sendScreen("Revis\u00e3o de Fatura");
    }

    private void trackBillContestationTypeB() {
        BillContestationAnalytics.getInstance(this).trackTestTypeB();
    }

    private void setTitle() {
        ActionBar supportActionBar = getSupportActionBar();
        // Assumes an action bar is present; a null return would throw NullPointerException here.
        supportActionBar.setTitle(R.string.bill_contestation_activity_title);
        supportActionBar.setDisplayShowTitleEnabled(true);
    }

    private void populateUI() {
        final BillContestationFragment fragment = fragment();
        // After recreation the fragment manager restores the fragment by itself, so adding another
        // would stack a duplicate in the frame.
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
    }

    private BillContestationFragment fragment() {
        BillContestationFragment fragment = (BillContestationFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        // Reuses the fragment already in the frame; otherwise builds a new one with the back-home
        // button shown.
        return fragment == null ? BillContestationFragment.builder().showBackHomeButton().build() : fragment;
    }

    @Override
    protected int getToolbarResId() {
        return R.id.bill_contestation_toolbar;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.bill_contestation_activity;
    }
}
