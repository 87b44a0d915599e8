/*
 * Ties BaseRepository to HomeCreditCardEndpoint by returning that interface class from
 * getEndpointClass.
 */
package br.com.torlalin.cleanversion.creditcard.repository;

import br.com.torlalin.cleanversion.base.BaseRepository;

public class HomeCreditCardRepository  extends BaseRepository<HomeCreditCardEndpoint>{

    @Override
    public Class<HomeCreditCardEndpoint> getEndpointClass() {
        return HomeCreditCardEndpoint.class;
    }
}
