/*
 * Runs ServerSocketSelectorLoop on its own thread and steers it through the owner's queues: a
 * bind, a client connection, an unbind, then shutdown. Each PendingRegistration is handed over by
 * adding it to a queue, and once the loop is running the selector is woken. await blocks until the
 * loop has handled the request.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ServerSocketSelectorLoopTest {

    @Test
    public void bindsAcceptsUnbindsAndShutsDown() throws Exception {
        LinkedBlockingQueue<SocketChannel> accepted = new LinkedBlockingQueue<>();
        SelectorOwner owner = new SelectorOwner(accepted::add);
        PendingRegistration bind = new PendingRegistration(
                Collections.singletonList(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0)));
        owner.pendingRegistrations.add(bind);
        Thread loop = new Thread(new ServerSocketSelectorLoop(owner));
        loop.start();

        bind.await();
        assertNull(bind.getError());
        SocketAddress bound = owner.channels.keySet().iterator().next();
        ServerSocketChannel channel = owner.channels.get(bound);
        try (Socket client = new Socket()) {
            client.connect(bound, 5000);
            // The loop hands each accepted connection to the owner's callback, which here is the
            // queue.
            SocketChannel connection = accepted.poll(5, TimeUnit.SECONDS);
            assertNotNull(connection);
            connection.close();
        }

        // Shutdown is flagged before the unbind, and the unbind is still expected to complete.
        owner.shutdownRequested = true;
        PendingRegistration unbind = new PendingRegistration(Collections.singletonList(bound));
        owner.pendingCancellations.add(unbind);
        owner.nioSelector.wakeup();
        unbind.await();
        assertTrue(owner.channels.isEmpty());
        assertFalse(channel.isOpen());

        // A second wakeup lets the loop return from select and stop. It must then close the
        // selector and complete shutdownLatch.
        owner.nioSelector.wakeup();
        loop.join(5000);
        assertFalse(loop.isAlive());
        assertTrue(owner.shutdownLatch.isDone());
        assertFalse(owner.nioSelector.isOpen());
    }
}
