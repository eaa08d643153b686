/*
 * Unrelated static helpers. They assign an owner to the invalidation scopes found at slot anchors,
 * load today's dynamic icon from the calendar app, and map packed colors to a color space the
 * running platform supports. They also validate indices and ranges, throwing
 * IndexOutOfBoundsException with descriptive messages. checkPositionIndex and checkRange build
 * their messages with outOfBoundsMessage.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Build;

import java.util.Calendar;
import java.util.List;

public abstract class UtilityHelpers {

    public static final ScalePair UNIT_SCALE = new ScalePair(1.0f, 1.0f);

    /**
     * For each anchor, the group's data span runs from dataStart of its group to dataEnd computed
     * for the following group. When that span is non-empty its first slot is read, and only an
     * InvalidationScope found there gets the new owner. An empty list changes nothing.
     */
    public static void setOwnerForChildren(FrameTimer frameTimer, List list, CompositionOwner owner) {
        if (!list.isEmpty()) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                int anchorIndex = frameTimer.anchorIndex((SlotAnchor) list.get(i));
                int idx1 = frameTimer.groupAddress(anchorIndex);
                int anchorPos = frameTimer.dataStart(frameTimer.groups, idx1);
                int nextAnchorPos = frameTimer.dataEnd(frameTimer.groups, frameTimer.groupAddress(anchorIndex + 1));
                Object val = anchorPos < nextAnchorPos ? frameTimer.slots[frameTimer.slotAddress(anchorPos)] : ComposerConstants.EMPTY;
                InvalidationScope scope = val instanceof InvalidationScope ? (InvalidationScope) val : null;
                if (scope != null) {
                    scope.owner = owner;
                }
            }
        }
    }

    public static Drawable getCalendarIcon(Context context, String str) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // A missing calendar package or activity throws NameNotFoundException, which is turned
            // into a null result.
            BaseBundle bundle = packageManager.getActivityInfo(new ComponentName("com.google.android.calendar", str), 8320).metaData;
            Resources resources = packageManager.getResourcesForApplication("com.google.android.calendar");
            int iconRes = 0;
            if (bundle != null) {
                int resId = bundle.getInt("com.google.android.calendar.dynamic_icons_nexus_round", 0);
                if (resId != 0) {
                    try {
                        // The icon array holds one entry per day of the month.
                        TypedArray arr = resources.obtainTypedArray(resId);
                        // Calendar field 5 is DAY_OF_MONTH, which starts at 1, so subtracting 1
                        // gives the array index: the 17th reads entry 16. A missing entry gives 0.
                        int dayOfMonth = Calendar.getInstance().get(5) - 1;
                        int resourceId = arr.getResourceId(dayOfMonth, 0);
                        arr.recycle();
                        iconRes = resourceId;
                    } catch (Resources.NotFoundException ignored) {
                    }
                }
            }
            // null when the metadata, the array resource or the day's entry is missing.
            if (iconRes != 0) {
                return resources.getDrawable(iconRes);
            }
            return null;
        } catch (PackageManager.NameNotFoundException ignored) {
            return null;
        }
    }

    public static final long fixColorSpace(long color) {
        // The low six bits hold the color space id.
        long spaceBits = color & 63L;
        int spaceId = (int) spaceBits;
        // Ids 0 to 15 come back unchanged.
        if (spaceId <= 15) {
            return color;
        }
        // Spaces tied to SDK levels 34 and 36 are converted through ColorMapper when the running
        // SDK is older, and the non-platform space is always converted.
        if (spaceId == ColorSpaceInfo.nonPlatformSpace.id) {
            return ColorMapper.convert(color);
        }
        if ((spaceId == ColorSpaceInfo.api34Space.id || spaceId == ColorSpaceInfo.api34AltSpace.id) && Build.VERSION.SDK_INT < 34) {
            return ColorMapper.convert(color);
        }
        if (spaceId == ColorSpaceInfo.api36Space.id && Build.VERSION.SDK_INT < 36) {
            return ColorMapper.convert(color);
        }
        // Otherwise only the low six bits change, and the id drops by one: id 20 becomes 19 with
        // the upper bits kept.
        return (~63L & color) | (spaceBits - 1);
    }

    /**
     * Valid indices are 0 to size - 1; index 5 with size 5 gives "index (5) must be less than size
     * (5)". A negative index is reported before a negative size is looked at, and a negative size
     * with a non-negative index goes to failArgument instead.
     */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            String message;
            if (index < 0) {
                message = EffectHelpers.format("%s (%s) must not be negative", "index", index);
            } else if (size < 0) {
                Logger2.failArgument(FileNames.join(size, "negative size: "));
                return;
            } else {
                message = EffectHelpers.format("%s (%s) must be less than size (%s)", "index", index, size);
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Allows index equal to size, so size 3 accepts 0 through 3.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            IndexErrors.raise(outOfBoundsMessage("index", index, size));
        }
    }

    /**
     * Accepts 0 <= start <= end <= size. The message names the first bad part, checked as start,
     * then end, then their order: start 4, end 2, size 5 gives "end index (2) must not be less
     * than start index (4)".
     */
    public static void checkRange(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message;
            if (start < 0 || start > size) {
                message = outOfBoundsMessage("start index", start, size);
            } else if (end < 0 || end > size) {
                message = outOfBoundsMessage("end index", end, size);
            } else {
                message = EffectHelpers.format("end index (%s) must not be less than start index (%s)", end, start);
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * A negative index is reported before a negative size, which goes to failArgument and returns
     * null.
     */
    public static String outOfBoundsMessage(String desc, int index, int size) {
        if (index < 0) {
            return EffectHelpers.format("%s (%s) must not be negative", desc, index);
        } else if (size >= 0) {
            return EffectHelpers.format("%s (%s) must not be greater than size (%s)", desc, index, size);
        } else {
            Logger2.failArgument(FileNames.join(size, "negative size: "));
            return null;
        }
    }
}
