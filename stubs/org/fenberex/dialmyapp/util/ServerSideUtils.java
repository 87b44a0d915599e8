// Stand-in for the DialMyApp SDK's ServerSideUtils (SDK present only in part): messages sent to the server.
package org.fenberex.dialmyapp.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerSideUtils {

    /** The answer to a "phone.profile.linkage" message: the profile's contact is gone. */
    public static JSONObject getJSONObjectForContactDeleted(String profileName) {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "phone.profile.linkage");
            json.put("sub-action", "removed");
            json.put("profiles", new JSONArray().put(profileName));
        } catch (JSONException ignored) {
            // keys and values are plain strings
        }
        return json;
    }
}
