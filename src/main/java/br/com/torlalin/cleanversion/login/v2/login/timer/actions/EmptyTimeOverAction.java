/*
 * A finish action that does nothing; it is the timer builder's default.
 */
package br.com.torlalin.cleanversion.login.v2.login.timer.actions;

public class EmptyTimeOverAction implements TimeOverAction {
	@Override
	public void timeOver() {

	}
}
