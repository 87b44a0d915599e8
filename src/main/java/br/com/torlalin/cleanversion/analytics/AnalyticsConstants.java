/*
 * Screen-name strings for analytics, kept as public constants so every caller uses the same
 * spelling.
 */
package br.com.torlalin.cleanversion.analytics;

public class AnalyticsConstants {

	public static final String NEW_HOME_SCREEN = "Nova Home";

	public static final String NEW_BILL_BY_EMAIL = "Nova Tela Fatura Por Email";

	/**
	 * Unicode escapes keep the accented characters independent of the source file's encoding.
	 */
	public static final String VERIFY_SMS_SCREEN = "Nova Verifica\u00e7\u00e3o SMS";

	public static final String NEW_BONUS_SCREEN = "Nova Tela Bonus";

	public static final String NEW_TERMS_OF_USER_SCREEN = "Novo termos de uso";

	public static final String NEW_PORTABILITY_SCREEN = "Nova Portabilidade";
}
