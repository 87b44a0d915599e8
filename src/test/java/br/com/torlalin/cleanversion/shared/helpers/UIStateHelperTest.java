/*
 * Checks UIStateHelper's saved calls. Saving twice under one key keeps only the first runnable,
 * restoring runs it once and a second restore of the same key runs nothing, and restoring an
 * unknown key adds no call.
 */
package br.com.torlalin.cleanversion.shared.helpers;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class UIStateHelperTest {

    @Test
    public void aSavedCallRunsOnceOnRestoreAndTheFirstSaveWins() {
        UIStateHelper helper = new UIStateHelper();
        List<String> calls = new ArrayList<>();
        helper.saveCall("showOffers", () -> calls.add("first"));
        helper.saveCall("showOffers", () -> calls.add("second"));

        helper.restoreCall("showOffers");
        helper.restoreCall("showOffers");
        helper.restoreCall("unknown");

        assertEquals(List.of("first"), calls);
    }
}
