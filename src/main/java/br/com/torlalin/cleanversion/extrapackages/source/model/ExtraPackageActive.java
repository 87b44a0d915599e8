/*
 * Gson model of a contracted package, holding its description, title, type, recurring price and
 * codes, and cycle. isCycleEmpty lets callers treat a missing cycle and a cycle with blank dates
 * the same way.
 */
package br.com.torlalin.cleanversion.extrapackages.source.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExtraPackageActive implements Serializable {

    @SerializedName("description")
    String description;

    @SerializedName("title")
    String title;

    @SerializedName("type")
    String type;

    @SerializedName("recurring")
    PackageTypeResponse recurring;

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

    public boolean isCycleEmpty() {
        // The null check comes first, so CycleResponse.isEmpty runs only on a cycle that is
        // present.
        return getCycle() == null || getCycle().isEmpty();
    }


}
