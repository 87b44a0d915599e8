/*
 * Supplies SearchAddressEndpoint to BaseRepository, whose get method the presenter calls to obtain
 * the endpoint.
 */
package br.com.torlalin.cleanversion.address.search;

import br.com.torlalin.cleanversion.base.BaseRepository;

public class SearchAddressRepository extends BaseRepository<SearchAddressEndpoint> {

    @Override
    public Class<SearchAddressEndpoint> getEndpointClass() {
        return SearchAddressEndpoint.class;
    }
}
