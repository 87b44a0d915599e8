/*
 * Presenter for the home extra-packages card. fetchData asks ExtraPackageRepository for packages.
 * When a result arrives with a view attached, it drops packages whose feature flag the view
 * reports inactive and shows what is left. Errors, a missing view and filtered results each end in
 * a HomeCard EXTRA_PACKAGES event. That event is true only when at least one package survives
 * filtering. detachView cancels pending requests.
 */
package br.com.torlalin.cleanversion.home.presenter;

import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.home.HomeCard;
import br.com.torlalin.cleanversion.home.base.BasePresenter;
import br.com.torlalin.cleanversion.home.contract.ExtraPackageContract;
import br.com.torlalin.cleanversion.home.source.ExtraPackageRepository;
import br.com.torlalin.cleanversion.home.source.model.ExtraPackage;
import br.com.torlalin.cleanversion.home.source.model.ExtraPackageFactory;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

import java.util.Iterator;
import java.util.List;

public class ExtraPackagePresenter extends BasePresenter<ExtraPackageContract.View> implements ExtraPackageContract.Presenter {

    private ExtraPackageRepository extraPackageRepository;

    public ExtraPackagePresenter(ExtraPackageRepository extraPackageRepository) {
        this.extraPackageRepository = extraPackageRepository;
    }

    @Override
    public void attachView(ExtraPackageContract.View view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        // Pending requests are cancelled here; a response that still arrives finds no view and
        // reports false.
        super.detachView();
        extraPackageRepository.cancelRequests();
    }

    @Override
    public void fetchData() {
        extraPackageRepository.fetchExtraPackageData(new BaseRepository.RepositoryCallback<List<ExtraPackage>>() {
            @Override
            public void onResult(List<ExtraPackage> data) {
                onDataFetched(data);
            }

            @Override
            public void onError(RemoteError error) {
                HomeCard.emitEventFor(HomeCard.EXTRA_PACKAGES, false);
            }
        });
    }

    private void onDataFetched(List<ExtraPackage> data) {
        // The view is needed both to read feature flags and to display the packages, so without
        // one the card is reported absent.
        if (getView() != null) {
            updateView(filterExtraPackages(data));
        } else {
            HomeCard.emitEventFor(HomeCard.EXTRA_PACKAGES, false);
        }
    }

    private List<ExtraPackage> filterExtraPackages(List<ExtraPackage> data) {
        // Entries are removed in place through the iterator, so the list handed over by the
        // repository must support removal and is itself changed.
        Iterator<ExtraPackage> iterator = data.iterator();
        while (iterator.hasNext()) {
            String extraPackageFF = ExtraPackageFactory.getExtraPackageFF(iterator.next());
            if (!getView().isExtraPackageFFActive(extraPackageFF)) {
                iterator.remove();
            }
        }

        return data;
    }

    private void updateView(List<ExtraPackage> extraPackages) {
        boolean hasExtraPackages = !extraPackages.isEmpty();

        // An empty list leaves the view untouched; only the false event below reports it.
        if (hasExtraPackages) {
            setIndicatorVisibility(extraPackages);
            setExtraPackagesVisibility(extraPackages);

            getView().updateExtraPackage(extraPackages);
        }

        HomeCard.emitEventFor(HomeCard.EXTRA_PACKAGES, hasExtraPackages);
    }

    private void setExtraPackagesVisibility(List<ExtraPackage> extraPackages) {
        if (!extraPackages.isEmpty()) {
            getView().showExtraPackages();
        } else {
            getView().hideExtraPackages();
        }
    }

    private void setIndicatorVisibility(List<ExtraPackage> extraPackages) {
        // The pager indicator appears only for two or more packages.
        if (extraPackages.size() > 1) {
            getView().showViewPagerIndicator();
        } else {
            getView().hideViewPagerIndicator();
        }
    }

}
