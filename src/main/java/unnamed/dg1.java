package unnamed;

import java.util.concurrent.Executor;

/** Runs each task at once, on the thread that hands it over. */
public final class dg1 implements Executor {
    public static final dg1 INSTANCE = new dg1();

    private dg1() {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
