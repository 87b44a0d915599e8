/*
 * Saves the customer code and protocol in local storage and removes them again. inject writes both
 * values, and clearCache deletes the user.client.code and user.information files.
 */
package br.com.torlalin.ecommerce.newapp.features.Login.interactor;

import br.com.torlalin.ecommerce.newapp.helpers.LocalStorage;

class CSAppUserDataInjector {
    
    static void inject(String customerCode, String protocol) {
        setClientCode(customerCode);
        setProtocol(protocol);
    }

    private static void setClientCode(String customerCode) {
        LocalStorage.saveString("user.client.code", customerCode);
        // The same code is also stored in the shared user information file, next to the protocol
        // that setProtocol writes.
        LocalStorage.saveString("user.information", "user.client.code", customerCode);
    }

    private static void setProtocol(String protocol) {
        LocalStorage.saveString("user.information", "user.client.protocol", protocol);
    }

    static void clearCache() {
        LocalStorage.removeFile("user.client.code");
        LocalStorage.removeFile("user.information");
    }
}
