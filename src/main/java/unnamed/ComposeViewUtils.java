/*
 * Static helpers for view trees and text offset mappings. The check methods fail through
 * Requirements or Preconditions4 when a count or mapped offset is out of range, and
 * createSelectionMap runs them over a text's length before wrapping it. findViewTreeRoot climbs
 * parents, using findTagDistance and getComposeViewContext to decide where to stop.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class ComposeViewUtils {

    /**
     * Accepts 1 and above; 0 or a negative value raises an illegal-argument failure whose message
     * ends with the given number.
     */
    public static final void checkParallelism(int parallelism) {
        boolean valid = false;
        if (parallelism >= 1) {
            valid = true;
        }

        if (!valid) {
            Requirements.illegalArgument(FileNames.joinNumber(parallelism, "Expected positive parallelism level, but got "));
        }
    }

    public static final void checkOriginalToTransformed(int transformedOffset, int transformedLength, int originalOffset) {
        // Bounds are inclusive: with length 5, offset 5 passes while 6 or -1 fail; the message
        // shows the mapped pair and the length.
        boolean inRange = transformedOffset >= 0 && transformedOffset <= transformedLength;

        if (!inRange) {
            Preconditions4.illegalState(MessageFormats.pair(originalOffset, transformedOffset, "OffsetMapping.originalToTransformed returned invalid mapping: ", " -> ", " is not in range of transformed text [0, ").append(transformedLength).append("]").toString());
        }
    }

    public static final void checkTransformedToOriginal(int originalOffset, int originalLength, int transformedOffset) {
        boolean inRange = originalOffset >= 0 && originalOffset <= originalLength;

        if (!inRange) {
            Preconditions4.illegalState(MessageFormats.pair(transformedOffset, originalOffset, "OffsetMapping.transformedToOriginal returned invalid mapping: ", " -> ", " is not in range of original text [0, ").append(originalLength).append("]").toString());
        }
    }

    public static final View findViewTreeRoot(View view) {
        // A detached view is returned as its own root.
        if (!view.isAttachedToWindow()) {
            return view;
        }

        View root;
        int i = 0;

        // the last visited view and the one visited before it
        View present = view;
        View previous = view;

        // Climbing stops at the nearer of the two owner-tag distances; with neither tag found this
        // is Integer.MAX_VALUE.
        int canStopAt = Math.min(ComposeViewUtils.findTagDistance(view, R.id.view_tree_lifecycle_owner),
                ComposeViewUtils.findTagDistance(view, R.id.view_tree_saved_state_registry_owner));

        // present trails view by one step and previous by two, so running off the top returns the
        // child of the topmost view; stopping at the limit returns that view if its parent is a
        // ViewGroup, otherwise the child below it; a view with a compose context ends the walk at
        // once.
        while (true) {
            if (view == null) {
                root = previous;
                break;
            } else if (i == canStopAt) {
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    root = view;
                } else {
                    root = present;
                }
                break;
            } else if (getComposeViewContext(view) != null) {
                root = view;
                break;
            } else {
                i++;
                ViewParent parent = ViewParents.parentOf(view);
                previous = present;
                present = view;
                view = parent instanceof View ? (View) parent : null;
            }
        }
        return root;
    }

    /**
     * Returns how many parents up the farthest view sharing the nearest tagged view's value is,
     * stopping at the first differing value; e.g. A at 0, none at 1, A at 2, B at 3 gives 2, and
     * no tag at all gives Integer.MAX_VALUE.
     */
    public static final int findTagDistance(View view, int tagKey) {
        View current = view;
        int distance = 0;
        int res = Integer.MAX_VALUE;
        Object firstFound = null;
        while (current != null) {
            Object value = current.getTag(tagKey);
            if (value != null) {
                if (firstFound == null) {
                    firstFound = value;
                } else if (!value.equals(firstFound)) {
                    break;
                }
                res = distance;
            }
            distance++;
            ViewParent parent = ViewParents.parentOf(current);
            View parentView = parent instanceof View ? (View) parent : null;
            current = parentView;
        }
        return res;
    }

    public static final ComposeContextHolder getComposeViewContext(View view) {
        Object tag = view.getTag(R.id.androidx_compose_ui_view_compose_view_context);
        // The tag is read as a weak reference; a missing or non-weak tag, or a cleared referent,
        // yields null.
        Reference ref = tag instanceof WeakReference ? (WeakReference) tag : null;

        if (ref != null) {
            return (ComposeContextHolder) ref.get();
        }
        return null;
    }

    /**
     * Maps 0 to 4 onto the next number and every other input, including 5 and negatives, onto 0.
     */
    public static int shiftOrdinal(int from) {
        switch (from) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            default:
                return 0;
        }
    }

    public static final OffsetRange DEFAULT_RANGE = new OffsetRange(0, 0, (byte) 4);

    /**
     * Both lengths come from text.primary, so offsets are checked as an identity mapping over the
     * first min(length, 100) offsets and the end offset each way, e.g. length 3 checks 0 through
     * 3; the result pairs the text with a collapsed range at its end.
     */
    public static final MappedText createSelectionMap(TextTransformer textTransform, TextBuffer text) {
        int charsLength = text.primary.length();
        int xLength = text.primary.length();
        int limit = Math.min(charsLength, 100);

        for (int index = 0; index < limit; ++index) {
            checkOriginalToTransformed(index, xLength, index);
        }

        checkOriginalToTransformed(charsLength, xLength, charsLength);
        limit = Math.min(xLength, 100);

        for (int index = 0; index < limit; ++index) {
            checkTransformedToOriginal(index, charsLength, index);
        }

        checkTransformedToOriginal(xLength, charsLength, xLength);
        OffsetRange range = new OffsetRange(text.primary.length(), text.primary.length(), (byte) 4);
        return new MappedText(text, range);
    }
}
