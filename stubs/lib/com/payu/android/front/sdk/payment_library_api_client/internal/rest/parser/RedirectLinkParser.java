// Stand-in for the PayU payment SDK, which no registry serves; the callers only hand it on.
package com.payu.android.front.sdk.payment_library_api_client.internal.rest.parser;

public class RedirectLinkParser {
}
