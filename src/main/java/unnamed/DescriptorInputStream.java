/*
 * Wraps a file descriptor's auto-closing input stream with a one-byte pushback buffer; closing it
 * first releases the owner's host, then closes the wrapped stream.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.PushbackInputStream;

public final class DescriptorInputStream extends PushbackInputStream {
    public final TimerToolOwner owner;

    public DescriptorInputStream(TimerToolOwner timerToolOwner, ParcelFileDescriptor.AutoCloseInputStream AutoCloseInputStream) {
        super(AutoCloseInputStream, 1);
        owner = timerToolOwner;
    }

    @Override
    public final synchronized void close() throws IOException {
        ((ToolHost) owner.host).release();
        super.close();
    }
}
