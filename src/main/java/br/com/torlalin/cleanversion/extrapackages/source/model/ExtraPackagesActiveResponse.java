package br.com.torlalin.cleanversion.extrapackages.source.model;

import java.util.List;

/**
 * The packages contracted on the line; success is false when there are none.
 */
public class ExtraPackagesActiveResponse {

    private boolean success;
    private List<ExtraPackageActive> extraPackagesActive;

    public boolean isSuccess() {
        return success;
    }

    public List<ExtraPackageActive> getExtraPackagesActive() {
        return extraPackagesActive;
    }
}
