package unnamed;

import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/** Context helpers: joining coroutine context elements, and the device's hashed id. */
public final class ContextUtils {

    private ContextUtils() {
    }

    /** The context made of both elements. */
    public static Object combine(Object first, Object second) {
        return ContextOps.plus((CoroutineElement) first, (CoroutineElement) second);
    }

    /** The MD5 of the device's Android id, upper-case hex: the id under which test devices are listed. */
    public static String deviceHash(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "emulator";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02X", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
