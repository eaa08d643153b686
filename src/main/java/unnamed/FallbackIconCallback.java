package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Three small roles of the ads stand-in. With an application (kind 2) it holds the debug
 * settings: the context and the hashed ids of test devices (none here). With kind 17 it is a node
 * of a to-string list: value and next. Otherwise it gathers the fields of a log event, put one by
 * one and written out by send.
 */
public final class FallbackIconCallback {

    public final byte kind;
    public final Object context;
    public final Object deviceIds = new ArrayList<String>();
    public Object value;
    public FallbackIconCallback next;
    private final LinkedHashMap<String, String> fields = new LinkedHashMap<>();

    public FallbackIconCallback(Application application, byte kind) {
        this.kind = kind;
        this.context = application;
    }

    public FallbackIconCallback(byte kind) {
        this.kind = kind;
        this.context = null;
    }

    public void put(String key, String value) {
        this.fields.put(key, value);
    }

    /** Adds the request's identity to the event. */
    public void putRequest(Object request) {
        if (request != null) {
            this.fields.put("request", String.valueOf(request));
        }
    }

    /** Writes the event to the log. */
    public void send() {
        StringBuilder line = new StringBuilder();
        for (Map.Entry<String, String> field : this.fields.entrySet()) {
            line.append(field.getKey()).append('=').append(field.getValue()).append(' ');
        }
        Log.d("Ads", line.toString().trim());
    }
}
