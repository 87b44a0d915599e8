/*
 * Host screen for the zip code search. It places a SearchAddressFragment in the content frame,
 * builds a SearchAddressPresenter with a new SearchAddressRepository, and sets the toolbar title.
 * The presenter registers itself with the fragment in its constructor, so populateUI keeps no
 * reference to it. A RESULT_OK for CLOSE_ACTIVITY_RESULT makes the activity report RESULT_OK and
 * finish.
 */
package br.com.torlalin.cleanversion.address.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.databinding.CvActivitySearchAddressBinding;
import br.com.torlalin.cleanversion.util.ActivityUtils;

public class SearchAddressActivity extends BaseActivity<CvActivitySearchAddressBinding> {

	public static final int CLOSE_ACTIVITY_RESULT = 768;

	public static void start(final Activity activity) {
		final Intent intent = new Intent(activity, SearchAddressActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		populateUI();
		setTitle();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Screens started from the fragment with this code report back here. Only a successful
		// result closes the search.
		if (requestCode == CLOSE_ACTIVITY_RESULT && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	private void setTitle() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(R.string.edit_address_title);
		actionBar.setDisplayShowTitleEnabled(true);
	}

	private void populateUI() {
		final SearchAddressFragment searchAddressFragment = fragment();
		ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), searchAddressFragment, R.id.contentFrame);
		SearchAddressRepository repository = new SearchAddressRepository();
		// Not stored, because the constructor calls setPresenter on the fragment and that fragment
		// holds the reference.
		new SearchAddressPresenter(searchAddressFragment,repository);
	}

	private SearchAddressFragment fragment() {

		// After recreation the fragment manager may already hold a fragment in contentFrame. That
		// instance is reused, and a new presenter is still created and attached to it on every
		// onCreate.
		final SearchAddressFragment searchAddressFragment = (SearchAddressFragment) getSupportFragmentManager()
		        .findFragmentById(R.id.contentFrame);

		return searchAddressFragment == null ? SearchAddressFragment.newInstance() : searchAddressFragment;
	}

	@Override
	protected int getToolbarResId() {
		return R.id.search_address_toolbar;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.cv_activity_search_address;
	}
}
