package unnamed;

import android.content.Context;

/**
 * The crash reporter's state: its files, the sender of its reports, the task of the reports not
 * sent yet, the data-collection state and the worker it runs on.
 */
public final class CrashController {
    public static final CrashFileFilter CRASH_FILE_FILTER = new CrashFileFilter();

    /** Sends reports, from its store. */
    public static final class Sender {
        public final FileStore store;

        public Sender(FileStore store) {
            this.store = store;
        }
    }

    /** Keeps reports to send. */
    public static final class ReportManager {
        public final Sender sender;

        public ReportManager(Sender sender) {
            this.sender = sender;
        }
    }

    /** The worker thread of the reporter. */
    public static final class Worker {
        public final WorkExecutor executor = new WorkExecutor();
    }

    public final FileStore fileStore;
    public final ReportManager reportManager;
    public final TaskSource unsentReportsTask = new TaskSource();
    public final Worker worker = new Worker();
    public DataCollectionState dataCollection;

    public CrashController(Context context) {
        this.fileStore = new FileStore(context);
        this.reportManager = new ReportManager(new Sender(fileStore));
    }
}
