/*
 * Ties BaseRepository to ServicesEndpoint by returning that interface from getEndpointClass.
 */
package br.com.torlalin.cleanversion.combooffers.repositories;

import br.com.torlalin.cleanversion.base.BaseRepository;

public class ServicesRepository extends BaseRepository<ServicesEndpoint> {

    @Override
    public Class<ServicesEndpoint> getEndpointClass() {
        return ServicesEndpoint.class;
    }
}
