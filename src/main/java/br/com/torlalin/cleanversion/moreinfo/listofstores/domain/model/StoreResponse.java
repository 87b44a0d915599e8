/*
 * Wraps the list of stores in a store list response. The list starts empty rather than null.
 */
package br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model;

import java.util.ArrayList;
import java.util.List;

public class StoreResponse {

  private List<Store> stores = new ArrayList<>();

  public List<Store> getStores() {
    return stores;
  }
}
