package unnamed;

import java.util.concurrent.Executor;

/** Ad SDK stand-in: a prefetch of an ad: the request, its placement and the callback executor. */
public class PrefetchRequest {
    public ToneHolder request;
    public ResultMapper2 placement;
    public Executor executor;
}
