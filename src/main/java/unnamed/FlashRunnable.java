/*
 * Runs a two-step delayed action for one gesture id on an OptionsFragment. The first step stores
 * the values, captures the first pointer's position and the current time, redraws, and schedules
 * the second step 1300 ms later. The second step applies a line from the stored values. Both steps
 * do nothing unless owner.activeId still equals the id and owner.state is 1, so a newer id or a
 * state change makes pending runs inert.
 */
package unnamed;

import android.os.SystemClock;

// Type 0 stores the values for the active id and schedules type 1, which applies them if the id is still active
public final class FlashRunnable implements Runnable
{
    public final byte type;
    public final OptionsFragment owner;
    public final int index;
    public final float[] values;
    public FlashRunnable(OptionsFragment view, int id, float[] values1, byte type)
    {
        this.type = type;
        owner = view;
        index = id;
        values = values1;
    }
    @Override
    public final void run()
    {
        switch (type)
        {
            case 0:
                if (index == owner.activeId)
                    if (owner.state == 1)
                    {
                        owner.pendingValues = values;
                        owner.startX = owner.pointers.xs[0];
                        owner.startY = owner.pointers.ys[0];
                        owner.startTime = SystemClock.uptimeMillis();
                        owner.invalidate();
                        owner.postDelayed(new FlashRunnable(owner, index, values, (byte) 1),
                                1300);
                    }
                break;
            default:
                // values needs at least four entries. If applying the stored start fails, the line
                // is retried from the first pointer's current position with the same values[2] and
                // values[3].
                if (index == owner.activeId)
                    if (owner.state == 1 && !owner.applyLine(values[0],
                            values[1], values[2], values[3]))
                        owner.applyLine(owner.pointers.xs[0],
                                owner.pointers.ys[0], values[2], values[3]);
        }
    }
}
