/*
 * Hosts the address-editing screen. Callers start it with a ZipCodeAddress extra. onCreate
 * attaches an EditAddressFragment to the content frame and connects it to a new presenter and
 * repository. A fragment already held by the fragment manager, for example after recreation, is
 * reused. Otherwise one is built from the extra.
 */
package br.com.torlalin.cleanversion.address.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.address.model.ZipCodeAddress;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.databinding.CvActivityEditAddressBinding;
import br.com.torlalin.cleanversion.util.ActivityUtils;

public class EditAddressActivity extends BaseActivity<CvActivityEditAddressBinding> {
    private static final String ADDRESS_EXTRA = "ADDRESS_EXTRA";

    /**
     * Plain launch, so the caller gets no result back.
     */
    public static void start(Activity activity, ZipCodeAddress address) {
        Intent intent = new Intent(activity, EditAddressActivity.class);
        intent.putExtra(ADDRESS_EXTRA, address);

        activity.startActivity(intent);
    }

    /**
     * The result reaches the caller under requestCode. The fragment sets RESULT_OK after a
     * successful save or when the error screen's back-home button is tapped.
     */
    public static void startForResult(Activity activity, ZipCodeAddress address, int requestCode) {
        Intent intent = new Intent(activity, EditAddressActivity.class);
        intent.putExtra(ADDRESS_EXTRA, address);

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.cv_activity_edit_address;
    }


    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        populateUI();
        // setTitle dereferences getSupportActionBar without a null check.
        setTitle();
    }

    private void setTitle() {
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setTitle(R.string.edit_address_title);
        supportActionBar.setDisplayShowTitleEnabled(true);
    }

    private void populateUI() {

        EditAddressFragment fragment = fragment();

        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                fragment, R.id.contentFrame);

        EditAddressRepository repository = new EditAddressRepository();
        // The presenter is not stored here. Its constructor calls setPresenter on the fragment,
        // which keeps the only reference.
        new EditAddressPresenter(fragment, repository);
    }

    /**
     * Returns the fragment already in the content frame if there is one. With no extras it returns
     * that lookup as is, which may be null.
     */
    private EditAddressFragment fragment() {
        EditAddressFragment fragment =
                (EditAddressFragment) (getSupportFragmentManager()
                        .findFragmentById(R.id.contentFrame));

        if (getIntent().getExtras() == null){
            return fragment;
        }

        // If the extra is absent this is null. The fragment's setup and save steps then return
        // early.
        ZipCodeAddress zipCodeAddress = getIntent().getExtras().getParcelable(ADDRESS_EXTRA);

        if (fragment == null) {
            fragment = EditAddressFragment.newInstance(zipCodeAddress);
        }

        return fragment;
    }


    /**
     * Toolbar id handed to the base activity.
     */
    @Override
    protected int getToolbarResId() {
        return R.id.edit_address_toolbar;
    }
}
