/*
 * Converts PresetStyle values to and from an encoded form field by field, through a single shared
 * instance and one static descriptor of 25 named fields. The static block creates INSTANCE first
 * and hands it to the descriptor builder, then passes the 25 names in the same order as the
 * indices 0 to 24 used by the other methods. a writes each field at its index with a serializer
 * for its type. b reads indices until it gets -1 and rebuilds the object with a bit mask of the
 * fields it saw. c lists the per-index serializers, each wrapped by NullableValueSerializer.d. The
 * index-to-field mapping must stay the same across the name list, a, b and c.
 */
package unnamed;

public final class PresetStyleSerializer implements GeneratedClassSerializer {
    /**
     * The one shared serializer. It is created in the static block before the descriptor, because
     * the descriptor builder takes it as an argument.
     */
    public static final PresetStyleSerializer INSTANCE;
    /**
     * Built once and shared by a, b and d, so all three see the same field list.
     */
    private static final ElementsDescriptor descriptor;

    static {
        PresetStyleSerializer presetStyleSerializer = new PresetStyleSerializer();
        INSTANCE = presetStyleSerializer;
        // The count 25 equals the number of names passed below, one per index 0 to 24. Adding a
        // field means raising this count and adding matching cases in a, b and c.
        SerializerClassDescriptor classDescriptorBuilder = new SerializerClassDescriptor("com.game.studio.launcherwidgets.data.model.PresetStyle", presetStyleSerializer, 25);
        // Every name is passed with true, with no exception among the 25.
        classDescriptorBuilder.l("backgroundEnabled", true);
        classDescriptorBuilder.l("backgroundColor", true);
        classDescriptorBuilder.l("backgroundOpacity", true);
        classDescriptorBuilder.l("backgroundImage", true);
        classDescriptorBuilder.l("gradientColor", true);
        classDescriptorBuilder.l("gradientAngle", true);
        classDescriptorBuilder.l("textColor", true);
        classDescriptorBuilder.l("accentColor", true);
        classDescriptorBuilder.l("shapeBackgroundColor", true);
        classDescriptorBuilder.l("borderColor", true);
        classDescriptorBuilder.l("borderWidth", true);
        classDescriptorBuilder.l("cornerRadius", true);
        classDescriptorBuilder.l("opacity", true);
        classDescriptorBuilder.l("padding", true);
        classDescriptorBuilder.l("fontSize", true);
        classDescriptorBuilder.l("letterSpacing", true);
        classDescriptorBuilder.l("lineHeight", true);
        classDescriptorBuilder.l("fontFamily", true);
        classDescriptorBuilder.l("fontWeight", true);
        classDescriptorBuilder.l("fontStyle", true);
        classDescriptorBuilder.l("textTransform", true);
        classDescriptorBuilder.l("textAlignment", true);
        classDescriptorBuilder.l("shadow", true);
        classDescriptorBuilder.l("textShadow", true);
        classDescriptorBuilder.l("shadowColor", true);
        // The builder itself is kept as the descriptor, so the static field is only assigned once
        // every name has been added.
        descriptor = classDescriptorBuilder;
    }

    // Writes every field that is set, or all of them when the output asks for defaults
    @Override
    public final void a(CompositeEncoder output, Object value) {
        // Any value that is not a PresetStyle fails here with a ClassCastException before anything
        // is written.
        PresetStyle self = (PresetStyle) value;
        ElementsDescriptor serialDesc = descriptor;
        // All field writes and the closing call go through this composite object, not through
        // output.
        CompositeEncoder composite = output.a(serialDesc);
        // y is checked before the field, so a null field is skipped only when y returns false. The
        // same two-part test repeats for all 25 fields.
        if (composite.y(serialDesc) || self.backgroundEnabled != null) {
            // Index 0 and BooleanSerializer.a must match entry 0 of c and case 0 of b, or written
            // and read values would land in different fields.
            composite.r(serialDesc, 0, BooleanSerializer.a, self.backgroundEnabled);
        }
        if (composite.y(serialDesc) || self.backgroundColor != null) {
            composite.r(serialDesc, 1, StringTypeSerializer.a, self.backgroundColor);
        }
        if (composite.y(serialDesc) || self.backgroundOpacity != null) {
            // Integer fields go through PrimitiveIntSerializer.a, as in c and in case 2 of b.
            composite.r(serialDesc, 2, PrimitiveIntSerializer.a, self.backgroundOpacity);
        }
        if (composite.y(serialDesc) || self.backgroundImage != null) {
            composite.r(serialDesc, 3, StringTypeSerializer.a, self.backgroundImage);
        }
        if (composite.y(serialDesc) || self.gradientColor != null) {
            composite.r(serialDesc, 4, StringTypeSerializer.a, self.gradientColor);
        }
        if (composite.y(serialDesc) || self.gradientAngle != null) {
            composite.r(serialDesc, 5, PrimitiveIntSerializer.a, self.gradientAngle);
        }
        if (composite.y(serialDesc) || self.textColor != null) {
            composite.r(serialDesc, 6, StringTypeSerializer.a, self.textColor);
        }
        if (composite.y(serialDesc) || self.accentColor != null) {
            composite.r(serialDesc, 7, StringTypeSerializer.a, self.accentColor);
        }
        if (composite.y(serialDesc) || self.shapeBackgroundColor != null) {
            composite.r(serialDesc, 8, StringTypeSerializer.a, self.shapeBackgroundColor);
        }
        if (composite.y(serialDesc) || self.borderColor != null) {
            composite.r(serialDesc, 9, StringTypeSerializer.a, self.borderColor);
        }
        if (composite.y(serialDesc) || self.borderWidth != null) {
            // Float fields such as borderWidth use FloatSerializer.a, matching case 10 in b.
            composite.r(serialDesc, 10, FloatSerializer.a, self.borderWidth);
        }
        if (composite.y(serialDesc) || self.cornerRadius != null) {
            composite.r(serialDesc, 11, FloatSerializer.a, self.cornerRadius);
        }
        if (composite.y(serialDesc) || self.opacity != null) {
            composite.r(serialDesc, 12, PrimitiveIntSerializer.a, self.opacity);
        }
        if (composite.y(serialDesc) || self.padding != null) {
            composite.r(serialDesc, 13, FloatSerializer.a, self.padding);
        }
        if (composite.y(serialDesc) || self.fontSize != null) {
            composite.r(serialDesc, 14, FloatSerializer.a, self.fontSize);
        }
        if (composite.y(serialDesc) || self.letterSpacing != null) {
            composite.r(serialDesc, 15, FloatSerializer.a, self.letterSpacing);
        }
        if (composite.y(serialDesc) || self.lineHeight != null) {
            composite.r(serialDesc, 16, FloatSerializer.a, self.lineHeight);
        }
        if (composite.y(serialDesc) || self.fontFamily != null) {
            composite.r(serialDesc, 17, StringTypeSerializer.a, self.fontFamily);
        }
        if (composite.y(serialDesc) || self.fontWeight != null) {
            composite.r(serialDesc, 18, StringTypeSerializer.a, self.fontWeight);
        }
        if (composite.y(serialDesc) || self.fontStyle != null) {
            composite.r(serialDesc, 19, StringTypeSerializer.a, self.fontStyle);
        }
        if (composite.y(serialDesc) || self.textTransform != null) {
            composite.r(serialDesc, 20, StringTypeSerializer.a, self.textTransform);
        }
        if (composite.y(serialDesc) || self.textAlignment != null) {
            composite.r(serialDesc, 21, StringTypeSerializer.a, self.textAlignment);
        }
        if (composite.y(serialDesc) || self.shadow != null) {
            // shadow and textShadow are the only Boolean fields besides backgroundEnabled.
            composite.r(serialDesc, 22, BooleanSerializer.a, self.shadow);
        }
        if (composite.y(serialDesc) || self.textShadow != null) {
            composite.r(serialDesc, 23, BooleanSerializer.a, self.textShadow);
        }
        if (composite.y(serialDesc) || self.shadowColor != null) {
            // shadowColor at index 24 is the last field written, matching the highest case in b.
            composite.r(serialDesc, 24, StringTypeSerializer.a, self.shadowColor);
        }
        // Called once, after all 25 fields have been checked, to close the composite opened above.
        composite.x(serialDesc);
    }

    /**
     * Array position must equal the field index used in a and b. Position 10 is borderWidth,
     * matching index 10 and FloatSerializer.a there.
     */
    @Override
    public final TypeSerializer[] c() {
        BooleanSerializer booleanSerializer = BooleanSerializer.a;
        // Every entry is wrapped by NullableValueSerializer.d, which lines up with every
        // PresetStyle field being checked against null in a.
        TypeSerializer backgroundEnabledSerializer = NullableValueSerializer.d(booleanSerializer);
        StringTypeSerializer stringSerializer = StringTypeSerializer.a;
        TypeSerializer backgroundColorSerializer = NullableValueSerializer.d(stringSerializer);
        PrimitiveIntSerializer intSerializer = PrimitiveIntSerializer.a;
        TypeSerializer backgroundOpacitySerializer = NullableValueSerializer.d(intSerializer);
        TypeSerializer backgroundImageSerializer = NullableValueSerializer.d(stringSerializer);
        TypeSerializer gradientColorSerializer = NullableValueSerializer.d(stringSerializer);
        TypeSerializer gradientAngleSerializer = NullableValueSerializer.d(intSerializer);
        TypeSerializer textColorSerializer = NullableValueSerializer.d(stringSerializer);
        TypeSerializer accentColorSerializer = NullableValueSerializer.d(stringSerializer);
        TypeSerializer shapeBackgroundColorSerializer = NullableValueSerializer.d(stringSerializer);
        TypeSerializer borderColorSerializer = NullableValueSerializer.d(stringSerializer);
        // The base serializers are fetched once and reused, so each wrapped entry shares one
        // underlying instance per type.
        FloatSerializer floatSerializer = FloatSerializer.a;
        TypeSerializer borderWidthSerializer = NullableValueSerializer.d(floatSerializer);
        TypeSerializer cornerRadiusSerializer = NullableValueSerializer.d(floatSerializer);
        TypeSerializer opacitySerializer = NullableValueSerializer.d(intSerializer);
        TypeSerializer paddingSerializer = NullableValueSerializer.d(floatSerializer);
        TypeSerializer fontSizeSerializer = NullableValueSerializer.d(floatSerializer);
        TypeSerializer letterSpacingSerializer = NullableValueSerializer.d(floatSerializer);
        TypeSerializer lineHeightSerializer = NullableValueSerializer.d(floatSerializer);
        TypeSerializer fontFamilySerializer = NullableValueSerializer.d(stringSerializer);
        TypeSerializer fontWeightSerializer = NullableValueSerializer.d(stringSerializer);
        TypeSerializer fontStyleSerializer = NullableValueSerializer.d(stringSerializer);
        TypeSerializer textTransformSerializer = NullableValueSerializer.d(stringSerializer);
        TypeSerializer textAlignmentSerializer = NullableValueSerializer.d(stringSerializer);
        TypeSerializer shadowSerializer = NullableValueSerializer.d(booleanSerializer);
        TypeSerializer textShadowSerializer = NullableValueSerializer.d(booleanSerializer);
        TypeSerializer shadowColorSerializer = NullableValueSerializer.d(stringSerializer);
        // The array holds 25 entries in the same order as the names passed in the static block.
        return new TypeSerializer[]{backgroundEnabledSerializer, backgroundColorSerializer, backgroundOpacitySerializer, backgroundImageSerializer, gradientColorSerializer, gradientAngleSerializer, textColorSerializer, accentColorSerializer, shapeBackgroundColorSerializer, borderColorSerializer, borderWidthSerializer, cornerRadiusSerializer, opacitySerializer, paddingSerializer, fontSizeSerializer, letterSpacingSerializer, lineHeightSerializer, fontFamilySerializer, fontWeightSerializer, fontStyleSerializer, textTransformSerializer, textAlignmentSerializer, shadowSerializer, textShadowSerializer, shadowColorSerializer};
    }

    @Override
    public final ElementsDescriptor d() {
        // Returns the shared static descriptor, the same object that a and b pass to every call.
        return descriptor;
    }

    // Reads fields in any order, recording each one seen as a bit in the mask
    @Override
    public final Object b(SerialDecoder input) {
        // Holds the new mask value while a field is being read. It is copied into mask only after
        // that read returns.
        int i;
        ElementsDescriptor serialDesc = descriptor;
        ElementDecoder composite = input.q(serialDesc);
        // Every field starts as null, so a field absent from the input stays null and its bit in
        // mask stays 0.
        Boolean backgroundEnabled = null;
        String backgroundColor = null;
        Integer backgroundOpacity = null;
        String backgroundImage = null;
        String gradientColor = null;
        Integer gradientAngle = null;
        String textColor = null;
        String accentColor = null;
        String shapeBackgroundColor = null;
        String borderColor = null;
        Float borderWidth = null;
        Float cornerRadius = null;
        Integer opacity = null;
        Float padding = null;
        Float fontSize = null;
        Float letterSpacing = null;
        Float lineHeight = null;
        String fontFamily = null;
        String fontWeight = null;
        String fontStyle = null;
        String textTransform = null;
        String textAlignment = null;
        Boolean shadow = null;
        Boolean textShadow = null;
        String shadowColor = null;
        boolean reading = true;
        // Bit n is set when index n is read. For example, if only backgroundEnabled and
        // borderWidth arrive, mask ends as 1 | 1024 = 1025.
        int mask = 0;
        while (reading) {
            // The loop is driven entirely by the index that f returns, so fields may arrive in any
            // order.
            int index = composite.f(serialDesc);
            switch (index) {
                // -1 is the only value that ends the loop normally and leads on to l and the
                // constructor.
                case -1:
                    reading = false;
                    continue;
                case 0:
                    // The bit is computed before the read but stored after it, so a read that
                    // throws never marks the field as present.
                    i = mask | 1;
                    // The value read so far for this field is passed back in, so a repeated index
                    // hands its earlier value to t. Setting the bit again leaves mask unchanged.
                    backgroundEnabled = (Boolean) composite.t(serialDesc, 0, BooleanSerializer.a, backgroundEnabled);
                    mask = i;
                    continue;
                case 1:
                    i = mask | 2;
                    backgroundColor = (String) composite.t(serialDesc, 1, StringTypeSerializer.a, backgroundColor);
                    mask = i;
                    continue;
                case 2:
                    i = mask | 4;
                    backgroundOpacity = (Integer) composite.t(serialDesc, 2, PrimitiveIntSerializer.a, backgroundOpacity);
                    mask = i;
                    continue;
                case 3:
                    i = mask | 8;
                    backgroundImage = (String) composite.t(serialDesc, 3, StringTypeSerializer.a, backgroundImage);
                    mask = i;
                    continue;
                case 4:
                    i = mask | 16;
                    gradientColor = (String) composite.t(serialDesc, 4, StringTypeSerializer.a, gradientColor);
                    mask = i;
                    continue;
                case 5:
                    i = mask | 32;
                    gradientAngle = (Integer) composite.t(serialDesc, 5, PrimitiveIntSerializer.a, gradientAngle);
                    mask = i;
                    continue;
                case 6:
                    i = mask | 64;
                    textColor = (String) composite.t(serialDesc, 6, StringTypeSerializer.a, textColor);
                    mask = i;
                    continue;
                case 7:
                    i = mask | 128;
                    accentColor = (String) composite.t(serialDesc, 7, StringTypeSerializer.a, accentColor);
                    mask = i;
                    continue;
                case 8:
                    i = mask | 256;
                    shapeBackgroundColor = (String) composite.t(serialDesc, 8, StringTypeSerializer.a, shapeBackgroundColor);
                    mask = i;
                    continue;
                case 9:
                    i = mask | 512;
                    borderColor = (String) composite.t(serialDesc, 9, StringTypeSerializer.a, borderColor);
                    mask = i;
                    continue;
                case 10:
                    // 1024 is 2 to the power of 10, keeping bit n tied to index n.
                    i = mask | 1024;
                    borderWidth = (Float) composite.t(serialDesc, 10, FloatSerializer.a, borderWidth);
                    mask = i;
                    continue;
                case 11:
                    i = mask | 2048;
                    cornerRadius = (Float) composite.t(serialDesc, 11, FloatSerializer.a, cornerRadius);
                    mask = i;
                    continue;
                case 12:
                    i = mask | 4096;
                    opacity = (Integer) composite.t(serialDesc, 12, PrimitiveIntSerializer.a, opacity);
                    mask = i;
                    continue;
                case 13:
                    i = mask | 8192;
                    padding = (Float) composite.t(serialDesc, 13, FloatSerializer.a, padding);
                    mask = i;
                    continue;
                case 14:
                    i = mask | 16384;
                    fontSize = (Float) composite.t(serialDesc, 14, FloatSerializer.a, fontSize);
                    mask = i;
                    continue;
                case 15:
                    i = mask | 32768;
                    letterSpacing = (Float) composite.t(serialDesc, 15, FloatSerializer.a, letterSpacing);
                    mask = i;
                    continue;
                case 16:
                    // 65536 is 2 to the power of 16, so lineHeight takes bit 16.
                    i = mask | 65536;
                    lineHeight = (Float) composite.t(serialDesc, 16, FloatSerializer.a, lineHeight);
                    mask = i;
                    continue;
                case 17:
                    i = mask | 131072;
                    fontFamily = (String) composite.t(serialDesc, 17, StringTypeSerializer.a, fontFamily);
                    mask = i;
                    continue;
                case 18:
                    i = mask | 262144;
                    fontWeight = (String) composite.t(serialDesc, 18, StringTypeSerializer.a, fontWeight);
                    mask = i;
                    continue;
                case 19:
                    i = mask | 524288;
                    fontStyle = (String) composite.t(serialDesc, 19, StringTypeSerializer.a, fontStyle);
                    mask = i;
                    continue;
                case 20:
                    i = mask | 1048576;
                    textTransform = (String) composite.t(serialDesc, 20, StringTypeSerializer.a, textTransform);
                    mask = i;
                    continue;
                case 21:
                    i = mask | 2097152;
                    textAlignment = (String) composite.t(serialDesc, 21, StringTypeSerializer.a, textAlignment);
                    mask = i;
                    continue;
                case 22:
                    i = mask | 4194304;
                    shadow = (Boolean) composite.t(serialDesc, 22, BooleanSerializer.a, shadow);
                    mask = i;
                    continue;
                case 23:
                    i = mask | 8388608;
                    textShadow = (Boolean) composite.t(serialDesc, 23, BooleanSerializer.a, textShadow);
                    mask = i;
                    continue;
                case 24:
                    // 16777216 is 2 to the power of 24, the highest bit used, so all 25 flags fit
                    // in an int.
                    i = mask | 16777216;
                    shadowColor = (String) composite.t(serialDesc, 24, StringTypeSerializer.a, shadowColor);
                    mask = i;
                    continue;
                default:
                    // Any index other than -1 or 0 to 24 goes to UnknownFieldErrors.g. If that call returns, the
                    // method returns null and l is never called.
                    UnknownFieldErrors.g(index);
                    return null;
            }
        }
        // Reached only after f returns -1. An unknown index leaves through the default branch
        // instead, so l is not called on that path.
        composite.l(serialDesc);
        // mask goes first and the 25 values follow in index order. A field that was never read
        // arrives as null with its bit clear.
        return new PresetStyle(mask, backgroundEnabled, backgroundColor, backgroundOpacity, backgroundImage, gradientColor, gradientAngle, textColor, accentColor, shapeBackgroundColor, borderColor, borderWidth, cornerRadius, opacity, padding, fontSize, letterSpacing, lineHeight, fontFamily, fontWeight, fontStyle, textTransform, textAlignment, shadow, textShadow, shadowColor);
    }
}
