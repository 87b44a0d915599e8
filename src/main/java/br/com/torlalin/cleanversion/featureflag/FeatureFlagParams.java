/*
 * Holds the session values sent with a feature-flag request, set through chained setters that each
 * return the same object. The platform is fixed, and the app version is read from VersionUtils on
 * every getter call rather than stored. Equality compares only the three settable fields: contract
 * id, phone and plan.
 */
package br.com.torlalin.cleanversion.featureflag;

import android.util.Log;

import br.com.torlalin.cleanversion.util.VersionUtils;

import com.google.common.base.Objects;

/**
 * Encapsulates the parameters for the FeatureFlag request. The parameters include:
 *     - Contract id
 *     - App version without suffix
 *     - Phone number
 *     - Current contract plan
 *
 */
public class FeatureFlagParams {

    private static final String PLATFORM = "android";

    private String contractId;

    private String phone;

    private String plan;

    public String getContractId() {
        return contractId;
    }

    public FeatureFlagParams setContractId(String contractId) {
        this.contractId = contractId;
        return this;
    }

    public String getAppVersion() {
        return VersionUtils.getApplicationVersionWithoutSuffix();
    }

    public String getPlatform() {
        return PLATFORM;
    }

    public String getPhone() {
        return phone;
    }

    public FeatureFlagParams setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getPlan() {
        return plan;
    }

    public FeatureFlagParams setPlan(String plan) {
        this.plan = plan;
        return this;
    }

    @Override
    public int hashCode() {
        try {
            // The hash is the phone parsed as an int, so "12345" gives 12345. A null or
            // non-numeric phone throws NumberFormatException and yields -1, and so does an
            // eleven-digit value such as 99999999999, which exceeds 2147483647.
            return Integer.parseInt(phone);
        } catch (NumberFormatException e) {
            Log.e("FeatureFlagParams", "hashCode: ", e);
            return -1;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        FeatureFlagParams params = (FeatureFlagParams) obj;
        return Objects.equal(contractId, params.contractId) &&
                Objects.equal(phone, params.phone) &&
                Objects.equal(plan, params.plan);
    }
}
