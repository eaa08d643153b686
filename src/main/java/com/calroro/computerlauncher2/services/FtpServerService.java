/*
 * Runs an FTP server on Apache MINA inside an Android service. onStartCommand tears down any
 * earlier server, builds the shared FtpContext from the serialized settings, and binds a
 * NioSocketAcceptor; its filter chain decodes UTF-8 text lines and moves events onto executor
 * threads before Handler receives them. Handler gives each new MINA session a Connection wrapper
 * and a ChannelHandler kept as a session attribute, records the connection in sessionRegistry and
 * keeps the connection counters. Later events of that session are passed to its ChannelHandler.
 * stopServer undoes all of this and runs both on a new start and on destroy.
 */
package com.calroro.computerlauncher2.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.textline.TextLineCodecFactory;
import org.apache.mina.filter.executor.ExecutorFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ChannelContext;
import unnamed.ChannelHandler;
import unnamed.DataConnectionConfig;
import unnamed.FileCacheSpec;
import unnamed.FtpContext;
import unnamed.FtpServerConfig;
import unnamed.FtpSession;
import unnamed.Logger3;
import unnamed.MessageResource;
import unnamed.MultiTypeHolder;
import unnamed.ServerStats;
import unnamed.SessionSocket;
import unnamed.TaggedWrapper2;

/**
 * The FTP share's server. Started with the share's settings (EXTRA_PREFS) and port (EXTRA_PORT),
 * it listens on that port of every address of the device; each connection gets its handler from
 * the channel handler factory. Stopping the service closes the server and its connections.
 */
public class FtpServerService extends Service {
    public static final String EXTRA_PREFS = "prefs";
    public static final String EXTRA_PORT = "port";
    /**
     * The session attribute key under which each connection's ChannelHandler is kept between
     * events.
     */
    private static final String HANDLER = "ftp.handler";

    /** The running server, or null. */
    public Server primary;
    /** The open connections by id. */
    public final Registry sessionRegistry = new Registry();
    /**
     * Non-null from onStartCommand until stopServer, even when binding failed.
     */
    private NioSocketAcceptor acceptor;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second start replaces the running server rather than adding another one.
        stopServer();
        FileCacheSpec prefs = (FileCacheSpec) intent.getSerializableExtra(EXTRA_PREFS);
        FtpContext context = new FtpContext(new MessageResource((byte) 0), new ServerStats(),
                new TaggedWrapper2(prefs, (byte) 0));
        primary = new Server(new FtpServerConfig(prefs), context);
        acceptor = new NioSocketAcceptor();
        // Lets the port be bound again right after a previous server has closed it.
        acceptor.setReuseAddress(true);
        acceptor.getFilterChain().addLast("codec",
                new ProtocolCodecFilter(new TextLineCodecFactory(StandardCharsets.UTF_8)));
        // Commands run on the executor's threads, in order for each connection, so that a transfer
        // does not hold up the replies, which the acceptor's thread sends.
        acceptor.getFilterChain().addLast("executor", new ExecutorFilter());
        acceptor.setHandler(new Handler(new MultiTypeHolder(this, (byte) 0), context.statistics));
        try {
            // The wildcard address covers every interface; a missing port extra gives 0, which
            // binds a free port chosen by the system.
            acceptor.bind(new InetSocketAddress(intent.getIntExtra(EXTRA_PORT, 0)));
        } catch (IOException e) {
            Logger3.logError("FtpServerService", e);
            // On failure the service stops itself; the acceptor is still set, so stopServer in
            // onDestroy disposes it.
            stopSelf(startId);
        }
        // The system does not recreate the service by itself after killing it, so no null intent
        // reaches the code above.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopServer();
        super.onDestroy();
    }

    private void stopServer() {
        if (acceptor != null) {
            // Stops listening, then disposes the acceptor and waits for its threads to end, and
            // only after that shuts down the executor filter's threads.
            acceptor.unbind();
            acceptor.dispose(true);
            ((ExecutorFilter) acceptor.getFilterChain().get("executor")).destroy();
            // Set to null so a later call to stopServer skips this block.
            acceptor = null;
        }
        // The registry is emptied and primary is cleared on every call, even when no acceptor was
        // set.
        sessionRegistry.sessions.clear();
        primary = null;
    }

    /** The server's settings and what its sessions share. */
    public static final class Server {
        public final FtpServerConfig primary;
        public final FtpContext secondary;

        public Server(FtpServerConfig primary, FtpContext secondary) {
            this.primary = primary;
            this.secondary = secondary;
        }
    }

    /** The server's open connections. */
    public static final class Registry {
        /**
         * Keyed by MINA's session id; session events and stopServer both change it, so it is a
         * concurrent map.
         */
        public final Map<Long, SessionSocket> sessions = new ConcurrentHashMap<>();
    }

    /** Hands each connection's events to the FTP handler that the factory made for it. */
    private final class Handler extends IoHandlerAdapter {
        private final MultiTypeHolder factory;
        private final ServerStats stats;

        Handler(MultiTypeHolder factory, ServerStats stats) {
            this.factory = factory;
            this.stats = stats;
        }

        @Override
        public void sessionCreated(IoSession ioSession) {
            // MINA runs this once per connection before any of its other events, so the
            // ChannelHandler stored here is in place for sessionOpened, messageReceived and
            // sessionClosed.
            Connection connection = new Connection(ioSession);
            InetSocketAddress local = (InetSocketAddress) ioSession.getLocalAddress();
            FtpSession session = new FtpSession(connection, new FtpSession.Listener(null),
                    new DataConnectionConfig(local.getAddress()));
            ioSession.setAttribute(HANDLER, factory.create(new ChannelContext(session)));
            // sessionClosed removes the same id and decrements currentConnections;
            // totalConnections only ever grows.
            sessionRegistry.sessions.put(ioSession.getId(), connection);
            ((AtomicInteger) stats.currentConnections).incrementAndGet();
            ((AtomicInteger) stats.totalConnections).incrementAndGet();
        }

        @Override
        public void sessionOpened(IoSession ioSession) {
            ((ChannelHandler) ioSession.getAttribute(HANDLER)).sessionOpened();
        }

        @Override
        public void messageReceived(IoSession ioSession, Object message) {
            ((ChannelHandler) ioSession.getAttribute(HANDLER)).messageReceived((String) message);
        }

        @Override
        public void sessionClosed(IoSession ioSession) {
            // Removed before the handler is told, so the registry no longer lists a session that
            // is closing.
            sessionRegistry.sessions.remove(ioSession.getId());
            ((AtomicInteger) stats.currentConnections).decrementAndGet();
            ((ChannelHandler) ioSession.getAttribute(HANDLER)).sessionClosed();
        }

        @Override
        public void exceptionCaught(IoSession ioSession, Throwable cause) {
            Logger3.logError("FtpServerService", cause);
            // Closing the session makes MINA run sessionClosed, which does the cleanup shown
            // there.
            ioSession.closeNow();
        }
    }

    /** A connection as the FTP session sees it; a reply is written as its text. */
    private final class Connection implements SessionSocket {
        private final IoSession ioSession;

        Connection(IoSession ioSession) {
            this.ioSession = ioSession;
        }

        @Override
        public Object getAttribute(String key) {
            return ioSession.getAttribute(key);
        }

        @Override
        public Object setAttribute(String key, Object value) {
            // A null value removes the key instead of storing it; either way the previous value is
            // returned.
            return value == null ? ioSession.removeAttribute(key) : ioSession.setAttribute(key, value);
        }

        @Override
        public boolean containsAttribute(String key) {
            return ioSession.containsAttribute(key);
        }

        @Override
        public long getCreationTime() {
            return ioSession.getCreationTime();
        }

        @Override
        public SocketAddress getLocalAddress() {
            return ioSession.getLocalAddress();
        }

        @Override
        public SocketAddress getRemoteAddress() {
            return ioSession.getRemoteAddress();
        }

        @Override
        public FtpServerService getService() {
            // Gives the session's code a way back to this service and its registry.
            return FtpServerService.this;
        }

        @Override
        public void write(Object message) {
            // The bytes are sent as an IoBuffer, which the codec filter passes on without
            // encoding, so no line ending is added here and the reply text must end its own lines.
            ioSession.write(IoBuffer.wrap(message.toString().getBytes(StandardCharsets.UTF_8)));
        }

        @Override
        public void closeNow() {
            ioSession.closeNow();
        }

        @Override
        public void closeOnFlush() {
            ioSession.closeOnFlush();
        }
    }
}
