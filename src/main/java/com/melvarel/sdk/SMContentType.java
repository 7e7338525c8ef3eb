package com.melvarel.sdk;

/**
 * Kind of an In-App content, as sent by the server (0 html, 1 image, 2 url).
 */
public enum SMContentType {
    Html,
    Image,
    Url
}
