/*
 * Wraps the JSON list of cities, which stays an empty list when the key is absent.
 */
package br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model;

import java.util.ArrayList;
import java.util.List;

public class CityResponse {

  private List<City> cities = new ArrayList<>();

  public List<City> getCities() {
    return cities;
  }
}
