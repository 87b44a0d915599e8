/*
 * Web view screen that LoadProfileActivity launches for an intercepted call. Around web view
 * creation it ends the call when hangup_call is set or the number starts with "**", repeating the
 * hang-up after delays. It also publishes the number and profile name to the page as shared
 * properties, optionally plays one or two notification sounds, and shows an ad when the loaded
 * profile asks for one. Exceptions in both hooks are logged and not rethrown.
 */
package org.fenberex.dialmyapp.activities;

import android.content.Intent;
import android.media.AsyncPlayer;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.fenberex.dialmyapp.app.BaseApplication;
import org.fenberex.dialmyapp.app.InjectingRef;
import org.fenberex.dialmyapp.company.CompanyProfile;
import org.fenberex.dialmyapp.company.CompanyProfileManager;
import org.fenberex.dialmyapp.services.ActivityStarted;
import org.fenberex.dialmyapp.util.ITypedCallback;
import org.fenberex.dialmyapp.util.LibraryResourcesIdentifierUtil;
import org.fenberex.dialmyapp.webview.BuildConfig;
import org.fenberex.dialmyapp.webview.WebViewActivity;

public class OutgoingCallActivity extends WebViewActivity
{
    /**
     * Delay in ms before the first optional sound; preference keys override this value and the
     * end-call timeout.
     */
    private static final int DEFAULT_TIMEOUT_PLAY_SOUND = 1500;
    private static final String KEY_TIMEOUT_PLAY_SOUND = "DMA_KEY_TIMEOUT_PLAY_SOUND_OCA";
    private static final String KEY_TIMEOUT_END_CALL = "DMA_KEY_TIMEOUT_END_CALL_OCA";
    private static final int DEFAULT_TIMEOUT_END_CALL = 2000;
	public static final String DMA_SHOULD_PLAY_SECOND_SOUND = "DMA_SHOULD_PLAY_SECOND_SOUND";
    
    public void onCreate(Bundle icicle) {
    	super.onCreate(icicle);
        EventBus.getDefault().post(new ActivityStarted());

    }

	public static final String OUTGOING_CALL_ACTIVITY_BEFORE_WEB_VIEW_CREATED = "OutgoingCallActivity.beforeWebViewCreated";

	/**
	 * Ends the call before the page is built when hangup_call is set; RuntimeExceptions are logged
	 * and not rethrown.
	 */
	protected void beforeWebViewCreated() {
		try
		{
		
		application.debugBroadcast(OUTGOING_CALL_ACTIVITY_BEFORE_WEB_VIEW_CREATED);
		
		super.beforeWebViewCreated();

		Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getBoolean("hangup_call")) {
            boolean ended = phoneManager.endCall();
			i("phoneEnd="+ended);
        }
		}
		catch (RuntimeException rt)
		{
			BaseApplication.i("Runtime exception in beforeWebViewCreated"+rt);
		}

	}

	public static final String OUTGOING_CALL_ACTIVITY_AFTER_WEB_VIEW_CREATED = "OutgoingCallActivity.afterWebViewCreated";

    protected void afterWebViewCreated() {
		try
		{
	    	Bundle extras = getIntent().getExtras();
	    	final String number = extras.getString("contact_point");
	    	final String profile = extras.getString("profile json");
	        // Uses the same rule as tryEndCall: a "**" number or hangup_call. The call is ended
	        // now and again at half and full timeout, which with the default 2000 ms means at 0,
	        // 1000 and 2000 ms.
	        if (number != null && number.startsWith("**") || extras.getBoolean("hangup_call")) {
				phoneManager.endCall();
				int timeoutEndCall = application.getPreferences().getInt(KEY_TIMEOUT_END_CALL, DEFAULT_TIMEOUT_END_CALL);
				// end the call again after half the timeout and after the full timeout
				application.executeDelayed(new Runnable() {

					@Override
					public void run() {
						phoneManager.endCall();

					}

				}, timeoutEndCall / 2, TimeUnit.MILLISECONDS);

				application.executeDelayed(new Runnable() {

					@Override
					public void run() {
						phoneManager.endCall();

					}

				}, timeoutEndCall, TimeUnit.MILLISECONDS);

	        }
	        
			// The number is published even when null; the profile only when present.
			platformConnector.setSharedProp("outgoingNumber", number);
			if (profile != null)
			{
				platformConnector.setSharedProp("profile", profile);
			}

			application.debugBroadcast(OUTGOING_CALL_ACTIVITY_AFTER_WEB_VIEW_CREATED);
			
			// In test mode finish() is requested, but the rest of the method still runs.
			if (BaseApplication.IS_TEST == true) { finish(); }
			
	        super.afterWebViewCreated();
        	boolean shouldPlayDefaultSound = 
        			application.getPreferences().getBoolean("SHOULD_PLAY_DEFAULT_SOUND", false);
        	boolean shouldPlayDefaultSoundTwice  = 
        			application.getPreferences().getBoolean("SHOULD_PLAY_DEFAULT_SOUND_TWICE", false);
	        
	        // Needs the configuration flag plus either the build flag or the preference. With the
	        // default 1500 ms the first sound plays from 1500 to 4000 ms, and the optional second
	        // one from 4000 to 6500 ms.
	        if (application.getConfiguration().shouldPlaySecondSoundDuringInterception() 
	        		&& (BuildConfig.SHOULD_PLAY_DEFAULT_SOUND  || shouldPlayDefaultSound)) {
	        	int timeoutPlaySound = application.getPreferences().getInt(KEY_TIMEOUT_PLAY_SOUND, DEFAULT_TIMEOUT_PLAY_SOUND);
				application.runOnUiThreadDelayed(new Runnable() {

					@Override
					public void run() {
						 final AsyncPlayer p = new AsyncPlayer(application.getString(LibraryResourcesIdentifierUtil.getStringIdentifier(application, "dialmyapp_name")));
			            	p.play(application, Settings.System.DEFAULT_NOTIFICATION_URI, false, AudioManager.STREAM_NOTIFICATION);
			            	application.runOnUiThreadDelayed(new Runnable() {
			            		@Override
			            		public void run() {
			            			p.stop();
			            		}
			            	}, 2500, TimeUnit.MILLISECONDS);
					}
				
	        	}, timeoutPlaySound, TimeUnit.MILLISECONDS);
	        	if (BuildConfig.SHOULD_PLAY_DEFAULT_SOUND_TWICE  || shouldPlayDefaultSoundTwice) {
					application.runOnUiThreadDelayed(new Runnable() {

						@Override
						public void run() {
							 final AsyncPlayer p = new AsyncPlayer(application.getString(LibraryResourcesIdentifierUtil.getStringIdentifier(application, "dialmyapp_name")));
				            	p.play(application, Settings.System.DEFAULT_NOTIFICATION_URI, false, AudioManager.STREAM_NOTIFICATION);
				            	application.runOnUiThreadDelayed(new Runnable() {
				            		@Override
				            		public void run() {
				            			p.stop();
				            		}
				            	}, 2500, TimeUnit.MILLISECONDS);
						}
					
		        	}, timeoutPlaySound + 2500, TimeUnit.MILLISECONDS);
						// 2500 is lag between two sounds
	        	}
        	}
			// Looks up the profile by the name from the extras and shows an ad only for a non-null
			// profile that requests one.
			InjectingRef.getManager(getApplicationContext()).get(CompanyProfileManager.class).getProfile(profile, false, new ITypedCallback<CompanyProfile>() {
	            @Override
				public void onSucceed(final CompanyProfile aprofile) {
	            	if (aprofile != null) {
		            	if (aprofile.isShowAd()) {
		            		showAd();
		            	}
	            	}
	            }
	        });
		}
		catch (Throwable t)
		{
			BaseApplication.i("Exception in afterWebViewCreated"+t);
		}
    }

	/**
	 * Screens opened to hang up a call always drop the action bar.
	 */
	@Override
	protected boolean hasNoActionBar() {
		Intent i = getIntent();
        return  super.hasNoActionBar() || (i != null && i.getBooleanExtra("hangup_call", false));
	}


}
