package com.melvarel.sdk;

/**
 * Tells the server whether In-App messages are wanted.
 */
class SMEventInAppOptOut extends SMEvent {

    SMEventInAppOptOut() {
        super(SMEventActionEnum.InAppOptOut);
    }
}
