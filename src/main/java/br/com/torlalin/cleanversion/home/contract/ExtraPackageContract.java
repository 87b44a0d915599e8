/*
 * Groups the extra package view and presenter. The view shows or hides the package list and its
 * pager indicator, replaces the list and answers feature flag checks, while the presenter only
 * fetches data.
 */
package br.com.torlalin.cleanversion.home.contract;

import br.com.torlalin.cleanversion.home.base.MvpView;
import br.com.torlalin.cleanversion.home.source.model.ExtraPackage;

import java.util.List;

public interface ExtraPackageContract extends MvpView{

    interface View extends MvpView{

        void showExtraPackages();

        void hideExtraPackages();

        boolean isExtraPackageFFActive(String ff);

        void showViewPagerIndicator();

        void hideViewPagerIndicator();

        void updateExtraPackage(List<ExtraPackage> packageList);

    }

    interface Presenter{

        void fetchData();

    }
}
