/*
 * Callback that runs right after a countdown timer has been started.
 */
package br.com.torlalin.cleanversion.login.v2.login.timer.actions;

public interface StartAction {
	void start();
}
