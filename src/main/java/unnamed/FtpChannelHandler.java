/*
 * Runs one FTP control connection. sessionOpened greets with 220, messageReceived handles each
 * incoming line, and sessionClosed releases the data connection and the login count. USER stores
 * the name in a session attribute that PASS later reads, so the two must come in that order. PASS
 * authenticates against the shared account store, checks the account's session limits, and then
 * sets the user and the file view that later commands rely on. Until a user is set, only USER,
 * PASS, QUIT, PBSZ and PROT are served; any other command is looked up by name in a static table
 * and run, or answered 502.
 */
package unnamed;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The FTP server's handler of one connection: it greets the client, logs it in through the
 * server's accounts (USER, then PASS), ends the session on QUIT and runs the other commands of a
 * logged-in client through FtpCommandDispatcher and FtpFileCommand. An unknown command is
 * answered 502.
 */
public final class FtpChannelHandler implements ChannelHandler {
    /**
     * Session attribute that holds the USER argument until PASS reads it; a later USER replaces
     * it.
     */
    private static final String USER_ARGUMENT = "org.apache.ftpserver.user-argument";
    /**
     * The commands by name, as FtpCommandDispatcher's and FtpFileCommand's ids; OPTS and SITE add
     * the first word of their argument.
     */
    private static final Map<String, AbstractCommand> COMMANDS = new HashMap<>();

    static {
        // A name's position in this array is the id given to FtpCommandDispatcher (OPTS MLST 0,
        // STAT 1, and so on), so reordering or inserting names changes which command each id runs.
        String[] names = {"OPTS MLST", "STAT", "ABOR", "ACCT", "EPSV", "FEAT", "HELP", "LANG", "MODE",
                "NOOP", "OPTS UTF8", "PBSZ", "PROT", "PWD", "REIN", "SITE HELP", "SITE STAT", "SITE WHO", "SYST"};
        for (int i = 0; i < names.length; i++) {
            COMMANDS.put(names[i], new FtpCommandDispatcher((byte) i));
        }
        // Same scheme for FtpFileCommand: CWD is 0 and RNTO is 14, which that class handles as its
        // default case.
        String[] fileNames = {"CWD", "CDUP", "LIST", "NLST", "RETR", "STOR", "MKD", "RMD", "DELE", "TYPE",
                "PASV", "PORT", "SIZE", "RNFR", "RNTO"};
        for (int i = 0; i < fileNames.length; i++) {
            COMMANDS.put(fileNames[i], new FtpFileCommand((byte) i));
        }
    }

    public final FtpContext serverContext;
    public final ChannelContext channel;

    public FtpChannelHandler(FtpContext serverContext, ChannelContext channel) {
        this.serverContext = serverContext;
        this.channel = channel;
    }

    @Override
    public void sessionOpened() {
        channel.session.write(TranslatedReply.create(channel.session, null, serverContext, 220, null, null));
    }

    @Override
    public void messageReceived(String line) {
        FtpSession session = channel.session;
        ObjectHolder request = new ObjectHolder(line);
        String command = (String) request.secondary;
        // Stamped on every line before any check, so even rejected commands count as activity.
        session.setAttribute("org.apache.ftpserver.last-access-time", new Date());
        if (command.equals("USER")) {
            session.setAttribute(USER_ARGUMENT, request.tertiary);
            // A USER line without an argument is answered 501, although its value is still stored
            // above.
            int code = request.hasValue() ? 331 : 501;
            session.write(TranslatedReply.create(session, request, serverContext, code, "USER", null));
        } else if (command.equals("PASS")) {
            login(session, request);
        } else if (command.equals("QUIT")) {
            session.write(TranslatedReply.create(session, request, serverContext, 221, "QUIT", null));
            // closeOnFlush lets the 221 reply go out before the connection closes.
            session.ioSession.closeOnFlush();
        } else if (session.getUser() == null && !command.equals("PBSZ") && !command.equals("PROT")) {
            session.write(TranslatedReply.create(session, request, serverContext, 530, null, null));
        } else {
            // OPTS and SITE are looked up with the first word of their argument upper-cased, so
            // "SITE who" becomes "SITE WHO" and "OPTS UTF8 ON" becomes "OPTS UTF8". Without an
            // argument, the bare word has no table entry and gets 502.
            if ((command.equals("OPTS") || command.equals("SITE")) && request.hasValue()) {
                String argument = (String) request.tertiary;
                int space = argument.indexOf(' ');
                command += " " + (space == -1 ? argument : argument.substring(0, space)).toUpperCase();
            }
            AbstractCommand handler = COMMANDS.get(command);
            if (handler == null) {
                session.write(TranslatedReply.create(session, request, serverContext, 502, null, null));
            } else {
                handler.execute(session, serverContext, request);
            }
        }
    }

    /** PASS: the user named by USER logs in with the given password; "anonymous" needs none. */
    private void login(FtpSession session, ObjectHolder request) {
        String name = (String) session.ioSession.getAttribute(USER_ARGUMENT);
        // PASS without a preceding USER gets 503.
        if (name == null) {
            session.write(TranslatedReply.create(session, request, serverContext, 503, "PASS", null));
            return;
        }
        boolean anonymous = name.equals("anonymous");
        LoginRequest login = anonymous ? new AnonymousLogin() : new PasswordLogin(name, (String) request.tertiary);
        try {
            FtpAccount account = serverContext.userManager.authenticate(login);
            // When the account has too many sessions, the client gets 421 and the connection
            // closes.
            if (!allowsLogin(session, account)) {
                session.write(TranslatedReply.create(session, request, serverContext, 421, "PASS", null));
                session.ioSession.closeOnFlush();
                return;
            }
            // Counted only on the first login of this session, so a repeated PASS does not raise
            // currentLogins twice; sessionClosed takes it back once.
            if (session.getUser() == null) {
                ((AtomicInteger) serverContext.statistics.currentLogins).incrementAndGet();
            }
            // allowsLogin finds the other logged-in sessions of an account by this attribute; the
            // file view below is rooted at the account's home directory.
            session.setAttribute(FtpSession.USER, new FtpUser(account.name, account.homeDirectory));
            session.setAttribute("org.apache.ftpserver.login-time", new Date());
            session.fileSystemView = new FileSystemAdaptor2(new File(account.homeDirectory));
            ((AtomicInteger) serverContext.statistics.totalLogins).incrementAndGet();
            if (anonymous) {
                ((AtomicInteger) serverContext.statistics.totalAnonymousLogins).incrementAndGet();
            }
            session.write(TranslatedReply.create(session, request, serverContext, 230, "PASS", null));
        } catch (LoginFailedException e) {
            // A LoginFailedException from authenticate is answered 530 and leaves the session as
            // it was.
            session.write(TranslatedReply.create(session, request, serverContext, 530, "PASS", null));
        }
    }

    /**
     * Whether the account's login limits (its LimitAuthority of kind 0) leave room for this
     * session, counting the account's other logged-in sessions, in all and from this address.
     */
    private static boolean allowsLogin(FtpSession session, FtpAccount account) {
        InetAddress address = ((InetSocketAddress) session.getRemoteAddress()).getAddress();
        int count = 0;
        int countFromAddress = 0;
        // Counts the other sessions of the same service that are logged in under this account
        // name, in all and from this remote address. For example, two other sessions, one of them
        // from this address, give count 2 and countFromAddress 1.
        for (SessionSocket other : session.ioSession.getService().sessionRegistry.sessions.values()) {
            FtpUser user = (FtpUser) other.getAttribute(FtpSession.USER);
            if (other != session.ioSession && user != null && user.name.equals(account.name)) {
                count++;
                if (((InetSocketAddress) other.getRemoteAddress()).getAddress().equals(address)) {
                    countFromAddress++;
                }
            }
        }
        // Every LimitAuthority of kind 0 must allow the counts; an account with none allows the
        // login.
        for (Object permission : account.permissions) {
            if (permission instanceof LimitAuthority && ((LimitAuthority) permission).kind == 0
                    && !((LimitAuthority) permission).allowsLogin(count, countFromAddress)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void sessionClosed() {
        channel.session.getDataConnection().closeDataConnection();
        // The count drops only for a session that logged in, matching the increment in login.
        if (channel.session.getUser() != null) {
            ((AtomicInteger) serverContext.statistics.currentLogins).decrementAndGet();
        }
    }
}
