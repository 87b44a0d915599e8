/*
 * Callbacks a view receives around a remote request: its start, a failure carrying a retry action,
 * and its finish.
 */
package br.com.torlalin.ecommerce.concrete.ui.behaviour;

import br.com.torlalin.ecommerce.concrete.controller.BaseController;

public interface BaseView {

    void onRequestStart();
    void onRequestError(String message, BaseController.Action redoAction);
    void onRequestFinish();
}
