/*
 * Drives the FTP server service end to end under Robolectric. Setup picks a free local port, puts
 * an empty shared.txt in external storage, and builds a config holding the user, the salted
 * password hash, that port and that folder. It starts the server through the controller, then
 * creates and starts by hand the service the controller asked for. Tests talk FTP over loopback
 * through connect, send and reply, which share the newest socket, reader and writer, and every
 * socket opened is kept so teardown can close it before stopping the controller and destroying the
 * service.
 */
package com.calroro.computerlauncher2.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import androidx.test.core.app.ApplicationProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import unnamed.ByteEncoder;
import unnamed.FileCacheSpec;
import unnamed.FtpServerConfig;
import unnamed.FtpServerController;

/** The FTP share's server, started as the explorer's FTP page starts it, over a socket on this machine. */
@RunWith(RobolectricTestRunner.class)
public class FtpServerServiceTest {
    private Application app;
    private File root;
    private int port;
    private ServiceController<FtpServerService> service;
    private Socket socket;
    /**
     * Every client socket opened by connect, including ones a later connect replaced, so
     * stopServer can close all of them; socket, in and out point only at the newest.
     */
    private final List<Socket> sockets = new ArrayList<>();
    private BufferedReader in;
    private Writer out;

    @Before
    public void startServer() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        new FileOutputStream(new File(root, "shared.txt")).close();
        // Binding port 0 lets the system choose a free port; it is read and the probe socket
        // closed so the FTP server can bind that port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // The settings keep the password as its salted SHA-512 hash.
        byte[] digest = MessageDigest.getInstance("SHA-512")
                .digest(("secret" + "H§R&q}9").getBytes(StandardCharsets.UTF_8));
        String hash = new String(ByteEncoder.encode(digest), StandardCharsets.UTF_8);
        FtpServerConfig config = new FtpServerConfig(new FileCacheSpec("user", hash, port, root, true, false, 0, null));
        // The same port goes into the spec and into start; Robolectric only records the service
        // start, so the next line takes that recorded Intent and runs create and startCommand
        // itself.
        FtpServerController.start(app, config, app, port);
        service = Robolectric.buildService(FtpServerService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);
        // Every test begins with one connection that has already read the 220 greeting.
        connect();
    }

    /** Opens a client connection, which send and reply then use. */
    private void connect() throws Exception {
        socket = new Socket(InetAddress.getLoopbackAddress(), port);
        sockets.add(socket);
        // A ten-second read timeout makes a missing reply fail the test with an exception instead
        // of hanging it.
        socket.setSoTimeout(10000);
        in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        assertTrue(reply().startsWith("220 "));
    }

    @After
    public void stopServer() throws Exception {
        // Client sockets are closed first, then the controller is stopped and the service
        // destroyed; after logsInShowsFolderQuitsAndStops both of these run a second time here.
        for (Socket open : sockets) {
            open.close();
        }
        FtpServerController.stop(app);
        service.destroy();
    }

    /** Sends a command and returns its reply, the lines of a multi-line reply joined by '\n'. */
    private String send(String command) throws Exception {
        // FTP commands end in CRLF, and flush pushes the buffered writer's text out at once.
        out.write(command + "\r\n");
        out.flush();
        return reply();
    }

    /**
     * A line whose fourth character is '-' opens a multi-line reply that runs until a line
     * starting with the same three digits and a space, so "212-x", "a", "212 End" join into three
     * lines; each line must be at least four characters and the connection still open.
     */
    private String reply() throws Exception {
        String line = in.readLine();
        StringBuilder reply = new StringBuilder(line);
        if (line.charAt(3) == '-') {
            String last = line.substring(0, 3) + " ";
            do {
                line = in.readLine();
                reply.append('\n').append(line);
            } while (!line.startsWith(last));
        }
        return reply.toString();
    }

    @Test
    public void logsInShowsFolderQuitsAndStops() throws Exception {
        // USER gets 331 asking for the password, the right password gets 230, and PWD names the
        // share's root as "/".
        assertTrue(send("USER user").startsWith("331 "));
        assertTrue(send("PASS secret").startsWith("230 "));
        assertEquals("257 \"/\" is the current directory.", send("PWD"));
        assertTrue(send("QUIT").startsWith("221 "));
        // After 221 the server closes the connection, so the next read sees end of stream as null.
        assertNull(in.readLine());

        // Stopping through the controller must record a stop of FtpServerService; destroy is then
        // run by hand, after which the port must refuse connections.
        FtpServerController.stop(app);
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(FtpServerService.class.getName(), stopped.getComponent().getClassName());
        service.destroy();
        try {
            new Socket(InetAddress.getLoopbackAddress(), port).close();
            fail("the server still listens after it stopped");
        } catch (ConnectException expected) {
            // Nothing listens on the port any more.
        }
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        send("USER user");
        // The refused session stays logged out, so PWD is refused with 530 as well.
        assertTrue(send("PASS wrong").startsWith("530 "));
        assertTrue(send("PWD").startsWith("530 "));
    }

    @Test
    public void pathsStayInsideTheSharedFolder() throws Exception {
        // A file beside the shared folder, in its parent, which no listing may show.
        new FileOutputStream(new File(root.getParentFile(), "outside.txt")).close();
        send("USER user");
        send("PASS secret");
        String listing = send("STAT ../..");
        assertTrue(listing, listing.startsWith("212-") && listing.contains(" shared.txt"));
        assertFalse(listing, listing.contains("outside.txt"));
    }

    /** The share's user may be logged in 10 times at once; REIN logs a session out. */
    @Test
    public void loginLimitIsKeptAndReinFreesALogin() throws Exception {
        // Ten connections each log in the same user; the first reuses the connection setup made.
        for (int i = 0; i < 10; i++) {
            if (i > 0) {
                connect();
            }
            send("USER user");
            assertTrue(send("PASS secret").startsWith("230 "));
        }
        // REIN on the tenth connection answers 220 and logs that session out, so PWD is refused
        // and one of the ten logins is free for the next connection.
        assertTrue(send("REIN").startsWith("220 "));
        assertTrue(send("PWD").startsWith("530 "));
        connect();
        send("USER user");
        assertTrue(send("PASS secret").startsWith("230 "));
        // With ten logins held again, an eleventh PASS gets 421 and the server closes that
        // connection.
        connect();
        send("USER user");
        assertTrue(send("PASS secret").startsWith("421 "));
        assertNull(in.readLine());
    }

    /** PASV, then a connection to the port that its reply names. */
    private Socket openPassive() throws Exception {
        String reply = send("PASV");
        assertTrue(reply, reply.startsWith("227 "));
        // The 227 reply carries h1,h2,h3,h4,p1,p2 in parentheses; the port is p1*256+p2, so
        // (127,0,0,1,195,80) gives 195*256+80 = 50000, and the host numbers are ignored for
        // loopback.
        String[] numbers = reply.substring(reply.indexOf('(') + 1, reply.indexOf(')')).split(",");
        int dataPort = Integer.parseInt(numbers[4]) * 256 + Integer.parseInt(numbers[5]);
        Socket data = new Socket(InetAddress.getLoopbackAddress(), dataPort);
        data.setSoTimeout(10000);
        return data;
    }

    /** What a command sends over the data connection, which it then closes, before its 226. */
    private String receive(Socket data, String command) throws Exception {
        // The 150 arrives on the control connection first; the data is read until the server
        // closes the data socket, and only then is the 226 read.
        assertTrue(send(command).startsWith("150 "));
        try (InputStream received = data.getInputStream()) {
            String text = new String(received.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(reply().startsWith("226 "));
            return text;
        }
    }

    @Test
    public void browsesUploadsAndDownloadsThroughPassiveConnections() throws Exception {
        send("USER user");
        send("PASS secret");
        assertTrue(send("MKD docs").startsWith("257 "));
        assertTrue(send("CWD docs").startsWith("250 "));
        assertEquals("257 \"/docs\" is the current directory.", send("PWD"));
        assertTrue(send("TYPE I").startsWith("200 "));
        try (Socket data = openPassive()) {
            // Leaving the try block closes the data socket, which ends the upload; the 226 is read
            // only after that.
            assertTrue(send("STOR note.txt").startsWith("150 "));
            data.getOutputStream().write("hello".getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(reply().startsWith("226 "));
        assertEquals("hello", new String(Files.readAllBytes(new File(root, "docs/note.txt").toPath()),
                StandardCharsets.UTF_8));

        String listing = receive(openPassive(), "LIST");
        // LIST gives a Unix-style line: permissions starting -rw, the size 5 of "hello", and the
        // name at the end of a CRLF-ended line.
        assertTrue(listing, listing.startsWith("-rw") && listing.contains(" 5 ") && listing.endsWith(" note.txt\r\n"));
        assertEquals("hello", receive(openPassive(), "RETR note.txt"));
        // A missing file gets 550 without any data connection being opened.
        assertTrue(send("RETR missing.txt").startsWith("550 "));

        // CDUP from /docs returns to the root, where NLST sends bare names one per CRLF line.
        assertTrue(send("CDUP").startsWith("250 "));
        String names = receive(openPassive(), "NLST");
        assertTrue(names, names.contains("docs\r\n") && names.contains("shared.txt\r\n"));
        // CWD to a file rather than a folder is refused with 550.
        assertTrue(send("CWD shared.txt").startsWith("550 "));
    }
}
