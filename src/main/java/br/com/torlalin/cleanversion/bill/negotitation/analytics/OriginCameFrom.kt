package br.com.torlalin.cleanversion.bill.negotitation.analytics

/**
 * Where the user came from to the negotiated bills (menu, search, bill notification), sent with
 * the negotiation events.
 */
class OriginCameFrom private constructor() {

    var cameFrom: String = ""

    companion object {
        private val instance = OriginCameFrom()

        @JvmStatic
        fun getInstance(): OriginCameFrom = instance
    }
}
