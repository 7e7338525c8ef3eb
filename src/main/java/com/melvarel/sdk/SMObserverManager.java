package com.melvarel.sdk;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.HashMap;

/**
 * 
 * This is a class fetching all observer from the SDK.
 * 
 */
public class SMObserverManager {
    
    /**
     * Each event starts null and is created by its getter on first use. Code must go through the
     * getters, since a field read directly may still be null.
     */
    LiveEvent<String> tokenEvent = null;
    LiveEvent<String> eventEvent = null;
    LiveEvent<SMInAppMessage[]> inAppMessagesEvent = null;
    LiveEvent<HashMap<String, Integer>> inAppContentsEvent = null;
    LiveEvent<SMNotificationButton> clickedButtonEvent = null;
    LiveEvent<Void> dismissedMessageEvent = null;
    LiveEvent<Void> displayedMessageEvent = null;
    
    LiveEvent<SMNotificationButton> getClickedButtonEvent()
    {
        if (clickedButtonEvent == null)
        {
            clickedButtonEvent = new LiveEvent<>();
        }
        
        return clickedButtonEvent;
    }
    
    LiveEvent<String> getEventEvent()
    {
        if (eventEvent == null)
        {
            eventEvent = new LiveEvent<>();
        }
        
        return eventEvent;
    }

    LiveEvent<HashMap<String, Integer>> getInAppContentsEvent()
    {
        if (inAppContentsEvent == null)
        {
            inAppContentsEvent = new LiveEvent<>();
        }
        
        return inAppContentsEvent;
    }
    
    LiveEvent<SMInAppMessage[]> getInAppMessagesEvent()
    {
        if (inAppMessagesEvent == null)
        {
            inAppMessagesEvent = new LiveEvent<>();
        }
        
        return inAppMessagesEvent;
    }
    
    LiveEvent<Void> getDisplayedMessageEvent()
    {
        if (displayedMessageEvent == null)
        {
            displayedMessageEvent = new LiveEvent<>();
        }
        
        return displayedMessageEvent;
    }

    LiveEvent<Void> getDismissedMessageEvent()
    {
        if (dismissedMessageEvent == null)
        {
            dismissedMessageEvent = new LiveEvent<>();
        }
        
        return dismissedMessageEvent;
    }

    LiveEvent<String> getTokenEvent()
    {
        if (tokenEvent == null)
        {
            tokenEvent = new LiveEvent<>();
        }
        
        return tokenEvent;
    }

    /**
     * Observe when a {@link SMNotificationButton} is clicked.
     */
    public void observeClickedButton(LifecycleOwner owner, Observer<SMNotificationButton> observer)
    {
        // Same as the three-argument form with noOldValue false; every two-argument observe method
        // in this class follows that rule.
        observeClickedButton(owner, observer, false);
    }

    /**
     * Observe when a {@link SMNotificationButton} is clicked.
     */
    public void observeClickedButton(LifecycleOwner owner, Observer<SMNotificationButton> observer, boolean noOldValue)
    {
        // Goes through the getter, so observing before anything is emitted creates the event
        // instead of failing on null.
        getClickedButtonEvent().observe(owner, observer, noOldValue);
    }
    
    /**
     * Observe when a message is dismissed.
     */
    public void observeDismissedMessage(LifecycleOwner owner, Observer<Void> observer)
    {
        observeDismissedMessage(owner, observer, false);
    }

    /**
     * Observe when a message is dismissed.
     */
    public void observeDismissedMessage(LifecycleOwner owner, Observer<Void> observer, boolean noOldValue)
    {
        getDismissedMessageEvent().observe(owner, observer, noOldValue);
    }
    
    /**
     * Observe when a message is shown.
     */
    public void observeDisplayedMessage(LifecycleOwner owner, Observer<Void> observer)
    {
        observeDisplayedMessage(owner, observer, false);
    }

    /**
     * Observe when a message is shown.
     */
    public void observeDisplayedMessage(LifecycleOwner owner, Observer<Void> observer, boolean noOldValue)
    {
        getDisplayedMessageEvent().observe(owner, observer, noOldValue);
    }

    /**
     * Observe when a custom event is tracked.
     */
    public void observeEvent(LifecycleOwner owner, Observer<String> observer)
    {
        observeEvent(owner, observer, false);
    }

    /**
     * Observe when a custom event is tracked.
     */
    public void observeEvent(LifecycleOwner owner, Observer<String> observer, boolean noOldValue)
    {
        getEventEvent().observe(owner, observer, noOldValue);
    }

    /**
     * Observe the in-app contents map received by the SDK.
     */
    public void observeInAppContents(LifecycleOwner owner, Observer<HashMap<String, Integer>> observer)
    {
        observeInAppContents(owner, observer, false);
    }

    /**
     * Observe the in-app contents map received by the SDK.
     */
    public void observeInAppContents(LifecycleOwner owner, Observer<HashMap<String, Integer>> observer, boolean noOldValue)
    {
        getInAppContentsEvent().observe(owner, observer, noOldValue);
    }

    /**
     * Observe the {@link SMInAppMessage}s received by the SDK.
     */
    public void observeInAppMessages(LifecycleOwner owner, Observer<SMInAppMessage[]> observer)
    {
        observeInAppMessages(owner, observer, false);
    }

    /**
     * Observe the {@link SMInAppMessage}s received by the SDK.
     */
    public void observeInAppMessages(LifecycleOwner owner, Observer<SMInAppMessage[]> observer, boolean noOldValue)
    {
        getInAppMessagesEvent().observe(owner, observer, noOldValue);
    }

    /**
     * Observe when the token is received.
     */
    public void observeToken(LifecycleOwner owner, Observer<String> observer)
    {
        observeToken(owner, observer, false);
    }

    /**
     * Observe when the token is received.
     */
    public void observeToken(LifecycleOwner owner, Observer<String> observer, boolean noOldValue)
    {
        getTokenEvent().observe(owner, observer, noOldValue);
    }
}
