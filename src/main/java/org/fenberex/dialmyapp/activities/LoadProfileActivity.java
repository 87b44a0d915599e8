/*
 * Intercepts a call without showing a screen of its own. It looks up the dialed number or a named
 * profile in the background, then uses the phone's settings and the call state from the "state"
 * extra to decide whether and how to intercept, and finishes. For a number, onPhoneFound picks
 * either an outgoing-intent JSON or a working URL, and doIntercept queues a WHAT_DELAY message on
 * the handler. tryEndCall turns that message into ending the call and launching
 * OutgoingCallActivity or the JSON intent. A call-state listener sets offhookHappend, which the
 * WHAT_ANALIZE retry loop reads, and speakerOn polls the audio mode on the same handler until a
 * call is active.
 */
package org.fenberex.dialmyapp.activities;

import android.content.Context;
import android.content.Intent;
import android.media.AsyncPlayer;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.fenberex.dialmyapp.app.AppAwareActivity;
import org.fenberex.dialmyapp.app.BaseApplication;
import org.fenberex.dialmyapp.app.ContextWrapperEx;
import org.fenberex.dialmyapp.app.GAManager;
import org.fenberex.dialmyapp.company.CompanyPhone;
import org.fenberex.dialmyapp.company.CompanyProfile;
import org.fenberex.dialmyapp.company.CompanyProfileManager;
import org.fenberex.dialmyapp.company.WellknownManager;
import org.fenberex.dialmyapp.phone.PhoneManager;
import org.fenberex.dialmyapp.services.ActivityStarted;
import org.fenberex.dialmyapp.util.ITypedCallback;
import org.fenberex.dialmyapp.util.LibraryResourcesIdentifierUtil;
import org.fenberex.dialmyapp.util.NetworkManager;
import org.fenberex.dialmyapp.util.ZipCacheManager;

/**
 * Activity to intercept the call, without showing the view immediately, but trying to init it in background first.
 */
public class LoadProfileActivity extends AppAwareActivity
{
    /**
     * Default delay in milliseconds before the profile view is shown; KEY_SHOW_PROFILE_DELAY_LPA
     * in the preferences overrides it.
     */
    final static private int SHOW_PROFILE_DELAY = 0 ;
	    
    /**
     * Every message goes to callReceiverHandleMessage. onDestroy removes no pending messages or
     * runnables from this handler, so queued interception steps still run after finish().
     */
    final protected Handler handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
    	  callReceiverHandleMessage(msg, this);
    	  
      }

    };

    /**
     * Bundle key holding how many times a WHAT_ANALIZE message has been re-sent while the phone
     * stayed idle.
     */
    private static final String TRIES_COUNT = "TriesCount";
    
    /**
     * WHAT_ANALIZE waits for the phone to leave the idle state; WHAT_DELAY performs the
     * interception through tryEndCall.
     */
    protected static final int WHAT_ANALIZE = 0;
    protected static final int WHAT_DELAY = 1;
    protected TelephonyManager telephonyManager;
    protected ZipCacheManager zipCacheManager;
    private NetworkManager networkManager;
    private CompanyProfileManager profileManager;
    /**
     * Each preference key in this block overrides the default constant next to it, and every lag
     * is in milliseconds.
     */
    private static final int MAX_TRIES = 30;
    private static final String KEY_MAX_TRIES_LPA = "DMA_KEY_MAX_TRIES_LPA";
    private static final int SEND_MESSAGE_DELAYED_LAG = 50; 
    private static final int SPEAKER_ON_DELAYED_LAG = 50;
	/**
	 * Set from the "state" extra and -1 when it is absent. 0 is the telephony idle value, while 1
	 * and 2 are the local TYPE_IN and TYPE_OUT codes; it drives the filtering in onPhoneFound and
	 * the URL choice in getWorkingUrl.
	 */
	private int callState;
	private static final String KEY_SHOW_PROFILE_DELAY_LPA = "DMA_KEY_SHOW_PROFILE_DELAY_LPA";
	private static final String KEY_SPEAKER_ON_DELAYED_LAG = "DMA_KEY_SPEAKER_ON_DELAYED_LAG_LPA";
	private static final String KEY_SEND_MESSAGE_DELAYED_LAG = "DMA_KEY_SEND_MESSAGE_DELAYED_LAG_LPA";
	private static final int SEND_FINAL_MESSAGE_DELAYED_LAG = 0;
	private static final String KEY_SEND_FINAL_MESSAGE_DELAYED_LAG_LPA = "DMA_KEY_SEND_FINAL_MESSAGE_DELAYED_LAG_LPA";

    /**
     * Only ever set to true in this class and never reset. Once a call has gone off-hook, every
     * later WHAT_ANALIZE message switches straight to WHAT_DELAY.
     */
    public volatile boolean offhookHappend = false;
    protected PhoneManager phoneManager;
    
    private CallStateListener listener = null;
	 /**
	  * Only the off-hook transition matters here; the idle and ringing states are ignored.
	  */
	 class CallStateListener extends PhoneStateListener {

			public void onCallStateChanged(int state, String incomingNumber) {

			           super.onCallStateChanged(state, incomingNumber);

			           switch(state){

			               case TelephonyManager.CALL_STATE_IDLE:

			                   break;

			               case TelephonyManager.CALL_STATE_OFFHOOK:

			                   offhookHappend = true;
			                   break;

			               case TelephonyManager.CALL_STATE_RINGING:

			                   break;



			           }

			       }
	 }
    /**
     * Runs just before the interception message is queued; when the phone is not marked for
     * hang-up, it schedules turning on the speakerphone.
     */
    protected void checkBeforeSendingHandlerMessage(final CompanyPhone phone, final Context context) {
    	if (!phone.isHangup())
    	{
    		speakerOn(context);
    	}
    	
    }

	private void speakerOn(final Context context) {
		// Interval between checks of the audio mode.
		final int speakerOnDelayedLag = 
				application.getPreferences().getInt(KEY_SPEAKER_ON_DELAYED_LAG, LoadProfileActivity.SPEAKER_ON_DELAYED_LAG);
		// retries until the call is in progress, then switches the speaker on
		Runnable onMessageSpeakerOnDelayedRunnable = new Runnable() {
			public void run() {
				AudioManager audiomanager = ContextWrapperEx.getAudioManager(context);
				int mode = audiomanager.getMode();
				if(mode == AudioManager.MODE_IN_CALL){ 
					audiomanager.setSpeakerphoneOn(true); 
				} else {
					// Not in a call yet: check again after the same lag, with no limit on the
					// number of retries.
					handler.postDelayed(this, speakerOnDelayedLag);
				}
			}
		};

		handler.postDelayed(onMessageSpeakerOnDelayedRunnable, speakerOnDelayedLag);
	}
   
    /**
     * WHAT_ANALIZE re-sends itself every lag while the phone is idle, counting tries in the
     * message Bundle. Once the count passes the maximum or an off-hook has been seen, or as soon
     * as the phone is not idle, it sends WHAT_DELAY with the same Bundle, which runs tryEndCall;
     * msg.obj carries the Context later passed to startActivity.
     */
    protected void callReceiverHandleMessage(Message msg, Handler currentHandler) {
    	Context context = (Context) msg.obj;
    	if (msg.what == WHAT_ANALIZE) {
    		boolean isIdle = (telephonyManager.getCallState() == TelephonyManager.CALL_STATE_IDLE);
    		i("Idle: " + isIdle);
    		if (isIdle) {
    			Message newMsg = currentHandler.obtainMessage(WHAT_ANALIZE, 0, 0, context);
    			int sendDelayLag = application.getPreferences().getInt(KEY_SEND_MESSAGE_DELAYED_LAG, SEND_MESSAGE_DELAYED_LAG);
    			// getData() creates an empty Bundle when none is set, so a first message reads a
    			// count of 0.
    			if (msg.getData() != null) {
    				int triesCount = msg.getData().getInt(TRIES_COUNT);
    				triesCount++;
    				// With the default maximum of 30, counts 1 to 30 are stored and re-sent. The
    				// message carrying 30 becomes 31 and switches to WHAT_DELAY, so about 31
    				// rounds of 50 ms pass before interception.
    				if ( triesCount > application.getPreferences().getInt(KEY_MAX_TRIES_LPA, MAX_TRIES) || offhookHappend) {
    					newMsg = currentHandler.obtainMessage(WHAT_DELAY, 0, 0, context);
    					newMsg.setData(msg.getData());
    					currentHandler.sendMessageDelayed(newMsg, sendDelayLag);
    					return;
    				}
    				
    				msg.getData().putInt(TRIES_COUNT, triesCount);
    				
    				
    			}
    			// The new message shares the same Bundle object, so the count just stored travels
    			// with it.
    			newMsg.setData(msg.getData());
				currentHandler.sendMessageDelayed(newMsg, sendDelayLag);
    			
    			
    			
    		} else {
    			// The call is already active, so intercept after the final lag, which is 0 ms by
    			// default.
    			Message newMsg = currentHandler.obtainMessage(WHAT_DELAY, 0, 0, context);
    			newMsg.setData(msg.getData());
    			currentHandler.sendMessageDelayed(newMsg, application.getPreferences().getInt(KEY_SEND_FINAL_MESSAGE_DELAYED_LAG_LPA, SEND_FINAL_MESSAGE_DELAYED_LAG));
    		}
    	} else if (msg.what == WHAT_DELAY) {
    		
    		tryEndCall(msg);
    		
    	}
    }

    /**
     * Nothing is shown, and the activity closes itself. For a phone number it finishes when the
     * lookup callback runs or after 700 ms, while the interception itself goes on through the
     * application and the handler.
     */
    public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
       	i("LoadProfileActivity.onCreate");

		EventBus.getDefault().post(new ActivityStarted());
		// Registered once per instance; onDestroy unregisters it with LISTEN_NONE.
		if (listener == null) {
			listener = new CallStateListener();
			TelephonyManager telmanager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			telmanager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
		}
		
	    final String phoneNumber = getIntent().getStringExtra("phoneNumber");
	    final String profile = getIntent().getStringExtra("profile");


	    i("phoneNumber=" + phoneNumber);
	    callState = getIntent().getIntExtra("state", -1);

	    
	    if (phoneNumber != null) {

	        profileManager.getPhone(phoneNumber, new ITypedCallback<CompanyPhone>() {
	            @Override
	            public void onSucceed(final CompanyPhone cphone) {
	            	// A null phone skips interception, but the screen is still closed.
	            	if (cphone != null) {
	                    application.runOnUiThread(new Runnable() {
	                        @Override
	                        public void run() {
	                            i("result received, will process");
	                            onPhoneFound(application, networkManager.ifCallInterceptionIsEnabled(), phoneNumber, cphone, getIntent());

	                        }
	                    });
	            	}
                    closeScreen();
	            }

	        });

	        application.runOnUiThreadDelayed(new Runnable() {
	            @Override
	            public void run() {
	                closeScreen();
	            }
	        }, 700, TimeUnit.MILLISECONDS);
	    }

	    if (profile != null) {
	    	i("Profile=" + profile);
	        // After loading, this optionally plays the notification sound, then shows the profile
	        // view and ends the call after the configured delay; the activity itself finishes at
	        // once.
	        profileManager.getProfile(profile, true, new ITypedCallback<CompanyProfile>() {
	            @Override
	            public void onSucceed(final CompanyProfile cprofile) {
	                i("Profile=" + cprofile + " loaded, showing acitity");
	                if (application.getConfiguration().shouldPlayFirstSoundDuringInterception()) {
			            final AsyncPlayer p = new AsyncPlayer(application.getString(LibraryResourcesIdentifierUtil.getStringIdentifier(application, "dialmyapp_name")));
		            	p.play(application, Settings.System.DEFAULT_NOTIFICATION_URI, false, AudioManager.STREAM_NOTIFICATION);
	            	}
	            	
	            	int delayForShowProfile = application.getPreferences().getInt(KEY_SHOW_PROFILE_DELAY_LPA, SHOW_PROFILE_DELAY);
	
		            application.runOnUiThreadDelayed(new Runnable() {
		                @Override
		                public void run() {
		                    ViewProfileActivity.showProfile(cprofile, profileManager, false);
		                    phoneManager.endCall();
		                }
		            }, delayForShowProfile, TimeUnit.MILLISECONDS);
	            	closeScreen();
	            }
	        });
	    }
    }

	private void closeScreen() {
		finish();
	}

    @Override
	protected void onDestroy() {
        // unregister the call state listener
		if (listener != null) {
			TelephonyManager telmanager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			telmanager.listen(listener, PhoneStateListener.LISTEN_NONE);
	      }
	    super.onDestroy();

	}

	protected String getPhoneNumber(Intent intent) {
    	return intent.getStringExtra("android.intent.extra.PHONE_NUMBER");
	}

    /**
     * A phone with show-after-finish set is handled only for TYPE_OUT (2); otherwise only for
     * TYPE_IN (1) or the idle value 0. For example, state 2 with show-after-finish off returns
     * false.
     */
    private static boolean shouldProcessThisState(CompanyPhone phone, int stateType) {
        int TYPE_IN = 1;
        int TYPE_OUT = 2;
        if (phone.isShowAfterFinish() && stateType == TYPE_OUT)
        {
        	return true;
        }
        
        if (!phone.isShowAfterFinish())
        {
        	if (stateType == TYPE_IN || stateType == TelephonyManager.CALL_STATE_IDLE)
        	{
        		return true;
        	}
        }
        return false;
    }

    /**
     * Early returns come in this order: wrong state, an after-finish call longer than its maximum,
     * then silent mode. After that an outgoing-intent JSON wins over a working URL, and a zip URL
     * is used only when its archive is cached or well known.
     */
    @SuppressWarnings("unused")
	private void onPhoneFound(ContextWrapperEx context, boolean settingsChecked,String number, final CompanyPhone phone, Intent intent) {
        if (phone != null) {
            int TYPE_OUT = 2;
        	if (!shouldProcessThisState(phone, callState))
        	{
        		i("should not process this state, returning from onPhoneFound");
        		return;
        	}
            
            // check if we show profile after finish, if we check time out
            if (phone.isShowAfterFinish() && callState == TYPE_OUT) {
                // The phone's own maximum is used unless it is zero or negative, in which case the
                // preference applies (15000 by default). It is compared with the "duration" extra,
                // which is 0 when absent.
                long maxDuration = phone.getMaxTimeShowProfileAfterFinish();
                if (maxDuration <= 0) {
                    maxDuration = application.getPreferences().getLong("DMA_MAX_TIME_SHOW_PROFILE_AFTER_FINISH", 15000);
                }
                long duration = intent.getLongExtra("duration", 0);
                if (duration > maxDuration) {
                    return;

                }
            }
        	// Silent mode never intercepts; for a finished outgoing call it only reports the call
        	// to analytics.
        	if ( phone.isSilentMode() ) {
        		if (callState == TYPE_OUT) {
        			long duration = intent.getLongExtra("duration", 0);
        			
        			long period = phone.getSilentModeDurationRoundPeriod();
        			
        			// Rounds up to the next multiple of period after dividing by 1000. For
        			// example, 45000 with period 30 gives 45000/30=1500, /1000=1, +1=2, *30=60,
        			// and an exact multiple also moves up (60000 gives 90). A period of 0 sends
        			// the raw duration.
        			if ( period != 0 ) {
        				duration = duration / period;
        				duration = duration / 1000;
        				duration = duration + 1;
        				duration = duration * period;
        			}
        			String profileName = phone.companyProfile.getName();
        			
        			GAManager.sendEventStatic(application, profileName, "called " + number, duration+"", "", "");
        			
        		}
        		return;
        	}

        	
            // A JSONException leaves intentJSON null, so the URL path is tried instead.
            JSONObject intentJSON = null;
            try {
            	intentJSON = getIntent(phone);
            } catch (JSONException ex) {
            	//do nothing
            }
            if (intentJSON != null) {
                i("Intent: " + intentJSON);
                final Bundle b = new Bundle();
                
                b.putBoolean("hangup_call", phone.isHangup());
                b.putString("intent", intentJSON.toString());
                doIntercept(application, b, phone);
            } else {
                String workingUrl = getWorkingUrl(phone);
                
                if (!TextUtils.isEmpty(workingUrl)) {
                    i("WorkingUrl: " + workingUrl);
                    // urls that need no cached zip can be intercepted right away
                    boolean zipAlreadyCached = true;
                    // this happens only for zip urls
                    if (workingUrl.startsWith("zip://") && workingUrl.indexOf(".zip/") != -1 && !WellknownManager.isWellknownZipUrl(workingUrl)) {
                        zipAlreadyCached = isZipAvailable(workingUrl);
                    }
                    if (zipAlreadyCached)
                    {
                        final Bundle b = new Bundle();
                        b.putString("contact_point", number);
                        b.putBoolean("hangup_call", phone.isHangup());
                        b.putString("url", workingUrl);
                        // Only the profile name is stored under this key, and OutgoingCallActivity
                        // passes it to getProfile.
                        b.putString("profile json", phone.companyProfile.getName());
                        
                        doIntercept(application, b, phone);
                    } 
                    else {
                        i("Skipping call interception as the zip with the profile view is not available on the device yet - " + workingUrl);
                    }
                }
            }
        } else {
        	i("Phone not found: " + number);
        }
    }

	/**
	 * Called from tryEndCall. A Bundle with "intent" goes to the application as JSON, which is
	 * null when it does not parse; otherwise OutgoingCallActivity is started with the URL extras.
	 * The context here is the application object passed as msg.obj, and starting an activity from
	 * a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
	 */
	protected void startActivity(Bundle b, Context context) {
		String intent = b.getString("intent");
		if (intent != null) {
			JSONObject json = null;
			try {
				json = new JSONObject(intent);
			} catch (JSONException e) {
			//do nothing - will exec with json null
			}
			application.startActivity(json);
		} else {
			Intent webViewActivityIntent = new Intent(context, OutgoingCallActivity.class);
            webViewActivityIntent.putExtra("contact_point", b.getString("contact_point"));
            webViewActivityIntent.putExtra("hangup_call", b.getBoolean("hangup_call"));
            webViewActivityIntent.putExtra("url", b.getString("url"));
            webViewActivityIntent.putExtra("profile json", b.getString("profile json"));
            webViewActivityIntent.addFlags(  Intent.FLAG_ACTIVITY_NEW_TASK |
            								Intent.FLAG_ACTIVITY_CLEAR_TOP );
            context.startActivity(webViewActivityIntent);
		}
	}

	/**
	 * The phone's own outgoing-intent takes precedence, with the profile's as fallback; the result
	 * is null when neither has one.
	 */
	private JSONObject getIntent(CompanyPhone phone) throws JSONException {
		JSONObject json = phone.getJSON().optJSONObject("outgoing-intent");
		
		if (json == null) {
			json = phone.companyProfile.getJSON().optJSONObject("outgoing-intent");
		}
		
		return json;
	}

	/**
	 * States 0 and any unknown value, including the missing-extra -1, use the outgoing URL; 1 uses
	 * the incoming URL and 2 the after-finish URL.
	 */
	protected String getWorkingUrl(CompanyPhone phone) {
		final int TYPE_IN = 1;
		final int TYPE_OUT = 2;
        switch (callState) {
            case TelephonyManager.CALL_STATE_IDLE:
                return phone.getOutgoingUrl();
            case TYPE_IN:
                return phone.getIncomingUrl();
            case TYPE_OUT:
                return phone.getOutgoingAfterFinishUrl();
            default:
                return phone.getOutgoingUrl();
        }
    }

    /**
     * Queues WHAT_DELAY directly, skipping the WHAT_ANALIZE wait, with the application as msg.obj.
     */
    private void doIntercept(final ContextWrapperEx context, Bundle b, CompanyPhone phone) {
        checkBeforeSendingHandlerMessage(phone, application);
        Message message = handler.obtainMessage(WHAT_DELAY, 0/*arg1*/, 0/*arg2 - state of call*/, application);
        message.setData(b);
        // In test mode a copy is also handled synchronously, so the interception runs twice: once
        // now and once after the lag.
        if (BaseApplication.IS_TEST)
        {
        	Message testMessage = handler.obtainMessage(WHAT_DELAY, 0/*arg1*/, 0/*arg2 - state of call*/, application);
        	testMessage.setData(b);
        	handler.handleMessage(testMessage);
        }
        int sendMessageDelayedLag = application.getPreferences().getInt(KEY_SEND_MESSAGE_DELAYED_LAG, SEND_MESSAGE_DELAYED_LAG);
		handler.sendMessageDelayed(message, sendMessageDelayedLag);
	    if (application.getConfiguration().shouldPlayFirstSoundDuringInterception()) {
            final AsyncPlayer p = new AsyncPlayer(application.getString(LibraryResourcesIdentifierUtil.getStringIdentifier(application, "dialmyapp_name")));
        	p.play(application, Settings.System.DEFAULT_NOTIFICATION_URI, false, AudioManager.STREAM_NOTIFICATION);
    	}
    }

	/**
	 * && binds tighter than ||, so hangup_call alone triggers the hang-up even when the number is
	 * null. The activity is launched in every case.
	 */
	private void tryEndCall(Message msg) {
		
    	Bundle b = msg.getData();
    	String number = b.getString("contact_point");
        if (number != null && number.startsWith("**") || b.getBoolean("hangup_call")) {
        	application.runOnUiThread(
			    new Runnable() {
			        @Override
			        public void run() {
			            phoneManager.endCall();
			        }
			    }
            );
        }
    	startActivity(msg.getData(), (Context) msg.obj);
	}

    private boolean isZipAvailable(String url) {
        url = "http://" + url.substring(6); // Strip "zip://"
        String remoteZipUrl = url.substring(0, url.indexOf(".zip/") + ".zip".length());
        return zipCacheManager.getIfCached(remoteZipUrl) != null;
    }


}
