package unnamed;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.concurrent.Executor;

/**
 * A builder or holder picked by constructor. Kind 27 builds an AES-GCM key format: H sets the
 * 12-byte IV, E the key size, K the 16-byte tag, I the variant, and O builds it. Kind 23 loads
 * an ad for a request, caching its entry. Kind 21 is the callback of an adapter's load. A request row holds the specs of a request by key (put and
 * storeSpec), noting each stored key in tracker; copy and snapshot give an independent row. The
 * typeface form is an emoji metadata repository.
 */
public final class ButtonRow {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public Object I;
    public Object cachedEntry;
    public Object sessionCallback;
    public Object delegateCallback;
    public Object tracker = new HashMap();
    public final HashMap<String, RequestSpec> specs = new HashMap<>();
    public boolean headerSet;
    public int sampleSize = -1;
    public boolean keyFrame;

    public ButtonRow(byte kind) {
        this.kind = kind;
        this.first = null;
        this.second = null;
        this.third = null;
    }

    public ButtonRow(AdSource adSource, RequestSource delegate, Executor executor, byte kind) {
        this.kind = kind;
        this.first = adSource;
        this.second = delegate;
        this.third = executor;
        this.sessionCallback = delegate;
        this.delegateCallback = delegate;
    }

    public ButtonRow(byte kind, AdapterAdLoader loader, DualRef ref, Object request, LoadParams params, boolean unused) {
        this.kind = kind;
        this.first = loader;
        this.second = ref;
        this.third = params;
        this.I = request;
    }

    public ButtonRow(Typeface typeface, Object metadata) {
        this.kind = 0;
        this.first = typeface;
        this.second = metadata;
        this.third = null;
    }

    public void H() {
        headerSet = true;
    }

    public void E(int size) {
        sampleSize = size;
    }

    public void K() {
        keyFrame = true;
    }

    public FormatSpec O() {
        return new FormatSpec(sampleSize, headerSet ? 12 : -1, keyFrame ? 16 : -1, (StreamSpec) I);
    }

    /** The result of the ad request, as the ad source builds it. */
    public Object buildResult() {
        return first;
    }

    public ButtonRow copy() {
        ButtonRow copy = new ButtonRow(kind);
        copy.specs.putAll(specs);
        ((HashMap) copy.tracker).putAll((HashMap) tracker);
        return copy;
    }

    public ButtonRow snapshot() {
        return copy();
    }

    public void put(String key, RequestSpec spec) {
        specs.put(key, spec);
    }

    public void storeSpec(String key, RequestSpec spec) {
        specs.put(key, spec);
    }
}
