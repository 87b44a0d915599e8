/*
 * Marks a list entry as the add-card action or as a saved card.
 */
package br.com.torlalin.cleanversion.creditcard.view;

public enum CreditCardViewType {
    CREDIT_CARD_NEW,
    CREDIT_CARD_ADDED
}
