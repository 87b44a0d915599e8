/*
 * Gson-mapped answer for the extra package offers: an eligibility flag, three bundle lists read
 * from the keys offers, night and flex, the billing cycle, and an error reason enum. eligible and
 * reason carry no annotation, so Gson matches them by field name.
 */
package br.com.torlalin.cleanversion.combooffers.models;

import br.com.torlalin.cleanversion.combooffers.utils.ComboOffersErrorReason;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExtraPackagesBundleResponse {
    private boolean eligible;

    @SerializedName("offers")
    private List<ExtraPackagesBundle> extraPackagesBundles;

    @SerializedName("night")
    private List<ExtraPackagesBundle> dataNightPackagesBundles;

    @SerializedName("flex")
    private List<ExtraPackagesBundle> flexPackagesBundles;


    @SerializedName("cycle")
    private CycleResponse cycleResponse;

    private ComboOffersErrorReason reason;

    public boolean isEligible() {
        return eligible;
    }

    /**
     * True only when reason is FINANCIAL_PROFILE_RESULT; a null or any other reason gives false.
     */
    public boolean isOverdue(){
        return reason == ComboOffersErrorReason.FINANCIAL_PROFILE_RESULT;
    }

    public CycleResponse getCycleResponse() {
        return cycleResponse;
    }

    /**
     * Read from the offers key. Gson leaves a list null when its key is absent, so callers may
     * receive null here and from the other two list getters.
     */
    public List<ExtraPackagesBundle> getExtraPackagesBundles() {
        return extraPackagesBundles;
    }

    public List<ExtraPackagesBundle> getDataNightPackagesBundles() {
        return dataNightPackagesBundles;
    }

    public List<ExtraPackagesBundle> getFlexPackagesBundles() {
        return flexPackagesBundles;
    }

    public ComboOffersErrorReason getReason() {
        return reason;
    }
}
