/*
 * Base for controllers that issue API calls and report the results to a bound view. bind attaches
 * the view and unbind detaches it, so subclasses check hasView before every callback because
 * responses can arrive after unbind. One redo slot holds the action a view can rerun after an
 * error.
 */
package br.com.torlalin.ecommerce.concrete.controller;

import br.com.torlalin.ecommerce.concrete.controller.api.ApiClient;
import br.com.torlalin.ecommerce.concrete.controller.api.ApiServices;
import br.com.torlalin.ecommerce.concrete.ui.behaviour.BaseView;

public abstract class BaseController<V extends BaseView> {

    private V view;

    /**
     * Obtained once, when the controller is constructed.
     */
    private ApiClient apiClient = ApiClient.getClientInstance();

    private Action lastAction;

    public void bind(final V view) {
        this.view = view;
    }

    public void unbind() {
        // Clearing the redo action as well leaves no retry behind for a detached view.
        view = null;
        lastAction = null;
    }

    protected boolean hasView() {
        return view != null;
    }

    protected V view() {
        return view;
    }

    protected ApiServices services() {
        return apiClient.services();
    }

    public void defineRedoAction(Action action) {
        lastAction = action;
    }

    public Action getRedoAction(){
        return lastAction;
    }

    public interface Action {
        void execute();
    }

}
