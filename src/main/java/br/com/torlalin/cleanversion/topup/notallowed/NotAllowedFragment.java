/*
 * Shows a screen with a fixed title telling the user an action is not allowed, with a description
 * and buttons chosen from an optional ComboOffersErrorReason passed in the arguments. onCreate
 * makes sure a presenter exists. onCreateView inflates the layout, caches its views and runs
 * initBinding, and onViewCreated then starts the presenter. initBinding hides all three buttons
 * and reveals only those the reason needs; each one leaves the screen by finishing the host
 * activity or through the presenter.
 */
package br.com.torlalin.cleanversion.topup.notallowed;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.bill.v4.activity.BillHomeActivity;
import br.com.torlalin.cleanversion.combooffers.utils.ComboOffersErrorReason;
import br.com.torlalin.cleanversion.faq.FAQInteractor;

public class NotAllowedFragment extends Fragment implements NotAllowedContract.View {

    /**
     * Bundle key under which createForErrorReason stores the reason and getReason reads it back.
     */
    private static final String KEY_ARGUMENT_REASON = "error_reason";

    private NotAllowedContract.Presenter presenter;
    private TextView labelTitle;
    private TextView labelDescription;
    private ImageView imageView;
    private Button buttonHowToReactivate;
    private Button buttonActionUpper;
    private Button buttonActionLower;

    public static NotAllowedFragment createForErrorReason(ComboOffersErrorReason reason) {
        NotAllowedFragment fragment = new NotAllowedFragment();
        Bundle bundle = new Bundle();
        // A null reason is stored too; getReason then returns null and the default message is
        // shown.
        bundle.putSerializable(KEY_ARGUMENT_REASON, reason);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A presenter already given through setPresenter is kept rather than replaced.
        if (presenter == null) {
            setPresenter(new NotAllowedPresenter(this));
        }
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_combo_offers_error, container, false);

        labelTitle = (TextView) rootView.findViewById(R.id.title);
        labelDescription = (TextView) rootView.findViewById(R.id.description);
        imageView = (ImageView) rootView.findViewById(R.id.imageView);
        buttonHowToReactivate = (Button) rootView.findViewById(R.id.button_how_to_reactivate);
        buttonActionUpper = (Button) rootView.findViewById(R.id.button_action_upper);
        buttonActionLower = (Button) rootView.findViewById(R.id.button_action_lower);

        // Must follow the findViewById calls, because initBinding writes to those view fields.
        initBinding();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Started only once the view hierarchy exists, so presenter calls into the view find its
        // widgets.
        presenter.start();
    }

    private void initBinding() {
        // The title is the same for every reason; only the description and buttons vary.
        labelTitle.setText(getString(R.string.topup_notallowed_title));

        imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_sem_pacotes));

        // All three buttons start hidden, so only those set up for the reason become visible.
        buttonHowToReactivate.setVisibility(View.GONE);
        buttonActionUpper.setVisibility(View.GONE);
        buttonActionLower.setVisibility(View.GONE);

        ComboOffersErrorReason reason = getReason();

        if (reason == null) {
            setupDefaultError();
        } else {
            setupErrorByReason(reason);
        }
    }

    @Nullable
    private ComboOffersErrorReason getReason() {
        Bundle arguments = getArguments();
        if (arguments != null
                && arguments.containsKey(KEY_ARGUMENT_REASON)) {
            return (ComboOffersErrorReason) arguments.getSerializable(KEY_ARGUMENT_REASON);
        }

        return null;
    }

    private void setupDefaultError() {
        setDescription(R.string.topup_notallowed_description);
        setupBackToHome(buttonActionUpper);
    }

    private void setupErrorByReason(ComboOffersErrorReason reason) {
        // Overdue payments get a second-bill-copy button above and a back-home button below. The
        // flat-fee and financial-profile reasons get back-home above, and the financial-profile
        // reason also shows the reactivation help button. Any other constant falls to the default
        // text.
        switch (reason) {
            case OVERDUE_PAYMENTS:
                setDescription(R.string.combo_offers_error_overdue_bill);
                setupSecondBillCopy(buttonActionUpper);
                setupBackToHome(buttonActionLower);
                break;
            case REGRA_CLARA_PROMOTION:
                setDescription(R.string.combo_offers_error_flat_fee);
                setupBackToHome(buttonActionUpper);
                break;
            case FINANCIAL_PROFILE_RESULT:
                setDescription(R.string.combo_offers_error_suspended_line);
                enableHowToReactivateButton();
                setupBackToHome(buttonActionUpper);
                break;

            default:
                setupDefaultError();
                break;
        }
    }

    private void enableHowToReactivateButton() {
        buttonHowToReactivate.setVisibility(View.VISIBLE);
        // The activity is checked because a click can arrive after the fragment has been detached,
        // when getActivity returns null.
        buttonHowToReactivate.setOnClickListener(view -> {
            Activity activity = getActivity();
            if (activity != null) {
                FAQInteractor.showHowToReactivateLine(activity);
                activity.finish();
            }
        });
    }

    private void setDescription(@StringRes int stringResId) {
        // Parsed as HTML so that markup in the string resource renders as styled text.
        Spanned htmlDescription = Html.fromHtml(getString(stringResId));
        labelDescription.setText(htmlDescription);
    }

    private void setupSecondBillCopy(Button button) {
        button.setVisibility(View.VISIBLE);
        button.setText(R.string.second_bill_copy);
        button.setOnClickListener(v -> {
            if (getActivity() != null) {
                BillHomeActivity.startForSecondCopy(getActivity(), Origin.EXTRA_PACKAGES);
                getActivity().finish();
            }
        });
    }

    private void setupBackToHome(Button button) {
        button.setVisibility(View.VISIBLE);
        button.setText(R.string.topup_limitreached_button);
        button.setOnClickListener(v -> {
            if (getActivity() != null) {
                BillHomeActivity.startForSecondCopy(getActivity(), Origin.EXTRA_PACKAGES);
                getActivity().finish();
            }
        });
        // A View keeps only its last click listener, so a click on this button calls
        // presenter.returnToFirst.
        button.setOnClickListener(v -> presenter.returnToFirst());
    }

    @Override
    public void backToFirst() {
        // Leaving the screen finishes the whole host activity.
        getActivity().finish();
    }

    @Override
    public void setPresenter(NotAllowedContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Does nothing; all screen state comes from initBinding.
     */
    @Override
    public void setInitialState() {
    }
}
