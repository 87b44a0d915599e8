/*
 * Adds a success hook to the base request callbacks that receives the result of saving a new due
 * date.
 */
package br.com.torlalin.ecommerce.concrete.ui.behaviour;

import br.com.torlalin.ecommerce.concrete.model.response.ChangeDueDateResponse;

public interface ChangeDueDateSaveView extends BaseView {

    void onRequestSaveSuccess(ChangeDueDateResponse response);
}
