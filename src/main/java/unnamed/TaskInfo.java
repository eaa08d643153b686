package unnamed;

/** A piece of work: its status ("waiting" until it is started), what it fetches, and the digest of its input. */
public class TaskInfo {
    public FetchTarget target;
    public DigestInput digest;
    public String status = "waiting";

    public String getStatus() {
        return status;
    }
}
