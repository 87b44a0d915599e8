/*
 * Holds one in-memory User for the app and writes the whole object back as JSON to shared
 * preferences after each change. getInstance creates the single instance on first use, and its
 * constructor reads the stored JSON or starts with an empty User. The save methods change a few
 * fields on that same object and then persist it under one key, so getUser shows each change at
 * once.
 */
package br.com.torlalin.cleanversion.util;

import br.com.torlalin.cleanversion.customer.source.model.CustomerAccount;
import br.com.torlalin.cleanversion.customer.source.model.CustomerProfile;

public class UserPreferences {

    /**
     * The one key used by every save and by loadCachedUser.
     */
    private static final String PREFERENCE_CURRENT_USER = "PREFERENCE_CURRENT_USER";
    private static UserPreferences INSTANCE;

    /**
     * Starts from the stored copy on each process start, or empty if none, and is then updated
     * by the save methods.
     */
    private User user;

    /**
     * The first call reads preferences through the constructor; later calls reuse that instance.
     */
    public static UserPreferences getInstance() {
        if(INSTANCE == null) {
            INSTANCE = new UserPreferences();
        }

        return INSTANCE;
    }

    private UserPreferences() {
        this.user = loadCachedUser();
    }

    public User getUser(){
       return user;
    }

    /**
     * Overwrites the five contact fields with the profile's values, nulls included, while cpf and
     * plan keep their values.
     */
    public void saveProfile(CustomerProfile customerProfile) {
        user.setNickname(customerProfile.nickname)
            .setAddress(customerProfile.address)
            .setBillingEmail(customerProfile.billingEmail)
            .setPersonalEmail(customerProfile.personalEmail)
            .setPhoneNumber(customerProfile.phoneNumber);

        SharedPreferencesUtils.saveJson(GsonUtil.toJson(user), PREFERENCE_CURRENT_USER);
    }

    /**
     * Only cpf changes, set from the account's federal tax id.
     */
    public void saveAccount(CustomerAccount customerAccount){
        user.setCpf(customerAccount.getFederalTaxId());

        SharedPreferencesUtils.saveJson(GsonUtil.toJson(user), PREFERENCE_CURRENT_USER);
    }

    public void savePlan(String planId) {
        user.setPlan(planId);
        SharedPreferencesUtils.saveJson(GsonUtil.toJson(user), PREFERENCE_CURRENT_USER);
    }

    /**
     * Gives an empty User when getFromJson returns null, so getUser never returns null after
     * construction.
     */
    public User loadCachedUser() {
        User cachedUser = SharedPreferencesUtils.getFromJson(User.class, PREFERENCE_CURRENT_USER);

        if(cachedUser == null){
            cachedUser = new User();
        }

        return cachedUser;
    }

    /**
     * Data holder serialized by GsonUtil; every setter except setPlan returns this, which lets
     * saveProfile chain them.
     */
    public static final class User {

        private String nickname;
        private String personalEmail;
        private String billingEmail;
        private String phoneNumber;
        private String address;
        private String cpf;
        private String plan;

        public String getNickname() {
            return nickname;
        }

        public User setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public String getPersonalEmail() {
            return personalEmail;
        }

        public User setPersonalEmail(String personalEmail) {
            this.personalEmail = personalEmail;
            return this;
        }

        public String getBillingEmail() {
            return billingEmail;
        }

        public User setBillingEmail(String billingEmail) {
            this.billingEmail = billingEmail;
            return this;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public User setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public String getAddress() {
            return address;
        }

        public User setAddress(String address) {
            this.address = address;
            return this;
        }

        public String getCpf() {
            return cpf;
        }

        public User setCpf(String cpf) {
            this.cpf = cpf;
            return this;
        }

        /**
         * Gives "" for a null or empty cpf, otherwise the formatToCpf result, which returns any
         * value other than 11 digits unchanged.
         */
        public String getCpfFormatted(){
            if(null != cpf && !cpf.isEmpty()){
                return StringUtils.formatToCpf(this.cpf);
            }
            return "";
        }

        public String getPlan() {
            return plan;
        }

        public void setPlan(String plan) {
            this.plan = plan;
        }
    }
}
