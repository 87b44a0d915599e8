/*
 * Base fragment for negotiation tabs: each subclass supplies a display name and a logEvent hook.
 */
package br.com.torlalin.cleanversion.bill.negotitation.fragments

import androidx.fragment.app.Fragment

abstract class RenegotiatedFragment : Fragment() {
    abstract fun fragmentName(): String
    abstract fun logEvent()
}
