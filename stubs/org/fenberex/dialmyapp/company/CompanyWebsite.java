// Stand-in for the DialMyApp SDK's CompanyWebsite (SDK present only in part): one website of a company and its label.
package org.fenberex.dialmyapp.company;

import org.json.JSONObject;

public class CompanyWebsite {
    private final JSONObject json;

    public CompanyWebsite(JSONObject json) {
        this.json = json;
    }

    public String getUrl() {
        return json.optString("url", null);
    }

    public String getLocalName() {
        return json.optString("localName", null);
    }
}
