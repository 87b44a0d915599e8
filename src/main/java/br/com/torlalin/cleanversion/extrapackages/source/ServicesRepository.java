/*
 * Binds BaseRepository to ServicesEndpoint, so get() yields the services endpoint that the
 * presenters call.
 */
package br.com.torlalin.cleanversion.extrapackages.source;

import br.com.torlalin.cleanversion.base.BaseRepository;

public class ServicesRepository extends BaseRepository<ServicesEndpoint> {
    @Override
    public Class<ServicesEndpoint> getEndpointClass() {
        return ServicesEndpoint.class;
    }
}
