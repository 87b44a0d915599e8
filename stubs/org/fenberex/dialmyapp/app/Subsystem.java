// Stand-in for the DialMyApp SDK's Subsystem (SDK present only in part): a named part of the SDK that the
// application configures and that server messages can be addressed to.
package org.fenberex.dialmyapp.app;

import android.content.Context;

import org.json.JSONObject;

public class Subsystem extends AppAware<BaseApplication> {

    public Subsystem(Context context, String name) {
        super(context, name);
    }

    protected void configure() {
    }

    /** A message from the server whose "service" names this subsystem. */
    public void onMessage(JSONObject message) {
        w("Message not handled: " + message);
    }
}
