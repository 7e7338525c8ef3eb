// Stand-in for the Insider marketing SDK, which no registry serves.
package com.useinsider.insider;

import java.util.HashMap;
import java.util.Map;

public class InsiderIdentifiers {

    private final Map<String, String> identifiers = new HashMap<>();

    public InsiderIdentifiers addCustomIdentifier(String key, String value) {
        identifiers.put(key, value);
        return this;
    }

    public Map<String, String> getIdentifiers() {
        return new HashMap<>(identifiers);
    }
}
