// Stand-in for the DialMyApp SDK's CompanyPhone (SDK present only in part): one phone number of a company
// and how its calls are intercepted; the page addresses fall back to the profile's.
package org.fenberex.dialmyapp.company;

import org.json.JSONObject;

public class CompanyPhone {
    public final CompanyProfile companyProfile;
    private final JSONObject json;

    public CompanyPhone(CompanyProfile companyProfile, JSONObject json) {
        this.companyProfile = companyProfile;
        this.json = json;
    }

    public JSONObject getJSON() {
        return json;
    }

    public String getPhone() {
        return json.optString("phone", null);
    }

    public String getDisplayPhone() {
        return json.optString("displayPhone", getPhone());
    }

    public String getLocalName() {
        return json.optString("localName", null);
    }

    public boolean isDontStore() {
        return json.optBoolean("dontStore", false);
    }

    public boolean isHangup() {
        return json.optBoolean("hangup", false);
    }

    public boolean isShowAfterFinish() {
        return json.optBoolean("showAfterFinish", false);
    }

    public long getMaxTimeShowProfileAfterFinish() {
        return json.optLong("maxTimeShowProfileAfterFinish", 0L);
    }

    public boolean isSilentMode() {
        return json.optBoolean("silentMode", false);
    }

    public long getSilentModeDurationRoundPeriod() {
        return json.optLong("silentModeDurationRoundPeriod", 0L);
    }

    public String getOutgoingUrl() {
        return json.optString("outgoingUrl", companyProfile.getJSON().optString("outgoingUrl", null));
    }

    public String getIncomingUrl() {
        return json.optString("incomingUrl", companyProfile.getIncomingUrl());
    }

    public String getOutgoingAfterFinishUrl() {
        return json.optString("outgoingAfterFinishUrl", companyProfile.getJSON().optString("outgoingAfterFinishUrl", null));
    }

    public boolean isSmsSender() {
        return json.optBoolean("smsSender", false);
    }
}
