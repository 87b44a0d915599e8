/*
 * Holds one state parsed from JSON, its id read from the _id key; toString gives the state name,
 * so printed text shows it.
 */
package br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model;

import com.google.gson.annotations.SerializedName;

public class State {

  @SerializedName("_id")
  private String id = "";

  private String state = "";

  public String getId() {
    return id;
  }

  public String getState() {
    return state;
  }

  @Override
  public String toString() {
    return getState();
  }

}
