/*
 * Writes an AndroidApplicationInfo to an output by handing each of its five fields, keyed by its
 * FieldKey name, to the EncoderContext passed in. The shared INSTANCE holds no state of its own,
 * so one encoder can serve every call.
 */
package unnamed;

import java.io.IOException;

/** Writes a AndroidApplicationInfo field by field. */
public final class AndroidApplicationInfoEncoder implements ObjectEncoder {
    public static final AndroidApplicationInfoEncoder INSTANCE = new AndroidApplicationInfoEncoder();
    public static final FieldKey PACKAGE_NAME = FieldKey.of("packageName");
    public static final FieldKey VERSION_NAME = FieldKey.of("versionName");
    public static final FieldKey APP_BUILD_VERSION = FieldKey.of("appBuildVersion");
    public static final FieldKey CURRENT_PROCESS_DETAILS = FieldKey.of("currentProcessDetails");
    public static final FieldKey APP_PROCESS_DETAILS = FieldKey.of("appProcessDetails");

    @Override
    public void encode(Object value, Object context) throws IOException {
        // Both casts throw ClassCastException if a caller passes another value or context type;
        // fields are added in the same order the keys are declared.
        AndroidApplicationInfo source = (AndroidApplicationInfo) value;
        EncoderContext out = (EncoderContext) context;
        out.add(PACKAGE_NAME, source.packageName);
        out.add(VERSION_NAME, source.versionName);
        out.add(APP_BUILD_VERSION, source.appBuildVersion);
        out.add(CURRENT_PROCESS_DETAILS, source.currentProcessDetails);
        out.add(APP_PROCESS_DETAILS, source.appProcessDetails);
    }
}
