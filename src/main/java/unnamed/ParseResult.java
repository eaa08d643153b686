package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.LinkedHashMap;

/**
 * A result or report whose role is picked by its constructor: parsed numbers (kind 13: primary
 * holds the values, error the text that failed), a key-value report that is logged when
 * submitted, or a loader's request with its listeners.
 */
public final class ParseResult implements ResultHandler2, ProgressListener {
    public final byte kind;
    public final Object primary;
    public final Object secondary;
    public final Object extra;
    public final boolean flag;
    public final String error;
    public Object manager;
    public Object errorListener;
    public Object listener;
    public final LinkedHashMap<String, String> values = new LinkedHashMap<>();

    public ParseResult(Object primary, Object secondary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.extra = null;
        this.flag = false;
        this.error = secondary instanceof String ? (String) secondary : null;
    }

    public ParseResult(Context context, AdConfig config, byte kind) {
        this((Object) context, config, kind);
    }

    public ParseResult(byte kind, Object primary, Object secondary, boolean flag) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.extra = null;
        this.flag = flag;
        this.error = null;
    }

    /** A loader's request: manager is the loader, errorListener the request's data. */
    public ParseResult(Object loader, Object params, Object request) {
        this.kind = 0;
        this.primary = loader;
        this.secondary = params;
        this.extra = request;
        this.flag = false;
        this.error = null;
        this.manager = loader;
        this.errorListener = request;
    }

    /** Kind 7: the palette of a notified app's icon colours its items (primary the task, secondary the items). */
    @Override
    public void handle(MaxItemSelector palette) {
        ((com.calroro.computerlauncher2.activity.MainActivity) ((MainUiTask) primary).target).applyPicked((java.util.List) secondary, palette);
    }

    /** Kind 10: a photo editor slider (secondary its option listener) previews each value it passes. */
    @Override
    public void setLevel(int level) {
        ((OptionListener) secondary).preview(level);
    }

    /** Kind 10: the value the slider is let go at is applied, one undo step. */
    @Override
    public void setProgress(int progress) {
        ((OptionListener) secondary).accept(progress);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public void attach(Object listener) {
        this.listener = listener;
    }

    /** Logs the report's values. */
    public void submit() {
        Log.d("Report", values.toString());
    }

    public void send() {
        submit();
    }

    /** Hands the config to the listener as a bundle of its values. */
    public void execute(ConfigListener listener) {
        java.util.HashMap<String, String> config = new java.util.HashMap<>(values);
        if (secondary instanceof AdConfig) {
            config.putAll(((AdConfig) secondary).values);
        }
        listener.applyConfig(config);
    }
}
