package br.com.torlalin.cleanversion.thab.model

import java.io.Serializable

/**
 * What the barcode-copied screen shows: the bill's value, its due date and the barcode copied.
 */
class BarcodeModel(
    val totalValue: Float,
    val dueDate: String,
    val barcode: String
) : Serializable
