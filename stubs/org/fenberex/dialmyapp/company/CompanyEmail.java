// Stand-in for the DialMyApp SDK's CompanyEmail (SDK present only in part): one email of a company and its label.
package org.fenberex.dialmyapp.company;

import org.json.JSONObject;

public class CompanyEmail {
    private final JSONObject json;

    public CompanyEmail(JSONObject json) {
        this.json = json;
    }

    public String getEmail() {
        return json.optString("email", null);
    }

    public String getLocalName() {
        return json.optString("localName", null);
    }
}
