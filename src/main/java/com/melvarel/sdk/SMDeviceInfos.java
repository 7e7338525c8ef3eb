package com.melvarel.sdk;

/**
 * Device information sent with SMManager.sendDeviceInfos.
 */
public class SMDeviceInfos {

    public String ExternalId = "";
}
