/*
 * Read-only model of the automatic-debit data: the user's cpf and name, whether the user is
 * subscribed, the bank lists and an optional promotion.
 */
package br.com.torlalin.cleanversion.automaticdebit.model;

import java.util.List;

public class AutoDebitInfo {

    private String cpf;
    private String name;
    private boolean subscribed;
    /**
     * The presenter for the form shows these to the user as the first choice of banks.
     */
    private List<Bank> mainBanks;
    private List<Bank> banks;
    private Promotion promotion;

    public String getCpf(){
        return cpf;
    }

    public String getName() {
        return name;
    }

    public boolean getSubscribed() {
        return subscribed;
    }

    public List<Bank> getBanks() {
        return banks;
    }

    public List<Bank> getMainBanks() {
        return mainBanks;
    }

    public Promotion getPromotion() {
        // Never returns null. A missing promotion becomes an empty Promotion with discount 0 and a
        // null duration, and that object is kept for later calls.
        if(promotion == null) {
            promotion = new Promotion();
        }
        return promotion;
    }
}
