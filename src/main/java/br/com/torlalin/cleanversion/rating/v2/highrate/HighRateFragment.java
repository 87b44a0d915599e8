/*
 * Shows the thank-you screen for a high rating, with the user's name in the title and the rating
 * in a read-only bar. Name and rating arrive as fragment arguments from newInstance; onAttach
 * creates both a HighRatePresenter for store and analytics and a RatingPresenter for declining.
 * The positive button opens the store through the presenter, which calls back showAppStore, and
 * that finishes the host activity.
 */
package br.com.torlalin.cleanversion.rating.v2.highrate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentRatingHighBinding;
import br.com.torlalin.cleanversion.rating.RatingContract;
import br.com.torlalin.cleanversion.rating.RatingPresenter;

public class HighRateFragment extends BaseFragment<CvFragmentRatingHighBinding> implements HighRateContract.View {

    private static final String EXTRA_NAME = "HighRateFragment.extra.name";
    private static final String EXTRA_RATING = "HighRateFragment.extra.rating";

    private HighRateContract.Presenter presenter;
    private RatingContract.Presenter ratingPresenter;
    private String username;
    private int rating;
    private FragmentActivity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments are treated as an empty bundle, so the title gets an empty name and
        // the bar shows 0.
        Bundle bundle = this.getArguments() == null ? new Bundle() : this.getArguments();

        this.username = bundle.getString(EXTRA_NAME, "");
        this.rating = bundle.getInt(EXTRA_RATING, 0);
    }

    /**
     * Writes under the same keys newInstance uses for arguments.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(EXTRA_NAME, username);
        outState.putInt(EXTRA_RATING, rating);
        super.onSaveInstanceState(outState);
    }

    /**
     * The host activity must implement RatingContract.View, or the cast throws ClassCastException;
     * the activity is kept for showAppStore.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        ratingPresenter = new RatingPresenter(context, (RatingContract.View) context);
        presenter = new HighRatePresenter(context, this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Lets the layout's bindings call onPositiveButtonClick and onNegativeButtonClick on this
        // fragment.
        binding.setHandlers(this);

        binding.textTitle.setText(getString(R.string.rating_high_title, this.username));
        binding.resultRatingBar.setRating(this.rating);

        // Runs on each view creation, so recreating the view logs the screen view again.
        presenter.trackScreenView(rating);
    }

    @Override
    public void onPositiveButtonClick(View view) {
        presenter.openAppStore();
        presenter.trackStoreButtonTap(rating);
    }

    @Override
    public void onNegativeButtonClick(View view) {
        ratingPresenter.declineRating();
        presenter.trackDeclineButtonTap(rating);
    }

    /**
     * Sends a generic VIEW intent for the store URL and then finishes the host activity, closing
     * the rating flow behind it.
     */
    @Override
    public void showAppStore(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);

        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_rating_high;
    }

    /**
     * Replaces the presenter built in onAttach with the one given.
     */
    @Override
    public void setPresenter(HighRateContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public static HighRateFragment newInstance(String username, int rating) {
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_NAME, username);
        arguments.putInt(EXTRA_RATING, rating);

        HighRateFragment fragment = new HighRateFragment();
        fragment.setArguments(arguments);

        return fragment;
    }
}
