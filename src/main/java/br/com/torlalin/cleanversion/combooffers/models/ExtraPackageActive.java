/*
 * Gson-mapped active extra package, holding its description, type and title, its recurring price
 * and codes, and its billing cycle. isCycleEmpty combines a null check on the cycle with
 * CycleResponse.isEmpty.
 */
package br.com.torlalin.cleanversion.combooffers.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExtraPackageActive implements Serializable {

    @SerializedName("description")
    String description;

    @SerializedName("recurring")
    PackageTypeResponse recurring;

    @SerializedName("type")
    String type;

    @SerializedName("title")
    String title;

    @SerializedName("cycle")
    CycleResponse cycle;

    public PackageTypeResponse getRecurring() {
        return recurring;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public CycleResponse getCycle() {
        return cycle;
    }

    /**
     * The null check runs first and short-circuits, so isEmpty is only called when a cycle object
     * was deserialized.
     */
    public boolean isCycleEmpty(){
        return getCycle() == null || getCycle().isEmpty();
    }
}
