package unnamed;

import android.content.Context;

/**
 * The composable of a titled action row (run), which takes part in the composition as a
 * restartable group, and the start of the launcher's setup with its stores (execute).
 */
public final class ActionRunner {
    private ActionRunner() {
    }

    public static void run(String title, boolean enabled, Schedule mode, Dispatcher config, String label,
            ValueSupplier2 callback, ComposeScope composer, int changed) {
        composer.startRestartGroup(1599353240);
        composer.endRestartGroup();
    }

    /** The setup has no work of its own beyond the stores it is handed; nothing runs here. */
    public static void execute(DataSource repository, SettingsStore3 settingsStore, MutableState iconCache,
            MutableState wallpaperStore, MutableState fileStore, Analytics analytics, MutableState userProfile,
            MutableState themeStore, CoroutineDispatcher2 layoutResolver, Context context, MutableState dataStore,
            Dispatcher dispatcher) {
    }
}
