/*
 * Callback that runs when a countdown finishes, before the group starts the next timer.
 */
package br.com.torlalin.cleanversion.login.v2.login.timer.actions;

public interface TimeOverAction {
	void timeOver();
}
