package unnamed;

import java.util.ArrayDeque;

/** The samples waiting for their time, in order ([time, SampleBuffer2] pairs). */
public final class SampleSink {
    public final ArrayDeque queue = new ArrayDeque();
}
