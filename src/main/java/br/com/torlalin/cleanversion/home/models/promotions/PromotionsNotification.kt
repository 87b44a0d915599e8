/*
 * Read-only title, message and code shared by promotion notification models.
 */
package br.com.torlalin.cleanversion.home.models.promotions

interface PromotionsNotification {

    val title: String
    val notificationMessage: String
    val snCode: String

}
