/*
 * Copies four values from a User into public final fields once, through valueOf, so later changes
 * to the User do not reach these fields. A null User throws NullPointerException during
 * construction.
 */
package br.com.torlalin.cleanversion.util;

import br.com.torlalin.cleanversion.user.domain.model.User;

public class LegacyUserUpdateParameters {

    public final String paymentResponsibleName;
    public final String customerRootCode;
    public final String customerCode;
    public final String protocol;

    private LegacyUserUpdateParameters(User user) {
        this.paymentResponsibleName = user.getNomeResponsavelPagamento();
        this.customerRootCode = user.getCodigoRaizCliente();
        this.customerCode = user.getCodigoCliente();
        this.protocol = user.getProtocolo();
    }

    public static LegacyUserUpdateParameters valueOf(User user) {
        return new LegacyUserUpdateParameters(user);
    }
}
