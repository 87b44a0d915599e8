/*
 * Extends User with two checks: prepaid when the plan type is "PREPAGO", and having a bill when
 * the current bill value is non-empty.
 */
package br.com.torlalin.cleanversion.home.source.model;

import br.com.torlalin.cleanversion.user.domain.model.User;

public class RefreshUser extends User {

    public boolean isPrepaid() {
        return "PREPAGO".equals(getTipoPlano());
    }

    public boolean hasBill() {
        return !(getValorFaturaAtual().isEmpty());
    }
}
