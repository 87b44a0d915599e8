/*
 * Wraps the JSON list of states; isEmpty treats a null list the same as an empty one.
 */
package br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model;

import java.util.ArrayList;
import java.util.List;

public class StateResponse {

  private List<State> states = new ArrayList<>();

  public List<State> getStates() {
    return states;
  }

  public boolean isEmpty() {
    return states == null || states.isEmpty();
  }

}
