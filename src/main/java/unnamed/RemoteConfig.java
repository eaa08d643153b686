package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/** The remote settings client of the main screen and the executor its results arrive on. */
public final class RemoteConfig {
    public final ThemeIconSet config;
    public final Executor executor;

    public RemoteConfig(Context context, Executor executor) {
        this.config = new ThemeIconSet(new ConfigStore(context));
        this.executor = executor;
    }
}
