/*
 * Event for leaving a region's intersection, carrying the region id and the time spent inside.
 */
package com.melvarel.sdk;

class SMEventRegionIntersectionExit extends SMEventRegionTransition {

    long timeSpent;

    SMEventRegionIntersectionExit(String regionId, long timeSpent) {
        super(SMEventActionEnum.RegionIntersectionExit, regionId);
        this.timeSpent = timeSpent;
    }
}
