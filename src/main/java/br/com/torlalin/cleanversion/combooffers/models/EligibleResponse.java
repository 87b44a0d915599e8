package br.com.torlalin.cleanversion.combooffers.models;

/**
 * Whether the line may buy extra packages at all.
 */
public class EligibleResponse {

    private boolean eligible;

    public boolean isEligible() {
        return eligible;
    }
}
