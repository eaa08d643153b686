/*
 * Holds a coroutine scope and twelve collaborators given at construction. launchIfEnabled(true)
 * builds a new LauncherSetupCoroutine from those twelve and passes it with the scope to
 * ScopeLauncher.j; false does nothing. Nothing here runs the setup work directly or keeps the
 * coroutine it creates.
 */
package unnamed;

import android.content.Context;

public final class TaskStarter {
    public final CoroutineScope scope;
    public final Dispatcher repository;
    public final DataSource dataSource;
    public final SettingsStore3 settings;
    public final MutableState localStore;
    public final MutableState remoteStore;
    public final MutableState syncState;
    public final Analytics analytics;
    public final MutableState logger;
    public final MutableState preferences;
    public final CoroutineDispatcher2 dispatcher;
    public final Context context;
    public final MutableState flags;

    /**
     * Stores each argument as given, with no null checks, so later launches use these same
     * objects.
     */
    public TaskStarter(
        CoroutineScope scope,
        Dispatcher repository,
        DataSource dataSource,
        SettingsStore3 settings,
        MutableState localStore,
        MutableState remoteStore,
        MutableState syncState,
        Analytics analytics,
        MutableState logger,
        MutableState preferences,
        CoroutineDispatcher2 dispatcher,
        Context context,
        MutableState flags
    ) {
        this.scope = scope;
        this.repository = repository;
        this.dataSource = dataSource;
        this.settings = settings;
        this.localStore = localStore;
        this.remoteStore = remoteStore;
        this.syncState = syncState;
        this.analytics = analytics;
        this.logger = logger;
        this.preferences = preferences;
        this.dispatcher = dispatcher;
        this.context = context;
        this.flags = flags;
    }

    /**
     * Every true call builds a fresh coroutine object, so calling it twice hands over two separate
     * setups.
     */
    public final void launchIfEnabled(boolean enabled) {
        if (enabled) {
            // The arguments follow the constructor's field order. Several of them share the
            // MutableState type, so swapping two would still compile but pass the wrong state. The
            // trailing null and the 3 are passed through unchanged.
            ScopeLauncher.j(
                this.scope, null, null,
                new LauncherSetupCoroutine(
                    this.repository,
                    this.dataSource,
                    this.settings,
                    this.localStore,
                    this.remoteStore,
                    this.syncState,
                    this.analytics,
                    this.logger,
                    this.preferences,
                    this.dispatcher,
                    this.context,
                    this.flags,
                    null
                ),
                3
            );
        }
    }
}
