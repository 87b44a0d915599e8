/*
 * Shows the feedback screen for a low grade. The grade and user name arrive as fragment arguments,
 * and the view paints the rating bar and title. The send and decline buttons hand off to two
 * presenters. LowRatePresenter owns submission and analytics and calls back success or failure.
 * RatingPresenter, bound to the host activity, then opens the thanks step, closes the screen or
 * records a decline. Both presenters are built in onAttach, which runs before onCreate and
 * onViewCreated, so they exist when the view starts them.
 */
package br.com.torlalin.cleanversion.rating.v2.lowrate;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentRatingLowBinding;
import br.com.torlalin.cleanversion.rating.RatingContract;
import br.com.torlalin.cleanversion.rating.RatingPresenter;
import br.com.torlalin.cleanversion.rating.v2.source.Rating;

public class LowRateFragment extends BaseFragment<CvFragmentRatingLowBinding> implements LowRateContract.View {

    private static final String RATE_KEY = "rating";
    private static final String NAME_KEY = "name";

    private LowRateContract.Presenter presenter;
    private RatingContract.Presenter ratingPresenter;

    private String name;
    private int rate;

    /**
     * Stores the grade under "rating" and the name under "name" so they survive fragment
     * re-creation; onCreate reads them back.
     */
    public static LowRateFragment newInstance(@NonNull String name, int rate) {
        LowRateFragment lowRateFragment = new LowRateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(RATE_KEY, rate);
        bundle.putString(NAME_KEY, name);
        lowRateFragment.setArguments(bundle);
        return lowRateFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments fall back to grade 0 and an empty name, and that empty name then
            // shows in the title.
            rate = bundle.getInt(RATE_KEY, 0);
            name = bundle.getString(NAME_KEY, "");
        }
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // start calls back setCustomName, which reads the name set in onCreate and writes it into
        // binding.
        presenter.start();
        presenter.trackScreenView(rate);
        binding.setHandlers(this);
        binding.resultRatingBar.setRating(rate);
        setEditTextListener();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new LowRatePresenter(context, this);
        // The cast requires the host activity to implement RatingContract.View; any other host
        // throws ClassCastException here.
        ratingPresenter = new RatingPresenter(context, (RatingContract.View) getActivity());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_rating_low;
    }

    @Override
    public void setPresenter(LowRateContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPositiveButtonClick(android.view.View view) {
        // Submission and the send-tap event fire together; tracking does not wait for the network
        // result.
        Rating rating = getRate();
        presenter.submitRating(rating);
        presenter.trackSendButtonTap(rating);
    }

    @Override
    public void onNegativeButtonClick(android.view.View view) {
        // Declining goes through the activity-level presenter, not through LowRatePresenter.
        ratingPresenter.declineRating();
        presenter.trackDeclineButtonTap();
    }

    private void setEditTextListener() {
        binding.feedback.setOnFocusChangeListener((v, hasfocus) -> changeEditTextStyle(hasfocus));
    }

    @Override
    public void setCustomName() {
        binding.textTitle.setText(getString(R.string.rating_low_rating_title, name));
    }

    @Override
    public void success(Rating rating) {
        ratingPresenter.openThanks(rating.getGrade());
    }

    @Override
    public void failure(Throwable throwable) {
        ratingPresenter.closeActivity();
    }

    private Rating getRate(){
        // Combines the grade from the arguments with whatever is in the feedback field at tap
        // time, which may be empty.
        return new Rating(rate, binding.feedback.getText().toString());
    }

    /**
     * Tints the feedback field orange while it has focus and gray otherwise. Below API 21
     * setBackgroundTintList is unavailable, so the field keeps its default look.
     */
    private void changeEditTextStyle(boolean focus) {
        int gray = getResources().getColor(R.color.colorGrayMedium);
        if (focus) {
            int colorFocus = getResources().getColor(R.color.orangeColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.feedback.setBackgroundTintList(ColorStateList.valueOf(colorFocus));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.feedback.setBackgroundTintList(ColorStateList.valueOf(gray));
            }
        }
    }
}
