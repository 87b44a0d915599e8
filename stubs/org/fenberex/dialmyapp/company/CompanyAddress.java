// Stand-in for the DialMyApp SDK's CompanyAddress (SDK present only in part): one address of a company and its label.
package org.fenberex.dialmyapp.company;

import org.json.JSONObject;

public class CompanyAddress {
    private final JSONObject json;

    public CompanyAddress(JSONObject json) {
        this.json = json;
    }

    public String getAddress() {
        return json.optString("address", null);
    }

    public String getLocalName() {
        return json.optString("localName", null);
    }
}
