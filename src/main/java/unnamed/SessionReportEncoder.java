/*
 * Serializes a SessionReport by adding its four values to an EncoderContext under fixed FieldKey
 * names; the shared INSTANCE and its keys are created once and keep no per-call state.
 */
package unnamed;

import java.io.IOException;

/** Writes a SessionReport field by field. */
public final class SessionReportEncoder implements ObjectEncoder {
    public static final SessionReportEncoder INSTANCE = new SessionReportEncoder();
    public static final FieldKey APP_ID = FieldKey.of("appId");
    public static final FieldKey DEVICE_MODEL = FieldKey.of("deviceModel");
    public static final FieldKey OS_VERSION = FieldKey.of("osVersion");
    /**
     * The key is androidAppInfo, while the report field it carries is named application.
     */
    public static final FieldKey ANDROID_APP_INFO = FieldKey.of("androidAppInfo");

    @Override
    public void encode(Object value, Object context) throws IOException {
        // Both casts throw ClassCastException for any other argument types.
        SessionReport source = (SessionReport) value;
        EncoderContext out = (EncoderContext) context;
        out.add(APP_ID, source.appId);
        out.add(DEVICE_MODEL, source.deviceModel);
        out.add(OS_VERSION, source.osVersion);
        out.add(ANDROID_APP_INFO, source.application);
    }
}
