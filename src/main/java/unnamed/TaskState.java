package unnamed;

/** The state of a load: the task submitted last, its request, its settings and a result kept for later. */
public final class TaskState {
    /** The load's settings: which results are kept for the later step. */
    public static final class Config {
        public ResultPolicy policy;
    }

    public TaskInfo currentTask;
    public AsyncDispatcher controller;
    public RequestToken request;
    public final Config config = new Config();
    public Object pendingResult;
}
