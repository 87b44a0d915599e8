/*
 * Places an action can start from, each holding the display string returned by getValue.
 * getKeyForOrigin returns Properties.ORIGIN as the key that goes with these values.
 */
package br.com.torlalin.cleanversion.analytics.mixpanel;

import java.io.Serializable;

public enum Origin implements Serializable {

		HOME("Home"),
		MENU("Menu"),
		LOGIN("Login"),
		DEEP_LINK("Deeplink"),
		GRAPH("Graph"),
		SEARCH("Search"),
		PAYMENT_METHOD("Payment Method"),
		WELCOME("Welcome"),
		CARD("Card"),
		INVOICE("Invoice"),
		FALLBACK_SCREEN("FallbackScreen"),
    	EXTRA_PACKAGES("ExtraPackages"),

		//InnerApps
		FACILITIES("Carousel"),
		MY_ATTENDANCE("MyAttendance"),
    	HEALING("Healing");

		private final String value;

		Origin(String value){
			this.value = value;
		}

		public String getValue(){
			return value;
		}

		public static String getKeyForOrigin() {
			return Properties.ORIGIN;
		}

}
