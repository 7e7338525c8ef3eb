package com.melvarel.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.plotprojects.retail.android.SentNotification;

import java.util.Hashtable;

/** 
 * Notification receiver to intercept notifications received and opened by Plot
 */
public class SMPlotNotificationEventReceiver extends BroadcastReceiver 
{
    // Keys to retrieve integrator's and geofence ids from
    private String MESSAGE_ID_PROPERTY = "MessageId";
    private String GEOFENCE_ID_PROPERTY = "GeofenceId";
    private String INTEGRATOR_PROPERTY = "Integrator";
    
    // Ids index
    private int MESSAGE_ID_INDEX = 0;
    private int GEOFENCE_ID_INDEX = 1;
    
	/**
	 * Empty constructor
	 * 
	 */
	public SMPlotNotificationEventReceiver(){};

	WebServiceManager createWebServiceManager(Context context)
	{
		return new WebServiceManager(context);
	}

	/**
	 * Track the push event using {@link SMEventPushReceived} or {@link SMEventPushOpened}
	 */
	@Override
	public void onReceive(Context context, Intent intent) 
	{
        // Retrieve the sent notification from the Intent
        SentNotification sn = intent.getParcelableExtra("notification");

		// Retrieve an instance of the webservice
        WebServiceManager webservice = createWebServiceManager(context);

		// Get the action linked to the intent
        String action = intent.getAction();
        
    	// Intents without the notification extra or without an action are ignored.
    	if( sn != null && action != null) {
            /* Retrieve the id of the message and the geofence from sn (separated by ;)
            *  Build the corresponding bundle to inform Plot which integrator has sent the notification
            */
            String[] ids = sn.getId().split(";");
            // sn.getId() must hold at least two ';'-separated parts. "m1;g7" gives MessageId m1
            // and GeofenceId g7, and extra parts are ignored. "m1;" splits to one element, because
            // trailing empty strings are dropped, and throws ArrayIndexOutOfBoundsException.
            Hashtable<String, String> plotBundle = new Hashtable<String, String>();
            plotBundle.put(INTEGRATOR_PROPERTY, "PLOT");
            plotBundle.put(MESSAGE_ID_PROPERTY, ids[MESSAGE_ID_INDEX]);
            plotBundle.put(GEOFENCE_ID_PROPERTY, ids[GEOFENCE_ID_INDEX]);
            
    		// Notification received
    		if (action.contains("plot.SentNotification"))
    		{
                // Create the received action listener with the message's id and the notification type
                SMEventAction receivedEventAction = new SMEventPushReceived(sn.getMatchId(), BaseMessage.LogicalType.push, plotBundle);
    
    			// Send the event
    	        webservice.sendEvent(receivedEventAction);
    		}
    		// Notification opened
    		else if (action.contains("plot.OpenedNotification"))
    		{
    		    // Create the opened action listener with the message's id and the notification type
                SMEventAction openedEventAction = new SMEventPushOpened(sn.getMatchId(), BaseMessage.LogicalType.push, plotBundle);
    
    			// Send the event
    			webservice.sendEvent(openedEventAction);
    		}
    	}
	}

}
