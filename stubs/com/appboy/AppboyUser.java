// Stand-in for the Braze (Appboy) SDK's user: keeps the attributes the app sets on the current user.
package com.appboy;

import java.util.LinkedHashMap;
import java.util.Map;

public class AppboyUser {

    private final String userId;
    private String email;
    private String phoneNumber;
    private final Map<String, String> customAttributes = new LinkedHashMap<>();

    AppboyUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Stores any email and returns true, unlike the Braze SDK, which returns false for an address
     * it rejects.
     */
    public synchronized boolean setEmail(String email) {
        this.email = email;
        return true;
    }

    public synchronized String getEmail() {
        return email;
    }

    public synchronized boolean setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return true;
    }

    public synchronized String getPhoneNumber() {
        return phoneNumber;
    }

    public synchronized boolean setCustomUserAttribute(String key, String value) {
        customAttributes.put(key, value);
        return true;
    }

    public synchronized String getCustomUserAttribute(String key) {
        return customAttributes.get(key);
    }
}
