package unnamed;

import java.util.Collection;

/**
 * Bit helpers of recomposition (a call's "changed" flags passed on to the next call), the debug
 * layout-bounds setting, and the reading of closed captions carried in video SEI messages.
 */
public final class FlagUtils {
    /** The low bit of each 3-bit "changed" group (bit 0 is the force flag). */
    public static final int CHANGED_LOW_BITS = 0x12492492;
    public static final int CHANGED_HIGH_BITS = CHANGED_LOW_BITS << 1;
    public static final int CHANGED_MASK = ~(CHANGED_LOW_BITS | CHANGED_HIGH_BITS);

    private FlagUtils() {
    }

    /** The modifier element that carries a block the layout's drawing runs. */
    public static final class AttachedBlock implements Config {
        public final CollectionPredicate block;

        public AttachedBlock(CollectionPredicate block) {
            this.block = block;
        }
    }

    /** config followed by an element that carries block. */
    public static Config attach(Config config, CollectionPredicate block) {
        return config.then(new AttachedBlock(block));
    }

    /**
     * The flags a call hands on to the next: a parameter known to be unchanged (low bit) or
     * changed (high bit) becomes "same as before" for the callee.
     */
    public static int updateChangedFlags(int flags) {
        int lowBits = flags & CHANGED_LOW_BITS;
        int highBits = flags & CHANGED_HIGH_BITS;
        return (flags & CHANGED_MASK) | (lowBits | (highBits >> 1)) | ((lowBits << 1) & highBits);
    }

    public static int updateFlags(int flags) {
        return updateChangedFlags(flags);
    }

    public static int update(int flags) {
        return updateChangedFlags(flags);
    }

    public static int updateBits(int flags) {
        return updateChangedFlags(flags);
    }

    public static int bits(int flags) {
        return updateChangedFlags(flags);
    }

    public static int mergeFlags(int flags) {
        return updateChangedFlags(flags);
    }

    public static int normalize(int flags) {
        return updateChangedFlags(flags);
    }

    public static int toMask(int flags) {
        return updateChangedFlags(flags);
    }

    /** Whether the developer option "show layout bounds" is on. */
    public static boolean layoutBoundsEnabled() {
        try {
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("getBoolean", String.class, boolean.class)
                    .invoke(null, "debug.layout", false);
            return Boolean.TRUE.equals(value);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }

    /** Where the caption bytes of one SEI message go. */
    interface CaptionSink {
        void write(long timeUs, SampleBuffer2 buffer, int start, int length);
    }

    /** Writes the CEA-608/708 caption data of the buffer's SEI messages to every output. */
    public static void consume(long timeUs, SampleBuffer2 buffer, SampleOutput[] outputs) {
        readSei(timeUs, buffer, (time, data, start, length) -> {
            for (SampleOutput output : outputs) {
                data.setPosition(start);
                output.writeData(length, data);
                output.writeMetadata(time, 1, length, 0, null);
            }
        });
    }

    /** The same as consume, for track outputs. */
    public static void writeSamples(long timeUs, SampleBuffer2 buffer, TrackOutput[] outputs) {
        readSei(timeUs, buffer, (time, data, start, length) -> {
            for (TrackOutput output : outputs) {
                data.setPosition(start);
                output.appendSamples(data, length, 0);
                output.outputSample(time, 1, length, 0, null);
            }
        });
    }

    /** Queues a copy of an SEI message with its time, for reading once messages are in order. */
    public static void submit(long timeUs, SampleBuffer2 buffer, Object queue) {
        byte[] copy = new byte[buffer.bytesLeft()];
        System.arraycopy(buffer.data, buffer.position, copy, 0, copy.length);
        ((Collection<Object>) queue).add(new Object[]{timeUs, new SampleBuffer2(copy)});
    }

    private static int readVarSize(SampleBuffer2 buffer) {
        int value = 0;
        int b;
        do {
            if (buffer.bytesLeft() == 0) {
                return -1;
            }
            b = buffer.readUnsignedByte();
            value += b;
        } while (b == 0xFF);
        return value;
    }

    /**
     * Walks the SEI payloads; a "user data registered" payload from ATSC (country 0xB5, provider
     * 49 with "GA94", or 47) of user data type 3 carries cc_data, whose triples go to the sink.
     */
    private static void readSei(long timeUs, SampleBuffer2 buffer, CaptionSink sink) {
        while (buffer.bytesLeft() > 1) {
            int payloadType = readVarSize(buffer);
            int payloadSize = readVarSize(buffer);
            int next = buffer.position + payloadSize;
            if (payloadSize == -1 || payloadSize > buffer.bytesLeft()) {
                next = buffer.limit;
            } else if (payloadType == 4 && payloadSize >= 8) {
                int countryCode = buffer.readUnsignedByte();
                int providerCode = buffer.readUnsignedShort();
                int userIdentifier = providerCode == 49 ? buffer.readInt() : 0;
                int userDataType = buffer.readUnsignedByte();
                if (providerCode == 47) {
                    buffer.skipBytes(1);
                }
                boolean captions = countryCode == 0xB5 && (providerCode == 49 || providerCode == 47) && userDataType == 3;
                if (providerCode == 49) {
                    captions &= userIdentifier == 0x47413934;
                }
                if (captions) {
                    int first = buffer.readUnsignedByte();
                    if ((first & 0x40) != 0) {
                        int length = (first & 0x1F) * 3;
                        buffer.skipBytes(1);
                        int start = buffer.position;
                        if (length <= buffer.limit - start) {
                            sink.write(timeUs, buffer, start, length);
                        }
                    }
                }
            }
            buffer.setPosition(Math.min(next, buffer.limit));
        }
    }
}
