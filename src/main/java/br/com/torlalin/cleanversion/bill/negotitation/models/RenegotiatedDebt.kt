package br.com.torlalin.cleanversion.bill.negotitation.models

/**
 * The customer's negotiated debts as the negotiation endpoint returns them.
 */
class RenegotiatedDebt
