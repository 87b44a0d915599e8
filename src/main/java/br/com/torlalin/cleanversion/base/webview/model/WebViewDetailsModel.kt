/*
 * Holds a web view screen's settings as a Serializable value, with a default for every field so
 * callers set only what differs.
 */
package br.com.torlalin.cleanversion.base.webview.model

import br.com.torlalin.cleanversion.R

import java.io.Serializable

data class WebViewDetailsModel(var title: Int = R.string.empty,
                               var titleColor: Int = R.color.textColorPrimary,
                               var toolbarColor: Int = R.color.colorPrimary,
                               var url: String = "",
                               var bottomBarEnabled: Boolean = false,
                               var actionWhenStarts: WebViewAction = object : WebViewAction {
                                   /**
                                    * The default action does nothing, so execute can be called
                                    * without a null check.
                                    */
                                   override fun execute() {
                                   }
                               }) : Serializable
