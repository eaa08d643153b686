/*
 * Pairs an input stream with the ResponseSource it came from, so both travel as one value.
 */
package unnamed;

import java.io.InputStream;

public final class StreamWithSource {
    public final InputStream stream;
    public final ResponseSource source;

    public StreamWithSource(InputStream inputStream, ResponseSource responseSource) {
        this.stream = inputStream;
        this.source = responseSource;
    }
}
