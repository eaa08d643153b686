package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

/**
 * Pairs a channel with a weakly held listener and the executor on which the
 * listener is called.
 */
public final class ListenerRegistration {
  public final MessageChannel channel;
  /**
   * Held weakly so the registration does not keep the listener alive. get() can return null once
   * it has been collected.
   */
  public final WeakReference listenerRef;
  public final Executor executor;

  public ListenerRegistration(MessageChannel channel, ConfigHolder listener, Executor executor) {
    this.channel = channel;
    this.listenerRef = new WeakReference<>(listener);
    this.executor = executor;
  }
}
