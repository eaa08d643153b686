package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;

/**
 * Display listener holding a Choreographer and a DisplayManager, with two
 * timestamps shared across threads.
 */
public abstract class DisplayVsyncSync implements android.hardware.display.DisplayManager.DisplayListener {
  public final Choreographer choreographer;
  public final DisplayManager displayManager;

  /**
   * Volatile because these timestamps are written and read on different threads.
   */
  public volatile long frameTimeNanos;

  public volatile long frameIntervalNanos;

  public DisplayVsyncSync(Choreographer choreographer, DisplayManager displayMgr) {
    this.choreographer = choreographer;
    displayManager = displayMgr;
    // Both timestamps start out unset.
    frameTimeNanos = -9223372036854775807L;
    frameIntervalNanos = -9223372036854775807L;
  }

  public abstract void startListening();

  public abstract void stopListening();

  /**
   * Added and removed displays are ignored. onDisplayChanged is not implemented here, so concrete
   * subclasses must provide it.
   */
  @Override
  public final void onDisplayAdded(int displayId) {}

  @Override
  public final void onDisplayRemoved(int displayId) {}
}
