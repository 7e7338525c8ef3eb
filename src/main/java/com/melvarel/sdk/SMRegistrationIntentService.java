package com.melvarel.sdk;

import pl.normerix.app.R;
import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

/** 
 * 
 * This class retrieves the push token and passes it to the {@link RegistrationManager}.
 * The token is required later on to send push notifications to the device.
 * 
 */
public class SMRegistrationIntentService extends IntentService 
{
    //-------------------------------------------------------------
    // Constructor
    //-------------------------------------------------------------
	
    /**
     * Constructor
     */
    public SMRegistrationIntentService()
    {
        // The name labels the worker thread that runs onHandleIntent.
        super("SMRegistrationIntentService");
    }

    /**
     * Get the GoogleCloudMessaging instance
     */
    GoogleCloudMessaging getGoogleCloudMessaging()
    {
        return GoogleCloudMessaging.getInstance(this);
    }

    /**
     * Get the InstanceID instance
     */
    InstanceID getInstanceId()
    {
        return InstanceID.getInstance(this);
    }


    RegistrationManager createRegistrationManager()
    {
        return new RegistrationManager(this);
    }
    
    //-------------------------------------------------------------
    // Methods
    //-------------------------------------------------------------

    /**
     * Handle the registration of the user's device to fetch the push token from Google
     *  
     * @param intent    the <code>Intent</code> that started the service
     */
    @Override
    protected void onHandleIntent(Intent intent) 
    {
    	// Retrieve the google play services version to know if the legacy API has to be used
    	int googlePlayServicesVersion = getResources().getInteger(R.integer.google_play_services_version);
        // Stays empty when either lookup throws, which skips registration below.
        String token = "";
    	
    	try
		{
    		// Retrieve the GCM Registration id
    		if (googlePlayServicesVersion >= 7500000)
    		{
	            SMLog.i("SM_SDK", getString(R.string.sm_gcm_registering));
	            // Versions 7500000 and up use InstanceID, and older ones fall back to
	            // GoogleCloudMessaging.register. Both block on the network, which is acceptable
	            // here because IntentService runs onHandleIntent off the main thread.
	            token = getInstanceId().getToken(SMManager.googleApplicationId, GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
	            
	            SMLog.d("SM_SDK", getString(R.string.sm_gcm_token, token));
    		}
    		else
    		{
				SMLog.i("SM_SDK", getString(R.string.sm_gcm_registering));
                token = getGoogleCloudMessaging().register(SMManager.googleApplicationId);
				
				SMLog.d("SM_SDK", getString(R.string.sm_gcm_token, token));
    		}
		}
		catch (Exception e)
		{
			SMLog.e("SM_SDK", getString(R.string.sm_error_registration), e);
		}

        // If the token is correctly retrieved from the GCM
		if (!token.equals(""))
		{
			// Create a RegistrationManager
	        RegistrationManager registrationManager = createRegistrationManager();
	        // Only a non-empty token reaches the RegistrationManager. A failed lookup is logged
	        // and not retried here.
	        registrationManager.onTokenReceived(token);
		}
    }
}
