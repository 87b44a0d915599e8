/*
 * Gives fragments empty versions of the three request callbacks, so a subclass overrides only the
 * ones it needs. Without an override, errors are silently ignored.
 */
package br.com.torlalin.ecommerce.concrete.ui.fragment;

import androidx.fragment.app.Fragment;

import br.com.torlalin.ecommerce.concrete.controller.BaseController;
import br.com.torlalin.ecommerce.concrete.ui.behaviour.BaseView;

public abstract class BaseFragment extends Fragment implements BaseView {

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestError(String message, BaseController.Action redoAction) {

    }

    @Override
    public void onRequestFinish() {

    }
}
