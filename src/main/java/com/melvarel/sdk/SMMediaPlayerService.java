/*
 * Plays a notification's audio URL in a started service driven by a media session. onCreate builds
 * the player and activates the session. Each onStartCommand records the message whose media is
 * current, reinstalls the session callback, and forwards the intent's action (Play, Pause or Stop)
 * through the session's transport controls to that callback. The callback drives the MediaPlayer
 * and redisplays the notification with the session token and the new state. The prepared flag,
 * shared by the listeners and the callback, tells onPlay whether the player must first be given
 * the URL and prepared, or can simply be started.
 */
package com.melvarel.sdk;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;

/**
 * Class used to play audio media as a service.
 */
public class SMMediaPlayerService extends Service {
    MediaPlayer mediaPlayer;
    MediaSessionCompat mediaSession;
    /**
     * The message whose media is current; a start intent for a different message id replaces it
     * together with its URL.
     */
    NotificationMessage notificationMessage;
    String mediaUrl;

    public final static String STOP_SERVICE = "StopService";
    public final static String PLAY = "Play";
    public final static String PAUSE = "Pause";
    public final static String STOP = "Stop";

    private SMNotificationManager smNotificationManager;
    /**
     * True only from onPrepared until the next stop, reset or replacement of the player.
     */
    boolean prepared = false;

    MediaPlayer createMediaPlayer() {
        return new MediaPlayer();
    }

    MediaSessionCompat createMediaSession() {
        return new MediaSessionCompat(getApplicationContext(), "ExampleMediaPlayerSession");
    }

    NotificationMessage createNotificationMessage(Bundle extras) {
        return new NotificationMessage(extras);
    }

    SMNotificationManager getNotificationManager() {
        // Created lazily on first use and reused for every later notification update.
        if (smNotificationManager == null) {
            smNotificationManager = new SMNotificationManager(getApplicationContext());
        }

        return smNotificationManager;
    }

    void setupMediaPlayer() {
        mediaPlayer = createMediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                String errorMessage = "Error while trying to play media: ";
                boolean handled = true;

                // The extra code only chooses the text appended to the logged message.
                switch (extra) {
                    case MediaPlayer.MEDIA_ERROR_IO:
                        errorMessage += "File or network error. ";
                        break;

                    case MediaPlayer.MEDIA_ERROR_MALFORMED:
                        errorMessage += "File corrupted. ";
                        break;

                    case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                        errorMessage += "Time out. ";
                        break;

                    case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                        errorMessage += "File format not supported. ";
                        break;
                }

                // A player whose server died is no longer usable, so it is replaced
                switch (what) {
                    case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                        mediaPlayer.release();
                        // The new player gets the same listeners and prepared is reset to false,
                        // so the next play sets the data source and prepares again.
                        setupMediaPlayer();
                        errorMessage = "MediaPlayer died, a new one has been instantiated";
                        break;

                    case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                        errorMessage += "Unknown error";
                        handled = false;
                        break;

                    default:
                        handled = false;
                }

                SMLog.d("SM_SDK", errorMessage);
                // Per MediaPlayer's contract, returning false leads to the completion listener
                // being called next, which stops and resets the player.
                return handled;
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback begins as soon as asynchronous preparation finishes, so onPlay only
                // needs to start preparing.
                prepared = true;
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mediaPlayer.stop();
                // Resetting returns the player to the idle state, so prepareMedia can set the data
                // source again on the next play.
                mediaPlayer.reset();
                prepared = false;
            }
        });

        prepared = false;
    }

    void prepareMedia() {
        try {
            // setDataSource is accepted only in the idle state, so each path that clears prepared
            // first resets the player or replaces it; a failure here is only logged.
            mediaPlayer.setDataSource(mediaUrl);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            SMLog.e("SM_SDK", "Error while setting media player data source", e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is controlled only through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        SMLog.i("SM_SDK", "SMMediaPlayerService is starting");
        setupMediaPlayer();
        mediaSession = createMediaSession();
        mediaSession.setActive(true);
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        if (mediaSession != null) {
            mediaSession.release();
        }

        SMLog.i("SM_SDK", "SMMediaPlayerService is being destroyed");
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent, which is ignored here.
        if (intent != null) {
            String action = intent.getAction();
            NotificationMessage notMessage = createNotificationMessage(intent.getExtras());

            // The first intent sets the current message. A later intent for another message
            // replaces it only when its action is present and is not StopService, and the player
            // is stopped and reset first.
            if (notificationMessage == null) {
                notificationMessage = notMessage;
                mediaUrl = notificationMessage.mediaUrl;
            } else if (!notMessage.messageId.equals(notificationMessage.messageId)) {
                if (action != null && !action.equals(STOP_SERVICE)) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    prepared = false;
                    notificationMessage = notMessage;
                    mediaUrl = notificationMessage.mediaUrl;
                }
            }

            // The callback is replaced on every start so that it uses this intent's extras when
            // redisplaying the notification.
            mediaSession.setCallback(new MediaSessionCompat.Callback() {
                @Override
                public void onPause() {
                    super.onPause();
                    SMLog.i("SM_SDK", "SMMediaPlayerService - Pause media");
                    mediaPlayer.pause();
                    getNotificationManager().displayNotificationWithToken(notificationMessage, intent.getExtras(), mediaSession.getSessionToken(), PAUSE);
                }

                @Override
                public void onPlay() {
                    super.onPlay();
                    SMLog.i("SM_SDK", "SMMediaPlayerService - Play media");

                    if (prepared == false) {
                        prepareMedia();
                    } else {
                        mediaPlayer.start();
                    }

                    getNotificationManager().displayNotificationWithToken(notificationMessage, intent.getExtras(), mediaSession.getSessionToken(), PLAY);
                }

                @Override
                public void onStop() {
                    super.onStop();
                    SMLog.i("SM_SDK", "SMMediaPlayerService - Stop media");
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    prepared = false;
                    getNotificationManager().displayNotificationWithToken(notificationMessage, intent.getExtras(), mediaSession.getSessionToken(), STOP);
                }
            });

            // Each action goes through the session controller, so the callback above performs it
            // and updates the notification.
            if (action != null) {
                switch (action) {
                    case PLAY:
                        mediaSession.getController().getTransportControls().play();
                        break;

                    case PAUSE:
                        mediaSession.getController().getTransportControls().pause();
                        break;

                    case STOP:
                        mediaSession.getController().getTransportControls().stop();
                        break;

                    case STOP_SERVICE:
                        // The service stops itself only when the StopService intent is for the
                        // current message; a stop for another message leaves playback running.
                        if (notificationMessage == null || notificationMessage.messageId.equals(notMessage.messageId)) {
                            stopSelf();
                        }
                        break;
                }
            }
        }

        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }
}
