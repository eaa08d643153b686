package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

/** A state stored as its bytes: read takes a whole file, writeTo writes them back; the default is empty. */
public final class BinaryState {
    public final byte[] bytes;

    public BinaryState(byte[] bytes) {
        this.bytes = bytes;
    }

    public static BinaryState createDefault() {
        return new BinaryState(new byte[0]);
    }

    public static BinaryState read(FileInputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = input.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new BinaryState(out.toByteArray());
    }

    public void writeTo(DataWriter output) throws IOException {
        output.write(bytes, 0, bytes.length);
    }
}
