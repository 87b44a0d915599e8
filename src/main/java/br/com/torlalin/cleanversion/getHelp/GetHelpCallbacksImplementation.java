/*
 * Adapter for the help library's callbacks that forwards tracking requests to the help analytics
 * singleton, using the context it was built with.
 */
package br.com.torlalin.cleanversion.getHelp;

import android.content.Context;

import br.com.torlalin.gethelp.gethelphelpers.GethelpCallbacks;

import java.util.HashMap;

public class GetHelpCallbacksImplementation implements GethelpCallbacks {

    private Context context;

    public GetHelpCallbacksImplementation(Context context) {
        this.context = context;
    }

    @Override
    public void invokeMixPanelTrack(String tag, HashMap properties) {
        GetHelpAnalytics.getInstance(context).tagEvent(tag, properties);
    }
}
