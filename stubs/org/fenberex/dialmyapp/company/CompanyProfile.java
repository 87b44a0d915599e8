// Stand-in for the DialMyApp SDK's CompanyProfile (SDK present only in part): a company's card as the
// server sends it (JSON: name, logo, version, phones, emails, addresses, incomingUrl, showAd).
package org.fenberex.dialmyapp.company;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CompanyProfile {
    private final JSONObject json;

    public CompanyProfile(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJSON() {
        return json;
    }

    public String getName() {
        return json.optString("name", null);
    }

    public String getLogo() {
        return json.optString("logo", null);
    }

    public long getVersion() {
        return json.optLong("version", 0L);
    }

    public String getIncomingUrl() {
        return json.optString("incomingUrl", null);
    }

    public boolean isShowAd() {
        return json.optBoolean("showAd", false);
    }

    public List<CompanyPhone> getPhones() {
        List<CompanyPhone> phones = new ArrayList<>();
        for (JSONObject item : items("phones")) {
            phones.add(new CompanyPhone(this, item));
        }
        return phones;
    }

    public List<CompanyEmail> getEmails() {
        List<CompanyEmail> emails = new ArrayList<>();
        for (JSONObject item : items("emails")) {
            emails.add(new CompanyEmail(item));
        }
        return emails;
    }

    public List<CompanyAddress> getAdresses() {
        List<CompanyAddress> addresses = new ArrayList<>();
        for (JSONObject item : items("addresses")) {
            addresses.add(new CompanyAddress(item));
        }
        return addresses;
    }

    private List<JSONObject> items(String key) {
        List<JSONObject> items = new ArrayList<>();
        JSONArray array = json.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public String toString() {
        return "CompanyProfile[" + getName() + "]";
    }
}
