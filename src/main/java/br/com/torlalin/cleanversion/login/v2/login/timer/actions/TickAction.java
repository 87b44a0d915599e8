/*
 * Callback for each countdown tick, given the milliseconds still remaining.
 */
package br.com.torlalin.cleanversion.login.v2.login.timer.actions;

public interface TickAction {
	void onTick(long millisUntilFinished);
}
