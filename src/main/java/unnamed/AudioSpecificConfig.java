/*
 * Reads a bit-packed header from a RawAudio buffer and keeps eight of its values as final fields.
 * Every other field is still read or skipped so that the following reads stay aligned. The
 * remaining bytes are copied through a read-only view, which has its own position, so the caller's
 * buffer position does not move. One 3-bit type field and the frameLengthFlag bit decide which
 * later groups of bits are present.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class AudioSpecificConfig {
    public final int audioObjectType;
    public final boolean dependsOnCoreCoder;
    public final int extensionChannels;
    public final boolean extensionFlag;
    public final boolean frameLengthFlag;
    public final boolean psPresent;
    public final boolean sbrDownsampled;
    public final boolean sbrPresent;

    public AudioSpecificConfig(RawAudio rawAudio) {
        ByteBuffer buffer = rawAudio.buffer;
        // Version 1 is required before any bits are read.
        Assertions.checkState(rawAudio.version == 1);
        byte[] array = new byte[buffer.remaining()];
        buffer.asReadOnlyBuffer().get(array);
        BitReader bitReader = new BitReader(array.length, array);
        int bits = bitReader.readBits(3);
        this.audioObjectType = bits;
        bitReader.skipBit();
        boolean readBoolean = bitReader.readBoolean();
        this.frameLengthFlag = readBoolean;
        // When this flag is set, only a 5-bit field follows here and both core and extension flags
        // are forced false. Later branches also take the shorter layout.
        if (readBoolean) {
            bitReader.readBits(5);
            this.dependsOnCoreCoder = false;
            this.extensionFlag = false;
        } else {
            if (bitReader.readBoolean()) {
                bitReader.skipBits(64);
                if (bitReader.readBoolean()) {
                    int i = 0;
                    // Counts zero bits up to the first one bit. For example, bits 0,0,1 give i =
                    // 2, and then two more bits are skipped. A count of 32 or more skips nothing
                    // further.
                    while (!bitReader.readBoolean()) {
                        i++;
                    }
                    if (i < 32) {
                        bitReader.skipBits(i);
                    }
                }
                boolean readBoolean3 = bitReader.readBoolean();
                this.dependsOnCoreCoder = readBoolean3;
                if (readBoolean3) {
                    bitReader.skipBits(47);
                }
            } else {
                this.dependsOnCoreCoder = false;
            }
            this.extensionFlag = bitReader.readBoolean();
            int bits2 = bitReader.readBits(5);
            // The loop runs bits2 + 1 times, so a stored 0 still reads one entry and 31 reads 32
            // entries.
            for (int i2 = 0; i2 <= bits2; i2++) {
                bitReader.skipBits(12);
                if (i2 == 0) {
                    // A 5-bit value above 7 is followed by one more bit. Both branches consume
                    // exactly one bit, whichever reader call is used.
                    if (bitReader.readBits(5) > 7) {
                        bitReader.readBoolean();
                    }
                } else if (bitReader.readBits(5) > 7) {
                    bitReader.skipBit();
                }
                if (this.dependsOnCoreCoder) {
                    bitReader.skipBit();
                }
                // Because of short-circuiting, the flag bit is read only when extensionFlag is
                // set, and the 4 extra bits only when that flag bit is 1.
                if (this.extensionFlag && bitReader.readBoolean()) {
                    if (i2 == 0) {
                        bitReader.readBits(4);
                    } else {
                        bitReader.skipBits(4);
                    }
                }
            }
        }
        int bits3 = bitReader.readBits(4);
        int bits4 = bitReader.readBits(4);
        // Each 4-bit length is followed by a field of length + 1 bits. For example, values 3 and 0
        // skip 4 and then 1 bit.
        bitReader.skipBits(bits3 + 1);
        bitReader.skipBits(bits4 + 1);
        if (!this.frameLengthFlag) {
            boolean readBoolean4 = bitReader.readBoolean();
            this.sbrPresent = readBoolean4;
            if (readBoolean4) {
                bitReader.skipBits(4);
                bitReader.skipBits(3);
            }
        } else {
            this.sbrPresent = false;
        }
        bitReader.skipBits(3);
        // The short layout sets psPresent and sbrDownsampled to true and extensionChannels to 0
        // without reading any bits.
        if (this.frameLengthFlag) {
            this.psPresent = true;
            this.sbrDownsampled = true;
            this.extensionChannels = 0;
        } else {
            bitReader.skipBits(4);
            boolean readBoolean5 = bitReader.readBoolean();
            // This bit gates both the 2 bits skipped here and the 3-bit channel count read further
            // down.
            if (readBoolean5) {
                bitReader.skipBits(2);
            }
            if (bitReader.readBoolean()) {
                this.sbrDownsampled = true;
            } else {
                this.sbrDownsampled = bitReader.readBoolean();
            }
            // psPresent is true whenever sbrDownsampled is false. Otherwise up to two more bits
            // decide it.
            if (!this.sbrDownsampled) {
                this.psPresent = true;
            } else if (bitReader.readBoolean()) {
                this.psPresent = true;
            } else {
                this.psPresent = bitReader.readBoolean();
            }
            if (readBoolean5) {
                // A 3-bit value plus one gives a range of 1 to 8, so 0 is left to mean the count
                // is absent.
                this.extensionChannels = bitReader.readBits(3) + 1;
            } else {
                this.extensionChannels = 0;
            }
        }
        // Remaining fields are read only to walk the bit stream.
        bitReader.skipBits(3);
        boolean readBoolean7 = bitReader.readBoolean();
        // This bit exists only for type 2 when the previous bit is set. Otherwise nothing is
        // consumed.
        boolean readBoolean8 = this.audioObjectType == 2 && readBoolean7 ? bitReader.readBoolean() : false;
        boolean readBoolean9 = this.audioObjectType != 1 ? bitReader.readBoolean() : false;
        byte byte1;
        byte byte2;
        byte byte3;
        // The three optional bytes default to zero when their presence bit is clear.
        if (bitReader.readBoolean()) {
            byte1 = (byte) bitReader.readBits(8);
            byte2 = (byte) bitReader.readBits(8);
            byte3 = (byte) bitReader.readBits(8);
        } else {
            byte3 = 0;
            byte1 = 0;
            byte2 = 0;
        }
        if (readBoolean9) {
            bitReader.skipBit();
        } else if (byte1 != 1 || byte2 != 13 || byte3 != 0) {
            bitReader.skipBit();
            boolean readBoolean10;
            boolean readBoolean11 = false;
            // Type 0 forces both flags true without reading them, so its 2 bits are always read.
            // Type 1 never reads them.
            if (this.audioObjectType == 0) {
                readBoolean10 = true;
                readBoolean11 = true;
            } else if (this.audioObjectType == 1) {
                readBoolean10 = false;
            } else if (readBoolean8) {
                readBoolean10 = bitReader.readBoolean();
                if (readBoolean10) {
                    readBoolean11 = bitReader.readBoolean();
                }
            } else {
                readBoolean10 = true;
            }
            if (readBoolean10 && readBoolean11) {
                bitReader.readBits(2);
            }
        }
        bitReader.skipBit();
    }
}
