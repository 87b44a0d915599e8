/*
 * Holds one district parsed from JSON, its id read from the _id key, with both fields defaulting
 * to empty strings.
 */
package br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model;

import com.google.gson.annotations.SerializedName;

public class District {

  @SerializedName("_id")
  private String id = "";

  private String district = "";

  public String getId() {
    return id;
  }

  public String getDistrict() {
    return district;
  }

}
