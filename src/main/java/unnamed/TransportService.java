/*
 * Lazily builds one shared transport component and hands out its runtime. Each new runtime starts
 * a data store task on construction, and newEvent prepares encoder factories for a destination.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class TransportService implements TransportBackend {
    public static volatile TransportComponent instance;
    public final EventScheduler schedulerConfig;
    public final ConnectionTask eventStore;
    public final TimeSource uptimeClock;
    public final TimeSource wallClock;

    public TransportService(TimeSource uptimeClock, TimeSource wallClock, EventScheduler scheduler, ConnectionTask eventStore, LauncherDataStore dataStore) {
        this.uptimeClock = uptimeClock;
        this.wallClock = wallClock;
        this.schedulerConfig = scheduler;
        this.eventStore = eventStore;
        ((Executor) dataStore.database).execute(new StageEndTask(dataStore, (byte) 3));
    }

    public static TransportService getInstance() {
        TransportComponent component = instance;
        if (component != null) {
            return (TransportService) component.runtimeProvider.get();
        }
        // Logger2.fail runs when initialize has not run yet; null is returned only if that call
        // comes back.
        Logger2.fail("Not initialized!");
        return null;
    }

    public static void initialize(Context context) {
        // Double-checked locking on the volatile field builds the component at most once, even
        // under concurrent calls.
        if (instance == null) {
            synchronized (TransportService.class) {
                if (instance == null) {
                    TransportComponentBuilder componentBuilder = new TransportComponentBuilder();
                    context.getClass();
                    componentBuilder.context = context;
                    instance = componentBuilder.build();
                }
            }
        }
    }

    public final EncoderFactory newEvent(BackendDestination backendName) {
        Set set;
        if (backendName instanceof BackendDestination) {
            set = Collections.unmodifiableSet(BackendDestination.encodings);
        } else {
            // Any other argument gets a single "proto" encoding.
            set = Collections.singleton(new EncodingName("proto"));
        }
        ConnectionRequestBuilder builder = ConnectionRequest.builder();
        backendName.getClass();
        builder.backendName = "cct";
        byte[] extras = null;
        String endpoint = backendName.endpoint;
        String key = backendName.key;
        // Extras are built only when the key or the endpoint is present, and a null key becomes
        // empty. For example, endpoint "E" and key "K" give the UTF-8 bytes of 1$E\K.
        if (key != null || endpoint != null) {
            if (key == null) {
                key = "";
            }
            extras = LayoutFactory.concat("1$", endpoint, "\\", key).getBytes(Charset.forName("UTF-8"));
        }
        builder.extras = extras;
        return new EncoderFactory(set, builder.build(), this);
    }
}
