package unnamed;

/** Postable runnable for a {@link TaggedHolder}; dispatches on {@link #kind}. */
public final class ActionRunnable3 implements Runnable {
  /** 0→stop, 1→onDisabled, anything else does nothing. */
  public final byte kind;
  public final TaggedHolder target;

  public ActionRunnable3(TaggedHolder target, byte kind) {
    this.target = target; this.kind = kind;
  }

  /**
   * The metronome argument is ignored. Kind 2 falls to the default branch, so run does nothing.
   */
  public ActionRunnable3(TaggedHolder player, Marker metronome) {
    this.kind = 2;
    this.target = player;
  }

  @Override public void run() {
    // The cast runs before the switch, so even kind 2 needs target.secondary to be a
    // SurfaceVideoRenderer.
    SurfaceVideoRenderer r = (SurfaceVideoRenderer) target.secondary;
    switch (kind) {
      case 0 -> r.listener.stop();
      case 1 -> r.listener.onDisabled();
      default -> { }
    }
  }
}
