/*
 * Stand-in for Apache MINA's NioDatagramAcceptor under the renamed members that its select loop
 * (DispatchTask3 kind 17) uses; mina-core 2.2.4, in the build for its event types, keeps them
 * private under other names, so this takes the place of the served class. It binds the UDP
 * addresses queued in s and unbinds those in t, keeps a session (h.d) for each address that
 * datagrams arrive from, and sets x once the loop has shut down. Nothing in the app creates one.
 */
package org.apache.mina.transport.socket.nio;

import java.io.IOException;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Semaphore;

import org.apache.mina.core.session.IoSessionBase;

import unnamed.ErrorReporter;

public class NioDatagramAcceptor {

    /** The sessions by remote address (d). */
    public static final class Sessions {
        public final ConcurrentHashMap<SocketAddress, IoSessionBase> d = new ConcurrentHashMap<>();
    }

    /** Set (g) once the acceptor has been disposed of. */
    public static final class Disposal {
        public volatile Object value;

        public synchronized void g(Object value) {
            this.value = value;
            notifyAll();
        }
    }

    /** Held while the loop decides whether it is idle and while addresses are queued. */
    public final Semaphore r = new Semaphore(1);
    public final Queue<SocketAddress> s = new ConcurrentLinkedQueue<>();
    public final Queue<SocketAddress> t = new ConcurrentLinkedQueue<>();
    public final Sessions h = new Sessions();
    public final Disposal x = new Disposal();
    private final Map<SocketAddress, DatagramChannel> bound = new HashMap<>();
    private final ByteBuffer buffer = ByteBuffer.allocate(2048);
    /** Whether the select loop may go on. */
    public volatile boolean y;
    /** Whether the acceptor is being disposed of. */
    public volatile boolean j;
    public Selector B;
    /** When sessions were last checked for idleness. */
    public long A;
    /** The running select loop, or null. */
    public Object z;

    /** Binds the queued addresses; returns how many were bound. */
    public int w() {
        int count = 0;
        for (SocketAddress address = s.poll(); address != null; address = s.poll()) {
            try {
                DatagramChannel channel = DatagramChannel.open();
                channel.configureBlocking(false);
                channel.bind(address);
                channel.register(B, SelectionKey.OP_READ);
                bound.put(address, channel);
                count++;
            } catch (IOException e) {
                ErrorReporter.INSTANCE.report(e);
            }
        }
        return count;
    }

    /** Reads the datagrams that arrived on the selected channels, noting each sender's session. */
    public void u(Set<SelectionKey> keys) {
        long now = System.currentTimeMillis();
        Iterator<SelectionKey> it = keys.iterator();
        while (it.hasNext()) {
            SelectionKey key = it.next();
            it.remove();
            if (!key.isValid() || !key.isReadable()) {
                continue;
            }
            try {
                buffer.clear();
                SocketAddress sender = ((DatagramChannel) key.channel()).receive(buffer);
                if (sender != null) {
                    h.d.computeIfAbsent(sender, address -> new IoSessionBase(address, now)).lastIoTime = now;
                }
            } catch (IOException e) {
                ErrorReporter.INSTANCE.report(e);
            }
        }
    }

    /** Writes what sessions have queued; sessions here only receive, so there is none. */
    public void r(long currentTime) {
    }

    /** Unbinds the queued addresses; returns how many were unbound. */
    public int A() {
        int count = 0;
        for (SocketAddress address = t.poll(); address != null; address = t.poll()) {
            DatagramChannel channel = bound.remove(address);
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                    ErrorReporter.INSTANCE.report(e);
                }
                count++;
            }
        }
        return count;
    }
}
