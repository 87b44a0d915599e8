/*
 * Contract for a card that shows both data and voice consumption. The view has regular and
 * unlimited displays for each kind, a separate unlimited display for control plan voice, and an
 * initial state. The presenter fetches consumption and receives it as one combined
 * NetworkComsumptionViewModel. It also takes a billing cycle, tracks real-time consumption and
 * taps on the data and voice cards, and handles onStop.
 */
package br.com.torlalin.cleanversion.home.contract;

import android.content.Context;

import br.com.torlalin.cleanversion.base.BaseLoadingView;
import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.home.models.DataPlan;
import br.com.torlalin.cleanversion.home.models.NetworkComsumptionViewModel;
import br.com.torlalin.cleanversion.home.models.VoicePlan;

public interface NetworkConsumptionContract {

    interface View extends BaseView<Presenter>, BaseLoadingView {

        Context getContext();

        void showRegularDataConsumption(DataPlan dataPlan);

        void showUnlimitedPlanData();

        void showRegularVoiceConsumption(VoicePlan voicePlan);

        void showUnlimitedVoiceConsumption(VoicePlan voicePlan);

        void setupInitalState();

        void showUnlimitedVoiceControlPLanConsumption();

        void showUnlimitedPlanVoice();
    }

    interface Presenter extends BasePresenter{
        void getConsumptionData();

        void updateConsumptionView(NetworkComsumptionViewModel viewModel);

        void setBillingCycle(int billingCycle);

        void trackRealTimeConsumption();

        void trackDataCardTap();

        void trackVoiceCardTap();

        void onStop();
    }
}
