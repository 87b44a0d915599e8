/*
 * Shows a loading popup while reactivation runs, with no presenter of its own. Once the view
 * exists, it takes the hosting activity's presenter and starts the loading animation. It then puts
 * that presenter's reason in the subtitle, colours the header and tracks a view event. The private
 * helpers call getView, so they only work after onCreateView has returned a view.
 */
package br.com.torlalin.cleanversion.trustfulreactivation.loading;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.trustfulreactivation.TrustfulReactivationActivity;
import br.com.torlalin.cleanversion.trustfulreactivation.TrustfulReactivationContract;
import br.com.torlalin.cleanversion.util.mondriancolors.ColorProvider;
import br.com.torlalin.cleanversion.views.LoadingView;

import com.google.common.base.Preconditions;

public class TrustfulReactivationLoadingDialog extends DialogFragment {

    private TrustfulReactivationContract.Presenter mActivityPresenter;

    private void showLoading() {
        LoadingView loadingView = getView().findViewById(R.id.loadingView);
        loadingView.showLoading(getActivity(), false);
    }

    private void setSubtitle() {
        ((TextView) getView().findViewById(R.id.popup_header_subtitle)).setText(mActivityPresenter.getReason());
    }

    private void setBackgroundHeader() {
        LinearLayout header = getView().findViewById(R.id.popup_header);

        // Uses the same colour provider as the failure dialog, so both popups share one header
        // background.
        ColorProvider colorProvider = ColorProvider.Companion.errorBackground();

        header.setBackgroundResource(colorProvider.provide());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cv_fragment_trustfulreactivation_loading_dialog, null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Assigned before setSubtitle, which reads getReason from it. The cast requires the
        // reactivation activity as host.
        mActivityPresenter = Preconditions.checkNotNull(((TrustfulReactivationActivity) getActivity()).getPresenter());

        // Loading starts first, then the subtitle and header are filled, and the view event is
        // tracked last.
        showLoading();
        setSubtitle();
        setBackgroundHeader();
        mActivityPresenter.trackEvent("TrustfulReactivation: LoadingDialog View");
    }
}
