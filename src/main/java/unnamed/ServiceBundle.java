/*
 * Immutable holder of service references that has two separate shapes, one for each constructor.
 * One constructor fills context, settings, resources and options. The other fills the ten fields
 * from executor through logs. Each constructor sets the group it does not fill to null, so code
 * reading an instance must know which constructor built it.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceBundle {

    public final ServiceBundleContext context;
    public final ServiceResources resources;
    public final ServiceSettings settings;
    public final ServiceOptions options;

    /**
     * Every field from executor on stays null in instances built here.
     */
    public ServiceBundle(ServiceBundleContext context, ServiceSettings settings, ServiceResources resources, ServiceOptions options) {
        this.context = context;
        this.settings = settings;
        this.resources = resources;
        this.options = options;
        this.executor = null;
        this.appContext = null;
        this.reference = null;
        this.safeExecutor = null;
        this.messages = null;
        this.scheduler = null;
        this.config = null;
        this.version = null;
        this.listeners = null;
        this.logs = null;
    }

    /** The event reporting SDK's services, as its injected components (SwitchingProvider) give them. */
    public final Executor executor;
    public final Context appContext;
    public final WeakReference reference;
    public final SafeExecutor safeExecutor;
    public final MessageSource messages;
    public final ScheduledExecutorService scheduler;
    public final ConfigSource config;
    public final VersionInfo version;
    public final SetWrapper listeners;
    public final LogSource logs;

    /**
     * The four fields set by the other constructor stay null here; appContext is a separate
     * Context field, not the context field.
     */
    public ServiceBundle(Executor executor, Context appContext, WeakReference reference, SafeExecutor safeExecutor,
            MessageSource messages, ScheduledExecutorService scheduler, ConfigSource config, VersionInfo version,
            SetWrapper listeners, LogSource logs) {
        this.context = null;
        this.settings = null;
        this.resources = null;
        this.options = null;
        this.executor = executor;
        this.appContext = appContext;
        this.reference = reference;
        this.safeExecutor = safeExecutor;
        this.messages = messages;
        this.scheduler = scheduler;
        this.config = config;
        this.version = version;
        this.listeners = listeners;
        this.logs = logs;
    }
}
