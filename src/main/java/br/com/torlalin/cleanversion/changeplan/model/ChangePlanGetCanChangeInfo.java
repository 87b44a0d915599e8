/*
 * Holds one flag that Gson reads from the JSON key canChange, and it stays false when the key is
 * absent.
 */
package br.com.torlalin.cleanversion.changeplan.model;

import com.google.gson.annotations.SerializedName;

public class ChangePlanGetCanChangeInfo {

    @SerializedName("canChange")
    private boolean canChange;

    public boolean isCanChange() {
        return canChange;
    }

    public void setCanChange(boolean canChange) {
        this.canChange = canChange;
    }
}
