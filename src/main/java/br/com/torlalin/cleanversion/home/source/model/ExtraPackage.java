/*
 * Holds one extra package as Gson fills it from the JSON keys named in the annotations. All fields
 * are read-only except the type, which can be overwritten. The type string decides which view
 * model ExtraPackageFactory builds, and the code drives the late-night and unlimited checks.
 */
package br.com.torlalin.cleanversion.home.source.model;

import com.google.gson.annotations.SerializedName;

public class ExtraPackage {
	@SerializedName("total")
	private float total;

	@SerializedName("current")
	private float current;

	@SerializedName("percentage")
	private float percentage;

	@SerializedName("end")
	private String end;

	@SerializedName("start")
	private String start;

	@SerializedName("recurring")
	private boolean recurring;

	@SerializedName("type")
	private String type;

	@SerializedName("consumption_details")
	private String consumptionDetails;

	@SerializedName("consumption_remaining_details")
	private String consumptionRemainingDetails;

	@SerializedName("code")
	private String code;

	@SerializedName("name")
	private String name;

	/**
	 * Has no annotation, so Gson matches it by its field name. It defaults to an empty string,
	 * which keeps containsTitle false unless a non-empty title is supplied.
	 */
	private String title = "";

	private static final String LATE_NIGHT = "Corujao";

	public float getTotal(){
		return total;
	}

	public float getCurrent(){
		return current;
	}

	public float getPercentage(){
		return percentage;
	}

	public String getEnd(){
		return end;
	}

	public boolean isRecurring(){
		return recurring;
	}

	public String getType(){
		return type;
	}

	public String getConsumptionDetails(){
		return consumptionDetails;
	}

	public String getConsumptionRemainingDetails(){
		return consumptionRemainingDetails;
	}

	public String getCode(){
		return code;
	}

	/**
	 * This is a substring test, so any code that contains the constant matches. The code must not
	 * be null here.
	 */
	public boolean isLateNight() {
		return getCode().contains(LATE_NIGHT);
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Treats both null and an empty string as having no title.
	 */
	public boolean containsTitle() {
		return title != null && !title.isEmpty();
	}
}
