/*
 * Reads and writes one legacy-data storage file that holds the payment responsible name, the
 * customer root code and the nickname. The writers are package-private static methods, which the
 * login interactor in this package calls. Reads go through a lazily created singleton whose
 * getters read storage on every call, so no values are kept in memory. clearCache deletes the
 * whole file, so all three values are removed together.
 */
package br.com.torlalin.ecommerce.newapp.features.Login.interactor;

import br.com.torlalin.ecommerce.newapp.helpers.LocalStorage;
import br.com.torlalin.ecommerce.newapp.model.Nickname;

import java.util.HashMap;
import java.util.Map;

public class CentralLegacyData {
    
    private static final String LEGACY_DATA_PREFS_FILE = "app.legacy.data";

    /**
     * Each constant holds the key its value is stored under inside the legacy data file.
     */
    public enum StorageKey {
        PAYMENT_RESPONSIBLE_NAME("payment.responsible.name"),
        CUSTOMER_ROOT_CODE("customer.root.code"),
        NICK_NAME("user.nickname");
        
        private String accessKey;
        
        StorageKey(String accessKey) {
            this.accessKey = accessKey;
        }
    }
    
    private static CentralLegacyData instance;

    public String getUserNickname() {
        // Both the stored nickname and the payment responsible name are passed to Nickname, and
        // its format decides the name that is shown.
        return new Nickname(getCachedField(StorageKey.NICK_NAME),getPaymentResponsibleName()).format();
    }

    private String getCachedField(StorageKey key) {
        return LocalStorage.stringForKeyInFile(LEGACY_DATA_PREFS_FILE, key.accessKey);
    }

    public String getCustomerRootCode() {
        return this.getCachedField(StorageKey.CUSTOMER_ROOT_CODE);
    }
    
    public String getPaymentResponsibleName() {
     return this.getCachedField(StorageKey.PAYMENT_RESPONSIBLE_NAME);
    }

    public static CentralLegacyData getInstance() {
        if(instance == null){
            instance = new CentralLegacyData();
        }

        return instance;
    }

    /**
     * Writes both fields in one batch; the nickname is not part of this map and is written
     * separately by updateUserNickname.
     */
    static void cacheData(String paymentResponsibleName, String customerRootCode) {
        Map<String,String> allData = new HashMap<>();
        allData.put(StorageKey.PAYMENT_RESPONSIBLE_NAME.accessKey, paymentResponsibleName);
        allData.put(StorageKey.CUSTOMER_ROOT_CODE.accessKey, customerRootCode);
        LocalStorage.saveAllStrings(LEGACY_DATA_PREFS_FILE, allData);
    }

    static void updateUserNickname(String nickname) {
        LocalStorage.saveString(LEGACY_DATA_PREFS_FILE, StorageKey.NICK_NAME.accessKey, nickname);
    }

    static void clearCache() {
        LocalStorage.removeFile(LEGACY_DATA_PREFS_FILE);
    }
}
