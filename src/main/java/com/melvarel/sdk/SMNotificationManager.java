package com.melvarel.sdk;

import pl.normerix.app.R;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;
import androidx.work.ListenableWorker;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * This class is used to create and show the push notification.
 */
class SMNotificationManager
{
	//-------------------------------------------------------------
	// Variables
	//-------------------------------------------------------------
	
	private final Context 		context;
	/**
	 * Shared by every call and read again by the download callback when it runs, not copied, so a
	 * later call made before a download ends replaces the builder that callback shows.
	 */
	private NotificationCompat.Builder 		notifBuilder;
		        
	//-------------------------------------------------------------
	// Constructor
	//-------------------------------------------------------------
	
	/**
	 * Constructor.
	 * 
	 * @param context 						a valid context
	 */
	SMNotificationManager(Context context)
	{
		// Only the application context is kept, so no Activity passed in is held by this manager.
		this.context = context.getApplicationContext();
	}

	//-------------------------------------------------------------
	// Methods
	//-------------------------------------------------------------
	
	/**
	 * Prepare the push notification, but don't show it directly.
	 * This is because an image can be attached to the notification 
	 * and we have to download it. The download is handled 
	 * using an AsyncTask.
	 * 
	 * @param message 					the notification message to display
	 * @param payload					the bundle containing the data paired with the notification message
	 * @param callback 						an optional callback that will be called once the attached image has been downloaded
	 * @return									
	 * 		An implementation of the AfterDownload interface used to handle the downloaded image,
	 * 		or null when no image has to be downloaded.
	 */	
	AfterDownload prepareNotification(NotificationMessage message, Bundle payload, final CallbackToFutureAdapter.Completer<ListenableWorker.Result> callback)
	{		
		// The callback runs only on the image path, after the download ends, whether or not an
		// image arrived. When null is returned it is never called.
		return displayNotification(message,payload, null,null,callback);
	}

	/**
	 * Display the notification without any completion callback.
	 */	
	void displayNotification2(NotificationMessage message, Bundle payload)
	{	
		// Display the notification
		displayNotification(message,payload, null,null,null);
	}
	
	/**
	 * Display the notification on the channel used when a sender is given.
	 */	
	void displayNotificationWithToken(NotificationMessage message, Bundle payload, MediaSessionCompat.Token mediaSessionToken, String from)
	{	
		// Display the notification
		displayNotification(message,payload, mediaSessionToken,from,null);
	}

    /**
     * Android keys a notification by tag plus id. With the id fixed at 0 here, the tag (the
     * message id from the callers) decides which earlier notification is replaced. notificationId
     * only feeds the log line.
     */
    void showNotification(NotificationCompat.Builder notifBuilder, String tag, int notificationId)
    {
        // Get the Notification Manager
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = notifBuilder.build();
		notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL; // remove the notification once it is clicked

		SMLog.d("SM_SDK","Displaying the notification " + notificationId);
        // Without a NotificationManager service nothing is shown and no error is logged.
        if (notificationManager != null)
        {
            notificationManager.notify(tag, 0, notification);
        }
    }

	/**
	 * Returns the pending download handler when an image must be fetched first. Otherwise it shows
	 * the notification at once and returns null. It also returns null when the builder cannot be
	 * set up.
	 */
	private AfterDownload displayNotification(final NotificationMessage message,Bundle payload,MediaSessionCompat.Token mediaSessionToken, String from, final CallbackToFutureAdapter.Completer<ListenableWorker.Result> callback)
	{		
		// Get the notification manager instance
		SMManager notificationManager = getManager();

		// Get the notification's icons, color and id
		final Bitmap largeIcon = notificationManager.getNotificationLargeIcon();
		// messageId must be non-null: this runs outside every try block, so a null escapes to the
		// caller.
		final int notificationId = message.messageId.hashCode();
		final int notificationIconColor = notificationManager.getNotificationIconColor();

		// Set when an image has to be downloaded before the notification is shown
		AfterDownload afterDownload = null;

		try 
		{
			// Use the constructor taking a channel id when the compat library provides it,
			// otherwise a NoSuchMethodException is thrown
			Class<?> builderClass = NotificationCompat.Builder.class;			
			// This only probes for the constructor; the result is discarded, and a missing one
			// throws into the fallback below.
			builderClass.getConstructor(new Class[] {Context.class, String.class});

			// A sender selects SMChannel002 and everything else goes to SMChannel001, the only
			// channel createNotificationChannel creates.
			if (from != null) {
				notifBuilder = new NotificationCompat.Builder(context, "SMChannel002");
			}
			else {
				notifBuilder = new NotificationCompat.Builder(context, "SMChannel001");
			}
		} 
		catch (Exception e) 
		{
			try 
			{
				// Builder without a channel id. Any failure here aborts with null and nothing is
				// shown.
				notifBuilder = new NotificationCompat.Builder(context);
			} 
			catch (Exception ex) 
			{
				SMLog.e("SM_SDK", context.getString(R.string.sm_error_creating_notification), ex);
				return null;
			}
		}

	    try
        {
			// The clickable notification's parameters
			notifBuilder.setSmallIcon(notificationManager.getNotificationSmallIcon());

            if (largeIcon != null)
            {
                notifBuilder.setLargeIcon(largeIcon);
            }

			notifBuilder.setContentTitle(message.title);
			
			NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
			bigTextStyle.bigText(message.body);
			
			notifBuilder.setStyle(bigTextStyle);
			
			notifBuilder.setContentText(message.body);
			
			// Support transparent icon color
			if (notificationIconColor != 0)
            {
                notifBuilder.setColor(notificationIconColor);
            }
			
            // Notification default settings
			if (from == null && DeviceManager.getSdkVersion() < 26) {

			    // The clickable notification's sound & light effect
    			notifBuilder.setLights(Color.GREEN, 1000, 500);
    			// Wait 0 ms, then vibrate 250 ms; the light above is on 1000 ms and off 500 ms. On
    			// API 26 and above the channel decides these instead, and SMChannel001 repeats the
    			// same values.
    			notifBuilder.setVibrate(new long[] {0, 250});
    			
     			// Check if a sound is set for the notification
    			if (message.sound != null && !message.sound.equals(""))
    			{
    				notifBuilder.setDefaults(Notification.DEFAULT_SOUND);
    			}
			}

			// Add the buttons to the notification
			if (message.buttons != null)
            {
    			// At most three actions are added; buttons past the third are dropped without
    			// error.
    			int count = 0;

				// For every buttons that have to be displayed in the notification
    			for (SMNotificationButton button : message.buttons)
    			{
    				// Consider only 3 buttons as the max number for the notification
    				if (count >= 3)
                    {
                        break;
                    }
    				
    				// Add a new button to the notification
    				PendingIntent pendingIntent = createPendingIntent(true, button.id.hashCode(), button, message, payload);
    				// Each button's PendingIntent uses button.id.hashCode() as request code, so
    				// buttons sharing an id share a request code.
    				notifBuilder.addAction(0, button.label, pendingIntent);
    				count++;
    			}
            }

    		// The clickable notification's content (all the notification's body other than the buttons)
			PendingIntent pendingIntent = createPendingIntent(false, notificationId, message.mainButton, message, payload);

			notifBuilder.setContentIntent(pendingIntent);		
			
			/*
			 * If there is an image to display in the notification
			 * download it and then show the notification
			 * otherwise just show the notification.
			 */
			if (message.mediaUrl != null && !message.mediaUrl.equals(""))
			{
	    		// Depending on the message type
	    		switch (message.mediaType.toLowerCase())
	    		{
	    		// Only media type "3" starts a download. Any other type with a URL falls through,
	    		// and the text notification is shown right away. A null mediaType throws here, and
	    		// the catch below drops the notification.
	    		case "3":
		    		// The download mechanism is used to download the image before the notification is displayed
					afterDownload = new AfterDownload()
					{
						@Override
						public void onAfterDownload(Bitmap image)
						{
							// If the operation completes successfully
							if (image != null)
							{
							    // A null image leaves the text notification as built, and the callback still runs.
							    NotificationCompat.BigPictureStyle bigPictureStyle = createBigPictureStyle();
			    				bigPictureStyle.bigPicture(image);

			    				if (largeIcon == null)
                                {
                                    bigPictureStyle.bigLargeIcon(image);
                                }

    	    					// Add the image to the notification
					    		notifBuilder.setStyle(bigPictureStyle);
						    }
								
							// Show the notification
							showNotification(notifBuilder, message.messageId, notificationId);

	                        if (callback != null)
	                        {
                                callback.set(ListenableWorker.Result.success());
	                        }
						}
						
					};
			    	break;

	    		default:
	    			break;
	    		}
			}
        }
		catch (Exception e)
		{
			// Any failure while building aborts the whole notification, download included.
			SMLog.e("SM_SDK", context.getString(R.string.sm_error_creating_notification), e);
			return null;
		}

		if (afterDownload != null)
		{
			// Download the image
    		// This operation needs to be done in another thread because a network call is made
			try
			{
				// If starting the task fails, the handler is still returned, but nothing is ever
				// shown and the callback never runs.
				createDownloadTask(afterDownload).execute(message.mediaUrl);
			}
			catch (Exception e)
			{
				SMLog.e("SM_SDK", context.getString(R.string.sm_error_creating_notification), e);
			}

			return afterDownload;
		}

		try
		{
			showNotification(notifBuilder, message.messageId, notificationId);
		}
		catch (Exception e)
		{
			SMLog.e("SM_SDK", context.getString(R.string.sm_error_creating_notification), e);
		}

	    return null;
	}
	
	/**
	 * Creates the <code>NotificationChannel</code> on API 26+, SMChannel001.
	 */
	@TargetApi(26)
    void createNotificationChannel()
    {
        // Both the API level and the class lookup must pass before any channel call is made.
        if (DeviceManager.getSdkVersion() >= 26)
        {
            boolean classExists = true;
            try 
            {
                Class.forName("android.app.NotificationChannel");
            } 
            catch (Exception e) 
            {
                classExists = false;
            }

            if (classExists)
            {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null)
                {
                    // Created only once; an existing SMChannel001 is left unchanged, so its
                    // current settings are kept.
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel("SMChannel001");
                    if (notificationChannel == null)
                    {
                        NotificationChannel defaultChannel = new NotificationChannel("SMChannel001", "SMDefaultChannel", NotificationManager.IMPORTANCE_DEFAULT);
                        defaultChannel.enableLights(true);
                        defaultChannel.setLightColor(Color.GREEN);
                        defaultChannel.enableVibration(true);
                        defaultChannel.setVibrationPattern(new long[]{0, 250});
                        notificationManager.createNotificationChannel(defaultChannel);
                    }
                }
            }
        }
    }

	@TargetApi(26)
	void configureNotificationChannels()
	{
	}
    
	//-------------------------------------------------------------
	// Helper Methods
	//-------------------------------------------------------------

    /**
	 * Construct the BigPictureStyle, used to display the downloaded image inside the notification.
	 * @return BigPictureStyle
	 */
	NotificationCompat.BigPictureStyle createBigPictureStyle()
	{
		return new NotificationCompat.BigPictureStyle();
	}

	/**
	 * Construct the task downloading the notification's image.
	 * 
	 * @param callBack Callback class called when the download task is finished.
	 * @return DownloadAsyncTask
	 */
	DownloadAsyncTask createDownloadTask(AfterDownload callBack)
	{
		return new DownloadAsyncTask(callBack);
	}
	
	/**
	 * Construct the user defined <code>PendingIntent</code> depending if 
	 * it comes from a button click.
	 *  
	 * @param comesFromButton	Check if the intent to create is related to the notification's global
	 * 							content or if it comes from a button click
	 * @param pendingIntentId	The unique id corresponding to the <code>PendingIntent</code> 
	 * @param button			The button used mainly to get the type value  
	 * @param message			the notification message
	 * @param payload					the bundle containing the data paired with the notification message			
	 * @return The constructed <code>PendingIntent</code> to add to the notification (to observe).
	 */
	PendingIntent createPendingIntent(boolean comesFromButton, int pendingIntentId, SMNotificationButton button, NotificationMessage message, Bundle  payload)
	{	    
		Intent notificationIntent = createIntent();
		
		// Define an intent to catch the action
		if (button != null && button.action == 13)
		{
			// Action 13 hands button.value to whichever app handles ACTION_VIEW for that URI
			// instead of the SDK activity.
			notificationIntent.setAction(Intent.ACTION_VIEW);
			notificationIntent.setData(Uri.parse(button.value));
		}
		else
		{
			// Every other case, including the main content with no button, opens
			// SMManager.NOTIFICATION_ACTIVITY.
			notificationIntent.setClass(context, SMManager.NOTIFICATION_ACTIVITY);
		}
		
		// If the push has been sent from a button
		if (comesFromButton && button != null)
		{
			notificationIntent.putExtra("buttonId", button.id);
		}
		
		// Tell the notification activity whether the message has to be displayed
		notificationIntent.putExtra("DisplayMessage", (!comesFromButton && message.displayType == null) || message.displayType == NotificationMessage.DisplayType.ShowDialog);
		// DisplayMessage above is true for a content tap with no displayType, or for ShowDialog
		// from any source. For example, a button tap on a ShowDialog message gives true, and a
		// button tap with a null displayType gives false.
		notificationIntent.putExtra("NotificationId", message.messageId);

        // Payload keys are copied last, so a payload key named buttonId, DisplayMessage or
        // NotificationId overwrites the value set above.
        notificationIntent.putExtras(payload);

		// setFlags replaces all earlier flags. With SINGLE_TOP, an activity already on top
		// receives the intent in onNewIntent rather than a new instance being started.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A distinct request code keeps each PendingIntent separate
	    PendingIntent pendingIntent = PendingIntent.getActivity(context, pendingIntentId, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
	    
	    // FLAG_ONE_SHOT lets each returned PendingIntent fire only once.
	    return pendingIntent;
	}
		
	/**
	 * Construct the default intent used in the above createPendingIntent method.
	 * 
	 * @return The default constructed intent
	 */
	Intent createIntent()
	{
	    return new Intent();
	}
	
	/**
	 * Fetch the SDK's instance.
	 * 
	 * @return The SDK's instance
	 */
	SMManager getManager()
	{
		return SMManager.getInstance();
	}
}
