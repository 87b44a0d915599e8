/*
 * Keeps a voice usage snapshot in one lazily created static instance. map converts the user's
 * contracted, used and estimated voice figures into minutes. The static helpers read those strings
 * back to compute remaining minutes, detect overage and format values with a unit. map must run
 * before the static readers, whose fields are null until then.
 */
package br.com.torlalin.cleanversion.home.source.model;

import br.com.torlalin.cleanversion.user.domain.model.User;
import br.com.torlalin.cleanversion.util.StringUtils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Singleton que guarda e disponibiliza dados do plano de voz
 *
 */

public class LegacyPlanUsageVoice {
	private static LegacyPlanUsageVoice instance; // singleton instance

	private String maxValue;
	private String usedValue;
	private String exceededValue;
	private String voicePrevisioned; // Estimativa de consumo de voz

	private static final String zero = "0";
	private String tipoPlano;

	public void map(final User user) {
		final String maxValueText = user.getFranquiaVozContratada();
		final String usedInsideMaxRawValueText = user.getFranquiaVozUtilizadaDentroContratado();
		final String usedOutsideMaxRawValueText = user.getFranquiaVozUtilizadaForaContratado();
		final String voicePrevisioned = user.getFranquiaVozEstimativaConsumo();

        // Every figure must be numeric text: Float.parseFloat and Long.valueOf throw on null or
        // non-numeric input. Because parsing comes before any setter, a failure leaves the stored
        // snapshot unchanged.
        final float maxValue = Float.parseFloat(maxValueText);
		final float usedInsideMaxRawValue = Float.parseFloat(usedInsideMaxRawValueText);
		final float usedOutsideMaxRawValue = Float.parseFloat(usedOutsideMaxRawValueText);
		final long voicePrevisionedInLong = Long.valueOf(voicePrevisioned);

		// Minutos usados dentro do contratado somados a estimativa de consumo (em segundos)
		float usedInsideMaxValue = usedInsideMaxRawValue + TimeUnit.MINUTES.convert(voicePrevisionedInLong, TimeUnit.SECONDS);

		// O que passar do contratado soma-se ao valor usado fora do contratado
		float usedOutsideMaxValue = usedInsideMaxValue > maxValue
				? usedOutsideMaxRawValue + (usedInsideMaxValue - maxValue)
				: usedOutsideMaxRawValue;

		// Example: max 100, used inside 90, used outside 5, estimate 930 seconds. The seconds
		// truncate to 15 minutes, so in-plan usage becomes 105. That is 5 over the maximum, so
		// out-of-plan usage becomes 10. The used value is stored as "105.0", not capped at the
		// maximum.
		setMaxValue(maxValueText);
		setUsedValue(String.valueOf(usedInsideMaxValue));
		setExceededValue(String.valueOf(usedOutsideMaxValue));
		setVoicePrevisioned(voicePrevisioned);
		// The plan type is kept for valueWithUnit, which switches to currency formatting for it.
		tipoPlano = user.getTipoPlano();
	}

	public static String remainingValue() {
		if (!StringUtils.isEmpty(usedValue()) && !StringUtils.isEmpty(maxValue())) {
			final float usedFloat = Float.parseFloat(usedValue());
            final float maxFloat = Float.parseFloat(maxValue());

			// The result can be negative once usage passes the contract; for example, 100 minus
			// 105 gives "-5.0". An empty string is returned when StringUtils reports either value
			// as empty.
			return String.valueOf(maxFloat - usedFloat);
		}
		return "";
	}

	public static String usedValue() {
		return getInstance().getUsedValue();
	}

	public static String maxValue() {
		return getInstance().getMaxValue();
	}

	public static String exceededValue() {
		return getInstance().getExceededValue();
	}

	/**
	 * The emptiness and "0" checks run before parsing. Values written by map look like "0.0", so
	 * for those it is the numeric test that rejects zero.
	 */
	public static boolean isExceeded() {
		return !StringUtils.isEmpty(exceededValue()) && 
			! zero.equals(exceededValue()) && 
			Float.parseFloat(exceededValue()) > 0F;
	}

	/**
	 * Rounds to whole minutes in the US locale, so "10.0" gives "10 min". It throws when the
	 * stored value is null or not numeric.
	 */
	public static String exceededValueWithUnit() {
		final Float exceededFloat = Float.parseFloat(exceededValue());
		return String.format(Locale.US, "%.0f ", exceededFloat) + unit();
	}

	private static String unit() {
		return "min";
	}

	/**
	 * For the CONTROLE plan type the value is shown as currency with two decimals, so "12.5" gives
	 * "R$ 12.50". Otherwise it is shown as whole minutes, so "12.4" gives "12 min". Both forms use
	 * the US locale.
	 */
	public static String valueWithUnit(final String value) {
		
		final float valueNumber =Float.parseFloat(value);
		//Checa se o plano eh controle
		if("CONTROLE".equals(getInstance().tipoPlano)) {
			//valor fica em reais
			return "R$ "+String.format(Locale.US, "%.2f", valueNumber);
		}

		return String.format(Locale.US, "%.0f ", valueNumber) + unit();
	}

	public String getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(String maxValue) {
		this.maxValue = maxValue;
	}

	public String getUsedValue() {
		return usedValue;
	}

	public void setUsedValue(String usedValue) {
		this.usedValue = usedValue;
	}

	public String getExceededValue() {
		return exceededValue;
	}

	public void setExceededValue(String exceededValue) {
		this.exceededValue = exceededValue;
	}

	public void setVoicePrevisioned(String voicePrevisioned) {
		this.voicePrevisioned = voicePrevisioned;
	}

	/**
	 * Created on first access and then reused; every static reader goes through this one instance.
	 */
	public static LegacyPlanUsageVoice getInstance() {
		if (instance == null) {
			instance = new LegacyPlanUsageVoice();
		}
		return instance;
	}
}
