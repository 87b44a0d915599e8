/*
 * The two ways to buy a package. Each carries the label returned by getMixPanelValue and the name
 * returned by getAdjustName.
 */
package br.com.torlalin.cleanversion.combooffers.models;

public enum PurchaseType {

    ONE_SHOT("Oneshot", "avulso"),
    RECURRING("Recurring", "recorrente");

    private final String mixPanelValue;
    private final String adjustName;

    PurchaseType(String mixPanel, String adjustName) {
        this.mixPanelValue = mixPanel;
        this.adjustName = adjustName;
    }

    public String getMixPanelValue() {
        return mixPanelValue;
    }

    public String getAdjustName() {
        return adjustName;
    }
}
