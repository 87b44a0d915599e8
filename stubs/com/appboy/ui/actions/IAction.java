// Stand-in for the Braze (Appboy) SDK's card action: what a tap on a feed card does.
package com.appboy.ui.actions;

import android.content.Context;

public interface IAction {

    void execute(Context context);
}
