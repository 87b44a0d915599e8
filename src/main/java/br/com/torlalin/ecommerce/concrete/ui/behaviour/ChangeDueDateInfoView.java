/*
 * Adds a success hook to the base request callbacks that receives the due date info response.
 */
package br.com.torlalin.ecommerce.concrete.ui.behaviour;

import br.com.torlalin.ecommerce.concrete.model.response.ChangeDueDateInfoResponse;

public interface ChangeDueDateInfoView extends BaseView {

    void onRequestInfoSuccess(ChangeDueDateInfoResponse response);
}
