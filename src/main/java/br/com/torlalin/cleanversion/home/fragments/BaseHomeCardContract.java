/*
 * Operations every home card view provides: loading display, a refresh interactor, the
 * HomeCardContainer hosting it, and a tag that identifies the card.
 */
package br.com.torlalin.cleanversion.home.fragments;

import br.com.torlalin.cleanversion.home.HomeContract;
import br.com.torlalin.cleanversion.home.interactor.RefreshContainerInteractor;

public interface BaseHomeCardContract {

    interface View {

        void showLoading();

        void hideLoading();

        void setRefreshingInteractor(RefreshContainerInteractor refreshingInteractor);

        void setHomeFragment(HomeContract.HomeCardContainer container);

        String getCardTag();
    }
}
