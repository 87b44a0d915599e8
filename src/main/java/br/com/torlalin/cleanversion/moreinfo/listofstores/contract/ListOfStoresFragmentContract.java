package br.com.torlalin.cleanversion.moreinfo.listofstores.contract;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model.City;
import br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model.District;
import br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model.State;
import br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model.Store;

import java.util.List;

public interface ListOfStoresFragmentContract {

  interface View extends BaseView<Presenter> {
    Presenter getPresenter();

    void onShowLoadingDialog();

    void onHideLoadingDialog();

    void onShowLoadingScreen();

    void onHideLoadingScreen();

    void onShowErrorDialog();

    void onShowErrorScreen();

    void onHideErrorScreen();

    void onLoadStatesSpinner(List<State> states);

    /**
     * Load callbacks carry the names the fetch was made with, so each result can be tied to its
     * selection.
     */
    void onLoadCitiesSpinner(String state, List<City> cities);

    void onLoadDistrictSpinner(String state, String city, List<District> districts);

    void onLoadListOfStores(String state, String city, String district, List<Store> stores);

  }

  interface Presenter extends BasePresenter {
    void resume();

    boolean needResume();

    /**
     * Fetches follow the order state, city, district, stores; each takes the names chosen at the
     * levels above it.
     */
    void fetchStates();

    void fetchCities(String state);

    void fetchDistricts(String state, String city);

    void fetchStores(String state, String city, String district);

    void cancelRequests();
  }
}
