/*
 * Shows the night-package details screen that the night card's see-details link opens. Its layout
 * is supplied through getLayoutResId, and onCreate only adds the toolbar.
 */
package br.com.torlalin.cleanversion.combooffers.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.databinding.CvActivityNightPackagesDetailsBinding;

public class NightPackagesDetailsActivity extends BaseActivity<CvActivityNightPackagesDetailsBinding> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_activity_night_packages_details;
    }
}
