/*
 * Holds a location type and a coordinate list. Latitude and longitude come from the first and
 * second entries only when exactly two entries are present; a null list or any other size makes
 * both read 0.0.
 */
package br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Location implements Serializable {

  private String type;

  private List<Double> coordinates = new ArrayList<>();

  public Double getLatitude() {
    if (isValid()) {
      return coordinates.get(0);
    } else {
      return 0.0;
    }
  }

  public Double getLongitude() {
    if (isValid()) {
      return coordinates.get(1);
    } else {
      return 0.0;
    }
  }

  public boolean isValid() {
    return coordinates != null && coordinates.size() == 2;
  }

}
