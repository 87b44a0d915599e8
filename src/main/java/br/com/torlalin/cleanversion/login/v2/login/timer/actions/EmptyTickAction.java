/*
 * A tick action that ignores every tick; it is the timer builder's default.
 */
package br.com.torlalin.cleanversion.login.v2.login.timer.actions;

public class EmptyTickAction implements TickAction {
	@Override
	public void onTick(long millisUntilFinished) {

	}
}
