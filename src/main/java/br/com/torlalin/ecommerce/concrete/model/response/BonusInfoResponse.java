/*
 * Holds the bonus-progress JSON that Gson fills through the SerializedName keys; the fields are
 * boxed, so a key missing from the reply leaves null. The bonus screen reads them unboxed, so all
 * five must be present.
 */
package br.com.torlalin.ecommerce.concrete.model.response;

import com.google.gson.annotations.SerializedName;

public class BonusInfoResponse {

     /**
      * Read by the screen as epoch milliseconds for the cycle's closing day.
      */
     @SerializedName("cycleClosure")
     private Long cycleClosure;

     /**
      * MB per minute above goalMin, added to initialBonus once the goal is met.
      */
     @SerializedName("convertionRate")
     private Float convertionRate;

     @SerializedName("initialBonus")
     private Float initialBonus;

     @SerializedName("actualMin")
     private Float actualMin;

     @SerializedName("goalMin")
     private Float goalMin;

     public Long getCycleClosure() {
          return cycleClosure;
     }

     public void setCycleClosure(Long cycleClosure) {
          this.cycleClosure = cycleClosure;
     }

     public Float getConvertionRate() {
          return convertionRate;
     }

     public void setConvertionRate(Float convertionRate) {
          this.convertionRate = convertionRate;
     }

     public Float getInitialBonus() {
          return initialBonus;
     }

     public void setInitialBonus(Float initialBonus) {
          this.initialBonus = initialBonus;
     }

     public Float getActualMin() {
          return actualMin;
     }

     public void setActualMin(Float actualMin) {
          this.actualMin = actualMin;
     }

     public Float getGoalMin() {
          return goalMin;
     }

     public void setGoalMin(Float goalMin) {
          this.goalMin = goalMin;
     }
}
