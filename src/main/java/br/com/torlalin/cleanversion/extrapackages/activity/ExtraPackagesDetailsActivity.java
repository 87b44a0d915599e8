/*
 * Extra-packages details screen. It only supplies its layout and toolbar ids to BaseActivity,
 * which uses them to set up the screen.
 */
package br.com.torlalin.cleanversion.extrapackages.activity;

import android.os.Bundle;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.databinding.CvActivityExtraPackagesDetailsBinding;

public class ExtraPackagesDetailsActivity extends BaseExtraPackagesActivity<CvActivityExtraPackagesDetailsBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_activity_extra_packages_details;
    }

    @Override
    protected int getToolbarResId() {
        return R.id.packagesToolbar;
    }
}
