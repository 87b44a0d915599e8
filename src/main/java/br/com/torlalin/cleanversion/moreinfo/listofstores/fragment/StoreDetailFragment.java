/*
 * Shows one Store passed through fragment arguments. newInstance stores it under ARGS_STORE.
 * onAttach casts the host context to FragmentActions. onViewCreated creates a fresh presenter,
 * reads the store back and passes it to startWithStore. onShowStoreDetails sets the toolbar title,
 * binds the store to the layout, reveals the offered service rows and either wires or hides the
 * map button. openMap sends the coordinates to the maps app, or to its store listing when the maps
 * app cannot handle them.
 */
package br.com.torlalin.cleanversion.moreinfo.listofstores.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentStoreDetailBinding;
import br.com.torlalin.cleanversion.moreinfo.listofstores.contract.StoreDetailFragmentContract;
import br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model.Location;
import br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model.Store;
import br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model.StoreService;
import br.com.torlalin.cleanversion.moreinfo.listofstores.presenter.StoreDetailFragmentPresenter;

public class StoreDetailFragment extends BaseFragment<CvFragmentStoreDetailBinding>
        implements StoreDetailFragmentContract.View {


    /**
     * Bundle key for the Store; putSerializable requires Store to be Serializable.
     */
    public static final String ARGS_STORE = "ARGS_STORE";
    private FragmentActions actions;

    private StoreDetailFragmentContract.Presenter presenter;
    private Store store;

    public static StoreDetailFragment newInstance(Store store){
        Bundle args = new Bundle();
        args.putSerializable(ARGS_STORE, store);
        StoreDetailFragment fragment = new StoreDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is made on every view creation, replacing any set through setPresenter.
        this.presenter = new StoreDetailFragmentPresenter(this);
        // Must run before startWithStore; without arguments the field keeps its previous value,
        // null on first creation.
        loadStoreFromArgs();
        this.presenter.startWithStore(store);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Done in onAttach so the toolbar callback is available before any view callbacks run.
        initActions(context);
    }

    private void loadStoreFromArgs() {
        Bundle args = getArguments();
        if (args != null) {
            store = (Store) args.getSerializable(ARGS_STORE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_store_detail;
    }

    @Override
    public void onShowStoreDetails(Store store) {
        // The store name becomes the host toolbar title.
        changeToolbarTitle(store.getName());
        bindStore(store);
        setupOpenMapButton(store);
    }

    @Override
    public void onShowErrorDialog() {
        // A new dialog is built on every call; none is cached.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.please_try_again));
        builder.setPositiveButton(getString(R.string.dialog_ok), null);
        builder.create().show();
    }

    private void bindStore(Store store) {
        binding.setStore(store);
        // When getStoreService returns null, every service row keeps the visibility set in the
        // layout.
        showServices(store.getStoreService());
    }

    private void setupOpenMapButton(final Store store) {
        // Without a valid location the button is removed from the layout entirely rather than left
        // inactive.
        if (store.getLocation().isValid()) {
            binding.openMapButton.setOnClickListener(view -> openMap(store.getLocation()));
        } else {
            binding.openMapButton.setVisibility(View.GONE);
        }
    }

    private void changeToolbarTitle(String title){
        if(getActivity() != null && isAdded()) {
            getActions().onChangeToolbarTitle(title);
        }
    }

    private void showServices(StoreService services){
        // Each setter only turns a row visible when its flag is true; a false flag leaves the row
        // as the layout defines it.
        if (services != null) {
            setVisibilityForAddDevice(services);
            setVisibilityForTechnicalAssistance(services);
            setVisibilityForReactivationService(services);
            setVisibilityForCreditRecharge(services);
            setVisibilityForDeviceReplacement(services);
            setVisibilityForSale(services);
            setVisibilityForTechnologyMigration(services);
            setVisibilityForServiceHabilitation(services);
        }
    }

    private void setVisibilityForServiceHabilitation(StoreService services) {
        if (services.serviceHabilitation) {
            binding.serviceHabilitation.setVisibility(View.VISIBLE);
        }
    }

    private void setVisibilityForTechnologyMigration(StoreService services) {
        if (services.technologyMigration) {
            binding.technologyMigration.setVisibility(View.VISIBLE);
        }
    }

    private void setVisibilityForSale(StoreService services) {
        if (services.sale) {
            binding.sale.setVisibility(View.VISIBLE);
        }
    }

    private void setVisibilityForDeviceReplacement(StoreService services) {
        if (services.deviceReplacement) {
            binding.deviceReplacement.setVisibility(View.VISIBLE);
        }
    }

    private void setVisibilityForCreditRecharge(StoreService services) {
        if (services.creditRecharge) {
            binding.creditRecharge.setVisibility(View.VISIBLE);
        }
    }

    private void setVisibilityForReactivationService(StoreService services) {
        if (services.reactivationService) {
            binding.reactivationService.setVisibility(View.VISIBLE);
        }
    }

    private void setVisibilityForTechnicalAssistance(StoreService services) {
        if (services.technicalAssistance) {
            binding.technicalAssistance.setVisibility(View.VISIBLE);
        }
    }

    private void setVisibilityForAddDevice(StoreService services) {
        if (services.addDevice) {
            binding.addDevice.setVisibility(View.VISIBLE);
        }
    }



    void openMap(Location location) {
        // Validity is checked again because openMap is package-visible and may be called apart
        // from the button.
        if (location.isValid()) {
            if (getActivity() != null && isAdded()) {
                //Abre no "google map" se instalado; senão, abre a página dele na loja
                String uri = "geo:" + location.getLatitude() + "," + location.getLongitude() + "?q=" + location.getLatitude() + "," + location.getLongitude();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                intent.setPackage("com.google.android.apps.maps");
                if (intent.resolveActivity(getActivity().getPackageManager()) != null ) {
                    startActivity(intent);
                }else  getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.google.android.apps.maps"
                        )));

            }
        }
    }

    @Override
    public void setPresenter(StoreDetailFragmentContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public FragmentActions getActions() {
        return actions;
    }

    public void initActions(Context context){
        try {
            // The rethrown exception's message names this fragment's class followed by "must
            // implement FragmentActions".
            this.actions = (FragmentActions) context;
        }catch (ClassCastException e){
            throw new ClassCastException(this.getClass().toString() + " must implement FragmentActions");
        }
    }
}
