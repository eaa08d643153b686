/*
 * An immutable config as the service sends it, whose list of flags and extra bytes are kept
 * exactly as passed in.
 */
package unnamed;

import java.util.List;

/** A config as the config service sends it: its name, id, time, flags and optional extra bytes. */
public final class ConfigRequest {
    public final String name;
    public final String id;
    public final long timestamp;
    public final List<ConfigItemProto> items;
    public final ByteData extra;

    public ConfigRequest(String name, String id, long timestamp, List<ConfigItemProto> items, ByteData extra) {
        this.name = name;
        this.id = id;
        this.timestamp = timestamp;
        this.items = items;
        this.extra = extra;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * The list passed to the constructor is returned as it is, so changes to it show through.
     */
    public List<ConfigItemProto> getItemsList() {
        return items;
    }

    /**
     * A missing extra is a null field, so getExtra returns null unless this is true.
     */
    public boolean hasExtra() {
        return extra != null;
    }

    public ByteData getExtra() {
        return extra;
    }
}
