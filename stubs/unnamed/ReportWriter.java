package unnamed;

import android.content.Context;

/**
 * Stand-in: the event reporting SDK's writer of reports, as its injected components build it. No
 * report is written or sent; it only keeps what it is given.
 */
public final class ReportWriter {
    public final Context context;
    public final ResourceRef resource;
    public final String name;
    public final NetworkClient network;
    public final StorageWriter storage;
    public final TimeSource clock;
    public final VersionInfo version;
    public final LoggerHolder logger;
    public final SettingsSource settings;

    public ReportWriter(Context context, ResourceRef resource, String name, NetworkClient network, StorageWriter storage,
            TimeSource clock, VersionInfo version, LoggerHolder logger, SettingsSource settings) {
        this.context = context;
        this.resource = resource;
        this.name = name;
        this.network = network;
        this.storage = storage;
        this.clock = clock;
        this.version = version;
        this.logger = logger;
        this.settings = settings;
    }
}
