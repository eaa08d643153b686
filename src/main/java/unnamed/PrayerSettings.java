package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Version;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

/**
 * Three small records share this class, as their callers use it:
 * <ul>
 * <li>an encoded QR code (encode, dataCapacity): its size in modules, version, error-correction
 * level (0 L, 1 M, 2 Q, 3 H) and dark modules, encoded by ZXing;</li>
 * <li>the prayer-times settings (load, save): calculation method, Asr method (1 Shafi'i,
 * 2 Hanafi), high-latitude rule, a minute adjustment and a notification switch per prayer;</li>
 * <li>the tuner's pitch-detector state (kind 2): the sliding sample window, the normalised
 * difference buffer, how much of the window is filled and the lag range searched.</li>
 * </ul>
 */
public final class PrayerSettings {

    public static final String PREFS = "app_prayer";
    /** The tuner reads 44.1 kHz audio and looks for pitches from 60 Hz to 1,500 Hz. */
    public static final int SAMPLE_RATE = 44100;

    /* QR code */
    public int size;
    public int version;
    public int errorCorrection;
    public boolean[][] modules;

    /* Prayer settings */
    public int calcMethod;
    public int asrMethod = 1;
    public int highLatMode;
    public int[] adjustments = new int[6];
    public boolean[] notifyFlags = new boolean[6];

    /* Pitch detector */
    public float[] buffer;
    public float[] normalized;
    public int filled;
    public int minLag;
    public int maxLag;

    /** Kind 2 makes the tuner's pitch detector; any other kind an empty record. */
    public PrayerSettings(byte kind) {
        if (kind == 2) {
            minLag = SAMPLE_RATE / 1500;
            maxLag = SAMPLE_RATE / 60;
            buffer = new float[4096];
            normalized = new float[maxLag + 1];
        }
    }

    /* ---- QR code ---- */

    public static ErrorCorrectionLevel level(int ecc) {
        switch (ecc) {
            case 0: return ErrorCorrectionLevel.L;
            case 2: return ErrorCorrectionLevel.Q;
            case 3: return ErrorCorrectionLevel.H;
            default: return ErrorCorrectionLevel.M;
        }
    }

    /**
     * Encodes the text (UTF-8, byte mode where needed) in the smallest version from minVersion to
     * maxVersion that holds it. mask -1 lets the encoder pick the mask; boostEcl raises the error
     * correction as far as the chosen version allows. Returns null when the text does not fit.
     */
    public static PrayerSettings encode(String text, int ecc, int minVersion, int maxVersion, int mask, boolean boostEcl) {
        PrayerSettings result;
        try {
            result = encode(text, ecc, mask);
        } catch (WriterException tooLong) {
            return null;
        }
        if (result.version > maxVersion) return null;
        if (result.version < minVersion) {
            try {
                result = encodeInVersion(text, ecc, mask, minVersion);
            } catch (WriterException e) {
                return null;
            }
        }
        if (boostEcl) {
            for (int better = result.errorCorrection + 1; better <= 3; better++) {
                try {
                    result = encodeInVersion(text, better, mask, result.version);
                } catch (WriterException doesNotFit) {
                    break;
                }
            }
        }
        return result;
    }

    /** Encodes the text at the level; throws WriterException when it is too long for any version. */
    public static PrayerSettings encode(int ecc, String text) throws WriterException {
        return encode(text, ecc, -1);
    }

    /** Checks that the text can be encoded at the level, and returns the code. */
    public static PrayerSettings h(int ecc, String text) throws WriterException {
        return encode(ecc, text);
    }

    public static PrayerSettings encode(String text, int ecc, int mask) throws WriterException {
        return build(text, ecc, hints(mask, 0));
    }

    public static PrayerSettings encodeInVersion(String text, int ecc, int mask, int version) throws WriterException {
        return build(text, ecc, hints(mask, version));
    }

    public static Map<EncodeHintType, Object> hints(int mask, int version) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, StandardCharsets.UTF_8.name());
        if (mask >= 0) hints.put(EncodeHintType.QR_MASK_PATTERN, mask);
        if (version > 0) hints.put(EncodeHintType.QR_VERSION, version);
        return hints;
    }

    public static PrayerSettings build(String text, int ecc, Map<EncodeHintType, Object> hints) throws WriterException {
        QRCode code;
        try {
            code = Encoder.encode(text, level(ecc), hints);
        } catch (com.google.zxing.WriterException | IllegalArgumentException e) {
            throw new WriterException(e);
        }
        ByteMatrix matrix = code.getMatrix();
        PrayerSettings result = new PrayerSettings((byte) 0);
        result.size = matrix.getWidth();
        result.version = code.getVersion().getVersionNumber();
        result.errorCorrection = ecc;
        result.modules = new boolean[result.size][result.size];
        for (int y = 0; y < result.size; y++) {
            for (int x = 0; x < result.size; x++) {
                result.modules[y][x] = matrix.get(x, y) == 1;
            }
        }
        return result;
    }

    /** Whether the module is dark; anything outside the code is light. */
    public final boolean getModule(int x, int y) {
        return x >= 0 && y >= 0 && x < size && y < size && modules[y][x];
    }

    public final boolean get(int x, int y) {
        return getModule(x, y);
    }

    /** How many data bytes a code of the version and level holds, before mode and length bits. */
    public static int dataCapacity(int version, int ecc) {
        Version v = Version.getVersionForNumber(version);
        return v.getTotalCodewords() - v.getECBlocksForLevel(level(ecc)).getTotalECCodewords();
    }

    /* ---- Prayer settings ---- */

    public static PrayerSettings load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        PrayerSettings settings = new PrayerSettings((byte) 0);
        settings.calcMethod = prefs.getInt("method", 0);
        settings.asrMethod = prefs.getInt("asr", 1);
        settings.highLatMode = prefs.getInt("high_lat", 0);
        String[] adjust = prefs.getString("adjust", "").split(",");
        String[] notify = prefs.getString("notify", "").split(",");
        for (int i = 0; i < 6; i++) {
            try {
                settings.adjustments[i] = i < adjust.length ? Integer.parseInt(adjust[i].trim()) : 0;
            } catch (NumberFormatException unreadable) {
                settings.adjustments[i] = 0;
            }
            settings.notifyFlags[i] = i < notify.length && "1".equals(notify[i].trim());
        }
        return settings;
    }

    public final void save(Context context) {
        StringBuilder adjust = new StringBuilder();
        StringBuilder notify = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            if (i > 0) {
                adjust.append(',');
                notify.append(',');
            }
            adjust.append(adjustments[i]);
            notify.append(notifyFlags[i] ? '1' : '0');
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putInt("method", calcMethod).putInt("asr", asrMethod).putInt("high_lat", highLatMode)
                .putString("adjust", adjust.toString()).putString("notify", notify.toString()).apply();
    }
}
