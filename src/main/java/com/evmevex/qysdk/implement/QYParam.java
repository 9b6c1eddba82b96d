package com.evmevex.qysdk.implement;

import java.util.HashMap;
import java.util.Map;

/**
 * Key/value bag passed to and from native code. A missing or unreadable number reads as 0.
 */
public class QYParam {
    private final Map<String, String> values = new HashMap<>();

    public void setString(String key, String value) {
        values.put(key, value);
    }

    public void setInt(String key, int value) {
        values.put(key, String.valueOf(value));
    }

    public String getString(String key) {
        return values.get(key);
    }

    public int getInt(String key) {
        return (int) getLong(key);
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(values.get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
