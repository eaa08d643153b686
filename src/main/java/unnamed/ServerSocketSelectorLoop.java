/*
 * Runs one selector thread for a SelectorOwner's server channels. Each pass registers queued bind
 * requests, blocks in select, dispatches ready keys, then closes queued cancellations;
 * totalChannels counts the channels this loop holds open. The loop stops when it holds no channels
 * and nothing is queued, when another loop claims wakeupRef, or when the selector closes.
 */
package unnamed;

import java.net.SocketAddress;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.SelectionKey;
import java.nio.channels.ServerSocketChannel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class ServerSocketSelectorLoop implements Runnable {

  public final SelectorOwner owner;

  public ServerSocketSelectorLoop(final SelectorOwner owner) {
    this.owner = owner;
  }

  /**
   * Polls registrations one at a time and returns after the first that succeeds, giving its
   * channel count; failed requests are skipped and polling continues, and an empty queue gives 0.
   */
  public int registerPending() {
    final SelectorOwner sl = owner;
    for (;;) {
      final PendingRegistration pendingRegistration = sl.pendingRegistrations.poll();
      if (pendingRegistration == null) {
        return 0;
      }
      final ConcurrentHashMap<SocketAddress, ServerSocketChannel> newChannels = new ConcurrentHashMap<>();
      final List<SocketAddress> addresses = Collections.unmodifiableList(pendingRegistration.addresses);
      try {
        final int size = addresses.size();
        for (int j = 0; j < size; j++) {
          final ServerSocketChannel channel = sl.openChannel(addresses.get(j));
          final SocketAddress localAddr = channel.socket().getLocalSocketAddress();
          // Keyed by the address the socket reports as bound, not the requested one.
          newChannels.put(localAddr, channel);
        }
        sl.channels.putAll(newChannels);
        pendingRegistration.complete();
        return newChannels.size();
      }
      catch (Exception e) {
        pendingRegistration.fail(e);
      }
      finally {
        // On failure every channel this request already opened is unkeyed and closed, so a partly
        // opened request leaves no channel behind.
        if (pendingRegistration.getError() != null) {
          final Collection<ServerSocketChannel> channels = newChannels.values();
          for (final ServerSocketChannel channel : channels) {
            try {
              final SelectionKey key = channel.keyFor(sl.nioSelector);
              if (key != null) {
                key.cancel();
              }
              channel.close();
            }
            catch (Exception e) {
              Logger4.logger.error(e);
            }
          }
          sl.onChannelClosed();
        }
      }

    }
  }

  /**
   * Drains every queued cancellation, closing each listed channel still in the owner's map;
   * addresses with no channel are skipped and not counted. Each request is added to
   * completedCancellations even when nothing matched.
   */
  public int cancelPending(final ArrayList<PendingRegistration> completedCancellations) {
    int i = 0;
    final SelectorOwner sl = owner;
    for (;;) {
      final PendingRegistration pendingCancellation = sl.pendingCancellations.poll();
      if (pendingCancellation == null) {
        break;
      }
      for (SocketAddress addr : Collections.unmodifiableList(pendingCancellation.addresses)) {
        final ServerSocketChannel channel = sl.channels.remove(addr);
        if (channel == null) {
          continue;
        }
        try {
          final SelectionKey key = channel.keyFor(sl.nioSelector);
          if (key != null) {
            key.cancel();
          }
          channel.close();
          sl.onChannelClosed();
        }
        catch (Exception e) {
          Logger4.logger.error(e);
        }
        // Counted even if closing threw, because the channel was already removed from the map.
        i++;
      }
      completedCancellations.add(pendingCancellation);
    }
    return i;

  }

  @Override
  public void run() {
    final SelectorOwner sl = owner;
    sl.startLatch.release();
    int totalChannels = 0;
    selectLoop:
    while (sl.running) {
      try {
        totalChannels += registerPending();
        int n;
        n = sl.nioSelector.select();
        // With no open channels the loop clears wakeupRef and exits if both queues are empty;
        // otherwise it must win wakeupRef back to keep running.
        if (totalChannels == 0) {
          sl.wakeupRef.set(null);
          if (sl.pendingRegistrations.isEmpty() && sl.pendingCancellations.isEmpty()) {
            break;
          }
          // another loop took over the selector: stop this one
          while (!sl.wakeupRef.compareAndSet(null, this)) {
            Object o = sl.wakeupRef.get();
            if (o != null) {
              break selectLoop;
            }
          }
        }
        if (n > 0) {
          sl.dispatchSelectedKeys(new SelectedKeysEvent(sl.nioSelector.selectedKeys(), (byte) 1));
        }
        final ArrayList<PendingRegistration> completedCancellations = new ArrayList<>();
        totalChannels -= cancelPending(completedCancellations);
        sl.completeCancellations(completedCancellations);
      }
      catch (ClosedSelectorException e) {
        Logger4.logger.error(e);
        break;
      }
      catch (Exception e) {
        Logger4.logger.error(e);
        try {
          // Any other failure is logged and the pass is retried after one second.
          Thread.sleep(1000);
        }
        catch (InterruptedException e1) {
          Logger4.logger.error(e1);
        }
      }
    }
    // Shutdown steps run only if the loop ended while still marked running and a shutdown was
    // requested.
    if (sl.running && sl.shutdownRequested) {
      sl.running = false;
      try {
        if (sl.hasCleanup) {
          sl.cleanup.close();
        }
      }
      finally {
        try {
          synchronized (sl.lock) {
            if (sl.shutdownRequested && sl.nioSelector != null) {
              sl.nioSelector.close();
            }
          }
        }
        catch (Exception e) {
          Logger4.logger.error(e);
        }
        finally {
          // Signalled in finally, so waiters are released even when closing the cleanup handle or
          // the selector fails.
          sl.shutdownLatch.signal();
        }
      }
    }
  }
}
