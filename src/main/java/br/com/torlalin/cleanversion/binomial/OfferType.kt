package br.com.torlalin.cleanversion.binomial

/**
 * Referencia qual é a oferta selecionada pelo usuário na tela do binomial.
 */
enum class OfferType {

    /**
     * Não tem uma oferta selecionada.
     */
    NONE,

    /**
     * O usuário selecionou a oferta de plano.
     */
    PLAN,

    /**
     * O usuário selecionou a oferta de pacote.
     */
    PACKAGE
}
