package com.melvarel.sdk;

/**
 * How long retrieved In-App messages stay in the cache. Auto lets the SDK choose.
 */
public enum SMClearCache {
    Auto,
    None,
    Day,
    Week,
    Month,
    Quarter
}
