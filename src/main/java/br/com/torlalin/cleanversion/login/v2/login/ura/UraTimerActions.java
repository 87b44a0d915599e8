/*
 * Builds the timer queue for the request screen. A 30-second countdown requests the access code at
 * its start. Two 30-second countdowns request again when they run out, and a 15-second countdown
 * opens manual login when it runs out. Every countdown reports the remaining seconds through the
 * router, and each action only calls the router, so all effects live in its implementer.
 */
package br.com.torlalin.cleanversion.login.v2.login.ura;

import br.com.torlalin.cleanversion.login.v2.login.timer.actions.StartAction;
import br.com.torlalin.cleanversion.login.v2.login.timer.actions.TickAction;
import br.com.torlalin.cleanversion.login.v2.login.timer.actions.TimeOverAction;
import br.com.torlalin.cleanversion.login.v2.login.timer.actions.TimerActions;
import br.com.torlalin.cleanversion.login.v2.login.timer.timers.ActionsTimerGroup;
import br.com.torlalin.cleanversion.login.v2.login.timer.timers.ActionsTimerGroupQueue;
import br.com.torlalin.cleanversion.login.v2.login.timer.timers.TimerActionCountDown;

public class UraTimerActions {

    /**
     * Length of the first three countdowns, in seconds.
     */
    private static final int SECONDS_WAIT = 30;
    /**
     * Length of the last countdown, before the manual-login redirect.
     */
    private static final int SECONDS_WAIT_REDIRECT = 15;

    private UraTimerRouter router;

    private UraTimerActions(UraTimerRouter r){
        this.router = r;
    }

    public static ActionsTimerGroup newTimerActionsWithRouter(UraTimerRouter router){
        return new UraTimerActions(router).createTimerUraActions();
    }

    private ActionsTimerGroup createTimerUraActions(){

        // Entries are added in run order; UraPresenter advances through them with
        // executeNextAction.
        return new ActionsTimerGroupQueue.Builder()
                .addTimer(createUraInitialAction())
                .addTimer(createUraRetryAction())
                .addTimer(createUraRetryAction())
                .addTimer(createUraFinalAction())
                .build();
    }

    private TimerActions createUraInitialAction(){
        return new TimerActionCountDown.Builder()
                .secondsToCountdown(SECONDS_WAIT)
                .startAction(new RequestUraAction())
                .tickAction(new UraTickAction())
                .build();
    }

    private TimerActions createUraRetryAction(){
        // The retry builder is called twice, so each queue entry gets its own countdown and action
        // objects.
        return new TimerActionCountDown.Builder()
                .secondsToCountdown(SECONDS_WAIT)
                .tickAction(new UraTickAction())
                .timeOverAction(new UraTimerOverRequestAction())
                .build();
    }

    private TimerActions createUraFinalAction(){
        return new TimerActionCountDown.Builder()
                .secondsToCountdown(SECONDS_WAIT_REDIRECT)
                .tickAction(new UraTickAction())
                .timeOverAction(new UraTimerOverManualLoginAction())
                .build();
    }

    private class RequestUraAction implements StartAction{
        @Override
        public void start() {
            router.requestCall();
        }
    }

    private class UraTimerOverRequestAction implements TimeOverAction{

        @Override
        public void timeOver() {
            router.requestCall();
        }
    }

    private class UraTimerOverManualLoginAction implements TimeOverAction{

        @Override
        public void timeOver() {
            router.openManualLogin();
        }
    }

    private class UraTickAction implements TickAction{
        @Override
        public void onTick(long millsUntilFinished) {
            // The cast binds before the division, and integer division rounds down: 29500 ms gives
            // 29, and 999 ms gives 0.
            int countDown = (int) millsUntilFinished / 1000;
            router.updateTimeOnCounter(countDown);
        }
    }

    /**
     * Implemented by UraPresenter; it is package-private, so only code in this package can receive
     * timer events.
     */
    interface UraTimerRouter{
        void requestCall();
        void updateTimeOnCounter(int countDown);
        void openManualLogin();
    }
}
