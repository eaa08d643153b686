/*
 * Static helpers for the launcher's UI, with no mutable state. They cover a composable that
 * provides a content colour and a combined text style to its content, arithmetic on packed ARGB
 * ints, and easing curves over an input clamped to 0..1. There is also a composable that remembers
 * an activity-result launcher, gradient colour pairs chosen per game kind, and small string, hash,
 * preference and error helpers. Several methods are thin aliases that forward to another method in
 * the same class.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.ContextWrapper;
import android.graphics.Color;

import com.calroro.computerlauncher2.activity.MainActivity;

public abstract class ColorUtils {
    public static final SpecKey defaultSpec = new SpecKey();

    public static final void provideContentColor(long j, ComposeTextStyle owner2, ComposableLambda binaryFunction, StandInComposer composeScope, int i) {
        int i2;
        composeScope.W(-684938728);
        // For each argument whose slot in i is still 0, the composer is asked whether it changed,
        // and 4/32/256 (changed) or 2/16/128 (unchanged) is recorded in that argument's slot.
        if ((i & 6) == 0) {
            i2 = (composeScope.e(j) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composeScope.f(owner2) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composeScope.h(binaryFunction) ? 256 : 128;
        }
        int i3 = i2;
        // The second argument is false only when bit 1 is clear and all three unchanged bits 2, 16
        // and 128 are set: 147 masks those four bits, and 146 is the all-unchanged pattern.
        if (composeScope.N(i3 & 1, (i3 & 147) != 146)) {
            ProvidedValue[] providedValues = new ProvidedValue[2];
            ProvidableCompositionLocal styleLocal = LocalTextStyle.a;
            // The ambient LocalTextStyle value is combined with owner2 through its d method before
            // being provided.
            ComposeTextStyle conditionalStack = ((ComposeTextStyle) composeScope.j(styleLocal)).d(owner2);
            providedValues[0] = ContentColorKt.a.a(new ComposeColor(j));
            providedValues[1] = styleLocal.a(conditionalStack);
            // Shifting by 3 and masking with 112 moves the content lambda's bits from the 384 slot
            // into the second-argument slot of the callee, which is where binaryFunction is
            // passed.
            CompositionLocalKt.b(providedValues, binaryFunction, composeScope, ((i3 >> 3) & 112) | 8);
        } else {
            composeScope.Q();
        }
        RecomposeScopeImpl recomposeScope = composeScope.r();
        if (recomposeScope != null) {
            // When a recompose scope exists, it receives an object holding the same arguments and
            // flags, so this call can be run again later.
            recomposeScope.d = new ProvideContentColorRestart(j, owner2, binaryFunction, i);
        }
    }

    public static int applyAlpha(float f, int i) {
        // Scales the existing alpha by the clamped f and keeps the RGB bits: f = 0.5 on 0xFF336699
        // gives round(127.5) = 128, so the result is 0x80336699.
        return (Math.round(Math.max(0.0f, Math.min(1.0f, f)) * Color.alpha(i)) << 24) | (i & 0xffffff);
    }

    public static float clamp01(float f) {
        return Math.max(0.0f, Math.min(1.0f, f));
    }

    public static float easeOutBack(float f) {
        // With c = t - 1, the result is 1 + 2.70158c³ + 1.70158c². It is 0 at t = 0 and 1 at t =
        // 1, and it rises above 1 in between: t = 0.6 gives about 1.099.
        double clamp01 = clamp01(f) - 1.0f;
        return ((2.70158f * ((float) Math.pow(clamp01, 3.0d))) + 1.0f) + (((float) Math.pow(clamp01, 2.0d)) * 1.70158f);
    }

    public static float easeInOutCubic(float f) {
        float clamp01 = clamp01(f);
        // The first half gives 4t³ (0.25 gives 0.0625). The second half gives 1 - (2 - 2t)³ / 2
        // (0.75 gives 0.9375). Both halves meet at 0.5.
        return ((double) clamp01) < 0.5d ? clamp01 * 4.0f * clamp01 * clamp01 : 1.0f - (((float) Math.pow((clamp01 * (-2.0f)) + 2.0f, 3.0d)) / 2.0f);
    }

    public static float toGrayColor(float f) {
        // Inverts the clamped input (0.25 becomes 0.75) and passes it as the first three arguments
        // of NumberTextHelpers.h, with 1 as the fourth.
        float clamp01 = 1.0f - clamp01(f);
        return NumberTextHelpers.h(clamp01, clamp01, clamp01, 1.0f);
    }

    public static int lerpColor(int colorA, float progress, int colorB) {
        // Interpolates each 8-bit channel on its own and truncates toward zero: halfway from
        // 0xFF000000 to 0xFFFFFFFF, 127.5 becomes 127 for each colour channel.
        float mapped = Math.max(0.0f, Math.min(1.0f, progress));
        int colorAR = (colorA >> 16) & 0xff;
        int colorAG = (colorA >> 8) & 0xff;
        int colorAB = colorA & 0xff;
        // Alpha is read with >>> so that an opaque colour, which is a negative int, still gives
        // 255 rather than a negative value.
        int colorAA = colorA >>> 24;
        return (((int) (((colorB >>> 24) - colorAA) * mapped + colorAA)) << 24) |
                (((int) ((((colorB >> 16) & 0xff) - colorAR) * mapped + colorAR)) << 16) |
                (((int) ((((colorB >> 8) & 0xff) - colorAG) * mapped + colorAG)) << 8) |
                ((int) (((colorB & 0xff) - colorAB) * mapped + colorAB));
    }

    public static final ManagedActivityResultLauncher rememberActivityResultLauncher(ResultContract contract, UnaryFunction onResult, StandInComposer composeScope, int i) {
        SnapshotStateKt.e(contract, composeScope);
        MutableState onResultState = SnapshotStateKt.e(onResult, composeScope);
        Object[] objArr = new Object[0];
        // Each cached value here and below is built only when K() returns the ComposerCompanion
        // empty marker, and is then handed to e0. The sequence of these checks stays the same on
        // every call.
        Object keyFactory = composeScope.K();
        ComposerEmpty empty = ComposerCompanion.a;
        if (keyFactory == empty) {
            keyFactory = new RandomKeyFactory((byte) 2);
            composeScope.e0(keyFactory);
        }
        // The registry key is a String obtained through RememberSaveable, with keyFactory as its
        // initializer and no inputs.
        String key = (String) RememberSaveable.d(objArr, (Function0) keyFactory, composeScope, 48);
        ActivityResultRegistryOwner registryOwner = (ActivityResultRegistryOwner) composeScope.j(LocalActivityResultRegistryOwner.a);
        // With no owner from the composition local, the owner is searched for through the Context
        // provided by AndroidCompositionLocals.
        if (registryOwner == null) {
            composeScope.V(1213380307);
            Context context = (Context) composeScope.j(AndroidCompositionLocals.b);
            ActivityResultRegistryOwner found = null;
            // Walk the wrapper chain looking for a registry owner.
            while (context instanceof ContextWrapper) {
                // Only wrappers are examined: a Context that implements the owner but is not a
                // ContextWrapper ends the loop with no match.
                if (context instanceof ActivityResultRegistryOwner) {
                    found = (ActivityResultRegistryOwner) context;
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            registryOwner = found;
        } else {
            composeScope.V(1213379439);
        }
        composeScope.p(false);
        if (registryOwner != null) {
            ActivityResultRegistry registry = registryOwner.k();
            Object cachedHolder = composeScope.K();
            if (cachedHolder == empty) {
                cachedHolder = new ActivityResultLauncherHolder();
                composeScope.e0(cachedHolder);
            }
            ActivityResultLauncherHolder launcherHolder = (ActivityResultLauncherHolder) cachedHolder;
            Object cachedLauncher = composeScope.K();
            if (cachedLauncher == empty) {
                cachedLauncher = new ManagedActivityResultLauncher(launcherHolder);
                composeScope.e0(cachedLauncher);
            }
            ManagedActivityResultLauncher launcher = (ManagedActivityResultLauncher) cachedLauncher;
            // A change in the holder, registry, key, contract or onResult state rebuilds the
            // effect lambda.
            boolean changed = composeScope.h(launcherHolder) | composeScope.h(registry) | composeScope.f(key) | composeScope.h(contract) | composeScope.f(onResultState);
            Object cachedEffect = composeScope.K();
            if (changed || cachedEffect == empty) {
                cachedEffect = new ActivityResultLauncherEffect(launcherHolder, registry, key, contract, onResultState, (byte) 0);
                composeScope.e0(cachedEffect);
            }
            UnaryFunction effect = (UnaryFunction) cachedEffect;
            // The disposable effect is rebuilt only when the registry, key or contract changes, so
            // a new onResult alone keeps the existing one.
            boolean keysChanged = composeScope.f(registry) | composeScope.f(key) | composeScope.f(contract);
            Object cachedDisposable = composeScope.K();
            if (keysChanged || cachedDisposable == empty) {
                cachedDisposable = new DisposableEffectImpl(effect);
                composeScope.e0(cachedDisposable);
            }
            DisposableEffectImpl disposable = (DisposableEffectImpl) cachedDisposable;
            // The launcher object is created once and reused on later calls; it reaches the
            // current registration through launcherHolder.
            return launcher;
        }
        // Reached when neither the composition local nor the Context chain gave an owner; null is
        // returned only if the call with this message returns.
        PreconditionsKt.h("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner");
        return null;
    }

    public static int[] getGradientColors(PuzzleKind puzzleKind, boolean isDarkTheme) {
        // Each case returns a two-colour pair, either dark or light. Ordinal 0, ordinal 5 and any
        // ordinal not listed share the default pair.
        switch (puzzleKind.ordinal()) {
            case 1:
                return isDarkTheme ? new int[]{-14933197, -15394266} : new int[]{-593409, -1445633};
            case 2:
                return isDarkTheme ? new int[]{-15778518, -16111075} : new int[]{-13726889, -14718142};
            case 3:
                return isDarkTheme ? new int[]{-13950696, -14871025} : new int[]{-793656, -1650778};
            case 4:
                return isDarkTheme ? new int[]{-14802384, -15263196} : new int[]{-1817, -725802};
            case 5:
            default:
                return isDarkTheme ? new int[]{-15068096, -15787469} : new int[]{-1185793, -2231297};
            case 6:
                return isDarkTheme ? new int[]{-15459526, -14017722} : new int[]{-7351297, -1509633};
        }
    }

    public static String formatString(int i, String str) {
        return NumberTextHelpers.q(i, str);
    }

    /** color moved toward target by amount (0 keeps color, 1 gives target). */
    public static int blend(int color, float amount, int target) {
        return lerpColor(color, amount, target);
    }

    public static int withAlpha(float alpha, int color) {
        return applyAlpha(alpha, color);
    }

    public static float easeInOut(float t) {
        return easeInOutCubic(t);
    }

    /** Smoothstep: slow at both ends. */
    public static float ease(float t) {
        // 3t² - 2t³: t = 0.25 gives 0.0625 × 2.5 = 0.15625.
        float c = clamp01(t);
        return c * c * (3f - 2f * c);
    }

    /** Cubic ease-out: fast at first, slowing to the end. */
    public static float easeOut(float t) {
        return toGrayColor(t);
    }

    /** Grows past full size and settles back, as a dropped piece does. */
    public static float easeGrow(float t) {
        return easeOutBack(t);
    }

    /** Falls faster and faster, as under gravity. */
    public static float easeDrop(float t) {
        float c = clamp01(t);
        // t = 0.5 gives 0.25, a quarter of the way.
        return c * c;
    }

    /** The background colours of a game category, in the order the game kinds are listed. */
    public static int[] backgroundGradient(Enum<?> category, boolean isDarkTheme) {
        // Matches by ordinal only, so category's constants must line up with PuzzleKind's. An
        // ordinal past PuzzleKind's last constant throws ArrayIndexOutOfBoundsException.
        return getGradientColors(PuzzleKind.values()[category.ordinal()], isDarkTheme);
    }

    /** The colour of the launcher's panels. */
    public static int getThemeColor(MainActivity activity) {
        // Color.parseColor throws IllegalArgumentException when the stored colour string cannot be
        // parsed.
        return Color.parseColor(activity.getStartMenuColor());
    }

    /** The colour of cards shown over the home screen: the panels' colour. */
    public static int resolveCardColor(MainActivity activity) {
        return getThemeColor(activity);
    }

    /** The colour as an opaque surface. */
    public static int toSurfaceColor(int color) {
        // Forces alpha to 0xFF and keeps the RGB bits: 0x80123456 becomes 0xFF123456.
        return color | 0xFF000000;
    }

    /** A page of a store list: the base url followed by the page's offset. */
    public static String buildPageUrl(int offset, String baseUrl) {
        return baseUrl + offset;
    }

    /** One step of a hash over several fields: (hash + the value's hash) times multiplier. */
    public static int combineHash(Object value, int hash, int multiplier) {
        // A null value adds 0. For example, hash 1, value hash 5 and multiplier 31 give (1 + 5) ×
        // 31 = 186; int overflow wraps.
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    public static String joinInt(int value, String prefix) {
        return prefix + value;
    }

    public static String joinLong(long value, String prefix) {
        return prefix + value;
    }

    public static int mix(int a, int b, int c, int d) {
        // Computed in int arithmetic, so a sum past Integer.MAX_VALUE wraps to a negative number.
        return a + b - c + d;
    }

    public static void saveString(SharedPreferences prefs, String key, String value) {
        // apply() makes the value visible to readers of prefs at once and writes it to disk in the
        // background.
        prefs.edit().putString(key, value).apply();
    }

    /** The error to throw for a failure value: itself when unchecked, else wrapped. */
    public static RuntimeException asError(Object error) {
        // An Error is thrown here rather than returned, and a value that is not a Throwable gives
        // a RuntimeException with no cause.
        if (error instanceof Error) {
            throw (Error) error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException) error;
        }
        return new RuntimeException(error instanceof Throwable ? (Throwable) error : null);
    }

    /** A field descriptor of an encoded type: the field's type with its protobuf tag property. */
    public static Object register(Class type, Object tag) {
        return FileNames.describe(type, tag);
    }

    public static Object forClass(Class type, Object tag) {
        return register(type, tag);
    }

    public static RuntimeException toException(Object error) {
        return asError(error);
    }
}
