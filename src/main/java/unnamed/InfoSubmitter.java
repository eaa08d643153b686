package unnamed;

/** Sends the app's information, giving the task of the send. */
public interface InfoSubmitter {
    Object submit(Object appInfo);
}
