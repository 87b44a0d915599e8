/*
 * Keeps a list of plan Option extras that starts empty and is returned directly, so callers add to
 * it in place.
 */
package br.com.torlalin.cleanversion.changeplan.model;

import br.com.torlalin.cleanversion.plan.model.Option;

import java.util.ArrayList;
import java.util.List;

public class ChangePlanExtraCompare {
    private List<Option> extras = new ArrayList<>();

    public List<Option> getExtras() {
        return extras;
    }
}
