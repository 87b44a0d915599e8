/*
 * Holds one flag that Gson fills from the JSON key isEmployee, exposed through the field's own
 * getter and setter names.
 */
package br.com.torlalin.cleanversion.changeplan.model;

import com.google.gson.annotations.SerializedName;

public class EmployeePlan {

    @SerializedName("isEmployee")
    private boolean isNextelEmployee;

    public boolean isNextelEmployee() {
        return isNextelEmployee;
    }

    public void setNextelEmployee(boolean nextelEmployee) {
        isNextelEmployee = nextelEmployee;
    }
}
