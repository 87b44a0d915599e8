/*
 * Models one store parsed from JSON and derives display values from its fields. The getters for
 * state, district, name, type, address and zip pass the field through StringUtils.defaultString,
 * while id, number, city and dealer return the field as stored. The has methods let callers check
 * whether the services, schedule and location parts carry anything before they are shown.
 */
package br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model;

import br.com.torlalin.cleanversion.util.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Store implements Serializable {

  @SerializedName("_id")
  private String id;
  private String number;
  private String city;
  private String state;
  private String district;
  private String name;
  private String type;
  private String dealer;
  private String address;
  private String zip;
  private boolean parking;
  private Location location;
  private Schedule schedule;

  /**
   * Read from the JSON key services; hasServices treats a null here as no services.
   */
  @SerializedName("services")
  private StoreService storeService;

  public String getId() {
    return id;
  }

  public String getNumber() {
    return number;
  }

  public String getCity() {
    return city;
  }

  public String getState() {
    return StringUtils.defaultString(state);
  }

  public String getDistrict() {
    return StringUtils.defaultString(district);
  }

  public String getName() {
    return StringUtils.defaultString(name);
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getType() {
    return StringUtils.defaultString(type);
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getDealer() {
    return dealer;
  }

  public void setDealer(String dealer) {
    this.dealer = dealer;
  }

  public String getAddress() {
    return StringUtils.defaultString(address);
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public boolean getParking() {
    return parking;
  }

  public void setParking(boolean parking) {
    this.parking = parking;
  }

  public Location getLocation() {
    return location;
  }

  public void setLocation(Location location) {
    this.location = location;
  }

  public Schedule getSchedule() {
    return schedule;
  }

  public void setSchedule(Schedule schedule) {
    this.schedule = schedule;
  }

  public StoreService getStoreService() {
    return storeService;
  }

  public void setStoreService(StoreService storeService) {
    this.storeService = storeService;
  }

  /**
   * Returns one of two fixed labels chosen only by the parking flag, which is false when never
   * set.
   */
  public String getParkingLabel() {
    return getParking() ? "Sim" : "Não";
  }

  /**
   * Builds a two-line address, with %n as the platform line separator. For address A, number 1,
   * district B, city C, state D and zip E it gives "A, 1 - B - C, D " then a line break and "CEP:
   * E". A null number or city prints as the text null, since those getters return the raw field.
   */
  public String getFullAddress() {
    return String.format("%s, %s - %s - %s, %s %nCEP: %s",
        getAddress(),
        getNumber(),
        getDistrict(),
        getCity(),
        getState(),
        getZip()
    );
  }

  public String getZip() {
    return StringUtils.defaultString(zip);
  }

  /**
   * True only when a service object exists and at least one of its eight flags is set; a services
   * part with every flag false counts as none.
   */
  public boolean hasServices() {
    return (storeService != null) && (storeService.isAddDevice() ||
        storeService.isTechnicalAssistance() ||
        storeService.isServiceHabilitation() ||
        storeService.isReactivationService() ||
        storeService.isCreditRecharge() ||
        storeService.isDeviceReplacement() ||
        storeService.isSale() ||
        storeService.isTechnologyMigration());
  }

  /**
   * True when a schedule exists and at least one of its getHolydays, getOnWeek, getSaturday or
   * getSunday values is non-null and non-empty.
   */
  public boolean hasSchedule() {
    return (schedule != null)
        && ((schedule.getHolydays() != null && !schedule.getHolydays().isEmpty())
        || (schedule.getOnWeek() != null && !schedule.getOnWeek().isEmpty())
        || (schedule.getSaturday() != null && !schedule.getSaturday().isEmpty())
        || (schedule.getSunday() != null && !schedule.getSunday().isEmpty()));
  }

  /**
   * Location returns 0.0 rather than null when its coordinate list is invalid, so this is true for
   * any non-null location unless a stored coordinate entry is itself null.
   */
  public boolean hasGeoLocation() {
    return (location != null) && (location.getLatitude() != null && location.getLongitude() != null);
  }
}
