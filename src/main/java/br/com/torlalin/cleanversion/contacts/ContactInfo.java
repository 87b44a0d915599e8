/*
 * Holds the display data for one contact: a formatted number, photo URI, name and phone-type
 * label. ContactsInfoInteractor fills these fields through the setters.
 */
package br.com.torlalin.cleanversion.contacts;

import br.com.torlalin.cleanversion.util.StringUtils;

/**
 * Essa classe contém toda a informação de um contato, para ser apresentada na interface
 */
public class ContactInfo {

    private String msisdn;
    private String uriPhoto;
    private String name;
    private String normalizedMsisdn;
    private String callType;

    /**
     * Wraps the label in parentheses, so "Mobile" becomes "(Mobile)". A null label gives "" so
     * callers can append it directly.
     */
    public String getCallType() {
        return callType == null ? "" : "(" + callType + ")";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUriPhoto() {
        return uriPhoto;
    }

    public void setURIPhoto(String uriPhoto) {
        this.uriPhoto = uriPhoto;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setNormalizedMsisdn(String normalizedMsisdn) {
        this.normalizedMsisdn = normalizedMsisdn;
    }

    /**
     * Both presence checks treat an empty string the same as null. A lookup that returned a blank
     * photo or name therefore counts as absent.
     */
    public boolean hasPhotoPic() {
        return !StringUtils.isNullOrEmpty(uriPhoto);
    }

    public boolean hasName() {
        return !StringUtils.isNullOrEmpty(name);
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }
}
