package br.com.torlalin.cleanversion.bill.negotitation.models

class SectionHeader(val labelNegotiationDate: String)
