// Stand-in for the Insider marketing SDK, which no registry serves; an event collects its parameters
// and is kept by the Insider instance once built.
package com.useinsider.insider;

import java.util.HashMap;
import java.util.Map;

public class InsiderEvent {

    private final String name;
    private final Insider insider;
    private final Map<String, Object> parameters = new HashMap<>();

    InsiderEvent(String name, Insider insider) {
        this.name = name;
        this.insider = insider;
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getParameters() {
        return new HashMap<>(parameters);
    }

    public InsiderEvent addParameterWithString(String key, String value) {
        parameters.put(key, value);
        return this;
    }

    public InsiderEvent addParameterWithBoolean(String key, boolean value) {
        parameters.put(key, value);
        return this;
    }

    public InsiderEvent addParameterWithInt(String key, int value) {
        parameters.put(key, value);
        return this;
    }

    public InsiderEvent addParameterWithDouble(String key, double value) {
        parameters.put(key, value);
        return this;
    }

    public InsiderEvent addParameterWithArray(String key, String[] value) {
        parameters.put(key, value.clone());
        return this;
    }

    public void build() {
        insider.record(this);
    }
}
