package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An audio processor that turns input buffers into output buffers. configure asks the processor
 * (configureFormat) what it makes of a format, NONE when it leaves the audio as it is; flush puts
 * the configured format in force. process consumes an input buffer and writes its output into
 * the buffer that allocateOutput gives, which getOutput then hands out.
 */
public abstract class AudioProcessorBase {
    private static final ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    public PcmFormat inputFormat = PcmFormat.NONE;
    public PcmFormat outputFormat = PcmFormat.NONE;
    private PcmFormat pendingInputFormat = PcmFormat.NONE;
    private PcmFormat pendingOutputFormat = PcmFormat.NONE;
    private ByteBuffer buffer = EMPTY_BUFFER;
    private ByteBuffer outputBuffer = EMPTY_BUFFER;
    private boolean inputEnded;

    /** The output format for an input format, or NONE when the input passes unchanged. */
    public abstract PcmFormat configureFormat(PcmFormat inputAudioFormat) throws DescriptiveException;

    public abstract void process(ByteBuffer input);

    public final PcmFormat configure(PcmFormat inputAudioFormat) throws DescriptiveException {
        pendingInputFormat = inputAudioFormat;
        pendingOutputFormat = configureFormat(inputAudioFormat);
        return isActive() ? pendingOutputFormat : PcmFormat.NONE;
    }

    public final boolean isActive() {
        return pendingOutputFormat != PcmFormat.NONE;
    }

    public final void flush() {
        outputBuffer = EMPTY_BUFFER;
        inputEnded = false;
        inputFormat = pendingInputFormat;
        outputFormat = pendingOutputFormat;
    }

    public final void queueEndOfStream() {
        inputEnded = true;
    }

    public final boolean isEnded() {
        return inputEnded && outputBuffer == EMPTY_BUFFER;
    }

    /** The output written since the last call; an empty buffer when there is none. */
    public final ByteBuffer getOutput() {
        ByteBuffer output = outputBuffer;
        outputBuffer = EMPTY_BUFFER;
        return output;
    }

    /** A cleared buffer of at least size bytes, in native order, that becomes the next output. */
    public final ByteBuffer allocateOutput(int size) {
        if (buffer.capacity() < size) {
            buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        } else {
            buffer.clear();
        }
        outputBuffer = buffer;
        return buffer;
    }
}
