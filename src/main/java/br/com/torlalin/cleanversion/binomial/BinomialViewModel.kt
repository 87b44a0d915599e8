/*
 * Drives the binomial screen by turning user actions into states posted on requestState.
 * initialize stores the IMEI, selected package, cycle and plan eligibility data that every later
 * call reads. load posts Running, then either builds a ViewOffer from that data or confirms the
 * offer chosen through selectOffer. Confirming enqueues a Retrofit call that buys the package or
 * changes the plan, and its callback posts a success state or Error(CONFIRM_OFFER). Analytics
 * events are sent along the way, and every enqueued call is kept so that cancel can stop it.
 */
package br.com.torlalin.cleanversion.binomial

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import br.com.torlalin.cleanversion.binomial.BinomialRequestState.ChangePlanSuccess
import br.com.torlalin.cleanversion.binomial.BinomialRequestState.Error
import br.com.torlalin.cleanversion.binomial.BinomialRequestState.PackageBuySuccess
import br.com.torlalin.cleanversion.binomial.BinomialRequestState.Running
import br.com.torlalin.cleanversion.binomial.BinomialRequestState.ViewOffer
import br.com.torlalin.cleanversion.binomial.BinomialRequestType.CONFIRM_OFFER
import br.com.torlalin.cleanversion.binomial.BinomialRequestType.VIEW_OFFER
import br.com.torlalin.cleanversion.binomial.OfferType.PACKAGE
import br.com.torlalin.cleanversion.binomial.OfferType.PLAN
import br.com.torlalin.cleanversion.changeplan.model.BinomialAnalyticsEvent.Companion.trackEvent
import br.com.torlalin.cleanversion.changeplan.model.BinomialAnalyticsEvent.PackagesChangePlanSuccessView
import br.com.torlalin.cleanversion.changeplan.model.BinomialAnalyticsEvent.PackagesConfirmationErrorView
import br.com.torlalin.cleanversion.changeplan.model.BinomialAnalyticsEvent.PackagesOfferView
import br.com.torlalin.cleanversion.changeplan.model.BinomialAnalyticsEvent.PackagesSuccessView
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanChangeResponse
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanEligible
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanParams
import br.com.torlalin.cleanversion.changeplan.model.Plan
import br.com.torlalin.cleanversion.combooffers.models.CycleResponse
import br.com.torlalin.cleanversion.combooffers.models.ExtraPackagesBundle
import br.com.torlalin.cleanversion.combooffers.models.PackageOperationResponse
import br.com.torlalin.cleanversion.combooffers.models.PackageType
import br.com.torlalin.cleanversion.combooffers.repositories.ServicesEndpoint
import br.com.torlalin.cleanversion.combooffers.repositories.ServicesRepository
import br.com.torlalin.cleanversion.plan.repository.PlanEndpoint
import br.com.torlalin.cleanversion.plan.repository.PlanRepository
import br.com.torlalin.cleanversion.util.DateUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * ViewModel da tela de binomial que permanecerá viva enquanto a tela estiver viva, inicializando e
 * destruindo junto com a tela corresponde.
 */
class BinomialViewModel(private val packageRepository: ServicesRepository,
                        private val planRepository: PlanRepository) : ViewModel() {

    /**
     * Both plans are filled in only by requestViewOffer; the analytics builders read them with
     * safe calls, so events sent before VIEW_OFFER carry null descriptions.
     */
    private var currentPlan: Plan? = null
    private var otherPlan: Plan? = null
    /**
     * These lateinit fields are set only by initialize, so load, trackError or
     * getPackageExpirationDate called before it throw UninitializedPropertyAccessException.
     */
    private lateinit var currentPackage: ExtraPackagesBundle
    private lateinit var planData: ChangePlanEligible
    private lateinit var imei: String
    private var cycle: CycleResponse? = null
    /**
     * Written with postValue so Retrofit callbacks can update it; observers receive only the
     * latest pending value, so a state posted just after Running can replace it before delivery.
     */
    val requestState =  MutableLiveData<BinomialRequestState>()
    val selectedOffer = MutableLiveData<OfferType>()
    /**
     * Holds every call enqueued by the confirm requests, so cancel can reach calls that are still
     * running.
     */
    private val calls = ArrayList<Call<*>>()

    /**
     * Inicializa o bundle e o ciclo necessários para realizar a contratação do pacote.
     */
    fun initialize(imei: String,
                   selectedPackage: ExtraPackagesBundle,
                   cycle: CycleResponse?,
                   planData: ChangePlanEligible) {
        this.imei = imei
        this.currentPackage = selectedPackage
        this.cycle = cycle
        this.planData = planData
    }

    /**
     * Realiza uma requisição com o tipo informado.
     */
    fun load(requestType: BinomialRequestType) {
        requestState.postValue(Running)
        when (requestType) {
            VIEW_OFFER -> requestViewOffer()
            CONFIRM_OFFER -> requestConfirmOffer()
        }
    }

    /**
     * Cancela todas as requisições realizadas na classe.
     */
    fun cancel() {
        // Already canceled calls are skipped, and clearing the list keeps a later cancel from
        // walking the same calls again.
        calls.forEach { if (!it.isCanceled) it.cancel() }
        calls.clear()
    }

    /**
     * Seleciona qual é a oferta selecionada.
     */
    fun selectOffer(offerType: OfferType) {
        selectedOffer.postValue(offerType)
    }

    /**
     * Requisição inicial, que passa os dados para carregar a tela.
     */
    private fun requestViewOffer() {
        currentPlan = planData.myPlan
        // first() throws NoSuchElementException when otherPlans is empty, so the eligibility data
        // must offer at least one other plan.
        otherPlan = planData.otherPlans.first()

        // The state is built from planData directly, so it matches the fields just assigned.
        requestState.postValue(ViewOffer(planData.myPlan, planData.otherPlans.first(), currentPackage))
        trackStartSuccess()
    }

    private fun trackStartSuccess() {
        trackEvent {
            PackagesOfferView(currentPlan?.analyticsDescription,
                otherPlan?.analyticsDescription,
                currentPackage.description,
                currentPackage.value?.toString()
            )
        }
    }

    private fun requestConfirmOffer() {
        val requestType = CONFIRM_OFFER

        // Reads the current value, so a selectOffer posted but not yet applied is not seen here;
        // NONE or null falls into the error branch.
        when (selectedOffer.value) {
            PLAN -> requestConfirmPlan()
            PACKAGE -> requestConfirmPackage()
            else -> emitErrorState(requestType)
        }
    }

    /**
     * Contrata o pacote selecionado e envia o estado, em caso de sucesso ou erro.
     */
    private fun requestConfirmPackage() {
        val requestType = CONFIRM_OFFER

        // spcode and sncode come from the bundle's oneShot offer, and the package type is always
        // DATA.
        with (currentPackage.oneShot) {
            val call = packageRepository.get()
                    .buyPackage(PackageType.DATA.value, spcode, sncode)

            call.enqueue(object : Callback<PackageOperationResponse> {
                override fun onResponse(call: Call<PackageOperationResponse>,
                                        response: Response<PackageOperationResponse>) {
                    // A 2xx response with a null body becomes Error without sending the error
                    // event, while a non-2xx response sends it.
                    val state = if (response.isSuccessful) {
                        response.body()?.let {
                            trackPackageContractSuccess()
                            PackageBuySuccess(it, currentPackage) }
                            ?: Error(requestType)
                    } else {
                        Error(requestType).also { trackError() }
                    }
                    requestState.postValue(state)
                }

                override fun onFailure(call: Call<PackageOperationResponse>, t: Throwable) {
                    // Failures caused by cancel post nothing, so leaving the screen does not show
                    // an error.
                    if (call.isCanceled) return
                    emitErrorState(requestType)
                }
            })
            // The call is recorded after enqueue, so cancel reaches it even while its request is
            // still in flight.
            calls.add(call)
        }
    }

    private fun trackPackageContractSuccess() {
        trackEvent {
            PackagesSuccessView(currentPackage.service.toString(), currentPackage.planTypeDescription)
        }
    }

    /**
     * Realiza a troca para o plano ofertado e envia o estado, em caso de sucesso ou erro.
     */
    private fun requestConfirmPlan() {
        val requestType = CONFIRM_OFFER

        // With no offered plan or no id, the elvis branch posts the error; calls.add returns a
        // non-null Boolean, so a successful path never reaches it.
        otherPlan?.id?.let {
            val params = ChangePlanParams()
                                .setPlanId(it)
                                .setIMEI(imei)
            val call = planRepository.get().changePlan(params)
            call.enqueue(object : Callback<ChangePlanChangeResponse> {
                override fun onResponse(call: Call<ChangePlanChangeResponse>,
                                        response: Response<ChangePlanChangeResponse>) {
                    // Mirrors requestConfirmPackage: only a non-2xx response sends the error
                    // event, and a missing body yields a plain Error.
                    val state = if (response.isSuccessful) {
                        response.body()?.let {
                            trackChangePlanSuccess()
                            ChangePlanSuccess(it)
                        }
                        ?: Error(requestType)
                    } else {
                        trackError()
                        Error(requestType)
                    }
                    requestState.postValue(state)
                }

                override fun onFailure(call: Call<ChangePlanChangeResponse>, t: Throwable) {
                    if (call.isCanceled) return
                    emitErrorState(requestType)
                }
            })

            calls.add(call)
        } ?: emitErrorState(requestType)
    }

    private fun trackChangePlanSuccess() {
        trackEvent {
            PackagesChangePlanSuccessView(currentPlan?.analyticsDescription,
                otherPlan?.analyticsDescription)
        }
    }

    /**
     * Modifica o estado para um erro.
     */
    private fun emitErrorState(requestType: BinomialRequestType) {
        // Sends the event before posting, and depends on currentPackage, so it needs initialize to
        // have run.
        trackError()
        requestState.postValue(Error(requestType))
    }

    private fun trackError() {
        // The event carries only the package's service value, whichever offer failed.
        trackEvent { PackagesConfirmationErrorView(currentPackage.service.toString()) }
    }

    /**
     * Pacotes flex expiram em 30 dias a partir de hoje; os demais, no fim do ciclo.
     */
    fun getPackageExpirationDate(): String? =
            if (currentPackage.isFlexPackage) {
                // For flex packages the date is today's calendar time plus 30 days, formatted as
                // day/month/year; other packages return the cycle end as received, or null when
                // initialize got a null cycle.
                with (DateUtils.todayCalendar()) {
                    val date = DateUtils.addDaysToDate(timeInMillis, 30)
                    DateUtils.formatDateUsingPattern(date, "dd/MM/yyyy")
                }
            } else
                cycle?.cycleEnd
}
