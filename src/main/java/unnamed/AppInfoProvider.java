/*
 * Builds a SessionReport for the running app from an AppInstance's package data and process data,
 * and sets up a shared encoder when the class loads. The static block registers six model classes
 * with their encoders on an EncoderBuilder, sets ignoreNullValues, and wraps the builder in a
 * GameStateHolder. buildAppInfo calls source.ensureReady() before each read of the source's
 * context or config. It reads the package info, takes the version code and name, gathers the
 * current and app processes into an AndroidApplicationInfo, and pairs that with the config's app
 * id.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.ArrayList;

/**
 * Builds the {@link SessionReport} for the running app from package and device data,
 * and holds the encoder for session data.
 */
public final class AppInfoProvider {

    public static final AppInfoProvider INSTANCE = new AppInfoProvider();

    public static final GameStateHolder encoder;

    static {
        EncoderBuilder builder = new EncoderBuilder();
        builder.registerEncoder(SessionEvent.class, SessionStartEncoder.INSTANCE);
        builder.registerEncoder(LogEvent.class, LogEventEncoder.INSTANCE);
        builder.registerEncoder(ThreadInfo.class, ThreadInfoEncoder.INSTANCE);
        builder.registerEncoder(SessionReport.class, SessionReportEncoder.INSTANCE);
        builder.registerEncoder(AndroidApplicationInfo.class, AndroidApplicationInfoEncoder.INSTANCE);
        builder.registerEncoder(ProcessInfo.class, ProcessInfoEncoder.INSTANCE);
        builder.ignoreNullValues = true;
        encoder = new GameStateHolder(builder, (byte) 12);
    }

    public static final SessionReport buildAppInfo(AppInstance source) {
        try {
            source.ensureReady();
            Context context = source.context;

            String packageName = context.getPackageName();
            // Flag 0 asks for no extra package data, and getPackageInfo can throw the checked
            // NameNotFoundException, which the catch below passes on unchanged.
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(packageName, 0);

            String versionCode;
            // getLongVersionCode exists only from API 28, where it also carries the major version
            // bits; older devices read the int versionCode field instead.
            if (Build.VERSION.SDK_INT >= 28) {
                versionCode = String.valueOf(packInfo.getLongVersionCode());
            } else {
                versionCode = String.valueOf(packInfo.versionCode);
            }

            source.ensureReady();
            String appId = source.config.appId;
            String versionName = packInfo.versionName;
            // A package may have no versionName, so the version code string (for example "42") is
            // used in its place.
            if (versionName == null) versionName = versionCode;
            source.ensureReady();
            ProcessInfo processInfo = ProcessUtils.getCurrentProcess(context);
            source.ensureReady();
            ArrayList appProcesses = ProcessUtils.getAppProcesses(context);
            AndroidApplicationInfo application = new AndroidApplicationInfo(packageName, versionName, versionCode, processInfo, appProcesses);
            return new SessionReport(appId, application);
        } catch (Throwable thrown) {
            // sneakyThrow throws itself, so this throw is never reached; it is written only so the
            // compiler accepts that the method ends here.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable, checked or not, leaves the
        // method as itself without a throws clause at the callers.
        throw (T) thrown;
    }
}
