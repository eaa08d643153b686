/*
 * Builds a CursorAnchorInfo from the current text, layout and bounds state and hands it to the
 * InputMethodManager for the held view. sendCursorAnchorInfo reads fields set beforehand: the text
 * state, offset mapping, layout result and both bounds rectangles. All five must be non-null,
 * while the boolean fields choose which sections are included. It first builds the screen matrix
 * from onUpdateCallback and platformView. It then adds the selection, an insertion marker,
 * per-character composing bounds and, on newer SDK levels, extra bounds. One builder, matrix and
 * value array are reused, so each call overwrites the data from the previous call.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.InputMethodManager;

public final class CursorAnchorUpdater {

    public final TouchForwarder platformView;
    public final MessageResource viewHolder;

    public final Object lock;
    public CacheSettings onUpdateCallback;

    public final CursorAnchorInfo.Builder infoBuilder;
    /**
     * Starts as TouchPoint.identity() and is rewritten in place on every send.
     */
    public final float[] matrixValues;
    public final Matrix transformMatrix;
    public boolean updateScheduled;
    public boolean pendingUpdate;

    public IntMapper offsetMapping;
    public CachedText textLayoutState;
    public LayoutResult textLayoutResult;
    public Bounds selectionBounds;
    public Bounds composingBounds;
    public boolean hasInsertionMarker;
    public boolean hasComposingText;
    public boolean includeCharacterBounds;
    public boolean includeEditorBounds;

    public CursorAnchorUpdater(TouchForwarder platformView, MessageResource viewHolder) {
        this.platformView = platformView;
        this.viewHolder = viewHolder;
        this.lock = new Object();
        // The default callback, used until a caller replaces onUpdateCallback.
        this.onUpdateCallback = CacheDefaults.DEFAULT;
        this.infoBuilder = new CursorAnchorInfo.Builder();
        this.matrixValues = TouchPoint.identity();
        this.transformMatrix = new Matrix();
    }

    public final void sendCursorAnchorInfo() {
        MessageResource viewHolder1 = this.viewHolder;
        LazySerializer lazySerializer = ((LazySerializer) viewHolder1.secondary);
        InputMethodManager imm = (InputMethodManager) lazySerializer.getValue();
        View primaryView = (View) viewHolder1.primary;

        // Nothing is built when the view is not the active input target, and updateScheduled is
        // left as it was.
        if (!imm.isActive(primaryView)) {
            return;
        }

        float[] matrixValues = this.matrixValues;
        // The callback receives a TouchPoint over this same array, then platformView.mapPoints is
        // given the array, and the result is loaded into transformMatrix.
        this.onUpdateCallback.accept(new TouchPoint(matrixValues));
        this.platformView.mapPoints(matrixValues);

        Matrix syncMatrix = this.transformMatrix;
        MatrixUtils.setValues(syncMatrix, matrixValues);

        CursorAnchorInfo.Builder infoBuilder = this.infoBuilder;

        CachedText textLayoutState = this.textLayoutState;
        // These getClass() calls act as null checks: a missing state field throws
        // NullPointerException before the builder is touched.
        textLayoutState.getClass();
        long selectionRange = textLayoutState.selection;

        IntMapper offsetMapping = this.offsetMapping;
        offsetMapping.getClass();

        LayoutResult textLayoutResult = this.textLayoutResult;
        textLayoutResult.getClass();

        Bounds selectionBounds = this.selectionBounds;
        selectionBounds.getClass();

        Bounds composingBounds = this.composingBounds;
        composingBounds.getClass();

        boolean hasInsertionMarker = this.hasInsertionMarker;
        boolean hasComposingText = this.hasComposingText;
        boolean includeCharacterBounds = this.includeCharacterBounds;
        boolean includeEditorBounds = this.includeEditorBounds;

        // reset clears the previous call's data, because the builder is shared.
        infoBuilder.reset();
        infoBuilder.setMatrix(syncMatrix);

        TimeUtils selectionBoundaries = textLayoutState.composition;

        // The selection is packed into one long, which TimeUtils splits into start and end.
        int selectionStart = TimeUtils.selectionStart(selectionRange);
        int selectionEnd = TimeUtils.selectionEnd(selectionRange);
        infoBuilder.setSelectionRange(selectionStart, selectionEnd);

        TextDirectionKind rtl = TextDirectionKind.Rtl;

        // A negative start means there is no cursor, so no marker is set.
        if (hasInsertionMarker && selectionStart >= 0) {
            int rawOffset = selectionStart;

            // The text offset is converted with offsetMapping.mapInverse before the layout result
            // is queried.
            int mappedOffset = offsetMapping.mapInverse(rawOffset);
            Bounds boundingBox = textLayoutResult.getBoundingBox(mappedOffset);

            int insertionFlagBits = 0;

            // The high 32 bits of textLayoutResult.size give the upper bound of the x clamp. A
            // caret past it is pinned to it; for example, left 530 with a bound of 500 becomes
            // 500.
            float clampedX = MathUtil.clamp(boundingBox.left, 0.0F, (int) (textLayoutResult.size >> 32));
            float markerTop = boundingBox.top;
            float markerBottom = boundingBox.bottom;

            boolean isAnyInside = BoundsUtil.contains(selectionBounds, clampedX, markerTop);
            boolean isBottomInside = BoundsUtil.contains(selectionBounds, clampedX, markerBottom);

            boolean isRtlDirection = textLayoutResult.getDirection(mappedOffset) == rtl;

            // Flag bits follow CursorAnchorInfo. Bit 1 is set when the top or bottom point lies in
            // selectionBounds, bit 2 when at least one does not, and bit 4 for right-to-left. A
            // partly visible marker therefore gets both 1 and 2.
            if (isAnyInside || isBottomInside) {
                insertionFlagBits |= 1;
            }

            if (!isAnyInside || !isBottomInside) {
                insertionFlagBits |= 2;
            }

            if (isRtlDirection) {
                insertionFlagBits |= 4;
            }

            // markerBottom is passed as both the baseline and the bottom argument.
            infoBuilder.setInsertionMarkerLocation(
                    clampedX, markerTop, markerBottom, markerBottom, insertionFlagBits
            );
        }

        if (hasComposingText) {

            int compStart = -1; // default to -1
            if (selectionBoundaries != null) {
                compStart = TimeUtils.selectionStart(selectionBoundaries.packedValue);
            }

            int compEnd = -1;
            if (selectionBoundaries != null) {
                compEnd = TimeUtils.selectionEnd(selectionBoundaries.packedValue);
            }

            // Composing text is reported only for a non-empty range with a non-negative start. A
            // null composition leaves both ends at -1, so this block is skipped.
            if (compStart >= 0 && compStart < compEnd) {
                infoBuilder.setComposingText(compStart, textLayoutState.annotated.primary.subSequence(compStart, compEnd));

                int mappedCompStart = offsetMapping.mapInverse(compStart);
                int mappedCompEnd = offsetMapping.mapInverse(compEnd);

                // The array holds four floats per character. For example, mapped range 3..6 gives
                // 12 values, and the character mapped to 4 reads from index (4 - 3) * 4 = 4.
                float[] xyxyPositions = new float[(mappedCompEnd - mappedCompStart) * 4];
                textLayoutResult.layoutPaths.getBoxes(RangeUtil.range(mappedCompStart, mappedCompEnd), xyxyPositions);

                for (; compStart < compEnd; ++compStart) {
                    int adjustedOffset = offsetMapping.mapInverse(compStart);
                    int boxIndex = (adjustedOffset - mappedCompStart) * 4;

                    float boxLeft = xyxyPositions[boxIndex];
                    float boxTop = xyxyPositions[boxIndex + 1];
                    float boxRight = xyxyPositions[boxIndex + 2];
                    float boxBottom = xyxyPositions[boxIndex + 3];

                    boolean selectionOverlap = false;

                    // This is a strict rectangle overlap with selectionBounds on both axes. The
                    // non-short-circuit & gives the same result as &&.
                    if (selectionBounds.left < boxRight & boxLeft < selectionBounds.right) {
                        if (selectionBounds.top < boxBottom & boxTop < selectionBounds.bottom) {
                            selectionOverlap = true;
                        }
                    }

                    int charFlags = 0;
                    if (selectionOverlap) {
                        charFlags = 1;
                    }

                    // Full containment needs both the top-left and the bottom-right corner inside
                    // selectionBounds.
                    boolean isFullyInside = BoundsUtil.contains(selectionBounds, boxLeft, boxTop)
                            && BoundsUtil.contains(selectionBounds, boxRight, boxBottom);

                    // Apply the "not fully inside" flag (2) if necessary
                    if (!isFullyInside) {
                        charFlags |= 2;
                    }

                    if (textLayoutResult.getDirection(adjustedOffset) == rtl) {
                        charFlags |= 4;
                    }

                    infoBuilder.addCharacterBounds(compStart, boxLeft, boxTop, boxRight, boxBottom, charFlags);
                }
            }
        }

        int sdkInt = Build.VERSION.SDK_INT;
        // Composing bounds are added only on SDK 33 or newer, and only when includeCharacterBounds
        // is set.
        if (sdkInt >= 33 && includeCharacterBounds) {
            ComposingHelper.addComposingBounds(infoBuilder, composingBounds);
        }

        // Line bounds need SDK 34 or newer and includeEditorBounds.
        if (sdkInt >= 34 && includeEditorBounds) {
            IntentLauncher.addLineBounds(infoBuilder, textLayoutResult, selectionBounds);
        }

        CursorAnchorInfo anchorInfo = infoBuilder.build();
        ((InputMethodManager) lazySerializer.getValue()).updateCursorAnchorInfo(primaryView, anchorInfo);

        // Cleared only after a completed send.
        this.updateScheduled = false;
    }
}
