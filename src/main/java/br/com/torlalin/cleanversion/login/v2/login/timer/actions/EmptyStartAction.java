/*
 * A start action that does nothing; it is the timer builder's default.
 */
package br.com.torlalin.cleanversion.login.v2.login.timer.actions;

public class EmptyStartAction implements StartAction {
	@Override
	public void start() {

	}
}
