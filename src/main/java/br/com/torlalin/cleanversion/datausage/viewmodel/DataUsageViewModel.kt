package br.com.torlalin.cleanversion.datausage.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import br.com.torlalin.cleanversion.CleanVersionApplicationConfig
import br.com.torlalin.cleanversion.home.datadashboard.dataconsumption.DataConsumptionDetails
import br.com.torlalin.cleanversion.home.datadashboard.dataconsumption.DataConsumptionRepository
import br.com.torlalin.cleanversion.util.DateUtils
import br.com.torlalin.cleanversion.util.SharedPreferencesUtils
import java.text.ParseException

/**
 * SharedPreferences key of the cycle start ("dd/MM") that the home screen stores.
 */
private const val CYCLE_START_PREFERENCE = "cycle_start"

/**
 * State of the data usage screen. Every parameter has a default, so ViewModelProviders' default
 * factory can create it.
 */
class DataUsageViewModel(
    private val consumptionRepository: DataConsumptionRepository = DataConsumptionRepository()
) : ViewModel(), LifecycleObserver {

    private val consumptionState = MutableLiveData<ConsumptionViewState>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun start() {
        fetchConsumptionData()
    }

    fun fetchConsumptionData() {
        consumptionState.value = ConsumptionViewState.LoadingConsumptionViewState
        consumptionRepository.requestDataConsumption(
            {
                consumptionState.value =
                    ConsumptionViewState.SuccessConsumptionViewState(DataConsumptionDetails.valueOf(it))
            },
            {
                consumptionState.value = ConsumptionViewState.ErrorConsumptionViewState
            }
        )
    }

    fun observeConsumptionState(owner: LifecycleOwner, observer: Observer<ConsumptionViewState>) {
        consumptionState.observe(owner, observer)
    }

    /**
     * The day the consumption counts until: the stored cycle start plus one month, as day/month.
     * Empty when no valid cycle start is stored.
     */
    fun getCycleEndDate(): String {
        val cycleStart = SharedPreferencesUtils.get(CleanVersionApplicationConfig.getApplicationContext())
            .getString(CYCLE_START_PREFERENCE, "")
        return try {
            val plusMonth = DateUtils.addMonthsToDate(DateUtils.convertStringToDate(cycleStart, "dd/MM"), 1)
            DateUtils.formatDayMonth(plusMonth.time)
        } catch (e: ParseException) {
            ""
        }
    }
}
