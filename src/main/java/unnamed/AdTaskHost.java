package unnamed;

import java.util.concurrent.Executor;

/** Runs the tasks of an ad request on its runner. */
public final class AdTaskHost {

    public final Executor runner;

    public AdTaskHost(Executor runner) {
        this.runner = runner;
    }
}
