package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;

/**
 * Display listener holding a Choreographer and a DisplayManager, with two
 * timestamps shared across threads.
 */
public abstract class DisplayVsyncSync implements android.hardware.display.DisplayManager.DisplayListener {
  public final Choreographer mChoreographer;
  public final DisplayManager mDisplayMgr;

  /**
   * Volatile because these timestamps are written and read on different threads.
   */
  public volatile long lastVsyncNanos;

  public volatile long lastDisplayChangeNanos;

  public DisplayVsyncSync(Choreographer choreographer, DisplayManager displayMgr) {
    mChoreographer = choreographer;
    mDisplayMgr = displayMgr;
    // Both timestamps start out unset.
    lastVsyncNanos = -9223372036854775807L;
    lastDisplayChangeNanos = -9223372036854775807L;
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
