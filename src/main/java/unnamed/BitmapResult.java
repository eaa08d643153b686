package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.OutputStream;
import java.text.BreakIterator;

/**
 * Several holders in one class, each used through its own members: a loaded bitmap; a text
 * with the break iterator that finds its word boundaries; and a protobuf writer that encodes
 * tags and numbers onto an output stream.
 */
public class BitmapResult {

    public Bitmap bitmap;
    public CharSequence text;
    public BreakIterator iterator;
    public OutputStream out;

    public BitmapResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public BitmapResult(CharSequence text, BreakIterator iterator) {
        this.text = text;
        this.iterator = iterator;
        iterator.setText(text.toString());
    }

    public BitmapResult(OutputStream out) {
        this.out = out;
    }

    public int length() {
        return text.length();
    }

    /** The first boundary after offset, or -1 past the last one. */
    public int following(int offset) {
        return iterator.following(offset);
    }

    /** The last boundary before offset, or -1 before the first one. */
    public int preceding(int offset) {
        return iterator.preceding(offset);
    }

    public static int computeVarint32Size(int value) {
        if ((value & (~0 << 7)) == 0) {
            return 1;
        }
        if ((value & (~0 << 14)) == 0) {
            return 2;
        }
        if ((value & (~0 << 21)) == 0) {
            return 3;
        }
        if ((value & (~0 << 28)) == 0) {
            return 4;
        }
        return 5;
    }

    public static int computeVarint64Size(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    public void writeTag(int fieldNumber, int wireType) {
        writeVarint32(fieldNumber << 3 | wireType);
    }

    /** Seven bits a byte, lowest first; a negative value takes all five bytes. */
    public void writeVarint32(int value) {
        while ((value & ~0x7F) != 0) {
            put((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        put(value);
    }

    public void writeUInt64(int fieldNumber, Long value) {
        writeTag(fieldNumber, 0);
        long bits = value;
        while ((bits & ~0x7FL) != 0) {
            put((int) ((bits & 0x7F) | 0x80));
            bits >>>= 7;
        }
        put((int) bits);
    }

    public void writeFixed32(int fieldNumber, Integer value) {
        writeTag(fieldNumber, 5);
        int bits = value;
        for (int i = 0; i < 4; i++) {
            put((bits >> (8 * i)) & 0xFF);
        }
    }

    public void writeFixed64(int fieldNumber, Long value) {
        writeTag(fieldNumber, 1);
        long bits = value;
        for (int i = 0; i < 8; i++) {
            put((int) ((bits >> (8 * i)) & 0xFF));
        }
    }

    private void put(int b) {
        try {
            out.write(b);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
