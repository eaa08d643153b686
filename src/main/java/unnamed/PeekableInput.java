package unnamed;

import java.io.IOException;

/** An input that can be read ahead (peeked) without consuming it. */
public interface PeekableInput {
    /** Fills target from the peek position on and moves the peek position past it. */
    void peekFully(byte[] target, int offset, int length) throws IOException;

    void advancePeekPosition(int length) throws IOException;

    /** Moves the peek position back to the read position. */
    void resetPeekPosition();
}
