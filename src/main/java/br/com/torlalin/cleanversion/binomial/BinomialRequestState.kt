package br.com.torlalin.cleanversion.binomial

import br.com.torlalin.cleanversion.changeplan.model.ChangePlanChangeResponse
import br.com.torlalin.cleanversion.changeplan.model.Plan
import br.com.torlalin.cleanversion.combooffers.models.ExtraPackagesBundle
import br.com.torlalin.cleanversion.combooffers.models.PackageOperationResponse

/**
 * Estado das requisições relacionadas a confirmação de pacote na tela do binomial.
 */
sealed class BinomialRequestState() {

    /**
     * Carregando as informações na tela.
     */
    object Running : BinomialRequestState()

    /**
     * Ocorreu um erro em uma requisição.
     */
    class Error(val requestType: BinomialRequestType) : BinomialRequestState()

    /**
     * Requisição para exibir a tela do binomial.
     */
    class ViewOffer(val currentPlan: Plan,
                    val otherPlan: Plan,
                    val packageBundle: ExtraPackagesBundle) : BinomialRequestState()

    /**
     * Requisição com sucesso para contratar o pacote
     */
    class PackageBuySuccess(val packageOperation: PackageOperationResponse,
                            val packageBundle: ExtraPackagesBundle) : BinomialRequestState()

    /**
     * Requisição com sucesso para realizar a troca de plano.
     */
    class ChangePlanSuccess(val changePlanResponse: ChangePlanChangeResponse) : BinomialRequestState()
}
