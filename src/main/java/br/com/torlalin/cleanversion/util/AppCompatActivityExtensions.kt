/*
 * Activity extension that swaps the fragment shown in the R.id.frame container in one committed
 * transaction, with optional slide animations and an optional back-stack entry.
 */
package br.com.torlalin.cleanversion.util

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import br.com.torlalin.cleanversion.R

fun AppCompatActivity.replaceFragment(fragment: Fragment,
                                      tag: String,
                                      animate: Boolean = true,
                                      backStack: Boolean = true) {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.setTransition(FragmentTransaction.TRANSIT_NONE)
    if (animate) {
        // The first pair plays on the forward replace and the second pair plays when this entry is
        // popped.
        transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right)
    }
    transaction.replace(R.id.frame, fragment, tag)
    if (backStack) {
        // The entry has no name, so Back reverses this replace.
        transaction.addToBackStack(null)
    }
    // commit schedules the transaction rather than running it at once.
    transaction.commit()
}
