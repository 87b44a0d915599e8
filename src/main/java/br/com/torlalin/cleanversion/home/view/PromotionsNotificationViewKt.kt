@file:JvmName("PromotionsNotificationViewKt")

package br.com.torlalin.cleanversion.home.view

/**
 * Used by PromotionsNotificationView. Classes with a companion VIEW_ID resolve to their own
 * instead.
 */
const val VIEW_ID = "flat_fee_notification_view"

const val TAG = "SalesNotificationView"
