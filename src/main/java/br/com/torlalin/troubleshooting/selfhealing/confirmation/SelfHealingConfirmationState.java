/*
 * Decides what the confirmation screen shows: an icon, title, message, button text, toolbar title,
 * back-button visibility and an analytics event name. getStateByServiceStatus picks the enabled or
 * disabled variant from the current self-healing status, and getEnabledServiceWelcome gives the
 * welcome variant. The class is Serializable so a state can be put in an Intent extra. The
 * subclasses hold no fields, so a deserialized copy behaves the same as the original.
 */
package br.com.torlalin.troubleshooting.selfhealing.confirmation;

import br.com.torlalin.troubleshooting.R;
import br.com.torlalin.troubleshooting.selfhealing.SelfHealingManager;

import java.io.Serializable;

public abstract class SelfHealingConfirmationState implements Serializable {
	/**
	 * Intent extra key, shared by the activity's factory that writes the state and by
	 * initConfirmationState, which reads it.
	 */
	public static final String CONFIRMATION_STATE_EXTRA = "SelfHealingConfirmationState";

	public static SelfHealingConfirmationState getStateByServiceStatus() {
		// A new SelfHealingManager is created on each call, so the result reflects the status at
		// the moment of the call.
		if (new SelfHealingManager().getSelfHealingStatus()) {
			return new EnabledServiceState();
		} else {
			return new DisabledServiceState();
		}
	}

	public static SelfHealingConfirmationState getEnabledServiceWelcome() {
		return new EnabledServiceWelcomeState();
	}

	//immutable positive state
	private static class EnabledServiceState extends SelfHealingConfirmationState {
		@Override public int iconId() {return R.drawable.self_healing_check;}
		@Override public int titleId() {return R.string.successful_activation;}
		@Override public int messageId() {return R.string.self_healing_success_activation;}
		@Override public int title() { return R.string.self_healing_activate_message; }
		@Override public int buttonTextId() {return R.string.start_navigating;}
		@Override public String getEventAnalytics() { return "SelfHealing: AuthorizationDialogSuccess View";}
		@Override public boolean visibilityBackButton() { return true; }
	}

	/**
	 * Same icon, texts and analytics event as the enabled state. Only the button label changes and
	 * the back arrow is hidden, for the welcome flow.
	 */
	private static class EnabledServiceWelcomeState extends EnabledServiceState {
		@Override public int buttonTextId() {return R.string.start_navigating_welcome;}
		@Override public boolean visibilityBackButton() { return false; }
	}

	//immutable negative state
	private static class DisabledServiceState extends SelfHealingConfirmationState {
		@Override public int iconId() {return R.drawable.ic_disable;}
		@Override public int titleId() {return R.string.successful_deactivation;}
		@Override public int messageId() {return R.string.self_healing_success_deactivation;}
		@Override public int title() { return R.string.disable_self_healing; }
		@Override public int buttonTextId() {return R.string.start_navigating;}
		@Override public String getEventAnalytics() { return "SelfHealing: DisableDialogSuccess View";}
		@Override public boolean visibilityBackButton() { return true; }
	}

	/**
	 * These hooks are package-private and return resource ids, except the event name and the
	 * back-button flag. The activity reads them only in applyState and logAnalyticsOrigin.
	 */
	abstract int iconId();

	abstract int titleId();

	abstract int messageId();

	abstract int title();

	abstract int buttonTextId();

	abstract String getEventAnalytics();

	abstract boolean visibilityBackButton();

}
