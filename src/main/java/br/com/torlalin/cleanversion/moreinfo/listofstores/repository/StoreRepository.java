/*
 * Ties BaseRepository to StoreEndpoint by naming it as the endpoint class.
 */
package br.com.torlalin.cleanversion.moreinfo.listofstores.repository;

import br.com.torlalin.cleanversion.base.BaseRepository;

public class StoreRepository extends BaseRepository<StoreEndpoint> {

    @Override
    public Class<StoreEndpoint> getEndpointClass() {
        return StoreEndpoint.class;
    }
}
