package br.com.torlalin.ecommerce.newapp.model;

/**
 * How the user is greeted: the nickname chosen in the profile, else the first name of the person
 * responsible for payment.
 */
public class Nickname {

    private final String nickname;
    private final String paymentResponsibleName;

    public Nickname(String nickname, String paymentResponsibleName) {
        this.nickname = nickname;
        this.paymentResponsibleName = paymentResponsibleName;
    }

    public String format() {
        if (nickname != null && !nickname.trim().isEmpty()) {
            return nickname.trim();
        }
        if (paymentResponsibleName == null || paymentResponsibleName.trim().isEmpty()) {
            return "";
        }
        return paymentResponsibleName.trim().split("\\s+")[0];
    }
}
