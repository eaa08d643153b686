/*
 * Text and Compose helpers that share no state beyond three static accessibility keys.
 * createStaticLayout checks sizes and feeds them into a StaticLayout.Builder, adding newer options
 * by platform level. rememberController keeps one RememberedController per composition slot and
 * rebuilds it only when an input changed. toClipEntry turns styled text into clipboard data,
 * packing each span's style into a Base64 annotation. The bounds checks throw
 * IndexOutOfBoundsException with a message that names the offending value.
 */
package unnamed;

import android.content.ClipData;
import android.os.Build;
import android.os.Parcel;
import android.text.Annotation;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;

import java.util.List;

public abstract class TextLayoutHelpers {
    /**
     * Each key takes a name, a flag that is set here only for the class-name key, and a
     * KeyMergePolicy whose byte is passed through as given.
     */
    public static final AccessibilityKey TEST_TAGS_AS_RESOURCE_ID = new AccessibilityKey("TestTagsAsResourceId", false, new KeyMergePolicy((byte) 16));
    public static final AccessibilityKey ACCESSIBILITY_CLASS_NAME;
    public static final AccessibilityKey CREDENTIAL_REQUEST;

    static {
        KeyMergePolicy classNamePolicy = new KeyMergePolicy((byte) 8);
        ACCESSIBILITY_CLASS_NAME = new AccessibilityKey("AccessibilityClassName", true, classNamePolicy);
        CREDENTIAL_REQUEST = new AccessibilityKey("CredentialRequest", false, new KeyMergePolicy((byte) 17));
    }

    /**
     * Lays out text[0, end) with no extra line spacing (add 0, multiplier 1) and no indents.
     * Before building, it reports through ArgumentChecks.fail an end outside [0, text.length()]
     * and a negative maxLines, width or ellipsizedWidth.
     */
    public static StaticLayout createStaticLayout(CharSequence text, TextPaint textPaint, int width, int end, TextDirectionHeuristic textDirectionHeuristic, Layout.Alignment alignment, int maxLines, TextUtils.TruncateAt truncateAt, int ellipsizedWidth, int justificationMode, boolean includePad, int breakStrategy, int lineBreakStyle, int lineBreakWordStyle, int hyphenationFrequency) {
        if (end < 0) {
            ArgumentChecks.fail("invalid start value");
        }
        int length = text.length();
        if (end < 0 || end > length) {
            ArgumentChecks.fail("invalid end value");
        }
        if (maxLines < 0) {
            ArgumentChecks.fail("invalid maxLines value");
        }
        if (width < 0) {
            ArgumentChecks.fail("invalid width value");
        }
        if (ellipsizedWidth < 0) {
            ArgumentChecks.fail("invalid ellipsizedWidth value");
        }
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, end, textPaint, width);
        builder.setTextDirection(textDirectionHeuristic);
        builder.setAlignment(alignment);
        builder.setMaxLines(maxLines);
        builder.setEllipsize(truncateAt);
        builder.setEllipsizedWidth(ellipsizedWidth);
        builder.setLineSpacing(0.0f, 1.0f);
        builder.setIncludePad(includePad);
        builder.setBreakStrategy(breakStrategy);
        builder.setHyphenationFrequency(hyphenationFrequency);
        builder.setIndents(null, null);
        builder.setJustificationMode(justificationMode);
        // Fallback line spacing applies from level 28, line-break style from 33 and
        // bounds-for-width from 35, through per-level helpers; below 33, lineBreakStyle and
        // lineBreakWordStyle are ignored.
        if (Build.VERSION.SDK_INT >= 28) {
            Api28Helper.applyFallbackLineSpacing(builder);
        }
        if (Build.VERSION.SDK_INT >= 33) {
            Api33Helper.applyLineBreakConfig(builder, lineBreakStyle, lineBreakWordStyle);
        }
        if (Build.VERSION.SDK_INT >= 35) {
            Api35Helper.applyBoundsForWidth(builder);
        }
        return builder.build();
    }

    /**
     * Reads the platform spec and layout direction from composition locals. In the changed test,
     * each 3-bit group of changedFlags covers one parameter; for the supplier, flags 0 give (0 ^
     * 0x180) = 384 > 256 and ask composeScope, 0x100 counts as changed outright, and 0x180 counts
     * as unchanged without asking. Direction and platform spec are compared on every pass, and the
     * non-short-circuit | runs every comparison.
     */
    public static final RememberedController rememberController(boolean enabled, ValueSupplier2 valueSupplier2, ComposeScope composeScope, int changedFlags) {
        PlatformSpec platformSpec = (PlatformSpec) composeScope.consume(PlatformSpecLocals.CURRENT);
        Options direction = (Options) composeScope.consume(CompositionLocals.LAYOUT_DIRECTION);
        // Recreate the controller when any of its inputs changed since the last composition.
        boolean changed = ((changedFlags & 0x380 ^ 0x180) > 256 && composeScope.changed(valueSupplier2) || (changedFlags & 0x180) == 256)
                | ((changedFlags & 0xe ^ 6) > 4 && composeScope.changedBoolean(false) || (changedFlags & 6) == 4) | composeScope.changedInt(direction.ordinal()) | composeScope.changed(platformSpec)
                | ((changedFlags & 0x70 ^ 0x30) > 32 && composeScope.changedBoolean(enabled) || (changedFlags & 0x30) == 32);
        Object remembered = composeScope.rememberedValue();
        // A slot holding EMPTY, as on first use, always gets a fresh controller, which
        // updateRememberedValue stores for later passes.
        if (changed || remembered == ComposerConstants.EMPTY) {
            remembered = new RememberedController(valueSupplier2, direction, enabled, platformSpec);
            composeScope.updateRememberedValue(remembered);
        }
        return (RememberedController) remembered;
    }

    /**
     * Puts the buffer's text in a clip labeled "plain text". When span styles exist, each span's
     * style is written into a Parcel, Base64-encoded and attached as an Annotation over the same
     * range. A null span list counts as empty and yields the unstyled text.
     */
    public static final ClipboardEntry toClipEntry(TextBuffer textBuffer) {
        List list = textBuffer.spanStyles;
        EmptyList emptyList = EmptyList.INSTANCE;
        if (list == null) {
            list = emptyList;
        }
        CharSequence charSequence = textBuffer.text;
        if (!list.isEmpty()) {
            SpannableString spannableString = new SpannableString(charSequence);
            ParcelEncoder encoder = new ParcelEncoder((byte) 7, false);
            encoder.target = Parcel.obtain();
            List styles = list == null ? emptyList : list;
            int size = styles.size();
            for (int i = 0; i < size; i++) {
                SpanRange range = (SpanRange) styles.get(i);
                SpanStyleData style = (SpanStyleData) range.item;
                int start = range.start;
                int end = range.end;
                ((Parcel) encoder.target).recycle();
                // The Parcel from the previous span, or from setup on the first pass, has just
                // been recycled, so each span is encoded into a fresh Parcel.
                encoder.target = Parcel.obtain();
                ForegroundStyle foreground = style.foreground;
                long background = style.background;
                long letterSpacing = style.letterSpacing;
                long fontSize = style.fontSize;
                // Attributes are written only when set, each as a tag byte and then its value.
                // Tags 1 to 12, in this fixed order, are foreground, font size, weight, style,
                // synthesis, feature settings, letter spacing, baseline shift, geometric
                // transform, background, decoration and shadow.
                if (!PackedValues.equal(foreground.color(), Colors.UNSPECIFIED)) {
                    encoder.writeByte((byte) 1);
                    ((Parcel) encoder.target).writeLong(style.foreground.color());
                }
                if (!TextUnits.equal(fontSize, TextUnits.UNSPECIFIED)) {
                    encoder.writeByte((byte) 2);
                    encoder.writeTextUnit(fontSize);
                }
                FontWeight fontWeight = style.fontWeight;
                if (fontWeight != null) {
                    encoder.writeByte((byte) 3);
                    ((Parcel) encoder.target).writeInt(fontWeight.weight);
                }
                FontStyleValue fontStyle = style.fontStyle;
                if (fontStyle != null) {
                    encoder.writeByte((byte) 4);
                    int styleValue = fontStyle.value;
                    boolean italic = false;
                    // Only style value 1 is written as italic (byte 1); 0 and any other value give
                    // 0.
                    if (styleValue != 0 && styleValue == 1) {
                        italic = true;
                    }
                    encoder.writeByte(italic ? (byte) 1 : (byte) 0);
                }
                FontSynthesisValue fontSynthesis = style.fontSynthesis;
                if (fontSynthesis != null) {
                    encoder.writeByte((byte) 5);
                    int synthesisValue = fontSynthesis.value;
                    byte b = 0;
                    // Synthesis values map 65535 to 1, 1 to 2 and 2 to 3; 0 and any unlisted value
                    // write 0.
                    if (synthesisValue != 0) {
                        if (synthesisValue == 65535) {
                            b = 1;
                        } else if (synthesisValue == 1) {
                            b = 2;
                        } else if (synthesisValue == 2) {
                            b = 3;
                        }
                    }
                    encoder.writeByte(b);
                }
                String fontFeatureSettings = style.fontFeatureSettings;
                if (fontFeatureSettings != null) {
                    encoder.writeByte((byte) 6);
                    ((Parcel) encoder.target).writeString(fontFeatureSettings);
                }
                if (!TextUnits.equal(letterSpacing, TextUnits.UNSPECIFIED)) {
                    encoder.writeByte((byte) 7);
                    encoder.writeTextUnit(letterSpacing);
                }
                BaselineShiftValue baselineShift = style.baselineShift;
                if (baselineShift != null) {
                    float multiplier = baselineShift.multiplier;
                    encoder.writeByte((byte) 8);
                    encoder.writeFloat(multiplier);
                }
                GeometricTransform transform = style.textGeometricTransform;
                if (transform != null) {
                    encoder.writeByte((byte) 9);
                    encoder.writeFloat(transform.scaleX);
                    encoder.writeFloat(transform.skewX);
                }
                if (!PackedValues.equal(background, Colors.UNSPECIFIED)) {
                    encoder.writeByte((byte) 10);
                    ((Parcel) encoder.target).writeLong(background);
                }
                TextDecorationValue decoration = style.textDecoration;
                if (decoration != null) {
                    encoder.writeByte((byte) 11);
                    ((Parcel) encoder.target).writeInt(decoration.mask);
                }
                ShadowValue shadow = style.shadow;
                if (shadow != null) {
                    encoder.writeByte((byte) 12);
                    long shadowColor = shadow.color;
                    ((Parcel) encoder.target).writeLong(shadowColor);
                    long offset = shadow.offset;
                    // The offset long packs two float bit patterns, and the high 32 bits are
                    // written first; e.g. 0x3F80000040000000 writes 1.0f and then 2.0f.
                    encoder.writeFloat(Float.intBitsToFloat((int) (offset >> 32)));
                    encoder.writeFloat(Float.intBitsToFloat((int) (offset & 4294967295L)));
                    encoder.writeFloat(shadow.blurRadius);
                }
                String encoded = Base64.encodeToString(((Parcel) encoder.target).marshall(), 0);
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the annotation covers exactly [start,
                // end) and does not grow when text is inserted at its edges.
                spannableString.setSpan(new Annotation("androidx.compose.text.SpanStyle", encoded), start, end, 33);
            }
            charSequence = spannableString;
        }
        return new ClipboardEntry(ClipData.newPlainText("plain text", charSequence));
    }

    /**
     * Returns quietly when 0 <= index < size. A negative index gets a must-not-be-negative message
     * and a too-large one a must-be-less-than-size message, e.g. index 5 against size 3. A
     * non-negative index with a negative size goes to ThrowHelper.throwNegativeSize instead.
     */
    public static void checkIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                ThrowHelper.throwNegativeSize(size);
                return;
            }
            message = EffectHelpers.format("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
        } else {
            message = EffectHelpers.format("%s (%s) must not be negative", "index", Integer.valueOf(index));
        }
        throw new IndexOutOfBoundsException(message);
    }

    public static void checkFromToBounds(int start, int end, int size) {
        // The start is blamed first if it lies outside [0, size], then the end if it lies outside,
        // and otherwise the end-before-start case applies. E.g. start 2, end 1, size 5 gives the
        // end-less-than-start message, while start 6, end 7, size 5 blames the start.
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start >= 0 && start <= size ? 0 <= end && end <= size ? EffectHelpers.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start)) : outOfBoundsMessage("end index", end, size) : outOfBoundsMessage("start index", start, size));
        }
    }

    /**
     * Negative values are reported before values over size. A negative size goes to
     * ThrowHelper.throwNegativeSize, and null is returned only if that call returns.
     */
    public static String outOfBoundsMessage(String desc, int index, int size) {
        if (index < 0) {
            return EffectHelpers.format("%s (%s) must not be negative", desc, Integer.valueOf(index));
        }
        if (size >= 0) {
            return EffectHelpers.format("%s (%s) must not be greater than size (%s)", desc, Integer.valueOf(index), Integer.valueOf(size));
        }
        ThrowHelper.throwNegativeSize(size);
        return null;
    }
}
