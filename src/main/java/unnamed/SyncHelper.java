package unnamed;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.Executor;

/** Installs the app's baseline profile, reporting to a callback on an executor. */
public final class SyncHelper {
    /** Runs each task at once, on the caller's thread. */
    public static final Executor executor = Runnable::run;

    private SyncHelper() {
    }

    /** Writes the profile; force is not offered by the installer's public call, so it is not used. */
    public static void run(Context context, ProfileInstaller.DiagnosticsCallback callback, Executor executor,
            boolean force) {
        ProfileInstaller.writeProfile(context, executor, callback);
    }
}
