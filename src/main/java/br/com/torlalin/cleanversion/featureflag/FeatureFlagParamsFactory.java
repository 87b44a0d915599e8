/*
 * Builds request parameters from the current session by copying phone, plan and contract id from
 * SessionUtils for the given Context, returning a new object on each call.
 */
package br.com.torlalin.cleanversion.featureflag;

import android.content.Context;

import br.com.torlalin.cleanversion.util.SessionUtils;

public class FeatureFlagParamsFactory {
    public FeatureFlagParams getSessionParams(Context context) {
        return new FeatureFlagParams()
                .setPhone(SessionUtils.getPhoneNumber(context))
                .setPlan(SessionUtils.getPlan(context))
                .setContractId(SessionUtils.getContractId(context));
    }
}
