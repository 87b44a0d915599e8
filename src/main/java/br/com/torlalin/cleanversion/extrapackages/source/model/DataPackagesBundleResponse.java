/*
 * Gson model of the data offers response: the cycle from "cycle", the offer list from "offers",
 * and an eligibility flag that Gson matches by the field name "eligible".
 */
package br.com.torlalin.cleanversion.extrapackages.source.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataPackagesBundleResponse {
    @SerializedName("cycle")
    private CycleResponse cycleResponse;

    @SerializedName("offers")
    private List<DataPackagesBundle> dataPackagesBundles;

    private boolean eligible;

    public boolean isEligible() {
        return eligible;
    }

    public CycleResponse getCycleResponse() {
        return cycleResponse;
    }

    public List<DataPackagesBundle> getDataPackagesBundles() {
        return dataPackagesBundles;
    }

}
