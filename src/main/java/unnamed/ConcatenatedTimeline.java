/*
 * Joins child timelines end to end into one timeline: child i's windows and periods follow those
 * of children 0 to i-1, so each query finds the child that owns an index, asks it with a local
 * index, then adds the child's offset back. Child uids are kept in order and in childIndexByUid,
 * and period uids are pairs of (child uid, child period uid). With shuffle on, playback order
 * between children follows shuffleOrder, where mapping gives the child at a position and inverse
 * gives a child's position.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;

public final class ConcatenatedTimeline extends Timeline {
  public static final int START_INDEX = 0;

  /**
   * Taken from shuffleOrder.mapping's length, not from timelines.
   */
  public final int childCount;
  /**
   * The running totals before each child; with period counts 2, 1, 3 this is [0, 2, 3].
   */
  public final int[] firstPeriodIndices;
  public final int[] firstWindowIndices;
  public final Timeline[] timelines;
  public final Object[] uids;
  /**
   * Maps each child uid to its child index, for turning period uids back into indices.
   */
  public final HashMap childIndexByUid;
  public final int totalPeriodCount;
  public final int totalWindowCount;
  public final Permutation shuffleOrder;

  /**
   * Creates a concatenated timeline from the given child sources.
   *
   * @param sources The child sources.
   * @param shuffleOrder The shuffle order.
   */
  public ConcatenatedTimeline(ArrayList<ChildSource> sources, Permutation shuffleOrder) {
    this(timelinesOf(sources), uidsOf(sources), shuffleOrder);
  }

  /**
   * Builds the offsets in one pass. For example, with window counts 3, 2, 4, firstWindowIndices
   * becomes [0, 3, 5] and totalWindowCount becomes 9. A uid repeated among the children maps to
   * the later index.
   */
  public ConcatenatedTimeline(Timeline[] timelines, Object[] uids, Permutation shuffleOrder) {
    this.shuffleOrder = shuffleOrder;
    childCount = shuffleOrder.mapping.length;
    this.timelines = timelines;
    firstPeriodIndices = new int[timelines.length];
    firstWindowIndices = new int[timelines.length];
    this.uids = uids;
    int totalPeriodCount = 0;
    int totalWindowCount = 0;
    childIndexByUid = new HashMap<>();
    for (int i = 0; i < this.timelines.length; i++) {
      Timeline timeline = timelines[i];
      this.timelines[i] = timeline;
      firstWindowIndices[i] = totalWindowCount;
      firstPeriodIndices[i] = totalPeriodCount;
      totalWindowCount += timeline.a();
      totalPeriodCount += this.timelines[i].c();
      childIndexByUid.put(uids[i], i);
    }
    this.totalPeriodCount = totalPeriodCount;
    this.totalWindowCount = totalWindowCount;
  }

  private static Timeline[] timelinesOf(ArrayList<ChildSource> sources) {
    Timeline[] timelines = new Timeline[sources.size()];
    int index = 0;
    for (ChildSource source : sources) {
      timelines[index++] = source.getTimeline();
    }
    return timelines;
  }

  private static Object[] uidsOf(ArrayList<ChildSource> sources) {
    Object[] uids = new Object[sources.size()];
    int index = 0;
    for (ChildSource source : sources) {
      uids[index++] = source.getUid();
    }
    return uids;
  }

  @Override
  public int a() {
    return totalWindowCount;
  }

  @Override
  public int c() {
    return totalPeriodCount;
  }

  @Override
  public int k(boolean shuffleModeEnabled) {
    if (childCount == 0) {
      return -1;
    }
    // Starts from the child at shuffle position 0, or from child 0 when shuffle is off.
    int firstIndex = shuffleModeEnabled ? shuffleOrder.mapping[0] : 0;
    // Moves past children whose g() is true; -1 once none is left.
    while (timelines[firstIndex].g()) {
      firstIndex = getNextChildIndex(firstIndex, shuffleModeEnabled);
      if (firstIndex == -1) {
        return -1;
      }
    }
    return firstWindowIndices[firstIndex]
        + timelines[firstIndex].k(shuffleModeEnabled);
  }

  @Override
  public int j(boolean shuffleModeEnabled) {
    if (childCount == 0) {
      return -1;
    }
    // The mirror of k: starts at the last shuffle position or the last child and walks backwards.
    int lastIndex = shuffleModeEnabled ? shuffleOrder.mapping[childCount - 1] : childCount - 1;
    while (timelines[lastIndex].g()) {
      lastIndex = getPreviousChildIndex(lastIndex, shuffleModeEnabled);
      if (lastIndex == -1) {
        return -1;
      }
    }
    return firstWindowIndices[lastIndex]
        + timelines[lastIndex].j(shuffleModeEnabled);
  }

  @Override
  public int h(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
    // Finds the owning child. With offsets [0, 3, 5], window 4 belongs to child 1 and is its local
    // window 1.
    int childIndex = Constants.binarySearch(firstWindowIndices, windowIndex + 1, false, false);
    int firstWindowIndexInChild = firstWindowIndices[childIndex];
    // Repeat mode 2 (repeat all) is handled here, so children get 0 instead.
    int nextWindowIndexInChild =
        timelines[childIndex].h(windowIndex - firstWindowIndexInChild,
            repeatMode == 2 ? 0 : repeatMode, shuffleModeEnabled);
    // The child still has a following window, so only its offset is added back.
    if (nextWindowIndexInChild != -1) {
      return firstWindowIndexInChild + nextWindowIndexInChild;
    }
    // The child is exhausted; the next child whose g() is false supplies its first window.
    int nextChildIndex = getNextChildIndex(childIndex, shuffleModeEnabled);
    while (nextChildIndex != -1 && timelines[nextChildIndex].g()) {
      nextChildIndex = getNextChildIndex(nextChildIndex, shuffleModeEnabled);
    }
    if (nextChildIndex != -1) {
      return firstWindowIndices[nextChildIndex]
          + timelines[nextChildIndex].k(shuffleModeEnabled);
    } else if (repeatMode == 2) {
      return k(shuffleModeEnabled);
    } else {
      return -1;
    }
  }

  @Override
  public int i(int windowIndex) {
    // Always walks in plain order: shuffle and repeat mode take no part in the previous window.
    int childIndex = Constants.binarySearch(firstWindowIndices, windowIndex + 1, false, false);
    int firstWindowIndexInChild = firstWindowIndices[childIndex];
    int previousWindowIndexInChild =
        timelines[childIndex].i(windowIndex - firstWindowIndexInChild);
    if (previousWindowIndexInChild != -1) {
      return firstWindowIndexInChild + previousWindowIndexInChild;
    }
    int previousChildIndex = getPreviousChildIndex(childIndex, false);
    while (previousChildIndex != -1 && timelines[previousChildIndex].g()) {
      previousChildIndex = getPreviousChildIndex(previousChildIndex, false);
    }
    return previousChildIndex != -1
        ? (firstWindowIndices[previousChildIndex]
            + timelines[previousChildIndex].j(false))
        : -1;
  }

  @Override
  public TimelineWindow b(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
    int childIndex = Constants.binarySearch(firstWindowIndices, windowIndex + 1, false, false);
    int firstWindowIndexInChild = firstWindowIndices[childIndex];
    int firstPeriodIndexInChild = firstPeriodIndices[childIndex];
    // The child fills window in its own numbering; the lines after this move it into this
    // timeline's.
    timelines[childIndex].b(windowIndex - firstWindowIndexInChild, window,
        defaultPositionProjectionUs);
    Object newUid = uids[childIndex];
    // A child window whose uid is the TimelineWindow.m value takes the child uid alone; any other
    // uid is paired with the child uid.
    window.a = TimelineWindow.m == window.a ? newUid
        : Pair.create(newUid, window.a);
    // Shifts k and l by the child's first period offset.
    window.k += firstPeriodIndexInChild;
    window.l += firstPeriodIndexInChild;
    return window;
  }

  @Override
  public TimelinePeriod d(int periodIndex, TimelinePeriod period, boolean setIds) {
    // Finds the child by period offsets instead of window offsets.
    int childIndex = Constants.binarySearch(firstPeriodIndices, periodIndex + 1, false, false);
    int firstWindowIndexInChild = firstWindowIndices[childIndex];
    int firstPeriodIndexInChild = firstPeriodIndices[childIndex];
    timelines[childIndex].d(periodIndex - firstPeriodIndexInChild, period, setIds);
    // The child sets c in its own window numbering, so the child's window offset is added.
    period.c += firstWindowIndexInChild;
    if (setIds) {
      // Pairs the child's period uid with the child uid, the same form that f gives and that e
      // takes.
      period.b = Pair.create(uids[childIndex], period.b);
    }
    return period;
  }

  @Override
  public int e(Object uid) {
    // Only (child uid, child period uid) pairs can name a period here; anything else gives -1.
    if (!(uid instanceof Pair)) {
      return -1;
    }
    Pair childUidAndChildPeriodUid = (Pair) uid;
    Object childUid = childUidAndChildPeriodUid.first;
    Object childPeriodUid = childUidAndChildPeriodUid.second;
    Integer index = (Integer) childIndexByUid.get(childUid);
    int childIndex = index == null ? -1 : index;
    if (childIndex == -1) {
      return -1;
    }
    int periodIndexInChild = timelines[childIndex].e(childPeriodUid);
    // For example, child 2 with first period 3 and local period 1 gives period index 4.
    return periodIndexInChild == -1 ? -1
        : (firstPeriodIndices[childIndex] + periodIndexInChild);
  }

  @Override
  public Object f(int periodIndex) {
    int childIndex = Constants.binarySearch(firstPeriodIndices, periodIndex + 1, false, false);
    int firstPeriodIndexInChild = firstPeriodIndices[childIndex];
    Object periodUidInChild = timelines[childIndex].f(periodIndex
        - firstPeriodIndexInChild);
    // Builds the same pair form that e and o read.
    return Pair.create(uids[childIndex], periodUidInChild);
  }

  @Override
  public TimelinePeriod o(Object periodUid, TimelinePeriod period) {
    // The uid must be a pair whose child uid is known, as f makes. The period keeps this whole
    // pair as its b.
    Pair childUidAndChildPeriodUid = (Pair) periodUid;
    Object childUid = childUidAndChildPeriodUid.first;
    Object childPeriodUid = childUidAndChildPeriodUid.second;
    Integer index = (Integer) childIndexByUid.get(childUid);
    int childIndex = index == null ? -1 : index;
    int firstWindowIndexInChild = firstWindowIndices[childIndex];
    timelines[childIndex].o(childPeriodUid, period);
    period.c += firstWindowIndexInChild;
    period.b = periodUid;
    return period;
  }

  /**
   * With shuffle on, gives the child at the position after childIndex's; -1 past the end in either
   * mode.
   */
  public int getNextChildIndex(int childIndex, boolean shuffleModeEnabled) {
    if (shuffleModeEnabled) {
      return shuffleOrder.inverse[childIndex] + 1 < shuffleOrder.mapping.length
          ? shuffleOrder.mapping[shuffleOrder.inverse[childIndex] + 1] : -1;
    }
    return childIndex < childCount - 1 ? childIndex + 1 : -1;
  }

  /**
   * The reverse of getNextChildIndex: the child one position earlier, or -1 before the first.
   */
  public int getPreviousChildIndex(int childIndex, boolean shuffleModeEnabled) {
    if (shuffleModeEnabled) {
      return shuffleOrder.inverse[childIndex] - 1 >= 0
          ? shuffleOrder.mapping[shuffleOrder.inverse[childIndex] - 1]
          : -1;
    }
    return childIndex > 0 ? (childIndex - 1) : -1;
  }
}
