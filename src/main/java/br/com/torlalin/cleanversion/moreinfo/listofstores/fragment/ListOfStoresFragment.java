/*
 * Drives a cascading state, city, district and store selection backed by a StoreRepository and a
 * ListOfStoresFragmentPresenter built in onCreate. onActivityCreated casts the host activity to
 * FragmentActions and then starts the presenter. The presenter answers through
 * onLoadStatesSpinner, onLoadCitiesSpinner, onLoadDistrictSpinner and onLoadListOfStores. Each
 * spinner's first row is a prompt, so picking a higher-level item empties the lower spinners and
 * the store list before the next fetch. Loading and error dialogs belong to this fragment and are
 * reused. Full-screen loading and error toggles are forwarded to the host activity only while the
 * fragment is attached.
 */
package br.com.torlalin.cleanversion.moreinfo.listofstores.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentListOfStoresBinding;
import br.com.torlalin.cleanversion.moreinfo.listofstores.activity.StoreDetailActivity;
import br.com.torlalin.cleanversion.moreinfo.listofstores.adapter.CustomSpinnerAdapter;
import br.com.torlalin.cleanversion.moreinfo.listofstores.adapter.StoresListAdapter;
import br.com.torlalin.cleanversion.moreinfo.listofstores.contract.ListOfStoresFragmentContract;
import br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model.City;
import br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model.District;
import br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model.State;
import br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model.Store;
import br.com.torlalin.cleanversion.moreinfo.listofstores.presenter.ListOfStoresFragmentPresenter;
import br.com.torlalin.cleanversion.moreinfo.listofstores.repository.StoreRepository;

import java.util.List;

public class ListOfStoresFragment extends BaseFragment<CvFragmentListOfStoresBinding>
        implements ListOfStoresFragmentContract.View {

    /**
     * Built in onCreate and replaced by setPresenter; start, resume and cancelRequests all go
     * through it.
     */
    private ListOfStoresFragmentContract.Presenter presenter;
    private StoreRepository storeRepository;
    private ProgressDialog loadingDialog;
    private AlertDialog errorDialog;
    private RecyclerView recyclerView;
    /**
     * Row layout shared by the real spinner adapters and the one-row placeholder adapters.
     */
    private int spinnerLayoutId = R.layout.cv_adapter_spinner_item;
    /**
     * The host activity, set in onActivityCreated; it stays null before then, and the screen
     * toggles call it without a null check.
     */
    private FragmentActions actions;

    public static ListOfStoresFragment newInstance() {
        return new ListOfStoresFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.storeRepository = new StoreRepository();
        presenter = new ListOfStoresFragmentPresenter(this, storeRepository);
    }

    @Override
    public void onStart() {
        super.onStart();
        // needResume lets the presenter decide whether work interrupted by the last onStop must
        // run again; the null check covers a presenter cleared through setPresenter.
        if (presenter != null && presenter.needResume()) {
            presenter.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pending requests are cancelled every time the fragment stops, which is why onStart may
        // need to resume them.
        if (getPresenter() != null) {
            getPresenter().cancelRequests();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws ClassCastException when the host activity does not implement
        // FragmentActions.
        setActions((FragmentActions) getActivity());
        // start runs after setActions so that presenter callbacks forwarding to the host already
        // find actions set.
        getPresenter().start();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_list_of_stores;
    }

    @Override
    public void onShowLoadingDialog() {
        // Built lazily on first use and shown again on later calls, so only one loading dialog
        // exists per fragment.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setIndeterminate(true);
            loadingDialog.setMessage(getString(R.string.loading));
        }
        loadingDialog.show();
    }

    @Override
    public void onHideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onShowErrorDialog() {
        // The loading dialog is hidden first so the two dialogs never overlap.
        onHideLoadingDialog();
        // Also built once; the OK button has no listener, so tapping it only dismisses the dialog.
        if (errorDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(getString(R.string.please_try_again));
            builder.setPositiveButton(getString(R.string.dialog_ok), null);
            errorDialog = builder.create();
        }
        errorDialog.show();
    }

    @Override
    public void onShowLoadingScreen() {
        // getActions is called only while the fragment is attached, so late presenter callbacks
        // are dropped rather than forwarded to a detached host.
        if(getActivity() != null && isAdded()) {
            getActions().onShowLoadingScreen();
        }

    }

    @Override
    public void onHideLoadingScreen() {
        if(getActivity() != null && isAdded())
            getActions().onHideLoadingScreen();
    }


    @Override
    public void onShowErrorScreen() {
       if(getActivity() != null && isAdded())
        getActions().onShowErrorScreen();
    }

    @Override
    public void onHideErrorScreen() {
        if(getActivity() != null && isAdded())
            getActions().onHideErrorScreen();
    }

    @Override
    public void setPresenter(ListOfStoresFragmentContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ListOfStoresFragmentContract.Presenter getPresenter() {
        return presenter;
    }

    public FragmentActions getActions() {
        return actions;
    }

    public void setActions(FragmentActions actions) {
        this.actions = actions;
    }

    @Override
    public void onLoadStatesSpinner(List<State> states) {
        onHideLoadingScreen();
        // The array is one longer than the list because index 0 holds the prompt; with 3 states,
        // titles are [prompt, s0, s1, s2].
        String[] spinnerTitles = new String[states.size() + 1];
        spinnerTitles[0] = getString(R.string.state);
        for (int i = 0; i < states.size(); i++) {
            spinnerTitles[i+1] = states.get(i).getState();
        }
        final CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(getContext(), spinnerLayoutId, spinnerTitles);
        binding.spinner01.setAdapter(adapter);
        binding.spinner01.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every selection, including the prompt, first resets the city and district
                // spinners and empties the store list.
                clearSpinnersValue();
                // Position 0 is the prompt; position 2 maps to states.get(1).
                if (position > 0) {
                    State state = states.get(position - 1);
                    getPresenter().fetchCities(state.getState());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onLoadListOfStores(String state, String city, String district, List<Store> stores) {
        // Only the dialog is hidden here, not the full-screen loading state.
        onHideLoadingDialog();
        View root = getView();
        // getView is null once the view is gone, in which case the loaded stores are discarded.
        if (root != null) {
            final StoresListAdapter adapter = new StoresListAdapter(stores, R.layout.cv_item_list_of_stores);
            adapter.setOnItemClickListener(new StoresListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(Store store) {
                    if (store != null) {
                        openStoreDetailsScreen(store);
                    }
                }

                @Override
                public void onMapButtonClick(Store store) {
                    if (store != null) {
                        openStoreDetailsScreen(store);
                    }
                }
            });
            // Kept in a field so clearRecyclerValue can later empty the list; each load installs a
            // fresh adapter.
            recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onLoadCitiesSpinner(final String state, final List<City> cities) {
        onHideLoadingDialog();
        String[] spinnerTitles = new String[cities.size() + 1];
        spinnerTitles[0] = getString(R.string.choose_a_city);
        for (int i = 0; i < cities.size(); i++) {
            spinnerTitles[i+1] = cities.get(i).getCity();
        }
        final CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(getContext(), spinnerLayoutId, spinnerTitles);
        binding.spinner02.setAdapter(adapter);
        // The city spinner is enabled only once cities arrive; clearCitiesSpinnerValue disables it
        // again.
        binding.spinner02.setEnabled(true);
        binding.spinner02.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A city change keeps the chosen state but resets districts and stores.
                clearDistrictsSpinnerValue();
                clearRecyclerValue();
                if (position > 0) {
                    City city = cities.get(position - 1);
                    // The state comes from this callback's captured argument, not from reading
                    // spinner01.
                    getPresenter().fetchDistricts(state, city.getCity());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onLoadDistrictSpinner(final String state, final String city, final List<District> districts) {
        onHideLoadingDialog();
        String[] spinnerTitles = new String[districts.size() + 1];
        spinnerTitles[0] = getString(R.string.choose_a_district);
        for (int i = 0; i < districts.size(); i++) {
            spinnerTitles[i+1] = districts.get(i).getDistrict();
        }
        final CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(getContext(), spinnerLayoutId, spinnerTitles);
        binding.spinner03.setAdapter(adapter);
        binding.spinner03.setEnabled(true);
        binding.spinner03.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A district change only empties the store list; the spinners above keep their
                // values.
                clearRecyclerValue();
                if (position > 0) {
                    District district = districts.get(position - 1);
                    getPresenter().fetchStores(state, city, district.getDistrict());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Resets everything below the state spinner: cities, then districts, then the store list.
     */
    private void clearSpinnersValue() {
        clearCitiesSpinnerValue();
        clearDistrictsSpinnerValue();
        clearRecyclerValue();
    }

    private void clearCitiesSpinnerValue() {
        // A plain ArrayAdapter whose only row is the prompt, paired with disabling the spinner
        // until real data loads.
        ArrayAdapter<String> citySpinnerAdapterClear = new ArrayAdapter<String>(getContext(),
                spinnerLayoutId, new String[]{getString(R.string.choose_a_city)});
        binding.spinner02.setAdapter(citySpinnerAdapterClear);
        binding.spinner02.setEnabled(false);
    }

    private void clearDistrictsSpinnerValue() {
        ArrayAdapter<String> districtSpinnerAdapterClear = new ArrayAdapter<String>(getContext(),
                spinnerLayoutId, new String[]{getString(R.string.choose_a_district)});
        binding.spinner03.setAdapter(districtSpinnerAdapterClear);
        binding.spinner03.setEnabled(false);
    }

    private void clearRecyclerValue() {
        // Acts only when a non-empty adapter is present; the cast holds because onLoadListOfStores
        // is the only place that sets this adapter, always as a StoresListAdapter.
        if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
            StoresListAdapter adapter = (StoresListAdapter) recyclerView.getAdapter();
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Redireciona para a tela de detalhes da loja.
     * @param store loja a ser apresentada.
     */
    private void openStoreDetailsScreen(Store store) {
        // The Store travels inside the Intent built by StoreDetailActivity.
        Intent intent = StoreDetailActivity.createIntentWithStore(getContext(), store);
        startActivity(intent);
    }
}
