/*
 * One page of user protocols, plus the cursor that the presenter stores to request the next page.
 */
package br.com.torlalin.cleanversion.protocols.model;

import java.util.ArrayList;
import java.util.List;

public class ProtocolsResult {
    private String cursor;
    /**
     * Starts as an empty list, so a page with no entries still iterates without a null check.
     */
    private List<UserProtocol> result = new ArrayList<>();

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public List<UserProtocol> getResult() {
        return result;
    }

    public void setResult(List<UserProtocol> result) {
        this.result = result;
    }
}
