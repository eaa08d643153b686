package unnamed;

import java.io.IOException;
import java.net.SocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * A server socket acceptor that a ServerSocketSelectorLoop runs: the binds and unbinds queued for
 * it, the channels bound (by local address), the selector they are registered with, and the state
 * the loop starts and shuts down by. Each connection accepted goes to the handler.
 */
public class SelectorOwner {
    public final ConcurrentLinkedQueue<PendingRegistration> pendingRegistrations = new ConcurrentLinkedQueue<>();
    public final ConcurrentLinkedQueue<PendingRegistration> pendingCancellations = new ConcurrentLinkedQueue<>();
    public final ConcurrentHashMap<SocketAddress, ServerSocketChannel> channels = new ConcurrentHashMap<>();
    public final Selector nioSelector;
    public final Semaphore startLatch = new Semaphore(0);
    public final AtomicReference<Object> wakeupRef = new AtomicReference<>();
    public final Object lock = new Object();
    public final PendingRegistration shutdownLatch = new PendingRegistration(new ArrayList<>());
    public final Consumer<SocketChannel> handler;
    public volatile boolean running = true;
    public volatile boolean shutdownRequested;
    /** Whether the acceptor made its own worker pool, which it then closes when it shuts down. */
    public boolean hasCleanup;
    public ResizableThreadPoolExecutor cleanup;

    public SelectorOwner(Consumer<SocketChannel> handler) throws IOException {
        this.handler = handler;
        this.nioSelector = Selector.open();
    }

    /** Binds a non-blocking server socket to the address and registers it for accepting. */
    public ServerSocketChannel openChannel(SocketAddress address) throws IOException {
        ServerSocketChannel channel = ServerSocketChannel.open();
        try {
            channel.configureBlocking(false);
            channel.socket().setReuseAddress(true);
            channel.socket().bind(address);
            channel.register(nioSelector, SelectionKey.OP_ACCEPT);
        } catch (IOException | RuntimeException e) {
            channel.close();
            throw e;
        }
        return channel;
    }

    /** A bound channel was closed; the acceptor keeps no other state for it. */
    public void onChannelClosed() {
    }

    /** Accepts the connection waiting on each ready channel and hands it on. */
    public void dispatchSelectedKeys(SelectedKeysEvent event) throws IOException {
        Iterator<SelectionKey> iterator = event.keys.iterator();
        while (iterator.hasNext()) {
            SelectionKey key = iterator.next();
            iterator.remove();
            if (key.isValid() && key.isAcceptable()) {
                SocketChannel connection = ((ServerSocketChannel) key.channel()).accept();
                if (connection != null) {
                    handler.accept(connection);
                }
            }
        }
    }

    public void completeCancellations(ArrayList<PendingRegistration> completed) {
        for (PendingRegistration cancellation : completed) {
            cancellation.complete();
        }
    }
}
