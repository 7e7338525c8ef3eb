package com.melvarel.sdk;

/**
 * Registers the device and its settings (token, opt-outs, locale...) with the server.
 */
public class SMEventSetInfo extends SMEvent {

    /**
     * The first SetInfo of a device: sent before the device has an id, and never cached.
     */
    boolean isFirstSetInfo;

    public SMEventSetInfo() {
        super(SMEventActionEnum.SetInfo);
    }

    SMEventSetInfo(SMCallback callback, boolean isFirstSetInfo) {
        this();
        this.Callback = callback;
        this.isFirstSetInfo = isFirstSetInfo;
    }
}
