package unnamed;

import android.util.Log;

import java.nio.charset.StandardCharsets;

/** Reads the frames of an ID3v2 tag (versions 2.2, 2.3 and 2.4) out of its bytes. */
public final class Id3Frames {
    private Id3Frames() {
    }

    /**
     * Undoes the tag's unsynchronization in place: every 0xFF 0x00 pair from the buffer's position
     * on, within length bytes, loses its 0x00. Returns the shorter length.
     */
    public static int removeUnsynchronization(int length, SampleBuffer2 buffer) {
        byte[] data = buffer.data;
        int start = buffer.position;
        int end = start + length;
        int out = start;
        for (int in = start; in < end; in++) {
            data[out++] = data[in];
            if ((data[in] & 0xFF) == 0xFF && in + 1 < end && data[in + 1] == 0) {
                in++;
            }
        }
        return out - start;
    }

    /**
     * Whether the frames from the buffer's position on fit the tag: each frame's size stays within
     * what is left, up to the end or to zero padding. unsignedIntFrameSize reads 2.4 sizes as plain
     * integers instead of synchsafe ones. The buffer's position is left unchanged.
     */
    public static boolean validateFrames(SampleBuffer2 buffer, int majorVersion, int frameHeaderSize, boolean unsignedIntFrameSize) {
        int start = buffer.position;
        try {
            while (buffer.bytesLeft() >= frameHeaderSize) {
                int id;
                long size;
                int flags;
                if (majorVersion >= 3) {
                    id = buffer.readInt();
                    size = buffer.readUnsignedInt();
                    flags = buffer.readUnsignedShort();
                } else {
                    id = buffer.readUnsignedInt24();
                    size = buffer.readUnsignedInt24();
                    flags = 0;
                }
                if (id == 0 && size == 0 && flags == 0) {
                    return true;
                }
                if (majorVersion == 4 && !unsignedIntFrameSize) {
                    // A synchsafe size has the top bit of each byte clear.
                    if ((size & 0x80808080L) != 0) {
                        return false;
                    }
                    size = (size & 0x7F) | ((size >> 8) & 0x7F) << 7 | ((size >> 16) & 0x7F) << 14 | ((size >> 24) & 0x7F) << 21;
                }
                if (size > buffer.bytesLeft()) {
                    return false;
                }
                buffer.skipBytes((int) size);
            }
            return true;
        } finally {
            buffer.setPosition(start);
        }
    }

    /**
     * Reads the next frame. Returns null, with the frame skipped, for padding, a frame that
     * overruns the tag, one that the predicate turns down and one that is compressed or encrypted.
     */
    public static Id3Frame decodeFrame(int majorVersion, SampleBuffer2 buffer, boolean unsignedIntFrameSize, FramePredicate predicate) {
        int id0 = buffer.readUnsignedByte();
        int id1 = buffer.readUnsignedByte();
        int id2 = buffer.readUnsignedByte();
        int id3 = majorVersion >= 3 ? buffer.readUnsignedByte() : 0;
        int size;
        if (majorVersion == 4) {
            size = unsignedIntFrameSize ? buffer.readInt() : buffer.readSynchSafeInt();
        } else if (majorVersion == 3) {
            size = buffer.readInt();
        } else {
            size = buffer.readUnsignedInt24();
        }
        int flags = majorVersion >= 3 ? buffer.readUnsignedShort() : 0;
        if (id0 == 0 && id1 == 0 && id2 == 0 && id3 == 0 && size == 0 && flags == 0) {
            buffer.setPosition(buffer.limit);
            return null;
        }
        int next = buffer.position + size;
        if (size < 0 || next > buffer.limit) {
            Log.w("Id3Decoder", "Frame size exceeds remaining tag data");
            buffer.setPosition(buffer.limit);
            return null;
        }
        if (predicate != null && !predicate.evaluate(majorVersion, id0, id1, id2, id3)) {
            buffer.setPosition(next);
            return null;
        }
        boolean compressed;
        boolean encrypted;
        boolean unsynchronized = false;
        boolean hasDataLength = false;
        if (majorVersion == 3) {
            compressed = (flags & 0x80) != 0;
            encrypted = (flags & 0x40) != 0;
        } else if (majorVersion == 4) {
            compressed = (flags & 0x08) != 0;
            encrypted = (flags & 0x04) != 0;
            unsynchronized = (flags & 0x02) != 0;
            hasDataLength = (flags & 0x01) != 0;
        } else {
            compressed = false;
            encrypted = false;
        }
        if (compressed || encrypted) {
            buffer.setPosition(next);
            return null;
        }
        if (hasDataLength) {
            buffer.skipBytes(4);
            size -= 4;
        }
        if (unsynchronized) {
            size = removeUnsynchronization(size, buffer);
        }
        byte[] data = new byte[size];
        buffer.readBytes(data, 0, size);
        buffer.setPosition(next);
        String id = majorVersion >= 3
                ? new String(new byte[]{(byte) id0, (byte) id1, (byte) id2, (byte) id3}, StandardCharsets.ISO_8859_1)
                : new String(new byte[]{(byte) id0, (byte) id1, (byte) id2}, StandardCharsets.ISO_8859_1);
        return new Id3Frame(id, data);
    }
}
