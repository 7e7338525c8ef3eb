// Stand-in for the Insider marketing SDK, which no registry serves; keeps the user's identifiers,
// opt-ins and attributes in memory.
package com.useinsider.insider;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class InsiderUser {

    private InsiderIdentifiers identifiers;
    private final Map<String, Object> attributes = new HashMap<>();

    InsiderUser() {
    }

    public synchronized InsiderUser login(InsiderIdentifiers identifiers) {
        this.identifiers = identifiers;
        return this;
    }

    public synchronized InsiderUser logout() {
        identifiers = null;
        return this;
    }

    public synchronized InsiderIdentifiers getIdentifiers() {
        return identifiers;
    }

    public InsiderUser setName(String name) {
        return put("name", name);
    }

    public InsiderUser setEmailOptin(boolean optin) {
        return put("email_optin", optin);
    }

    public InsiderUser setSMSOptin(boolean optin) {
        return put("sms_optin", optin);
    }

    public InsiderUser setPushOptin(boolean optin) {
        return put("push_optin", optin);
    }

    public InsiderUser setBirthday(Date birthday) {
        return put("birthday", birthday);
    }

    public InsiderUser setLanguage(String language) {
        return put("language", language);
    }

    public InsiderUser setAge(int age) {
        return put("age", age);
    }

    public InsiderUser setCustomAttributeWithString(String key, String value) {
        return put(key, value);
    }

    public InsiderUser setCustomAttributeWithBoolean(String key, boolean value) {
        return put(key, value);
    }

    public InsiderUser setCustomAttributeWithInt(String key, int value) {
        return put(key, value);
    }

    public InsiderUser setCustomAttributeWithDouble(String key, double value) {
        return put(key, value);
    }

    public synchronized Object getAttribute(String key) {
        return attributes.get(key);
    }

    private synchronized InsiderUser put(String key, Object value) {
        attributes.put(key, value);
        return this;
    }
}
