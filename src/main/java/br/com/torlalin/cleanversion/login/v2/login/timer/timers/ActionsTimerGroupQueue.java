/*
 * Runs a list of timers one after another. The constructor registers the group on every timer, and
 * executeQueue rewinds and starts the first one. Each finishing timer calls executeNextAction,
 * which cancels all timers and starts the next one from the shared iterator. Once the iterator is
 * exhausted, nothing more starts.
 */
package br.com.torlalin.cleanversion.login.v2.login.timer.timers;

import br.com.torlalin.cleanversion.login.v2.login.timer.actions.TimerActions;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Queue;

public class ActionsTimerGroupQueue implements ActionsTimerGroup {

    private List<TimerActions> timers;

    private ListIterator<TimerActions> iterator;

    private ActionsTimerGroupQueue(List<TimerActions> timers) {
        this.timers = timers;
        this.iterator = timers.listIterator();
        // Each timer must know this group so that its completion can advance the queue.
        enableExecuteQueue();
    }

    private void enableExecuteQueue() {
        for (TimerActions timerActions : timers) {
            timerActions.setActionsTimerGroup(this);
        }
    }

    @Override
    public void reset() {
        // Only rewinds the iterator; a timer that is already running keeps running until
        // cancelAll.
        this.iterator = timers.listIterator();
    }

    @Override
    public void executeNextAction() {
        // Cancelling first keeps at most one timer from this group counting, even if this is
        // called while another timer is still running.
        cancelAll();
        startNextTimer();
    }

    private void startNextTimer() {
        if (iterator.hasNext()) {
            iterator.next().startTimer();
        }
    }

    @Override
    public void executeQueue() {
        reset();
        startNextTimer();
    }

    @Override
	public void cancelAll() {
		for (TimerActions timerAction : timers) {
			timerAction.cancelTimer();
		}
    }

    public static class Builder {
        private List<TimerActions> timers = new ArrayList<>();

        /**
         * Appends timers in the queue's iteration order; it can be mixed with addTimer, and
         * duplicates are kept.
         */
        public Builder timers(Queue<TimerActions> timers) {
            this.timers.addAll(timers);
            return this;
        }

        public Builder addTimer(TimerActions timer) {
            this.timers.add(timer);
            return this;
        }

        public ActionsTimerGroup build() {
            // The group holds this same list instance and registers itself on each timer at build
            // time.
            return new ActionsTimerGroupQueue(timers);
        }
    }
}
