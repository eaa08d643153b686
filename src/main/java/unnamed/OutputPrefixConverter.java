/*
 * Holds the Tink serialization pieces for AES-GCM-SIV keys and converts between the key variant
 * and the protobuf output prefix type. The four static objects pair the parameters class, the key
 * class and the AES-GCM-SIV type URL with the functions that serialize and parse them.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class OutputPrefixConverter {
    public static final ClassBoundSerializer parametersSerializer;
    public static final UrlBoundParser keySerializer;
    public static final ClassBoundKeySerializer keyObjectSerializer;
    public static final UrlBoundKeyParser keyParser;

    static {
        UrlBytes typeUrl = TypeUrls.toBytes("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
        parametersSerializer = new ClassBoundSerializer(SivParameters.class, BooleanEvent.INSTANCE);
        keySerializer = new UrlBoundParser(typeUrl, ParametersParseFunction.INSTANCE);
        keyObjectSerializer = new ClassBoundKeySerializer(SivKey.class, KeySerializeFunction.INSTANCE);
        keyParser = new UrlBoundKeyParser(typeUrl, KeyParseFunction.INSTANCE);
    }

    /**
     * Maps TINK, CRUNCHY and NO_PREFIX to the TINK, CRUNCHY and RAW prefix types; any other
     * variant throws.
     */
    public static PrefixType toProtoPrefix(SivVariant variant) throws GeneralSecurityException {
        if (variant == SivVariant.TINK) {
            return PrefixType.TINK;
        }
        if (variant == SivVariant.CRUNCHY) {
            return PrefixType.CRUNCHY;
        }
        if (variant == SivVariant.NO_PREFIX) {
            return PrefixType.RAW;
        }
        throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
    }

    /**
     * Both CRUNCHY and LEGACY parse to the CRUNCHY variant, so a LEGACY key written back out
     * through toProtoPrefix becomes CRUNCHY. RAW gives NO_PREFIX, and any other type throws with
     * its label.
     */
    public static SivVariant toVariant(PrefixType prefixType) throws GeneralSecurityException {
        if (prefixType == PrefixType.TINK) {
            return SivVariant.TINK;
        }
        if (prefixType != PrefixType.CRUNCHY) {
            if (prefixType == PrefixType.LEGACY) {
                return SivVariant.CRUNCHY;
            }
            if (prefixType == PrefixType.RAW) {
                return SivVariant.NO_PREFIX;
            }
            throw new GeneralSecurityException("Unable to parse OutputPrefixType: ".concat(prefixType.label));
        }
        return SivVariant.CRUNCHY;
    }
}
