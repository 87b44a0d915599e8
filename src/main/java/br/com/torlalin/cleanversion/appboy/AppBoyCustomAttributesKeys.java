/*
 * Holds the custom user attribute key under which setAppboyContractId stores the contract id.
 */
package br.com.torlalin.cleanversion.appboy;

public class AppBoyCustomAttributesKeys {

    public static final String CONTRACT_ID_KEY = "CONTRACT_ID";

}
