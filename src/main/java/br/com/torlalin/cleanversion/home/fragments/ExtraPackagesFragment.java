/*
 * Shows a home card with the user's extra packages as swipeable pager pages under a dot indicator,
 * filled by an ExtraPackagePresenter that talks to this fragment through
 * ExtraPackageContract.View. onViewCreated wires the pager, adapter and indicator, then creates
 * the presenter, attaches this fragment and fetches data. The presenter calls back into the View
 * methods to fill the adapter, show or hide the container and indicator, and read feature flags.
 * onStop detaches the presenter, and the next onStart reattaches it and fetches again. Info taps
 * on a page arrive through InfoClickListener and either show a dialog or open the details screen.
 */
package br.com.torlalin.cleanversion.home.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.extrapackages.activity.ExtraPackagesDetailsActivity;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.home.contract.ExtraPackageContract;
import br.com.torlalin.cleanversion.home.presenter.ExtraPackagePresenter;
import br.com.torlalin.cleanversion.home.source.ExtraPackageRepository;
import br.com.torlalin.cleanversion.home.source.model.ExtraPackage;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

@SuppressWarnings("WeakerAccess")
public class ExtraPackagesFragment extends BaseHomeCardFragment implements ExtraPackageContract.View,
        ExtraPackagesHomeAdapter.InfoClickListener {

    private static final String EXTRA_PACKAGES_CARD_FRAGMENT_TAG = "extraPackagesCard";
    private CircleIndicator indicator;
    private ExtraPackagesHomeAdapter adapter;
    private ExtraPackagePresenter presenter;
    private View extraPackageContainer;
    /**
     * True only between onStop and the next onStart, so onStart reattaches and refetches just
     * once, and not on the first start after onViewCreated, which has already attached.
     */
    private boolean presenterDetached;

    @Override
    public void setCardTag() {
        this.tag = EXTRA_PACKAGES_CARD_FRAGMENT_TAG;
    }

    public static ExtraPackagesFragment newInstance() {
        return new ExtraPackagesFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_extra_packages, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        extraPackageContainer = view.findViewById(R.id.extra_package_component);
        ViewPager vp = view.findViewById(R.id.viewPager);
        indicator = view.findViewById(R.id.indicator);
        adapter = new ExtraPackagesHomeAdapter();
        adapter.attachListener(this);
        vp.setAdapter(adapter);
        indicator.setViewPager(vp);
        // With the indicator's observer registered, every notifyDataSetChanged from setList also
        // redraws the dots for the new page count.
        adapter.registerDataSetObserver(indicator.getDataSetObserver());

        // Reset because a fresh presenter is built here; if the view is recreated after onStop
        // left the flag true, onStart would attach and fetch a second time.
        presenterDetached = false;
        presenter = new ExtraPackagePresenter(new ExtraPackageRepository());
        presenter.attachView(this);
        presenter.fetchData();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenterDetached) {
            presenterDetached = false;
            presenter.attachView(this);
            presenter.fetchData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView();
        presenterDetached = true;
    }


    @Override
    public void updateExtraPackage(List<ExtraPackage> extraPackages) {
        adapter.setList(extraPackages);
        hideLoading();
    }

    @Override
    public boolean isExtraPackageFFActive(String ffName) {
        // Answers the presenter's flag query from the shared FeatureFlagInteractor instance.
        return FeatureFlagInteractor.getInstance().getCachedFlag(ffName);
    }

    @Override
    public void hideExtraPackages() {
        extraPackageContainer.setVisibility(View.GONE);
    }

    @Override
    public void showExtraPackages() {
        extraPackageContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showViewPagerIndicator() {
        indicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideViewPagerIndicator() {
        indicator.setVisibility(View.GONE);
    }

    @Override
    public void onClickInfo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CleanTheme_Dialog);
        // The OK handler is empty; AlertDialog closes the dialog on a button press by itself.
        builder.setMessage(R.string.automaticdebit_cancel)
                .setTitle(R.string.automaticdebit_title)
                .setPositiveButton("OK", (dialog, id) -> {
                    //EMPTY
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onClickInfoLateNight() {
        // The details activity is started with no extras.
        Intent openDetails = new Intent(getContext(), ExtraPackagesDetailsActivity.class);
        startActivity(openDetails);
    }
}
