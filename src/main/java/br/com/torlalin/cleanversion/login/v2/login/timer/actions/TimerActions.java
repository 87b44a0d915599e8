/*
 * A timer that can be started and cancelled and that can be told which group to notify, which lets
 * a group chain timers.
 */
package br.com.torlalin.cleanversion.login.v2.login.timer.actions;

import br.com.torlalin.cleanversion.login.v2.login.timer.timers.ActionsTimerGroup;

public interface TimerActions {
	void startTimer();
	void setActionsTimerGroup(ActionsTimerGroup actionsTimerGroup);
	void cancelTimer();
}
