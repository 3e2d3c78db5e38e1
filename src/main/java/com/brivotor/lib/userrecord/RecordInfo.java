package com.brivotor.lib.userrecord;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A user record: named fields, sent as JSON text. A record starts with a copy of the base record's
 * fields and its own kind under "type".
 */
public abstract class RecordInfo {
    private final Map<String, Object> fields = new LinkedHashMap<String, Object>();

    protected RecordInfo(RecordInfo base, String type) {
        if (base != null) {
            // A copy of the map: later puts on either record don't reach the other.
            fields.putAll(base.fields);
        }
        // Put after the copy, so the base's own "base" type is overwritten.
        fields.put("type", type);
    }

    protected void put(String name, Object value) {
        fields.put(name, value);
    }

    public String getContent() {
        // JSONObject wraps arrays and maps, so tags and data come out as JSON arrays and objects.
        return new JSONObject(fields).toString();
    }
}
