/*
 * Error codes the presenter matches against a parsed error body; ERROR_DEFAULT marks a body that
 * did not parse.
 */
package br.com.torlalin.cleanversion.bonus;

public class RedeemBonusErrorConstants {

    public static final int ERROR_DEFAULT = -1;

    public static final int INVALID_BONUS = 6;
    public static final int ALREADY_USED = 7;

}
