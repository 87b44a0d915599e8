package br.com.torlalin.cleanversion.bill.negotitation.models

/**
 * Kind of a plot in the open negotiations list, in the order its sections are shown.
 */
enum class TypeItemSection(val sectionName: String) {
    OVERDUE("Boletos vencidos"),
    NEXT_PENDING("Próximo boleto"),
    PENDING("Próximos boletos"),
    PAID("Boletos pagos")
}
