/*
 * Collects app helpers that fall into four groups. The first turns launcher keys into labels,
 * using English resources built on demand. The second rewrites stored gesture settings from
 * localized names to English ones. The third renders drawables into bitmaps at a given size. The
 * last checks key, hash, modulus and exponent parameters, raising checked security exceptions
 * through an unchecked rethrow so callers need not declare them. executeAsync submits a task to an
 * executor and returns its future at once.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

public abstract class EnglishKeysUtils {
    public static final ByteBuffer2 defaultByte = new ByteBuffer2((byte) 25);
    /**
     * Set to true by repairGesturesSafely. It is volatile so other threads see the change without
     * taking the lock.
     */
    public static volatile boolean gesturesRepairing = false;
    public static final int[] keyLabelIds;
    public static final int[] keyNameIds;
    public static final String[] keyNames;
    public static final Item[] emptyItems = new Item[0];

    static {
        // keyNames and keyNameIds pair up by index. getLocalizedLabel loops over a fixed 20 slots,
        // so both arrays must keep exactly 20 entries in matching order.
        String[] strArr = {"computer.user", "computer.this.pc", "computer.recycle.bin", "computer.network", "computer.theme", "launcher_widget_setting", "launcher_wallpaper", "launcher_app_locked", "launcher_app_hidden", "launcher_flash", "launcher_booster", "launcher_daily_bonus", "launcher_spin_wheel", "launcher_daily_checkin", "computer.remove_ads", "launcher_widgets", "launcher_customise", "launcher_tools", "launcher_games", "launcher_apps_games"};
        keyNames = strArr;
        keyNameIds = new int[]{R.string.user, R.string.this_pc, R.string.recycle_bin, R.string.network,
                R.string.key_label_theme, R.string.key_label_widget_settings, R.string.wallpapers,
                R.string.locked_apps, R.string.hidden_apps, R.string.flashlight, R.string.booster,
                R.string.daily_bonus, R.string.spin_wheel, R.string.daily_checkin_title, R.string.remove_ads,
                R.string.widgets, R.string.customize, R.string.key_label_tools, R.string.key_label_games,
                R.string.key_label_apps_games};
        keyLabelIds = new int[]{R.string.file_explorer};
    }

    /**
     * Only three keys have a shown label. Any other key, including null, gives null, because the
     * literal's equals is false for null.
     */
    public static String getComputerLabel(Context context, String str) {
        if ("computer.this.pc".equals(str)) {
            return context.getString(R.string.shown_this_pc);
        }
        if ("computer.recycle.bin".equals(str)) {
            return context.getString(R.string.shown_recycle_bin);
        }
        if ("computer.remove_ads".equals(str)) {
            return context.getString(R.string.go_pro);
        }
        return null;
    }

    /**
     * Returns the English resource string for a known key, whatever the device locale. If str is
     * null or not found, str2 is returned unchanged.
     */
    public static String getLocalizedLabel(MainActivity mainActivity, String str, String str2) {
        if (str != null) {
            int i = 0;
            while (true) {
                if (i >= 20) {
                    break;
                }
                if (keyNames[i].equals(str)) {
                    return getEnglishResources(mainActivity).getString(keyNameIds[i]);
                }
                i++;
            }
        }
        return str2;
    }

    // Rewrites gestures stored under a localized name or function to their English name.
    public static void repairGestures(Context context) {
        // The localized and English arrays come from the same resource id, so position i names the
        // same item in both.
        String[] stringArray = context.getResources().getStringArray(R.array.gestures_array);
        String[] stringArray2 = getEnglishResources(context).getStringArray(R.array.gestures_array);
        String[] stringArray3 = context.getResources().getStringArray(R.array.functions_array);
        String[] stringArray4 = getEnglishResources(context).getStringArray(R.array.functions_array);
        MapHolder mapHolder = FileExplorerApp.getInstance().getMapHolder();
        List<SettingsData> entries = mapHolder.getEntries();
        // Holds English names already written in this pass. A later entry already carrying one of
        // those names is skipped, so it cannot undo the rename.
        HashSet hashSet = new HashSet();
        for (int i = 0; i < entries.size(); i++) {
            SettingsData settingsData = entries.get(i);
            if (!hashSet.contains(settingsData.gestureName)) {
                int findChangedIndex = findChangedIndex(settingsData.gestureName, stringArray, stringArray2);
                // appName is translated only for entries whose action type is "function". Other
                // entries give -1 here.
                int findChangedIndex2 = "function".equals(settingsData.gestureActionType) ? findChangedIndex(settingsData.appName, stringArray3, stringArray4) : -1;
                if (findChangedIndex >= 0 || findChangedIndex2 >= 0) {
                    // The old entry is removed first, and any entry already under the English name
                    // too, so update leaves one record. For example, a name equal to localized
                    // item 2 but not English item 2 is stored again as English item 2.
                    mapHolder.remove(settingsData.gestureName);
                    if (findChangedIndex >= 0) {
                        mapHolder.remove(stringArray2[findChangedIndex]);
                        hashSet.add(stringArray2[findChangedIndex]);
                        settingsData.gestureName = stringArray2[findChangedIndex];
                    }
                    if (findChangedIndex2 >= 0) {
                        settingsData.appName = stringArray4[findChangedIndex2];
                    }
                    mapHolder.update(settingsData);
                }
            }
        }
    }

    /**
     * Synchronized so that two repairs cannot interleave their remove and update calls. A
     * RuntimeException is only logged, while Errors still propagate.
     */
    public static synchronized void repairGesturesSafely(Context context) {
        gesturesRepairing = true;
        try {
            repairGestures(context);
        } catch (RuntimeException e) {
            Log.e("EnglishKeys", "could not repair gestures: " + e.getMessage());
        }
    }

    /**
     * For a BitmapDrawable, the same bitmap is returned when its size already matches, or a
     * filtered scaled copy when it does not. A null bitmap gives null.
     */
    public static Bitmap drawableToBitmap(int i, int i2, Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() == null) {
                Logger2.warn("bitmap is null");
                return null;
            }
            if (i == bitmapDrawable.getBitmap().getWidth() && i2 == bitmapDrawable.getBitmap().getHeight()) {
                bitmap = bitmapDrawable.getBitmap();
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), i, i2, true);
            }
            return bitmap;
        }
        Rect bounds = drawable.getBounds();
        int i3 = bounds.left;
        int i4 = bounds.top;
        int i5 = bounds.right;
        int i6 = bounds.bottom;
        // Other drawables are drawn into a new ARGB_8888 bitmap. Their bounds are saved first and
        // restored afterwards because setBounds changes the drawable itself.
        Bitmap createBitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, i, i2);
        drawable.draw(new Canvas(createBitmap));
        drawable.setBounds(i3, i4, i5, i6);
        return createBitmap;
    }

    // Index where the entry matches the localized array but not the English one, or -1.
    public static int findChangedIndex(String str, String[] strArr, String[] strArr2) {
        // A null input never matches. The loop stops at the shorter array, and an entry spelled
        // the same in both languages counts as unchanged.
        if (str == null) {
            return -1;
        }
        for (int i = 0; i < strArr.length && i < strArr2.length; i++) {
            if (str.equals(strArr[i]) && !str.equals(strArr2[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The size is in bytes, but the error reports bits. For example, 24 is reported as "invalid
     * key size 192".
     */
    public static void checkAesKeySize(int i) {
        if (i == 16 || i == 32) {
            return;
        }
        throw sneakyThrow(new InvalidAlgorithmParameterException(String.format("invalid key size %d; only 128-bit and 256-bit AES keys are supported", Integer.valueOf(i * 8))));
    }

    public static void checkHashAlgorithm(HashAlgorithm hashAlgorithm) {
        // Accepts ordinals 2, 3 and 4, so reordering the HashAlgorithm constants changes which
        // hashes pass.
        int ordinal = hashAlgorithm.ordinal();
        if (ordinal == 2 || ordinal == 3 || ordinal == 4) {
            return;
        }
        throw sneakyThrow(new GeneralSecurityException("Unsupported hash: ".concat(String.valueOf(hashAlgorithm.name()))));
    }

    public static void checkRsaModulusSize(int i) {
        // Below 2048 always fails. At 2048 or more, any size passes unless FipsMode is enabled,
        // where only 2048 and 3072 pass. For example, 4096 passes normally but fails in FIPS mode.
        if (i >= 2048) {
            if (FipsMode.isEnabled()) {
                if (i == 2048 || i == 3072) {
                    return;
                }
                throw sneakyThrow(new GeneralSecurityException(String.format("Modulus size is %d; only modulus size of 2048- or 3072-bit is supported in FIPS mode.", Integer.valueOf(i))));
            }
            return;
        }
        throw sneakyThrow(new GeneralSecurityException(String.format("Modulus size is %d; only modulus size >= 2048-bit is supported", Integer.valueOf(i))));
    }

    public static void checkPublicExponent(BigInteger bigInteger) {
        // The exponent must be odd and above 65536. 65537 passes, 65536 fails the odd test first,
        // and 3 fails the size test.
        if (!bigInteger.testBit(0)) {
            throw sneakyThrow(new GeneralSecurityException("Public exponent must be odd."));
        } else if (bigInteger.compareTo(BigInteger.valueOf(65536L)) <= 0) {
            throw sneakyThrow(new GeneralSecurityException("Public exponent must be greater than 65536."));
        }
    }

    public static Resources getEnglishResources(Context context) {
        Resources resources = context.getResources();
        // The configuration is copied, so the caller's context keeps its locale. Each call builds
        // a new English resources object.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(Locale.ENGLISH);
        return context.createConfigurationContext(configuration).getResources();
    }

    public static final int extractBits(int i, int i2) {
        // Masks 5 bits starting at the shift. For example, extractBits(96, 5) gives 96 >> 5 = 3.
        return (i >> i2) & 31;
    }

    /**
     * The future is wired to its holder before submission. reference starts as LayoutFactory.class
     * and becomes KotlinUnit only after execute accepts the task. If execute throws, the future
     * fails with that exception instead of the call throwing.
     */
    public static final ListenableFuture executeAsync(AsyncResult asyncResult, String str, Executor executor, ValueSupplier2 valueSupplier2) {
        KotlinUnit unit = KotlinUnit.a;
        Counter counter = new Counter(0);
        CallbackHolder callbackHolder = new CallbackHolder();
        ExceptionFilter exceptionFilter = new ExceptionFilter();
        callbackHolder.filter = exceptionFilter;
        PendingFuture pendingFuture = new PendingFuture(callbackHolder);
        callbackHolder.future = pendingFuture;
        callbackHolder.reference = LayoutFactory.class;
        try {
            executor.execute(new TaskDispatcher(asyncResult, str, valueSupplier2, counter, callbackHolder, (byte) 9));
            callbackHolder.reference = unit;
        } catch (Exception e) {
            pendingFuture.setException(e);
        }
        return pendingFuture;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast is erased, so the original throwable propagates unchanged. The RuntimeException
        // return type lets callers write throw sneakyThrow(...) so the compiler sees the path end.
        throw (T) throwable;
    }
}
