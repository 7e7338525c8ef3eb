package com.melvarel.sdk;

/**
 * Entering or leaving a region, or its intersection.
 */
class SMEventRegionTransition extends SMEvent {

    String regionId;

    SMEventRegionTransition(SMEventActionEnum action, String regionId) {
        super(action);
        this.regionId = regionId;
    }
}
