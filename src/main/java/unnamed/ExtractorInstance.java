package unnamed;

import java.io.IOException;
import java.util.List;

/** Reads one media container format from a stream. */
public interface ExtractorInstance {
    /** Whether the stream looks like this format; reads only by peeking. */
    boolean sniff(StreamInput input) throws IOException;

    /** Why the last sniff failed, for the error message; empty when there is nothing to tell. */
    List sniffFailures();

    /** Starts extracting into output. */
    void init(ExtractorSink output);
}
