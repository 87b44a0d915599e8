/*
 * Holds one city parsed from JSON, its id read from the _id key; toString gives the city name, so
 * printed text shows the name.
 */
package br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model;

import com.google.gson.annotations.SerializedName;

public class City {

  @SerializedName("_id")
  private String id = "";

  private String city = "";

  public String getCity() {
    return city;
  }

  public String getId() {
    return id;
  }

  @Override
  public String toString() {
    return getCity();
  }
}
