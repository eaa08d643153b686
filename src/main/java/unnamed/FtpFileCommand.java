/*
 * Carries out one file-system FTP command per instance, chosen by commandId, against the session's
 * file view. LIST, NLST, RETR and STOR go through transfer, which uses the data connection that an
 * earlier PASV or PORT prepared. transfer returns the bytes moved, so RETR and STOR can update the
 * shared counters. RNFR stores the source file in a session attribute that RNTO later reads.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * The FTP commands that move through the shared folder and transfer its files, selected by
 * command id: folders (CWD, CDUP, MKD, RMD), listings and transfers over the data connection
 * (LIST, NLST, RETR, STOR), its set-up (TYPE, PASV, PORT), and files (DELE, SIZE, RNFR, RNTO).
 */
public final class FtpFileCommand extends AbstractCommand {
    /**
     * Session attribute holding the FtpFile chosen by RNFR.
     */
    private static final String RENAME_FROM = "org.apache.ftpserver.rename-from";
    /** NLST's line for a file: its name alone. */
    private static final BitmapCallback NAME_ONLY = new BitmapCallback((byte) 28) {
        @Override
        public String format(FtpFile file) {
            // Text after the last slash: "/music/a.mp3" gives "a.mp3", and the root "/" gives an
            // empty name.
            return file.path.substring(file.path.lastIndexOf('/') + 1);
        }
    };

    /**
     * 0 CWD, 1 CDUP, 2 LIST, 3 NLST, 4 RETR, 5 STOR, 6 MKD, 7 RMD, 8 DELE, 9 TYPE, 10 PASV, 11
     * PORT, 12 SIZE, 13 RNFR; any other id runs RNTO.
     */
    public final byte commandId;

    public FtpFileCommand(byte commandId) {
        this.commandId = commandId;
    }

    @Override
    public void execute(FtpSession session, FtpContext ctx, ObjectHolder pc) {
        // Read before resetState so that RNTO still sees the file RNFR stored, whatever resetState
        // clears.
        FtpFile renameFrom = (FtpFile) session.ioSession.getAttribute(RENAME_FROM);
        session.resetState();
        FileSystemAdaptor2 view = session.getFileSystemView();
        String arg = (String) pc.tertiary;
        ServerStats stats = ctx.statistics;
        int code;
        switch (commandId) {
            case 0:
            case 1: {
                // CDUP resolves ".." and CWD without an argument goes to the shared root "/". The
                // working directory changes only when the target is an existing folder.
                FtpFile folder = view.getFile(commandId == 1 ? ".." : arg == null ? "/" : arg);
                if (folder.isDirectory()) {
                    view.workingDirectory = folder;
                    session.write(TranslatedReply.create(session, pc, ctx, 250, "CWD", folder.path));
                } else {
                    session.write(TranslatedReply.create(session, pc, ctx, 550, null, null));
                }
                return;
            }
            case 2:
            case 3: {
                MultiValueHolder parsed = MetricKey.parse(arg);
                // parsed.primary is taken as the path to list; a missing path is answered 450
                // before any data connection is used.
                if (!view.getFile((String) parsed.primary).doesExist()) {
                    session.write(FileActionReply.create(session, pc, ctx, 450, "LIST", null));
                    return;
                }
                String listing = ZipUtils.formatListing(parsed, view,
                        commandId == 2 ? FtpCommandDispatcher.PATH_FILTER : NAME_ONLY);
                // FTP listings end lines with CRLF, so "a\nb\n" goes out as "a\r\nb\r\n". LIST
                // formats entries with PATH_FILTER, NLST with bare names.
                transfer(session, ctx, pc, listing.replace("\n", "\r\n").getBytes(StandardCharsets.UTF_8), null, false);
                return;
            }
            case 4: {
                // String.valueOf turns a null argument into the name "null", so each command also
                // checks arg itself before touching the file.
                FtpFile file = view.getFile(String.valueOf(arg));
                if (arg == null || !file.file.isFile()) {
                    session.write(TranslatedReply.create(session, pc, ctx, 550, null, null));
                    return;
                }
                long sent = transfer(session, ctx, pc, null, file.file, false);
                // -1 marks a failed transfer; an empty file returns 0 and still counts as a
                // download.
                if (sent >= 0) {
                    ((AtomicInteger) stats.downloadCount).incrementAndGet();
                    ((AtomicLong) stats.downloadBytes).addAndGet(sent);
                }
                return;
            }
            case 5: {
                FtpFile file = view.getFile(String.valueOf(arg));
                // STOR may create or overwrite a file but never writes over a folder.
                if (arg == null || file.isDirectory()) {
                    session.write(TranslatedReply.create(session, pc, ctx, 550, null, null));
                    return;
                }
                long taken = transfer(session, ctx, pc, null, file.file, true);
                if (taken >= 0) {
                    ((AtomicInteger) stats.uploadCount).incrementAndGet();
                    ((AtomicLong) stats.uploadBytes).addAndGet(taken);
                }
                return;
            }
            case 6: {
                FtpFile folder = view.getFile(String.valueOf(arg));
                // mkdir fails when the folder exists or its parent does not, which gives 550.
                if (arg != null && folder.file.mkdir()) {
                    ((AtomicInteger) stats.dirCreateCount).incrementAndGet();
                    session.write(TranslatedReply.create(session, pc, ctx, 257, "MKD", folder.path));
                } else {
                    session.write(TranslatedReply.create(session, pc, ctx, 550, null, null));
                }
                return;
            }
            case 7:
            case 8: {
                FtpFile file = view.getFile(String.valueOf(arg));
                // RMD takes an empty folder other than the shared root, DELE a file.
                boolean removed = arg != null && (commandId == 7
                        ? file.isDirectory() && !file.path.equals("/") : file.file.isFile()) && file.file.delete();
                // Counted as a folder removal for RMD and as a file deletion for DELE.
                if (removed) {
                    ((AtomicInteger) (commandId == 7 ? stats.dirRemoveCount : stats.deleteCount)).incrementAndGet();
                }
                session.write(TranslatedReply.create(session, pc, ctx, removed ? 250 : 550, null, null));
                return;
            }
            case 9:
                code = arg != null && "AaIiLl".indexOf(arg.charAt(0)) != -1 ? 200 : 504;
                session.write(TranslatedReply.create(session, pc, ctx, code, "TYPE", null));
                return;
            case 10: {
                try {
                    InetSocketAddress address = session.getDataConnection().initPassiveDataConnection();
                    int port = address.getPort();
                    // The 227 argument is the address with commas, then the port as two bytes:
                    // port 50000 becomes 195,80, since 195*256+80 = 50000.
                    String hostPort = address.getAddress().getHostAddress().replace('.', ',')
                            + "," + (port >> 8) + "," + (port & 255);
                    session.write(TranslatedReply.create(session, pc, ctx, 227, null, hostPort));
                } catch (DataConnectionException e) {
                    session.write(TranslatedReply.create(session, pc, ctx, 425, "", null));
                }
                return;
            }
            case 11: {
                // h1,h2,h3,h4,p1,p2: the client's address and port, the port as two bytes.
                String[] parts = arg == null ? new String[0] : arg.split(",");
                code = 501;
                if (parts.length == 6) {
                    try {
                        byte[] ip = new byte[4];
                        for (int i = 0; i < 4; i++) {
                            ip[i] = (byte) Integer.parseInt(parts[i].trim());
                        }
                        // Turns the two bytes back into a port: "19,137" gives 19*256+137 = 5001.
                        // A part that is not a number, or a port above 65535 that
                        // InetSocketAddress rejects, ends in 501.
                        int port = Integer.parseInt(parts[4].trim()) * 256 + Integer.parseInt(parts[5].trim());
                        session.getDataConnection().initActiveDataConnection(
                                new InetSocketAddress(InetAddress.getByAddress(ip), port));
                        code = 200;
                    } catch (IOException | IllegalArgumentException e) {
                        code = 501;
                    }
                }
                // Only a 200 reply gets the PORT message text.
                session.write(TranslatedReply.create(session, pc, ctx, code, code == 200 ? "PORT" : null, null));
                return;
            }
            case 12: {
                File file = view.getFile(String.valueOf(arg)).file;
                boolean found = arg != null && file.isFile();
                // 213 carries the file's length in bytes.
                session.write(TranslatedReply.create(session, pc, ctx, found ? 213 : 550, found ? "SIZE" : null,
                        String.valueOf(file.length())));
                return;
            }
            case 13: {
                FtpFile file = view.getFile(String.valueOf(arg));
                // RNFR needs an existing file or folder, which stays in the session for RNTO.
                if (arg != null && file.doesExist()) {
                    session.setAttribute(RENAME_FROM, file);
                    session.write(TranslatedReply.create(session, pc, ctx, 350, "RNFR", null));
                } else {
                    session.write(TranslatedReply.create(session, pc, ctx, 550, null, null));
                }
                return;
            }
            default: {
                // RNTO without an earlier RNFR gets 503.
                if (renameFrom == null) {
                    session.write(TranslatedReply.create(session, pc, ctx, 503, "RNTO", null));
                    return;
                }
                FtpFile target = view.getFile(String.valueOf(arg));
                // Renaming never replaces an existing target; an existing target or a failed
                // renameTo gives 553.
                boolean renamed = arg != null && !target.doesExist() && renameFrom.file.renameTo(target.file);
                session.write(TranslatedReply.create(session, pc, ctx, renamed ? 250 : 553, null, null));
                return;
            }
        }
    }

    /**
     * One transfer over the data connection that PASV, EPSV or PORT set up: 150, then listing or
     * file is sent, or on upload file is written from what the client sends (STOR); in
     * MODE Z the data goes deflated. 226 ends it, 425 or 426 if the connection fails.
     * Returns the bytes moved, or -1.
     */
    private static long transfer(FtpSession session, FtpContext ctx, ObjectHolder pc, byte[] listing, File file,
                                 boolean upload) {
        DataConnectionConfig connection = session.getDataConnection();
        // 150 goes out before the data connection opens, so when opening fails the client sees 150
        // and then 425.
        session.write(TranslatedReply.create(session, pc, ctx, 150, null, null));
        Socket socket;
        try {
            socket = connection.openDataConnection();
        } catch (DataConnectionException e) {
            session.write(TranslatedReply.create(session, pc, ctx, 425, "", null));
            return -1;
        }
        long count = 0;
        // An upload reads the socket and writes the file; a download reads the listing or file and
        // writes the socket. In MODE Z, incoming data is inflated and outgoing data deflated. The
        // resources close in reverse order, with the socket last.
        try (Socket data = socket;
             InputStream in = upload ? data.getInputStream()
                     : listing != null ? new ByteArrayInputStream(listing) : new FileInputStream(file);
             OutputStream out = upload ? new FileOutputStream(file) : data.getOutputStream();
             InputStream from = upload && connection.zipMode ? new InflaterInputStream(in) : in;
             OutputStream to = !upload && connection.zipMode ? new DeflaterOutputStream(out) : out) {
            byte[] buffer = new byte[8192];
            // count sums bytes before deflating or after inflating, so it is the size of the file
            // or listing, not the bytes on the wire.
            for (int n; (n = from.read(buffer)) != -1; count += n) {
                to.write(buffer, 0, n);
            }
            // Closing to here finishes a deflated stream's last block and flushes the output
            // before 226 is sent; closing it again at the end of the try does nothing further.
            to.close();
        } catch (IOException e) {
            session.write(TranslatedReply.create(session, pc, ctx, 426, null, null));
            return -1;
        }
        // 226 is sent only after every byte was copied and the streams closed without error.
        session.write(TranslatedReply.create(session, pc, ctx, 226, null, null));
        return count;
    }
}
