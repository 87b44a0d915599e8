/*
 * Package-private contract for storing flags on the device, used by FeatureFlagRepository through
 * getLocalSource.
 */
package br.com.torlalin.cleanversion.featureflag.source;

import br.com.torlalin.cleanversion.featureflag.source.model.FeatureFlag;

interface FeatureFlagStorage {

    boolean getStoredFlag(String flagName);

    FeatureFlag getStoredFlags();

    void storeFlags(FeatureFlag flags);

    void clearStoredFlags();

    FeatureFlag getFallbackFlags();
}
