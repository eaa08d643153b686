/*
 * Implements many FTP commands in one class, with commandId choosing which branch execute runs.
 * Every branch starts with session.resetState, except the branch that replies with the REIN key,
 * which reinitializes the session instead. Each branch then reads its argument from pc.tertiary
 * and writes exactly one reply. Most replies are built from message keys through
 * TranslatedReply.create or ZipUtils.formatReply, while the two admin SITE listings send raw text
 * as a PlainReply. The LANG and REIN branches set or clear the session language attribute that the
 * HELP branch reads.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/** FTP command handlers, selected by command id. */
public final class FtpCommandDispatcher extends AbstractCommand {
    /**
     * Fact names a client may select. Case 0 matches tokens against them ignoring case and stores
     * the spelling used here.
     */
    public static final String[] MLST_FACTS = { "Size", "Modify", "Type", "Perm" };
    /**
     * Shared instance passed to ZipUtils.formatListing by the STAT branch.
     */
    public static final BitmapCallback PATH_FILTER = new BitmapCallback((byte) 27);

    /**
     * Fixed for each instance. Ids outside 0 to 17 fall to the default branch, which answers the
     * system type.
     */
    public final byte commandId;

    public FtpCommandDispatcher(byte commandId) {
        super();
        this.commandId = commandId;
    }

    @Override
    public final void execute(FtpSession session, FtpContext ctx, ObjectHolder pc) {
        switch (this.commandId) {

            case 0: {
                session.resetState();
                String raw = (String) pc.tertiary;
                // The selection is the text after the first space, split on ';'. Example: "MLST
                // size;Type;foo" gives quoted "size;Type;foo" and stores [Size, Type], with foo
                // dropped. Without a space the selection is empty.
                int space = raw.indexOf(' ');
                String[] args;
                String quoted;
                if (space == -1) {
                    args = new String[0];
                    quoted = "";
                } else {
                    quoted = raw.substring(space + 1);
                    StringTokenizer st = new StringTokenizer(quoted, ";");
                    int n = st.countTokens();
                    args = new String[n];
                    for (int i = 0; i < n; i++) {
                        args[i] = st.nextToken();
                    }
                }
                // Client order is kept and repeats are not removed, so "size;SIZE" stores [Size,
                // Size].
                java.util.List<String> list = new ArrayList<String>();
                for (String tok : args) {
                    for (int i = 0; i < MLST_FACTS.length; i++) {
                        if (MLST_FACTS[i].equalsIgnoreCase(tok)) {
                            list.add(MLST_FACTS[i]);
                            break;
                        }
                    }
                }
                // Replaces any earlier selection under this attribute key. The reply echoes the
                // client's text unchanged, unknown names included.
                session.setAttribute("", list.toArray(new String[] {}));
                session.write(TranslatedReply.create(session, pc, ctx, 200, "", quoted));
                return;
            }

            // With no argument the branch answers 211. Otherwise MetricKey.parse splits the
            // argument, and its primary part is looked up as the path.
            case 1: {
                session.resetState();
                String arg = (String) pc.tertiary;
                if (arg != null) {
                    MultiValueHolder parsed = MetricKey.parse(arg);
                    try {
                        FtpFile f = session.getFileSystemView().getFile((String) parsed.primary);
                        // A missing path answers 450 with the LIST key, while a file system error
                        // answers 450 with the STAT key.
                        if (!f.doesExist()) {
                            session.write(FileActionReply.create(session, pc, ctx, 450, "LIST", null));
                        } else {
                            String listing = ZipUtils.formatListing(parsed, session.getFileSystemView(),
                                    PATH_FILTER);
                            // A directory answers 212 and a plain file 213, and both carry the
                            // formatted listing.
                            int code = f.isDirectory() ? 212 : 213;
                            session.write(FileActionReply.createWithMessage(session, pc, ctx, code, "STAT", listing));
                        }
                    } catch (FtpFileException ex) {
                        session.write(FileActionReply.createWithMessage(session, pc, ctx, 450, "STAT", null));
                    }
                } else {
                    session.write(TranslatedReply.create(session, pc, ctx, 211, "STAT", null));
                }
                return;
            }

            case 2: {
                session.resetState();
                DataConnectionConfig connection = session.getDataConnection();
                // The data connection is closed without checking whether a transfer is running,
                // and 226 is sent in either case.
                connection.closeDataConnection();
                session.write(TranslatedReply.create(session, pc, ctx, 226, "ABOR", null));
                return;
            }

            case 3:
                session.resetState();
                // Always answers 202 without reading the argument.
                session.write(TranslatedReply.create(session, pc, ctx, 202, "ACCT", null));
                return;

            case 4: {
                session.resetState();
                DataConnectionConfig connection = session.getDataConnection();
                try {
                    // Opens a passive data connection and sends only its port. Example: port 50000
                    // gives "|||50000|", and the empty address fields tell the client to reuse the
                    // control connection's host. A failure to open answers 425.
                    int port = connection.initPassiveDataConnection().getPort();
                    String addrStr = "|||" + port + "|";
                    session.write(TranslatedReply.create(session, pc, ctx, 229, "", addrStr));
                } catch (DataConnectionException ex) {
                    session.write(TranslatedReply.create(session, pc, ctx, 425, "", null));
                }
                return;
            }

            case 5: {
                session.resetState();
                // Always a fixed 211 reply.
                session.write(TranslatedReply.create(session, pc, ctx, 211, "FEAT", null));
                return;
            }

            case 6: {
                session.resetState();
                // With no argument the general 214 help is sent.
                if (!pc.hasValue()) {
                    session.write(TranslatedReply.create(session, pc, ctx, 214, null, null));
                } else {
                    String arg = ((String) pc.tertiary).toUpperCase();
                    // Fall back to the general help text when no message exists for this command
                    if (ctx.messageResource.getMessage(arg, 214,
                            (String) session.ioSession.getAttribute("org.apache.ftpserver.language")) == null) {
                        arg = null;
                    }
                    String help = ZipUtils.formatReply(session, pc, ctx, 214,
                            arg, null);
                    // formatReply returns only the text, so it is wrapped here with the same 214
                    // code.
                    session.write(new TranslatedReply(214, help));
                }
                return;
            }

            case 7: {
                session.resetState();
                java.util.List<String> array;
                String requested = (String) pc.tertiary;
                // A LANG with no argument clears the language attribute and answers 200.
                if (requested == null) {
                    session.setAttribute("org.apache.ftpserver.language", null);
                    session.write(TranslatedReply.create(session, pc, ctx, 200, "LANG", null));
                } else {
                    // Matching is exact after lowercasing: "EN" matches "en", but "en-us" does
                    // not. A null language list means every request answers 504.
                    requested = requested.toLowerCase();
                    java.util.List<String> supported = ctx.messageResource.availableLanguages;
                    array = supported != null ? Collections
                            .unmodifiableList(supported) : null;
                    boolean supportedFlag = false;
                    if (array != null) {
                        for (String language : array) {
                            if (language.equals(requested)) {
                                supportedFlag = true;
                                break;
                            }
                        }
                    }
                    if (supportedFlag) {
                        session.setAttribute("org.apache.ftpserver.language", requested);
                        String reply = ZipUtils.formatReply(session, pc, ctx, 200,
                                "LANG", null);
                        session.write(new TranslatedReply(200, reply));
                    } else {
                        String reply = ZipUtils.formatReply(session, pc, ctx, 504,
                                "LANG", null);
                        session.write(new TranslatedReply(504, reply));
                    }
                }
                return;
            }

            case 8: {
                session.resetState();
                // A missing argument answers 501 before charAt is reached.
                if (!pc.hasValue()) {
                    session.write(TranslatedReply.create(session, pc, ctx, 501, "MODE", null));
                    return;
                }
                String mode = (String) pc.tertiary;
                // Only the first character counts, so "Zip" selects Z. Z turns zipMode on, S turns
                // it off, and any other character answers 504 with the mode unchanged.
                switch (mode.charAt(0)) {
                    case 'Z':
                    case 'z':
                        session.getDataConnection().zipMode = true;
                        session.write(TranslatedReply.create(session, pc, ctx, 200, "MODE", ""));
                        return;

                    case 'S':
                    case 's':
                        session.getDataConnection().zipMode = false;
                        session.write(TranslatedReply.create(session, pc, ctx, 200, "MODE", ""));
                        return;

                    default:
                        session.write(TranslatedReply.create(session, pc, ctx, 504, "MODE", null));
                        return;
                }
            }

            case 9: {
                session.resetState();
                // Answers 200 without changing any state.
                session.write(TranslatedReply.create(session, pc, ctx, 200, "NOOP", null));
                return;
            }

            case 10: {
                session.resetState();
                // Answers 200 without changing any state.
                session.write(TranslatedReply.create(session, pc, ctx, 200, "OPTS.UTF8", null));
                return;
            }

            case 11:
                session.resetState();
                // Answers 200 with an empty message key and no argument handling.
                session.write(TranslatedReply.create(session, pc, ctx, 200, "", null));
                return;

            case 12: {
                session.resetState();
                String level = (String) pc.tertiary;
                // A missing level answers 501.
                if (level == null) {
                    session.write(TranslatedReply.create(session, pc, ctx, 501, "PROT", null));
                } else {
                    level = level.toUpperCase();
                    DataConnectionConfig connection = session.getDataConnection();
                    // An empty level clears the secure flag and answers 200, and any other level
                    // answers 504.
                    if (level.equals("")) {
                        connection.secure = false;
                        session.write(TranslatedReply.create(session, pc, ctx, 200, "PROT", null));
                    } else if (!level.equals("")) {
                        session.write(TranslatedReply.create(session, pc, ctx, 504, "PROT", null));
                    } else {
                        session.getListener().sslConfiguration.getClass();
                        session.getListener().getClass();
                        session.write(TranslatedReply.create(session, pc, ctx, 431, "PROT", null));
                    }
                }
                return;
            }

            case 13: {
                session.resetState();
                // Answers 257 with the absolute path of the working directory.
                String path = session.getFileSystemView().getWorkingDirectory().getAbsolutePath();
                session.write(TranslatedReply.create(session, pc, ctx, 257, "", path));
                return;
            }

            case 14: {
                // The current-login counter is decremented only when a user is logged in, and
                // before reinitialize drops that user, so the counter stays in step with logins.
                if (session.getUser() != null) {
                    ((AtomicInteger) ctx.statistics.currentLogins).decrementAndGet();
                }
                session.reinitialize();
                // Clearing the language sends the session back to the default messages, and 220
                // then acknowledges the reset.
                session.setAttribute("org.apache.ftpserver.language", null);
                session.write(TranslatedReply.create(session, pc, ctx, 220, "REIN", null));
                return;
            }

            case 15: {
                session.resetState();
                session.write(TranslatedReply.create(session, pc, ctx, 200, "SITE.HELP", null));
                return;
            }

            case 16:
                session.resetState();
                // Reads the current user's name, so it expects a logged-in session. Users who are
                // not admins get 530.
                if (!ctx.userManager.isAdmin(session.getUser().name)) {
                    String message = ZipUtils.formatReply(session, pc, ctx, 530,
                            "SITE", null);
                    session.write(new TranslatedReply(530, message));
                } else {
                    ServerStats stats = ctx.statistics;
                    Date startTime = (Date) stats.startTime;
                    if (startTime != null) {
                        // Cloned so the report works on a copy, not the shared Date in the
                        // statistics.
                        startTime = (Date) startTime.clone();
                    } else {
                        startTime = null;
                    }
                    // Each counter is read separately, so the report is not one consistent
                    // snapshot taken under load.
                    StringBuilder builder = new StringBuilder(256).append("\n")
                            .append("Start Time               : ")
                            .append(DateFormatter2.format(startTime.getTime())).append("\n")
                            .append("File Upload Number       : ")
                            .append(((AtomicInteger) stats.uploadCount).get()).append("\n")
                            .append("File Download Number     : ")
                            .append(((AtomicInteger) stats.downloadCount).get()).append("\n")
                            .append("File Delete Number       : ")
                            .append(((AtomicInteger) stats.deleteCount).get()).append("\n")
                            .append("File Upload Bytes        : ")
                            .append(((AtomicLong) stats.uploadBytes).get()).append("\n")
                            .append("File Download Bytes      : ")
                            .append(((AtomicLong) stats.downloadBytes).get()).append("\n")
                            .append("Directory Create Number  : ")
                            .append(((AtomicInteger) stats.dirCreateCount).get()).append("\n")
                            .append("Directory Remove Number  : ")
                            .append(((AtomicInteger) stats.dirRemoveCount).get()).append("\n")
                            .append("Current Logins           : ")
                            .append(((AtomicInteger) stats.currentLogins).get()).append("\n")
                            .append("Total Logins             : ")
                            .append(((AtomicInteger) stats.totalLogins).get()).append("\n")
                            .append("Current Anonymous Logins : ")
                            .append(((AtomicInteger) stats.currentAnonymousLogins).get()).append("\n")
                            .append("Total Anonymous Logins   : ")
                            .append(((AtomicInteger) stats.totalAnonymousLogins).get()).append("\n")
                            .append("Current Connections      : ")
                            .append(((AtomicInteger) stats.currentConnections).get()).append("\n")
                            .append("Total Connections        : ")
                            .append(((AtomicInteger) stats.totalConnections).get()).append("\n\n");
                    String info = builder.toString();
                    // PlainReply sends the built text as is, with no message lookup.
                    session.write(new PlainReply(200, info));
                }
                return;

            case 17: {
                session.resetState();
                // Same admin check as the statistics branch, with 530 for other users.
                if (!ctx.userManager.isAdmin(session.getUser().name)) {
                    String message = ZipUtils.formatReply(session, pc, ctx, 530,
                            "SITE", null);
                    session.write(new TranslatedReply(530, message));
                } else {
                    StringBuilder builder = new StringBuilder("\n");
                    for (SessionSocket s : session.ioSession.getService()
                            .sessionRegistry.sessions.values()) {
                        // Sessions with no user attribute, meaning no login yet, are left out of
                        // the listing.
                        if (!s.containsAttribute("org.apache.ftpserver.user")) {
                            continue;
                        }
                        FtpUser user = (FtpUser) s
                                .getAttribute("org.apache.ftpserver.user");

                        // Each row has the user name padded to 16, the host address padded to 16,
                        // then the login time and last access time, each padded to 20.
                        builder.append(SqlUtil.pad(16, user.name));

                        SocketAddress remoteAddress = s.getRemoteAddress();
                        // A closed socket may report a null address, so the cached attribute is
                        // used. Otherwise the current address is cached for later listings.
                        if (remoteAddress == null
                                && s
                                        .containsAttribute("org.apache.ftpserver.cached-remote-address")) {
                            remoteAddress = (SocketAddress) s
                                    .getAttribute("org.apache.ftpserver.cached-remote-address");
                        } else {
                            s.setAttribute("org.apache.ftpserver.cached-remote-address",
                                    remoteAddress);
                        }
                        // Only an InetSocketAddress adds the host column; any other address type
                        // leaves that column out of the row.
                        if (remoteAddress instanceof InetSocketAddress) {
                            remoteAddress = s.getRemoteAddress();
                            if (remoteAddress == null && s
                                    .containsAttribute("org.apache.ftpserver.cached-remote-address")) {
                                remoteAddress = (SocketAddress) s
                                        .getAttribute("org.apache.ftpserver.cached-remote-address");
                            } else {
                                s.setAttribute("org.apache.ftpserver.cached-remote-address",
                                        remoteAddress);
                            }
                            String hostAddr = ((InetSocketAddress) remoteAddress)
                                    .getAddress().getHostAddress();
                            builder.append(SqlUtil.pad(16, hostAddr));
                        }
                        builder.append(SqlUtil.pad(20,
                                DateFormatter2.format(
                                        ((Date) s
                                                .getAttribute("org.apache.ftpserver.login-time"))
                                                .getTime())));
                        builder.append(SqlUtil.pad(20, DateFormatter2.format(
                                ((Date) s
                                        .getAttribute("org.apache.ftpserver.last-access-time"))
                                        .getTime())));
                        builder.append('\n');
                    }
                    builder.append('\n');
                    String info = builder.toString();
                    session.write(new PlainReply(200, info));
                }
                return;
            }

            default: {
                session.resetState();
                // The os.name property is uppercased with spaces turned into hyphens. Example:
                // "Mac OS X" becomes "MAC-OS-X", and a missing property gives "UNKNOWN", sent with
                // 215.
                String osName = System.getProperty("os.name");
                if (osName == null) {
                    osName = "UNKNOWN";
                } else {
                    osName = osName.toUpperCase().replace(' ', '-');
                }
                session.write(TranslatedReply.create(session, pc, ctx, 215, "SYST", osName));
                return;
            }
        }
    }
}
