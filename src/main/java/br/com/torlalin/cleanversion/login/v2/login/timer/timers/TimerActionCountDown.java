/*
 * Wraps Android's CountDownTimer so that a countdown of whole seconds ticks once a second and runs
 * pluggable start, tick and finish callbacks. When it finishes, it runs the finish callback and
 * then asks its group for the next action, which lets a group chain several countdowns. Instances
 * come only from the Builder, whose defaults are no-op actions and a length of zero seconds. Until
 * setActionsTimerGroup is called the group is a no-op, so a lone timer simply stops.
 */
package br.com.torlalin.cleanversion.login.v2.login.timer.timers;

import android.os.CountDownTimer;
import android.util.Log;

import br.com.torlalin.cleanversion.login.v2.login.timer.actions.EmptyActionsTimerGroup;
import br.com.torlalin.cleanversion.login.v2.login.timer.actions.EmptyStartAction;
import br.com.torlalin.cleanversion.login.v2.login.timer.actions.EmptyTickAction;
import br.com.torlalin.cleanversion.login.v2.login.timer.actions.EmptyTimeOverAction;
import br.com.torlalin.cleanversion.login.v2.login.timer.actions.StartAction;
import br.com.torlalin.cleanversion.login.v2.login.timer.actions.TickAction;
import br.com.torlalin.cleanversion.login.v2.login.timer.actions.TimeOverAction;
import br.com.torlalin.cleanversion.login.v2.login.timer.actions.TimerActions;

public class TimerActionCountDown extends CountDownTimer implements TimerActions {
    /**
     * Used both as the tick interval and as the factor that converts seconds to milliseconds.
     */
    private static final int ONE_SECOND_INTERVAL = 1000;

    private StartAction startAction;
    private TickAction tickAction;
    private TimeOverAction timeOverAction;
    /**
     * A no-op default, so notifyNext needs no null check before a real group is set.
     */
    private ActionsTimerGroup actionsTimerGroup = new EmptyActionsTimerGroup();

    private TimerActionCountDown(StartAction startAction, TickAction tickAction, TimeOverAction timeOverAction, int secondsToCountdown) {
        // The cast to long comes before the multiply so that large second counts cannot overflow
        // int; for example, 30 seconds gives 30000 ms, counted down in 1000 ms steps.
        super((long) secondsToCountdown * ONE_SECOND_INTERVAL, ONE_SECOND_INTERVAL);
        this.startAction = startAction;
        this.tickAction = tickAction;
        this.timeOverAction = timeOverAction;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tickAction.onTick(millisUntilFinished);
        Log.d(getClass().getSimpleName(), "onTick - Tick Action called: " + millisUntilFinished);
    }

    @Override
    public void onFinish() {
        timeOverAction.timeOver();
        // Runs after the finish callback, so that callback sees the end before the group cancels
        // all timers and starts the next one.
        notifyNext();
        Log.d(getClass().getSimpleName(), "onFinish - Time over action called!");
    }

    @Override
    public void startTimer() {
        // The countdown is started before the start callback runs.
        start();
        startAction.start();
        Log.d(getClass().getSimpleName(), "startTimer - Start action called!");
    }

    @Override
    public void cancelTimer() {
        // CountDownTimer.cancel stops pending ticks and onFinish, so a cancelled timer does not
        // advance its group.
        cancel();
        Log.d(getClass().getSimpleName(), "cancelTimer - Timer cancelled");
    }

    @Override
    public void setActionsTimerGroup(ActionsTimerGroup actionsTimerGroup) {
        this.actionsTimerGroup = actionsTimerGroup;
    }

    private void notifyNext() {
        actionsTimerGroup.executeNextAction();
    }


    public static class Builder {
        private StartAction startAction = new EmptyStartAction();
        private TickAction tickAction = new EmptyTickAction();
        private TimeOverAction timeOverAction = new EmptyTimeOverAction();
        /**
         * Zero gives a 0 ms countdown unless secondsToCountdown is called.
         */
        private int secondsToCountdown = 0;

        public Builder startAction(StartAction startAction) {
            this.startAction = startAction;
            return this;
        }

        public Builder tickAction(TickAction tickAction) {
            this.tickAction = tickAction;
            return this;
        }

        public Builder timeOverAction(TimeOverAction timeOverAction) {
            this.timeOverAction = timeOverAction;
            return this;
        }

        public Builder secondsToCountdown(int secondsToCountdown) {
            this.secondsToCountdown = secondsToCountdown;
            return this;
        }

        public TimerActionCountDown build() {
            return new TimerActionCountDown(startAction, tickAction, timeOverAction, secondsToCountdown);
        }
    }
}
