// Stand-in for the PayU payment SDK, which no registry serves.
package com.payu.android.front.sdk.payment_library_core_android.events;

public class AuthorizationDetails {

    private final String link;
    private final String continueUrl;

    private AuthorizationDetails(String link, String continueUrl) {
        this.link = link;
        this.continueUrl = continueUrl;
    }

    public String getLink() {
        return link;
    }

    public String getContinueUrl() {
        return continueUrl;
    }

    public static class Builder {

        private String link;
        private String continueUrl;

        public Builder withLink(String link) {
            this.link = link;
            return this;
        }

        public Builder withContinueUrl(String continueUrl) {
            this.continueUrl = continueUrl;
            return this;
        }

        public AuthorizationDetails build() {
            return new AuthorizationDetails(link, continueUrl);
        }
    }
}
