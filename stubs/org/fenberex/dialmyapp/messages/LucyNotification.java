// Stand-in for the DialMyApp SDK's LucyNotification (SDK present only in part): a message of the SDK's own
// push types: where it opens (its url in the SDK's pop-up or in the "browser") and the sender's logo.
package org.fenberex.dialmyapp.messages;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

public class LucyNotification {
    /** The "type" values of the pushes that are the SDK's own. */
    public static final Collection<String> keyTypes = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("message", "popup")));

    public final JSONObject notificationJson;

    public LucyNotification(JSONObject notificationJson) {
        this.notificationJson = notificationJson;
    }

    public String getUrl() {
        return notificationJson.optString("url", null);
    }

    public String getLogo() {
        return notificationJson.optString("logo", null);
    }

    public String getWhere() {
        return notificationJson.optString("where", null);
    }
}
