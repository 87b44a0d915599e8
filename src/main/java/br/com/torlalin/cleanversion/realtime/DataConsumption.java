/*
 * Models a user's voice and data consumption and keeps a process-wide cached copy built from
 * legacy JSON. storeLegacyData parses a JSON object, or a User serialized with Gson, into a new
 * instance, caches it in a static field and persists the raw JSON in shared preferences.
 * getLegacyData returns the cache or rebuilds it from those preferences. The nested classes hold
 * the voice figures, the data figures and the display strings.
 */
package br.com.torlalin.cleanversion.realtime;

import android.content.Context;
import android.util.Log;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.user.domain.model.User;
import br.com.torlalin.cleanversion.util.DataUsageUtils;
import br.com.torlalin.cleanversion.util.JsonUtils;
import br.com.torlalin.cleanversion.util.SharedPreferencesUtils;

import com.google.gson.Gson;

import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class DataConsumption {

    private static final Logger LOGGER = Logger.getLogger(DataConsumption.class
            .getSimpleName());
    private static final String PRE_PAID_PLAN = "PRE_PAID";
    private static final String POST_PAID_PLAN = "POST_PAID";
    private static final String CONTROL_PLAN = "CONTROL";
    private static final String UNLIMITED_PLAN = "UNLIMITED";
    private static final String CONTROLE = "CONTROLE";
    private static final String PRE = "PRE";
    private static final String LEGACY_DATA_JSON_KEY = "legacyDataJson";

    VoiceFranchise voiceFranchise;

    InternetFranchise internetFranchise;

    /**
     * Holds one of the private plan constants or null; the is* checks compare it exactly and all
     * return false when it is null.
     */
    String method;

    /**
     * The legacy parser never sets this or recharge, so legacy-built instances report false and 0.
     */
    boolean dataLimitExceeded;

    String expirationDate = "";

    float recharge = 0;

    public String getExpirationDate() {
        return expirationDate;
    }

    public float getRecharge() {
        return recharge;
    }

    public boolean isDataLimitExceeded() {
        return dataLimitExceeded;
    }

    public VoiceFranchise getVoiceFranchise() {
        return voiceFranchise;
    }

    public InternetFranchise getInternetFranchise() {
        return internetFranchise;
    }

    public boolean isControl() {
        return method != null && method.equals(CONTROL_PLAN);
    }

    public boolean isPrePaid() {
        return method != null && method.equals(PRE_PAID_PLAN);
    }

    public boolean isUnlimited() {
        return method != null && method.equals(UNLIMITED_PLAN);
    }

    /**
     * Static cache shared by storeLegacyData, which overwrites it, and getLegacyData, which fills
     * it lazily. It lasts for the process, while the preferences copy survives restarts.
     */
    private static DataConsumption legacyData;

    /**
     * The in-memory copy is replaced at once, and apply() writes the string to preferences
     * asynchronously.
     */
    public static void storeLegacyData(JSONObject json, Context context) {
        legacyData = parseLegacyData(json);

        SharedPreferencesUtils.getEditor(context).putString(LEGACY_DATA_JSON_KEY, json.toString()).apply();
    }

    /**
     * If the Gson output cannot be read back as a JSONObject, the error is only logged, and
     * neither the cache nor the preferences change.
     */
    public static void storeLegacyData(User user) {
        try {
            JSONObject json = new JSONObject(new Gson().toJson(user));
            DataConsumption.storeLegacyData(json, CleanVersionApplicationConfig.getApplicationContext());
        } catch (JSONException e) {
            Log.d(DataConsumption.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * Fills only voice, internet, method and expiration date, so formatted strings stay null and
     * usedRatio stays 0 in both franchises.
     */
    private static DataConsumption parseLegacyData(JSONObject json) {
        DataConsumption data = new DataConsumption();

        data.voiceFranchise = VoiceFranchise.parseLegacyJson(json);
        data.internetFranchise = InternetFranchise.parseLegacyJson(json);
        data.method = parseLegacyMethod(json);
        data.expirationDate = parseLegacyExpirationDate(json);

        return data;
    }

    private static String parseLegacyExpirationDate(JSONObject json) {
        // optString returns "" when the key is absent, so a missing date becomes an empty string,
        // not null.
        return json.optString("expirationDate");
    }

    /**
     * planoIlimitado wins: "true" in any letter case gives UNLIMITED even when tipoPlano is
     * "CONTROLE". Otherwise "CONTROLE" gives CONTROL, "PRE" gives PRE_PAID, and any other
     * non-empty value, such as "POS", gives POST_PAID. With both keys empty the method is null.
     */
    private static String parseLegacyMethod(JSONObject json) {
        String unlimited = json.optString("planoIlimitado");
        String planType = json.optString("tipoPlano");
        if (unlimited != null && !unlimited.isEmpty() && Boolean.parseBoolean(unlimited)) {
            return UNLIMITED_PLAN;
        } else if (planType != null && !planType.isEmpty()) {
            if (CONTROLE.equals(planType)) {
                return CONTROL_PLAN;
            } else if (PRE.equals(planType)) {
                return PRE_PAID_PLAN;
            }
            return POST_PAID_PLAN;
        }
        return null;
    }

    /**
     * When nothing is stored or parsing fails, the null result is not cached, so the next call
     * reads the preferences again.
     */
    public static DataConsumption getLegacyData(Context context) {
        if (legacyData == null) {
            legacyData = fetchLegacyData(context);
        }
        return legacyData;
    }

    private static DataConsumption fetchLegacyData(Context context) {
        String json = SharedPreferencesUtils.get(context).getString(LEGACY_DATA_JSON_KEY, null);
        if (json != null) {
            try {
                // A stored string that does not parse falls through to return null instead of
                // throwing.
                return parseLegacyData(new JSONObject(json));
            } catch (JSONException e) {
                Log.getStackTraceString(e);
                LOGGER.info("Ignoring error from parsing json");
            }
        }
        return null;
    }

    public static class VoiceFranchise {
        private Float estimate;
        private Float hired;
        private Float used;
        private float usedRatio;
        private ConsumptionFormattedData formatted;
        private Float over;
        private boolean isVoiceUnlimited;

        public Float getHired() {
            return hired;
        }

        public Float getUsed() {
            return used;
        }

        public Float getOver() {
            return over;
        }

        /**
         * Returns "" when no formatted data exists, which is always the case for instances built
         * from legacy JSON.
         */
        public String getUsedFormatted() {
            return formatted != null ? formatted.getUsed() : "";
        }

        public String getHiredFormatted() {
            return formatted != null ? formatted.getHired() : "";
        }

        public float getUsedRatio() {
            return usedRatio;
        }

        private static VoiceFranchise parseLegacyJson(JSONObject json) {
            VoiceFranchise franchise = new VoiceFranchise();

            franchise.hired = JsonUtils.floatValue(json, "franquiaVozContratada");
            franchise.used = JsonUtils.floatValue(json, "franquiaVozUtilizadaDentroContratado");
            franchise.over = JsonUtils.floatValue(json, "franquiaVozUtilizadaForaContratado");
            franchise.isVoiceUnlimited = json.optBoolean("isVoiceUnlimited", false);

            return franchise;
        }

        public boolean isUnlimited() {
            return isVoiceUnlimited;
        }
    }

    public static class InternetFranchise {
        private ConsumptionFormattedData formatted;
        private Float hired;
        private Float used;
        private float usedRatio;

        public Float getHired() {
            return hired;
        }

        public Float getUsed() {
            return used;
        }

        public String getUsedFormatted() {
            return formatted != null ? formatted.getUsed() : "";
        }

        public String getHiredFormatted() {
            return formatted != null ? formatted.getHired() : "";
        }

        public float getUsedRatio() {
            return usedRatio;
        }

        /**
         * Data figures pass through DataUsageUtils.convertLegacyValue before being stored, unlike
         * the voice figures, which are kept as read.
         */
        private static InternetFranchise parseLegacyJson(JSONObject json) {
            InternetFranchise franchise = new InternetFranchise();
            Float hired = JsonUtils.floatValue(json, "franquiaDadosContratada");
            Float used = JsonUtils.floatValue(json, "franquiaDadosUtilizadaDentroContratado");
            franchise.hired = DataUsageUtils.convertLegacyValue(hired);
            franchise.used = DataUsageUtils.convertLegacyValue(used);
            return franchise;
        }
    }

    /**
     * Has only getters, and nothing here assigns its fields, so a legacy-built instance never
     * holds one.
     */
    public static class ConsumptionFormattedData {
        private String hired;
        private String used;
        private String available;

        public String getHired() {
            return hired;
        }

        public String getUsed() {
            return used;
        }

        public String getAvailable() {
            return available;
        }
    }
}
