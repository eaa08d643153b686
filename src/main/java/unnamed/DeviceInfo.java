/*
 * Message holding device, screen, memory and build fields that are written only through static
 * setters. Each setter ORs its own bit into bitField before storing, so the bit marks the field as
 * set even when the stored value equals the default. The static block creates and registers the
 * default instance, which newBuilder and dynamicMethod use as their base. dynamicMethod picks what
 * to return from an integer operation code, and readMode always returns null.
 */
package unnamed;

import android.os.Build;

/**
 * Device and build metadata message.
 */
public final class DeviceInfo extends GeneratedMessage2 {

    private static final DeviceInfo DEFAULT_INSTANCE;

    /**
     * These are presence bits, one per field: serial 0x1, deviceId 0x2, product 0x4, cpuCores 0x8,
     * totalMemory 0x10, availableMemory 0x20, debuggable 0x40, screenHeight 0x80, screenWidth
     * 0x100, buildTime 0x200, brand 0x400, model 0x800, manufacturer 0x1000, fingerprint 0x2000
     * and screenDensity 0x4000.
     */
    private int bitField;
    private String serial = "";
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private String deviceId = "";
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private String product = "";

    // Screen
    private int screenWidth;
    private int screenHeight;
    private int screenDensity;

    // Runtime
    private int cpuCores;
    private long totalMemory;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private long availableMemory;

    // Flags
    private boolean debuggable;

    // Build
    private long buildTime;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private String brand = "";
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private String model = "";
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private String manufacturer = "";
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private String fingerprint = "";

    // --- setters / clearers ---

    public static void setScreenWidth(DeviceInfo deviceInfo, int width) {
        deviceInfo.bitField |= 0x00000100;
        deviceInfo.screenWidth = width;
    }

    public static void setCpuCores(DeviceInfo deviceInfo, int cores) {
        deviceInfo.bitField |= 0x00000008;
        deviceInfo.cpuCores = cores;
    }

    public static void setTotalMemory(DeviceInfo deviceInfo, long mem) {
        deviceInfo.bitField |= 0x00000010;
        deviceInfo.totalMemory = mem;
    }

    public static void setAvailableMemory(DeviceInfo deviceInfo, long mem) {
        deviceInfo.bitField |= 0x00000020;
        deviceInfo.availableMemory = mem;
    }

    /**
     * Takes no value and always stores the same fixed constant.
     */
    public static void setBuildTime(DeviceInfo deviceInfo) {
        deviceInfo.bitField |= 0x00000200;
        deviceInfo.buildTime = 926300087L;
    }

    public static void setProduct(DeviceInfo deviceInfo, String value) {
        // A null value throws NullPointerException here, before the bit is set, so the message is
        // left unchanged.
        value.getClass();
        deviceInfo.bitField |= 0x00000004;
        deviceInfo.product = value;
    }

    public static void setBrand(DeviceInfo deviceInfo) {
        // Read from the running device at call time; the same null check as setProduct applies
        // before anything is stored.
        String value = Build.BRAND;
        value.getClass();
        deviceInfo.bitField |= 0x00000400;
        deviceInfo.brand = value;
    }

    public static void setFingerprint(DeviceInfo deviceInfo) {
        String value = Build.FINGERPRINT;
        value.getClass();
        deviceInfo.bitField |= 0x00002000;
        deviceInfo.fingerprint = value;
    }

    public static void setManufacturer(DeviceInfo deviceInfo) {
        String value = Build.MANUFACTURER;
        value.getClass();
        deviceInfo.bitField |= 0x00001000;
        deviceInfo.manufacturer = value;
    }

    public static void setModel(DeviceInfo deviceInfo) {
        String value = Build.MODEL;
        value.getClass();
        deviceInfo.bitField |= 0x00000800;
        deviceInfo.model = value;
    }

    public static void setScreenDensity(DeviceInfo deviceInfo, int density) {
        deviceInfo.bitField |= 0x00004000;
        deviceInfo.screenDensity = density;
    }

    /**
     * Marks debuggable as present but stores false, so the field reads as an explicit false rather
     * than as unset.
     */
    public static void clearDebuggable(DeviceInfo deviceInfo) {
        deviceInfo.bitField |= 0x00000040;
        deviceInfo.debuggable = false;
    }

    /**
     * Marks serial as present with an empty value, which differs from never having set it.
     */
    public static void clearSerial(DeviceInfo deviceInfo) {
        deviceInfo.bitField |= 0x00000001;
        deviceInfo.serial = "";
    }

    /**
     * Stores whatever is passed, null included, with no check before the bit is set.
     */
    public static void setDeviceId(DeviceInfo deviceInfo, String deviceId) {
        deviceInfo.bitField |= 0x00000002;
        deviceInfo.deviceId = deviceId;
    }

    static {
        // Runs once on class load; registering the instance makes it the shared default that
        // newBuilder and dynamicMethod hand out.
        DeviceInfo defaultInstance = new DeviceInfo();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(DeviceInfo.class, defaultInstance);
    }

    public static DeviceInfoBuilder newBuilder() {
        // The cast assumes the base class's newBuilderForType yields a DeviceInfoBuilder for this
        // type.
        return ((DeviceInfoBuilder) DEFAULT_INSTANCE.newBuilderForType());
    }

    public static void setScreenHeight(DeviceInfo deviceInfo, int height) {
        deviceInfo.bitField |= 0x00000080;
        deviceInfo.screenHeight = height;
    }

    @Override
    public final Object dynamicMethod(int i) {

        // Codes: 4 returns a new empty instance, 5 returns a builder over the default, 6 returns
        // the default itself, 1 returns the byte 1, and 3 returns message info.
        if (i == 4) {
            return new DeviceInfo();
        }
        if (i != 5) {
            if (i != 6) {
                if (i == 1) {
                    return (byte) 1;
                }
                if (i != 3) {
                    // Any other code, such as 2 or 7, ends here with a NullPointerException.
                    throw null;
                }
                Object[] objects = new Object[]{
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                };

                DeviceInfo defaultInstance = DEFAULT_INSTANCE;
                // The info object and its array are built anew on each call with code 3.
                return new ProtoMessageInfo(defaultInstance, "", objects);
            }
            return DEFAULT_INSTANCE;
        }
        return (new DeviceInfoBuilder(DEFAULT_INSTANCE));
    }

    /**
     * The device's management mode as Play services report it ("F" for a fully managed device),
     * or null: Play services are not part of this build, so no mode is known.
     */
    public static String readMode(android.content.Context context) {
        return null;
    }
}
