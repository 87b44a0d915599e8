package br.com.torlalin.cleanversion.bill.negotitation.models

/**
 * A row of the open negotiations list: a HEADER holds a SectionHeader, a SECTION a List<Plot>.
 */
class SectionItem<T>(
    val typeSection: TypeSection,
    val content: T,
    val sectionName: String? = null,
    val isComposed: Boolean? = null
)
