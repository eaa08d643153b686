package unnamed;

import java.util.ArrayDeque;
import java.util.logging.Logger;

/**
 * Runs tasks one at a time in the order given, on a worker that a delegate executor runs. state
 * is 1 idle, 2 queuing, 3 queued or 4 running; runCount counts the worker's drains.
 */
public class SequentialExecutor {

    public static final Logger LOG = Logger.getLogger(SequentialExecutor.class.getName());

    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public int state = 1;
    public long runCount;
}
