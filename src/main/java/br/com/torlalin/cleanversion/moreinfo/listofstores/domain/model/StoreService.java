/*
 * Holds eight service flags for a store, each bound by Gson to a fixed JSON key through
 * SerializedName. A flag whose key is absent from the JSON stays false. Store.hasServices reads
 * all of them through the is getters to decide whether any service is offered. The fields are
 * public and also have setters, so they can be set either way.
 */
package br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreService implements Serializable {

  /**
   * Gson matches these names literally, so each key must equal the JSON key exactly, including
   * case and underscores.
   */
  @SerializedName("Adicao_de_Aparelhos")
  public boolean addDevice;

  @SerializedName("Assistencia_Tecnica")
  public boolean technicalAssistance;

  @SerializedName("Habilitacoes_de_Servicos")
  public boolean serviceHabilitation;

  @SerializedName("Reativacao_Aparelhos")
  public boolean reactivationService;

  @SerializedName("Recarga_de_Creditos")
  public boolean creditRecharge;

  @SerializedName("Substituicao_de_Aparelhos")
  public boolean deviceReplacement;

  @SerializedName("Venda_de_Acessorios_e_Aparelhos")
  public boolean sale;

  /**
   * This key holds non-ASCII letters and must match the JSON key character for character, or the
   * flag stays false.
   */
  @SerializedName("Migração_de_Tecnologia")
  public boolean technologyMigration;

  public boolean isAddDevice() {
    return addDevice;
  }

  public void setAddDevice(boolean addDevice) {
    this.addDevice = addDevice;
  }

  public boolean isTechnicalAssistance() {
    return technicalAssistance;
  }

  public void setTechnicalAssistance(boolean technicalAssistance) {
    this.technicalAssistance = technicalAssistance;
  }

  public boolean isServiceHabilitation() {
    return serviceHabilitation;
  }

  public void setServiceHabilitation(boolean serviceHabilitation) {
    this.serviceHabilitation = serviceHabilitation;
  }

  public boolean isReactivationService() {
    return reactivationService;
  }

  public void setReactivationService(boolean reactivationService) {
    this.reactivationService = reactivationService;
  }

  public boolean isCreditRecharge() {
    return creditRecharge;
  }

  public void setCreditRecharge(boolean creditRecharge) {
    this.creditRecharge = creditRecharge;
  }

  public boolean isDeviceReplacement() {
    return deviceReplacement;
  }

  public void setDeviceReplacement(boolean deviceReplacement) {
    this.deviceReplacement = deviceReplacement;
  }

  public boolean isSale() {
    return sale;
  }

  public void setSale(boolean sale) {
    this.sale = sale;
  }

  public boolean isTechnologyMigration() {
    return technologyMigration;
  }

  public void setTechnologyMigration(boolean technologyMigration) {
    this.technologyMigration = technologyMigration;
  }

}
