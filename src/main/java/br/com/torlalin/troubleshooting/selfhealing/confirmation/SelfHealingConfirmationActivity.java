/*
 * Shows the result screen after the self-healing feature is switched on or off, and logs that view
 * to analytics. Callers build the launch intent through the two static factories, which carry an
 * origin label and a SelfHealingConfirmationState. onCreate binds the views, reads the state back
 * from the intent, sets up the toolbar, and lets the state fill in the icon, texts, title and
 * back-button visibility. It then tags an analytics event named by the state and wires the button
 * to open the home screen.
 */
package br.com.torlalin.troubleshooting.selfhealing.confirmation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import br.com.torlalin.routers.injectors.AppScreensPath;
import br.com.torlalin.troubleshooting.R;
import br.com.torlalin.troubleshooting.common.BaseActivity;
import br.com.torlalin.troubleshooting.selfhealing.SelfHealingAnalytics;

import java.util.HashMap;

public class SelfHealingConfirmationActivity extends BaseActivity {

	private ActionBar actionBar;
	private ImageView image;
	private TextView helloMessage, textMessage;
	private Button startNavigating;

	private SelfHealingConfirmationState state;

	/**
	 * The state is fixed when the intent is built, from the service status at that moment, not
	 * when the screen opens.
	 */
	public static Intent createIntentWithOrigin(Context context, String origin) {
		return createIntentWithOriginAndState(context, origin, SelfHealingConfirmationState.getStateByServiceStatus());
	}

	public static Intent createIntentWithOriginAndState(Context context, String origin,
	                                                    SelfHealingConfirmationState state) {
		Intent intent = new Intent(context, SelfHealingConfirmationActivity.class);
		intent.putExtra("Origin", origin);
		// The state travels as a Serializable extra, and initConfirmationState reads it back under
		// the same key.
		intent.putExtra(SelfHealingConfirmationState.CONFIRMATION_STATE_EXTRA, state);
		return intent;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_self_healing_confirmation);
		initUI();
		// This must run before applyState and logAnalyticsOrigin, which both read state, just as
		// initUI and setActionBar must run before applyState fills their views and actionBar.
		initConfirmationState();
		setActionBar();
		applyState();
		logAnalyticsOrigin();
		setupStartNavigationClick();
	}

	private void initUI() {
		image = (ImageView) findViewById(R.id.image);
		helloMessage = (TextView) findViewById(R.id.hello_message);
		textMessage = (TextView) findViewById(R.id.text_message);
		startNavigating = (Button) findViewById(R.id.start_navigating);
	}

	private void setupStartNavigationClick() {
		// Opens the home destination on top of this screen without finishing it.
		startNavigating.setOnClickListener(view ->
				//navigate to home
				startActivity(new Intent(this, AppScreensPath.HOME_ACTIVITY.asDestination()))
		);
	}

	private void logAnalyticsOrigin() {
		Intent intent = getIntent();
		// The event name comes from the state, so enabled, welcome and disabled screens log the
		// enabled or disabled event, and the welcome screen shares the enabled one.
		SelfHealingAnalytics.getInstance(getApplicationContext()).tagEvent(state.getEventAnalytics(), createAnalyticsProperties(intent));
	}

	private HashMap<String, Object> createAnalyticsProperties(Intent intent) {
		HashMap<String, Object> analyticsProperties = new HashMap<>();
		// Origin is added only when the extra exists, so an intent without it logs an empty
		// property map.
		if (intent.hasExtra("Origin")) {
			analyticsProperties.put("Origin", intent.getStringExtra("Origin"));
		}
		return analyticsProperties;
	}

	private void setActionBar() {
		setToolbar(R.id.self_healing_toolbar);
		// setToolbar must come first, or getSupportActionBar would have no toolbar to return.
		actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
	}

	private void initConfirmationState() {
		Intent intent = getIntent();
		// Intents built by the factories always carry the state; other intents fall back to the
		// current service status, read at creation time.
		if (intent.hasExtra(SelfHealingConfirmationState.CONFIRMATION_STATE_EXTRA)) {
			this.state = (SelfHealingConfirmationState) intent.getSerializableExtra(SelfHealingConfirmationState.CONFIRMATION_STATE_EXTRA);
		} else {
			this.state = SelfHealingConfirmationState.getStateByServiceStatus();
		}
	}

	private void applyState() {
		image.setImageResource(state.iconId());
		helloMessage.setText(state.titleId());
		textMessage.setText(state.messageId());
		startNavigating.setText(state.buttonTextId());
		// title() holds a string resource id, so it is resolved with getString before being passed
		// to the action bar.
		actionBar.setTitle(getString(state.title()));
		actionBar.setDisplayHomeAsUpEnabled(state.visibilityBackButton());
	}
}
