package unnamed;

/** One FTP command: execute answers the request (pc) in the session. */
public abstract class AbstractCommand {
    public abstract void execute(FtpSession session, FtpContext ctx, ObjectHolder pc);
}
