package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;

/** Shared constants and small helpers of the media code. */
public final class Constants {
    /** The empty byte array. */
    public static final byte[] b = new byte[0];
    /** Log tags. */
    public static final String TAG = "Launcher";
    public static final String tag = "AudioProcessor";
    /** The key that stored option values are kept under. */
    public static final String KEY = "option";
    /** The device, as written into logs. */
    public static final String deviceInfo = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private Constants() {
    }

    /** A handler on this thread's looper, or the main looper when the thread has none. */
    public static Handler createHandler() {
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /** Whether the encoding is linear PCM: 8, 16 (either byte order), 24 or 32 bit, or float. */
    public static boolean isHandledEncoding(int encoding) {
        return encoding == 3 || encoding == 2 || encoding == 0x10000000 || encoding == 0x15
                || encoding == 0x50000000 || encoding == 0x16 || encoding == 0x60000000 || encoding == 4;
    }

    /**
     * The index of the last element below value, or of the first one equal to it when inclusive;
     * -1 when there is none, or 0 then when stayInBounds.
     */
    public static int binarySearch(int[] array, int value, boolean inclusive, boolean stayInBounds) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            index = -(index + 2);
        } else {
            while (--index >= 0 && array[index] == value) {
            }
            if (inclusive) {
                index++;
            }
        }
        return stayInBounds ? Math.max(0, index) : index;
    }

    /** As binarySearch, for longs, not kept in bounds. */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            return -(index + 2);
        }
        while (--index >= 0 && array[index] == value) {
        }
        return inclusive ? index + 1 : index;
    }
}
