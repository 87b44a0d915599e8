/*
 * Contract for applying a preset sequence of calls to a DialogPopupBuilder.
 */
package br.com.torlalin.cleanversion.base.dialog.builder

interface DialogDirector {
    fun construct(builder: DialogPopupBuilder)
}
