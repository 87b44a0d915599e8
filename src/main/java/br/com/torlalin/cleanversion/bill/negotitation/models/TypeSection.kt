package br.com.torlalin.cleanversion.bill.negotitation.models

enum class TypeSection {
    HEADER,
    SECTION
}
