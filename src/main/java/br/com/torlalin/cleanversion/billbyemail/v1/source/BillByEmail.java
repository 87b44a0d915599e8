package br.com.torlalin.cleanversion.billbyemail.v1.source;

/**
 * Whether the bill goes by e-mail, and to which address.
 */
public class BillByEmail {

    private boolean status;

    private String email;

    public boolean getStatus() {
        return status;
    }

    public String getEmail() {
        return email;
    }
}
