/*
 * Named option that holds a default value, a codec and a volatile byte cache. Identity rests only
 * on the key, so two options with the same key but different defaults are equal and hash alike.
 */
package unnamed;

import android.text.TextUtils;

public final class Option {

    public volatile byte[] cachedBytes;
    public final Object defaultValue;
    public final String key;
    public final OptionCodec codec;

    public static final DefaultCodecs CODEC = new DefaultCodecs((byte) 29);


    /* Constructor */
    public Option(String key, Object defaultValue, OptionCodec codec) {
        // A null or empty key is logged and rejected, so every built instance has a non-empty key
        // for equals and hashCode to use.
        if (TextUtils.isEmpty(key)) {
            Logger2.log("Must not be null or empty");
            throw null;
        } else {
            this.key = key;
            this.defaultValue = defaultValue;
            this.codec = codec;
        }
    }


    /**
     * Creates an {@link Option} that uses the default codec.
     */
    public static Option of(Object defaultValue, String key) {
        // The default value comes first and the key second, the reverse of the constructor's
        // order.
        return new Option(key, defaultValue, CODEC);
    }



    /**
     * Performs an equality check based on the key.
     */
    @Override
    public final boolean equals(Object other) {
        // A null or non-Option argument gives false; the default value and the codec play no part.
        return other instanceof Option ? key.equals(((Option) other).key) : false;
    }



    @Override
    public final int hashCode() {
        return key.hashCode();
    }


    @Override
    public final String toString() {
        return GridMath.appendField(new StringBuilder("Option{key='"), key, "'}");
    }
}
