/*
 * A group that does nothing, used as a default so a timer can call executeNextAction without a
 * null check before it joins a real group.
 */
package br.com.torlalin.cleanversion.login.v2.login.timer.actions;

import br.com.torlalin.cleanversion.login.v2.login.timer.timers.ActionsTimerGroup;

public class EmptyActionsTimerGroup implements ActionsTimerGroup {

    @Override
    public void reset() {

    }

    @Override
    public void executeNextAction() {

    }

    @Override
    public void executeQueue() {

    }

    @Override
    public void cancelAll() {

    }

}
