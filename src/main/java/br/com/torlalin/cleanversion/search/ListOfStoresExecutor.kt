/*
 * Action that opens the store list screen through MoreInfoInteractor for the given activity.
 */
package br.com.torlalin.cleanversion.search

import android.app.Activity

import br.com.torlalin.cleanversion.moreinfo.listofstores.interactor.MoreInfoInteractor

class ListOfStoresExecutor : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        MoreInfoInteractor.openStores(activity)
    }
}
