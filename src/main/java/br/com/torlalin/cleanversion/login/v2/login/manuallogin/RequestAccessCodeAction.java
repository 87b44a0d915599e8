/*
 * Builds the timer group used after an access code is requested. It holds two 30-second countdowns
 * that each end by calling the router's retryRequestAccessCode, then a 15-second countdown that
 * ends by calling openUra. Every countdown reports the remaining whole seconds to the router on
 * each tick. The router is the only link back to the caller, which gets the group from the static
 * factory and never holds an instance of this class.
 */
package br.com.torlalin.cleanversion.login.v2.login.manuallogin;

import br.com.torlalin.cleanversion.login.v2.login.timer.actions.TickAction;
import br.com.torlalin.cleanversion.login.v2.login.timer.actions.TimeOverAction;
import br.com.torlalin.cleanversion.login.v2.login.timer.actions.TimerActions;
import br.com.torlalin.cleanversion.login.v2.login.timer.timers.ActionsTimerGroup;
import br.com.torlalin.cleanversion.login.v2.login.timer.timers.ActionsTimerGroupQueue;
import br.com.torlalin.cleanversion.login.v2.login.timer.timers.TimerActionCountDown;

public class RequestAccessCodeAction {

    // Countdown durations, passed as seconds to the timers
    private static final int SECONDS_REQUEST_ACCESS_FIRST = 30;
    private static final int SECONDS_REDIRECT_TO_URA = 15;

    /**
     * Callback target for the timers; each of its methods is invoked only from the inner action
     * classes below.
     */
    interface RequestAccessCodeRouter {

        void onTickTimeChange(int seconds);

        void openUra();

        void retryRequestAccessCode();
    }

    private RequestAccessCodeRouter router;

    public static ActionsTimerGroup newTimerActionsWithRouter(RequestAccessCodeRouter router) {
        return new RequestAccessCodeAction(router).createActions();
    }

    private RequestAccessCodeAction(RequestAccessCodeRouter router) {
        this.router = router;
    }

    /**
     * The retry countdown is added twice, so the group holds two retry countdowns and then the
     * openUra countdown, in that order.
     */
    private ActionsTimerGroup createActions() {
        return new ActionsTimerGroupQueue.Builder()
        .addTimer(createRetryFirstAction())
        .addTimer(createRetryFirstAction())
        .addTimer(createUraAction())
        .build();
    }

    private TimerActions createRetryFirstAction() {
        return new TimerActionCountDown.Builder()
        .secondsToCountdown(SECONDS_REQUEST_ACCESS_FIRST)
        .tickAction(new TickListener())
        .timeOverAction(new RequestAccessCodeTimerOverAction())
        .build();
    }

    private TimerActions createUraAction() {
        return new TimerActionCountDown.Builder()
            .secondsToCountdown(SECONDS_REDIRECT_TO_URA)
            .tickAction(new TickListener())
            .timeOverAction(new OpenUraTimerOverAction())
            .build();
    }

    private class TickListener implements TickAction {

        @Override
        public void onTick(long millisUntilFinished) {
            // The cast applies to millisUntilFinished before the division, and integer division
            // truncates: 29999 ms gives 29, and 999 ms gives 0.
            final int seconds = (int) millisUntilFinished / 1000;
            router.onTickTimeChange(seconds);
        }
    }

    private class RequestAccessCodeTimerOverAction implements TimeOverAction {

        @Override
        public void timeOver() {
            router.retryRequestAccessCode();
        }
    }

    private class OpenUraTimerOverAction implements TimeOverAction {

        @Override
        public void timeOver() {
            router.openUra();
        }
    }
}
