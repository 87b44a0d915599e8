/*
 * Wraps the JSON list of districts, which stays an empty list when the key is absent.
 */
package br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model;

import java.util.ArrayList;
import java.util.List;

public class DistrictResponse {

  private List<District> districts = new ArrayList<>();

  public List<District> getDistricts() {
    return districts;
  }

}
