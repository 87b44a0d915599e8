/*
 * Shows the first rating screen, where the user picks stars and either rates or declines. The
 * rating bar's change listener records the value, enables the positive button only for a non-zero
 * rating and mirrors it into a second bar. A touch listener clears the bar when the user taps the
 * value already selected. The rate button passes the truncated star count to
 * RatingPresenter.startEvaluation and the decline button calls declineRating, each also logging an
 * analytics event through LandingPresenter.
 */
package br.com.torlalin.cleanversion.rating.v2.landing;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentRatingLandingBinding;
import br.com.torlalin.cleanversion.rating.RatingContract;
import br.com.torlalin.cleanversion.rating.RatingPresenter;

public class LandingFragment extends BaseFragment<CvFragmentRatingLandingBinding> implements LandingContract.View {

    private static final String EXTRA_NAME = "LandingFragment.extra.name";
    private static final String EXTRA_RATING = "LandingFragment.extra.rating";

    private LandingContract.Presenter presenter;
    private RatingContract.Presenter ratingPresenter;
    private String username;
    /**
     * Latest value from the rating bar's change listener; newInstance sets no rating argument, so
     * it starts at 0.
     */
    private float rating;

    /**
     * Bar value at the last ACTION_DOWN, compared on release to detect a tap on the current value.
     */
    private float currentRating;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ratingPresenter = new RatingPresenter(context, (RatingContract.View) context);
        // The host activity must implement RatingContract.View, or the cast throws
        // ClassCastException.
        presenter = new LandingPresenter(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, username stays null and the title shows the text null.
        Bundle bundle = this.getArguments();

        if (bundle != null) {
            this.username = bundle.getString(EXTRA_NAME, "");
            this.rating = bundle.getFloat(EXTRA_RATING, 0.0f);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.textTitle.setText(getString(R.string.rating_landing_title, this.username));

        presenter.trackScreenView();

        setupPositiveButton();
        setupNegativeButton();
        setupRatingBar();
        setupRatingTouchListener();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_rating_landing;
    }

    @Override
    public void setPresenter(LandingContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private void setupPositiveButton() {
        binding.buttonPositive.setOnClickListener(v -> {
            // The cast drops any fraction: a 3.5 rating starts evaluation with 3, while the float
            // goes to analytics, which truncates it again.
            int ratingFloatToInt = (int) binding.ratingBar.getRating();
            ratingPresenter.startEvaluation(ratingFloatToInt);
            presenter.trackRateButtonTap(binding.ratingBar.getRating());
        });
    }

    private void setupNegativeButton() {
        binding.buttonNegative.setOnClickListener(v -> {
            ratingPresenter.declineRating();
            presenter.trackDeclineButtonTap();
        });
    }

    private void setupRatingBar() {
        binding.ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // Zero stars disables the rate button, so startEvaluation is only reached with a
            // non-zero bar value.
            binding.buttonPositive.setEnabled(Float.compare(rating, 0.0f) != 0);
            this.rating = rating;

            binding.resultRatingBar.setRating((int) rating);
        });
    }

    /**
     * Tapping the selected value clears the bar. With 4 stars set, a tap on star 4 causes no
     * change, so rating still equals currentRating 100 ms after release and the bar is reset to 0,
     * which fires the change listener and disables the button. The delay lets the bar apply the
     * touch first; returning false keeps its own touch handling.
     */
    private void setupRatingTouchListener() {
        binding.ratingBar.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                currentRating = binding.ratingBar.getRating();
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.postDelayed(() -> {
                    if (Float.compare(currentRating, rating) == 0) {
                        binding.ratingBar.setRating(0.0f);
                    }
                }, 100);
            }

            return false;
        });
    }

    /**
     * Only the name is passed; the rating starts at 0.
     */
    public static LandingFragment newInstance(String username) {
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_NAME, username);

        LandingFragment fragment = new LandingFragment();
        fragment.setArguments(arguments);

        return fragment;
    }
}
