/*
 * Holds five voice consumption figures for a user, passes them between components as a Parcelable
 * and persists them in a private SharedPreferences file. map builds an instance from the User plus
 * a local usage value computed by the caller, then writes every field to that file.
 * createFromPreferences rebuilds an instance from the file, defaulting missing keys to "0". The
 * DDD, DDI, other-call and local getters also turn null or empty values into "0"; the Nextel
 * getter returns its raw value.
 */
package br.com.torlalin.cleanversion.home.source.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import br.com.torlalin.cleanversion.user.domain.model.User;

/**
 * Voice consumption response , that is parcelable
 */
public class LegacyVoiceConsumptionResponse implements Parcelable {

	/**
	 * Preference keys. FRANCHISE_VOICE is used only as the preferences file name, never as a key.
	 */
	private static final String FRANCHISE_VOICE_LOCAL_OTHER_OPERATOR = "franchise.voice.local.other.operator";
	private static final String FRANCHISE_VOICE = "franchise.voice";
	private static final String FRANCHISE_VOICE_NEXTEL = "franchise.voice.nextel";
	private static final String FRANCHISE_VOICE_DDD = "franchise.voice.ddd";
	private static final String FRANCHISE_VOICE_DDI = "franchise.voice.ddi";
	private static final String FRANCHISE_VOICE_OTHER_CALL = "franchise.voice.other.call";

	private String franchiseVoiceLocalAndOtherOperator;
	private String franchiseVoiceNextelToNextel;
	private String franchiseVoiceDDI;
	private String franchiseVoiceDDD;
	private String franchiseVoiceOtherCall;

	private static final String DEF_VALUE = "0";

	/**
	 * Android uses this to rebuild instances from a Parcel, delegating to the private Parcel
	 * constructor.
	 */
	public static final Creator<LegacyVoiceConsumptionResponse> CREATOR = new Creator<LegacyVoiceConsumptionResponse>() {
		@Override
		public LegacyVoiceConsumptionResponse createFromParcel(Parcel source) {
			return new LegacyVoiceConsumptionResponse(source);
		}

		@Override
		public LegacyVoiceConsumptionResponse[] newArray(int size) {
			return new LegacyVoiceConsumptionResponse[size];
		}
	};

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
	 * the other shifts each value into the wrong field.
	 */
	private LegacyVoiceConsumptionResponse(Parcel source) {
		franchiseVoiceLocalAndOtherOperator = source.readString();
		franchiseVoiceNextelToNextel = source.readString();
		franchiseVoiceDDI = source.readString();
		franchiseVoiceDDD = source.readString();
		franchiseVoiceOtherCall = source.readString();
	}

	/**
	 * Instances come only from map, createFromPreferences or a Parcel, since this constructor is
	 * private.
	 */
	private LegacyVoiceConsumptionResponse() {
	}

	/**
	 * Unlike the other getters, this returns the raw value with no "0" default, so it can be null
	 * or empty.
	 */
	public String getFranchiseVoiceNextelToNextel() {
		return franchiseVoiceNextelToNextel;
	}

	public void setFranchiseVoiceNextelToNextel(
			String franchiseVoiceNextelToNextel) {
		this.franchiseVoiceNextelToNextel = franchiseVoiceNextelToNextel;
	}

	public String getFranchiseVoiceDDI() {
		// TextUtils.isEmpty treats null and "" alike, so both read as "0".
		return TextUtils.isEmpty(franchiseVoiceDDI) ? DEF_VALUE : franchiseVoiceDDI;
	}

	public void setFranchiseVoiceDDI(String franchiseVoiceDDI) {
		this.franchiseVoiceDDI = franchiseVoiceDDI;
	}

	public String getFranchiseVoiceDDD() {
		return TextUtils.isEmpty(franchiseVoiceDDD) ? DEF_VALUE : franchiseVoiceDDD;
	}

	public void setFranchiseVoiceDDD(String franchiseVoiceDDD) {
		this.franchiseVoiceDDD = franchiseVoiceDDD;
	}

	public String getFranchiseVoiceOtherCall() {
		return TextUtils.isEmpty(franchiseVoiceOtherCall) ? DEF_VALUE : franchiseVoiceOtherCall;
	}

	public void setFranchiseVoiceOtherCall(String franchiseVoiceOtherCall) {
		this.franchiseVoiceOtherCall = franchiseVoiceOtherCall;
	}

	public String getFranchiseVoiceLocalAndOtherOperator() {
		return TextUtils
				.isEmpty(franchiseVoiceLocalAndOtherOperator) ? DEF_VALUE : franchiseVoiceLocalAndOtherOperator;
	}

	public void setFranchiseVoiceLocalAndOtherOperator(
			String franchiseVoiceLocalAndOtherOperator) {
		this.franchiseVoiceLocalAndOtherOperator = franchiseVoiceLocalAndOtherOperator;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the raw fields rather than the getters, so a null survives the round trip and the
		// "0" default applies only when read back.
		dest.writeString(franchiseVoiceLocalAndOtherOperator);
		dest.writeString(franchiseVoiceNextelToNextel);
		dest.writeString(franchiseVoiceDDI);
		dest.writeString(franchiseVoiceDDD);
		dest.writeString(franchiseVoiceOtherCall);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Persists a voice snapshot for the user. The DDD, DDI and other-call values are written
	 * through their getters, so empty ones are stored as "0". Local usage is written straight from
	 * usedValue, and the Nextel value is written raw.
	 */
	@SuppressLint("CommitPrefEdits")
	public static void map(final User user, final Context context, final String usedValue) {
		LegacyVoiceConsumptionResponse response = new LegacyVoiceConsumptionResponse();

		response.setFranchiseVoiceDDD(user.getFranquiaVozDDD());
		response.setFranchiseVoiceDDI(user.getFranquiaVozDDI());
		// Local usage comes from the caller, not the User. LegacyUserMapper passes the in-plan
		// minutes computed by LegacyPlanUsageVoice.
		response.setFranchiseVoiceLocalAndOtherOperator(usedValue);
		response.setFranchiseVoiceNextelToNextel(user.getFranquiaVozNextelParaNextel());
		response.setFranchiseVoiceOtherCall(user.getFranquiaVozOutrasChamadas());

		SharedPreferences.Editor editor = context.getSharedPreferences(FRANCHISE_VOICE, Context.MODE_PRIVATE).edit();
		// In SharedPreferences, putString with a null value removes the key, so a null usedValue
		// reads back as "0" in createFromPreferences.
		editor.putString(FRANCHISE_VOICE_LOCAL_OTHER_OPERATOR, usedValue);
		editor.putString(FRANCHISE_VOICE_NEXTEL, response.getFranchiseVoiceNextelToNextel());
		editor.putString(FRANCHISE_VOICE_DDD, response.getFranchiseVoiceDDD());
		editor.putString(FRANCHISE_VOICE_DDI, response.getFranchiseVoiceDDI());
		editor.putString(FRANCHISE_VOICE_OTHER_CALL, response.getFranchiseVoiceOtherCall());
		// commit writes synchronously, blocking the calling thread until the file is saved.
		editor.commit();
	}

	/**
	 * Before any map call, every key is missing, so every field reads "0" through the default.
	 */
	public static LegacyVoiceConsumptionResponse createFromPreferences(Context context) {
		LegacyVoiceConsumptionResponse response = new LegacyVoiceConsumptionResponse();
		SharedPreferences preferences =
				context.getSharedPreferences(FRANCHISE_VOICE, Context.MODE_PRIVATE);

		response.setFranchiseVoiceLocalAndOtherOperator(preferences.getString(
				FRANCHISE_VOICE_LOCAL_OTHER_OPERATOR, DEF_VALUE));
		response.setFranchiseVoiceNextelToNextel(preferences.getString(FRANCHISE_VOICE_NEXTEL,
				DEF_VALUE));
		response.setFranchiseVoiceDDD(preferences.getString(FRANCHISE_VOICE_DDD, DEF_VALUE));
		response.setFranchiseVoiceDDI(preferences.getString(FRANCHISE_VOICE_DDI, DEF_VALUE));
		response.setFranchiseVoiceOtherCall(preferences.getString(FRANCHISE_VOICE_OTHER_CALL,
				DEF_VALUE));

		return response;
	}
}
