/*
 * Event asking the server to run a trigger, carrying the initiator type, region id and trigger id
 * as given; its action is always TriggerExecutionRequest.
 */
package com.melvarel.sdk;

class SMEventTriggerExecution extends SMEvent {

    String initiatorType;

    String regionId;

    String triggerId;

    SMEventTriggerExecution(String initiatorType, String regionId, String triggerId) {
        super(SMEventActionEnum.TriggerExecutionRequest);
        this.initiatorType = initiatorType;
        this.regionId = regionId;
        this.triggerId = triggerId;
    }
}
