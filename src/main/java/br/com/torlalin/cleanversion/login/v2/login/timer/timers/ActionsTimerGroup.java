/*
 * Controls a sequence of timers: rewind, advance, run from the start, or cancel all.
 */
package br.com.torlalin.cleanversion.login.v2.login.timer.timers;

public interface ActionsTimerGroup {

    void reset();
	void executeNextAction();

	void executeQueue();

	void cancelAll();
}
