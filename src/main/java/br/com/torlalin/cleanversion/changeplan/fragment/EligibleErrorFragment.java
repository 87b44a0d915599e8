/*
 * Shows why the customer cannot change plan. The parent sets the answer with init before the view
 * is built. onCreateView then fills the title, description and icon from its error and wires a
 * button that finishes the activity. For an open-invoice error it also shows a link box whose link
 * starts an activity for the invoice deep link.
 */
package br.com.torlalin.cleanversion.changeplan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.changeplan.activity.ChangePlanActivity;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanEligible;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanError;
import br.com.torlalin.cleanversion.changeplan.model.ErrorType;
import br.com.torlalin.cleanversion.databinding.CvLayoutChangePlanNotEligibleBinding;

public class EligibleErrorFragment extends BaseFragment<CvLayoutChangePlanNotEligibleBinding> {

    private Button                  btnGoHome;
    private ChangePlanActivity activity;
    private ChangePlanEligible       eligible;

    @NonNull
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // Without init the bare layout is returned: no text is filled, activity stays null and the
        // button has no listener.
        if (eligible == null) {
            return view;
        }

        // Set before fillErrorInfo, which needs the activity for the unknown-error alert and the
        // invoice link.
        activity = (ChangePlanActivity) getActivity();
        fillErrorInfo(eligible.getError());
        btnGoHome = binding.changePlanIneligibleGoHome;
        setListener();
        return view;
    }

    private void setListener() {

        btnGoHome.setOnClickListener(view -> activity.finish());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_layout_change_plan_not_eligible;
    }

    /**
     * Must run before the view is created; returning this lets the call be chained.
     */
    public EligibleErrorFragment init(final ChangePlanEligible eligible) {

        this.eligible = eligible;
        return this;
    }

    private void fillErrorInfo(final ChangePlanError error) {
        // A null error shows the activity's unknown-error alert and leaves the layout's texts
        // untouched.
        if(error == null) {
            activity.showUnknownErrorAlert();
            return;
        }

        binding.changePlanNotEligibleTitle.setText(error.getTitle());
        binding.changePlanNotEligibleDescription.setText(error.getDescription());

        // ErrorType.getType may give null for an unknown type code; then the layout's icon stays.
        final ErrorType errorType = ErrorType.getType(error.getType());

        if (errorType != null) {
            binding.changePlanNotEligibleIcon.setImageResource(errorType.getIcon());
        }

        // Comparing from the constant side keeps a null errorType from throwing here.
        if (ErrorType.OPEN_INVOICE_ERROR.equals(errorType)) {
            binding.changePlanNotEligibleLinkBox.setVisibility(View.VISIBLE);
            // The link box starts hidden in the layout and is shown only for this error type.
            binding.changePlanNotEligibleLink.setOnClickListener(view -> activity.startActivity(activity.navigate("meunextel://invoice")));
        }
    }
}
