/*
 * Shows a thank-you screen whose title carries the user's name and whose button closes the host
 * activity through RatingPresenter. The name and grade come in as fragment arguments, and onAttach
 * builds the SuccessPresenter and RatingPresenter. onViewCreated hides the keyboard, lets the
 * presenter set the title and listener, then logs the screen view with the grade.
 */
package br.com.torlalin.cleanversion.rating.v2.success;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentRatingSuccessBinding;
import br.com.torlalin.cleanversion.rating.RatingContract;
import br.com.torlalin.cleanversion.rating.RatingPresenter;

public class SuccessFragment extends BaseFragment<CvFragmentRatingSuccessBinding> implements SuccessContract.View {

    private static final String NAME_KEY = "name";
    private static final String EXTRA_RATING = "SuccessFragment.extra.rating";

    private SuccessContract.Presenter presenter;
    private RatingPresenter ratingPresenter;

    private String name;
    private int rating;

    /**
     * The grade is stored under a different key than in LowRateFragment, and this class's onCreate
     * reads it back under that key.
     */
    public static SuccessFragment newInstance(@NonNull String name, int rating) {
        SuccessFragment fragment = new SuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putString(NAME_KEY, name);
        bundle.putInt(EXTRA_RATING, rating);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments leave an empty name and grade 0.
            name = bundle.getString(NAME_KEY, "");
            rating = bundle.getInt(EXTRA_RATING, 0);
        }
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs first so no soft keyboard stays open over the new screen; it needs both the
        // activity and the created view.
        hideKeyboard();
        presenter.start();
        presenter.trackScreenView(rating);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new SuccessPresenter(context, this);
        // The host activity must implement RatingContract.View or this cast throws.
        ratingPresenter = new RatingPresenter(context, (RatingContract.View) getActivity());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_rating_success;
    }

    @Override
    public void setPresenter(SuccessContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setListener() {
        binding.buttonGotIt.setOnClickListener(view -> ratingPresenter.closeActivity());
    }

    @Override
    public void setCustomName() {
        binding.textTitle.setText(getString(R.string.rating_success_title,name));
    }

    private void hideKeyboard(){
        InputMethodManager inputManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Passing 0 sets no hide flags.
        inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }
}
