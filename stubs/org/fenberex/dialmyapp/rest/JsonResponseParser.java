// Stand-in for the DialMyApp SDK's JsonResponseParser (SDK present only in part): an answer read as a JSON object.
package org.fenberex.dialmyapp.rest;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponseParser extends AbstractStringResponseParser<JSONObject> {
    @Override
    public JSONObject parseResponseText(CommonHttpResponse response) throws JSONException {
        return new JSONObject(response.getText());
    }
}
