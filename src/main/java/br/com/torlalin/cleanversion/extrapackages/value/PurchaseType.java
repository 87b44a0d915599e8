/*
 * Two purchase kinds, each fixed to a label returned by getMixPanelValue and a lowercase name
 * returned by getAdjustName, both for analytics use.
 */
package br.com.torlalin.cleanversion.extrapackages.value;

public enum PurchaseType {
    ONE_SHOT("Oneshot", "avulso"),
    RECURRING("Recurring", "recorrente");

    private final String mixPanelValue;
    private final String adjustName;

    PurchaseType(String mixPanelValue, String adjustName) {
        this.mixPanelValue = mixPanelValue;
        this.adjustName = adjustName;
    }

    public String getMixPanelValue() {
        return mixPanelValue;
    }

    public String getAdjustName() {
        return adjustName;
    }
}
