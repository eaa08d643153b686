/*
 * Links insets animations to the inset groups of a WindowHost. For each animation whose type mask
 * meets 519, onTransitionChange records which sides change as a bit set (1 left, 2 top, 4 right, 8
 * bottom). onViewAdded and onViewRemoved keep a running count in every group. onApplyWindowInsets
 * turns each recorded animation's interpolated fraction into per-side progress and scale for the
 * group entries. flagsByView is keyed by the animation object, and an animation contributes
 * progress only after onTransitionChange has stored its flags, until onViewRemoved drops them.
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;

import androidx.core.graphics.Insets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Tracks which inset sides each running insets animation changes.
 */
public final class WindowInsetsTracker extends WindowInsetsListener {
    public final WindowHost host;
    public final HashMap flagsByView = new HashMap<>();

    public WindowInsetsTracker(WindowHost windowHost) {
        super(0);
        this.host = windowHost;
    }

    @Override
    public void onViewRemoved(InsetsAnimation animation) {
        ArrayList arrayList = host.groups;
        // Only animations matching mask 519 are tracked, the same test as in onViewAdded, so
        // additions and removals are counted alike.
        if ((animation.impl.getTypeMask() & 519) != 0) {
            this.flagsByView.remove(animation);
            for (int i = arrayList.size() - 1; i >= 0; i--) {
                InsetsGroup group = (InsetsGroup) arrayList.get(i);
                // Every group is decremented, but onAnimationsEnded fires only on a step from a
                // positive count to zero. A count of 1 becomes 0 and fires, while 0 becomes -1
                // silently.
                int i2 = group.runningCount;
                boolean z = i2 > 0;
                int i3 = i2 - 1;
                group.runningCount = i3;
                if (z && i3 == 0) {
                    group.onAnimationsEnded();
                }
            }
        }
    }

    @Override
    public void onViewAdded(InsetsAnimation animation) {
        ArrayList arrayList = host.groups;
        if ((animation.impl.getTypeMask() & 519) != 0) {
            for (int i = arrayList.size() - 1; i >= 0; i--) {
                ((InsetsGroup) arrayList.get(i)).runningCount++;
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(WindowInsetsCompat insets, List list) {
        ArrayList arrayList = host.groups;
        // Sides that no tracked animation touches keep progress 1.
        RectF rectF = new RectF(1.0f, 1.0f, 1.0f, 1.0f);
        int i = 0;
        // The list is walked from the end, so when two animations share a side, the fraction of
        // the one earliest in the list is written last and wins. i collects all animated sides.
        for (int i2 = list.size() - 1; i2 >= 0; i2--) {
            InsetsAnimation animation = (InsetsAnimation) list.get(i2);
            Integer flags = (Integer) flagsByView.get(animation);
            if (flags != null) {
                int flagValue = flags;
                float fraction = animation.impl.getInterpolatedFraction();
                if ((flagValue & 1) != 0) {
                    rectF.left = fraction;
                }
                if ((flagValue & 2) != 0) {
                    rectF.top = fraction;
                }
                if ((flagValue & 4) != 0) {
                    rectF.right = fraction;
                }
                if ((flagValue & 8) != 0) {
                    rectF.bottom = fraction;
                }
                i |= flagValue;
            }
        }
        // Current insets take the larger value per side of the two type queries.
        Insets currentInsets = Insets.max(insets.impl.getInsets(519), insets.impl.getInsets(64));
        for (int i3 = arrayList.size() - 1; i3 >= 0; i3--) {
            InsetsGroup group = (InsetsGroup) arrayList.get(i3);
            Insets insets2 = group.targetInsets;
            ArrayList arrayList2 = group.entries;
            for (int i4 = arrayList2.size() - 1; i4 >= 0; i4--) {
                InsetsEntry entry = (InsetsEntry) arrayList2.get(i4);
                byte b = entry.side;
                if ((b & i) != 0) {
                    InsetsTarget target = entry.target;
                    // The first matching frame marks the target started and makes its held view
                    // visible once.
                    if (!target.started) {
                        target.started = true;
                        Pair3 viewHolder2 = target.viewHolder;
                        if (viewHolder2 != null) {
                            ((View) viewHolder2.first).setVisibility(0);
                        }
                    }
                    if (b == 1) {
                        int i5 = insets2.left;
                        if (i5 > 0) {
                            // Scale is current over target: a current left of 24 against a target
                            // of 48 gives 0.5. A target of 0 or less leaves the scale as it was.
                            entry.setScale((float) currentInsets.left / i5);
                        }
                        entry.setProgress(rectF.left);
                    } else if (b == 2) {
                        int i6 = insets2.top;
                        if (i6 > 0) {
                            entry.setScale((float) currentInsets.top / i6);
                        }
                        entry.setProgress(rectF.top);
                    } else if (b == 4) {
                        int i7 = insets2.right;
                        if (i7 > 0) {
                            entry.setScale((float) currentInsets.right / i7);
                        }
                        entry.setProgress(rectF.right);
                    } else if (b == 8) {
                        int i8 = insets2.bottom;
                        if (i8 > 0) {
                            entry.setScale((float) currentInsets.bottom / i8);
                        }
                        entry.setProgress(rectF.bottom);
                    }
                }
            }
        }
        // The insets pass through unchanged; only the entries are modified.
        return insets;
    }

    @Override
    public ComputeHolder onTransitionChange(InsetsAnimation animation, ComputeHolder bounds) {
        if ((animation.impl.getTypeMask() & 519) != 0) {
            Insets insets = (Insets) bounds.second;
            Insets insets2 = (Insets) bounds.first;
            // Each side whose value differs between first and second adds its bit, so a change in
            // top and bottom only gives 2 | 8 = 10.
            int i = insets.left != insets2.left ? 1 : 0;
            if (insets.top != insets2.top) {
                i |= 2;
            }
            if (insets.right != insets2.right) {
                i |= 4;
            }
            if (insets.bottom != insets2.bottom) {
                i |= 8;
            }
            this.flagsByView.put(animation, Integer.valueOf(i));
        }
        return bounds;
    }
}
