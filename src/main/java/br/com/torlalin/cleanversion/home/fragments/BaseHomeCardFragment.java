/*
 * Base fragment for home cards that forwards showLoading and hideLoading to a
 * RefreshContainerInteractor and keeps the HomeCardContainer for subclasses to bind into. Until
 * setRefreshingInteractor is called, both loading calls return without effect. The container stays
 * null until setHomeFragment is called, so subclasses must check it before use.
 */
package br.com.torlalin.cleanversion.home.fragments;

import androidx.fragment.app.Fragment;

import br.com.torlalin.cleanversion.home.HomeContract;
import br.com.torlalin.cleanversion.home.interactor.RefreshContainerInteractor;

/**
 * Subclasses implement setCardTag to fill tag; getCardTag runs it on first use.
 */
abstract public class BaseHomeCardFragment extends Fragment implements BaseHomeCardContract.View {
    private RefreshContainerInteractor refreshingInteractor;

    protected String tag;
    protected HomeContract.HomeCardContainer container;

    @Override
    public void setRefreshingInteractor(RefreshContainerInteractor refreshingInteractor) {
        this.refreshingInteractor = refreshingInteractor;
    }

    @Override
    public void hideLoading() {
        if (this.refreshingInteractor == null){
            return;
        }

        this.refreshingInteractor.hide();
    }

    @Override
    public void showLoading() {
        if (this.refreshingInteractor == null){
            return;
        }

        this.refreshingInteractor.show();
    }

    @Override
    public void setHomeFragment(HomeContract.HomeCardContainer container) {
        this.container = container;
    }

    @Override
    public String getCardTag() {
        // If setCardTag leaves tag null, it runs again on every call and null is returned each
        // time.
        if (tag == null) {
            setCardTag();
        }
        return tag;
    }

    abstract protected void setCardTag();
}
