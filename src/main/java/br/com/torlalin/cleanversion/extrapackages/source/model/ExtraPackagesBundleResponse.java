/*
 * Gson model of a typed offers response. The ordinary offers come from "offers" and the night
 * offers from a separate "night" list, both as ExtraPackagesBundle, alongside a cycle and an
 * eligibility flag.
 */
package br.com.torlalin.cleanversion.extrapackages.source.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExtraPackagesBundleResponse {
    @SerializedName("cycle")
    private CycleResponse cycleResponse;

    @SerializedName("offers")
    private List<ExtraPackagesBundle> extraPackagesBundles;

    /**
     * Night offers arrive in their own list. Their isNightPackage flag is not derived from this
     * list by any code here.
     */
    @SerializedName("night")
    private List<ExtraPackagesBundle> dataNightPackagesBundles;

    private boolean eligible;

    public boolean isEligible() {
        return eligible;
    }

    public CycleResponse getCycleResponse() {
        return cycleResponse;
    }

    public List<ExtraPackagesBundle> getExtraPackagesBundles() {
        return extraPackagesBundles;
    }

    public List<ExtraPackagesBundle> getDataNightPackagesBundles() {
        return dataNightPackagesBundles;
    }

}
