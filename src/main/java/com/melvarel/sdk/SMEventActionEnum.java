package com.melvarel.sdk;

/**
 * Action of an event; its name is sent as the event's "Action".
 */
public enum SMEventActionEnum {
    SetInfo,
    InAppOptOut,
    PushReceived,
    PushOpened,
    ClickButton,
    ClickButtonCancel,
    MediaEvent,
    UserLogin,
    UserLogout,
    UserRegistration,
    UserUnregistration,
    UserCustomEvent,
    RegionOnEnter,
    RegionOnLeave,
    RegionIntersectionEnter,
    RegionIntersectionExit,
    TriggerExecutionRequest
}
