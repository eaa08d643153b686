/*
 * Describes a timeline with exactly one window and one period for a single MediaEntry. getWindow
 * fills the caller's WindowInfo with that entry and marks it as a placeholder, whatever index is
 * asked for. getPeriod fills the caller's PeriodInfo and gives it id 0 and the shared PERIOD_UID
 * only when flag is set. Both return the holder passed in instead of allocating a new one.
 */
package unnamed;

public final class SingleWindowTimeline extends TimelineBase
{
    public final MediaEntry window;

    public SingleWindowTimeline(MediaEntry window1)
    {
        window = window1;
    }

    @Override
    public final int getWindowCount()
    {
        return 1;
    }

    @Override
    public final WindowInfo getWindow(int idx, WindowInfo timeline, long offset)
    {
        Object obj = WindowInfo.SINGLE_WINDOW_UID;
        timeline.set(window, false, true, null, -9223372036854775807L);
        timeline.placeholder = true;
        return timeline;
    }

    @Override
    public final int getPeriodCount()
    {
        return 1;
    }

    @Override
    public final PeriodInfo getPeriod(int idx, PeriodInfo periodHolder, boolean flag)
    {
        Integer integer = flag ? Integer.valueOf(0) : null;
        Object uid;
        if (flag)
        {
            uid = SingleWindowSource.PERIOD_UID;
        } else
        {
            uid = null;
        }
        AdState adState = AdState.NONE;
        periodHolder.set(integer, uid, 0, -9223372036854775807L, true);
        return periodHolder;
    }

    @Override
    public final int getIndexOfPeriod(Object obj)
    {
        // Only the same PERIOD_UID object matches, since the comparison is by reference; anything
        // else returns -1.
        if (obj == SingleWindowSource.PERIOD_UID)
        {
            return 0;
        } else
        {
            return -1;
        }
    }

    @Override
    public final Object getUidOfPeriod(int i)
    {
        return SingleWindowSource.PERIOD_UID;
    }
}
