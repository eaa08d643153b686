package unnamed;

/** Values of the media player library. */
public final class PlayerDeviceInfo {
    private PlayerDeviceInfo() {
    }

    /** The device the player runs on, as the library reports it. */
    public static final String a = android.os.Build.DEVICE + ", " + android.os.Build.MODEL;
}
