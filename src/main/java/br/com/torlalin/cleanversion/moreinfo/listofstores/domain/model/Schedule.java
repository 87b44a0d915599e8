package br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model;

import java.io.Serializable;

/**
 * Opening hours of a store, one text per kind of day.
 */
public class Schedule implements Serializable {

  private String holydays;
  private String onWeek;
  private String saturday;
  private String sunday;

  public String getHolydays() {
    return holydays;
  }

  public String getOnWeek() {
    return onWeek;
  }

  public String getSaturday() {
    return saturday;
  }

  public String getSunday() {
    return sunday;
  }
}
