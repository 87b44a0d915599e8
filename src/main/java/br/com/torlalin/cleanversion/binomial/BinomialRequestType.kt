package br.com.torlalin.cleanversion.binomial

/**
 * Tipos de requisição relacionado as teclas de ação na tela do binomial.
 */
enum class BinomialRequestType {

    /**
     * Se refere a requisição da tela inicial do binomial.
     */
    VIEW_OFFER,

    /**
     * Se refere a requisição relacionada a tecla de ação que confirma a oferta.
     */
    CONFIRM_OFFER
}
