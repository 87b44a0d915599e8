/*
 * Hosts the bill-by-email screen: on creation it places the main fragment in contentFrame and
 * builds a presenter bound to that fragment and to this activity. The presenter then drives
 * navigation through showLoading, hideLoading and showLandingView. Loading pushes a skeleton
 * fragment over the content, and hiding pops it. The shouldAddFragment flag is cleared once
 * instance state is saved and set again on resume, and it gates all three methods, so no fragment
 * change runs in between.
 */
package br.com.torlalin.cleanversion.billbyemail.v1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.appboy.AppBoyApplicationInteractor;
import br.com.torlalin.cleanversion.appboy.LogTrigger;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.databinding.CvActivityBillByEmailBinding;
import br.com.torlalin.cleanversion.util.ActivityUtils;

public class BillByEmailActivity extends BaseActivity<CvActivityBillByEmailBinding> implements BillByEmailContract.NavigationView {
    /**
     * False from onSaveInstanceState until the next onResume; while it is false the navigation
     * methods return without doing anything.
     */
    private boolean shouldAddFragment = true;
    private BillByEmailAnalytics billByEmailAnalytics;

    public static void start(Context context) {
        Intent intent = new Intent(context, BillByEmailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billByEmailAnalytics = BillByEmailAnalytics.getInstance(this);
        populateUI();
        setTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        shouldAddFragment = true;
        AppBoyApplicationInteractor.sendTrigger(getApplicationContext(), LogTrigger.TRIGGER_BILLING_BY_EMAIL);
    }

    private void setTitle() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.bill_by_email);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    private void populateUI() {
        showLandingView();
    }

    private BillByEmailFragment fragment() {
        BillByEmailFragment fragment = (BillByEmailFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.contentFrame);
        // Reuses a fragment already in contentFrame, such as one kept across recreation by
        // setRetainInstance, and otherwise makes a new one.
        return fragment != null ? fragment : BillByEmailFragment.newInstance();
    }

    @Override
    protected int getToolbarResId() {
        return R.id.billByEmailToolbar;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.cv_activity_bill_by_email;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        shouldAddFragment = false;
    }

    @Override
    public void onBackPressed() {
        // Closes the screen outright, whatever fragment currently fills contentFrame.
        finish();
    }

    @Override
    public void showLoading() {
        if (!shouldAddFragment) return;

        BillByEmailSkeletonFragment skeletonFragment = new BillByEmailSkeletonFragment();
        ActivityUtils.pushFragment(getSupportFragmentManager(), skeletonFragment, R.id.contentFrame);
        billByEmailAnalytics.tagEvent(BillByEmailAnalytics.EMAILBILLING_LOADING_SCREEN_VIEW);
    }

    @Override
    public void hideLoading() {
        if (!shouldAddFragment) return;
        // Removes the top fragment, which is the skeleton when this follows showLoading.
        ActivityUtils.popActiveFragment(getSupportFragmentManager());
    }

    @Override
    public void showLandingView() {
        if (!shouldAddFragment) return;

        // The presenter must exist before the fragment resumes, since BillByEmailFragment.onResume
        // calls start() on it; doing this during onCreate meets that order.
        BillByEmailFragment fragment = fragment();
        ActivityUtils.pushFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        // the presenter registers itself on the fragment
        new BillByEmailPresenter(fragment, this);
    }
}
