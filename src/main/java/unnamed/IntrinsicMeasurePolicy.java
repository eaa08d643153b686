/*
 * Measures text and publishes the layout result. maxIntrinsicWidth reports the rounded-up
 * intrinsic max width. measure either reuses the previous paragraph or lays out a new one,
 * publishes a changed result to the TaskOwner's state, and returns a layout sized to the
 * constrained paragraph with first and last baseline alignments. A changed result also calls the
 * textStyle callback and updates the focused rect; when the focused text itself changed, it can
 * launch a bring-into-view task. Both methods need layoutIntrinsics to have produced intrinsics
 * first.
 */
package unnamed;

import java.util.List;

public final class IntrinsicMeasurePolicy implements IntrinsicMeasurePolicy2 {
    public final TaskOwner textDelegate;
    public final FocusController density;
    public final FocusSource fontFamilyResolver;
    public final TaskScope textLayoutCache;
    public final CollectionPredicate textStyle;
    public final PreferenceHolder placeholders;
    public final IntMapper layoutDirection;
    public final Input fontResolver;
    public final ScrollRequester scope;
    /**
     * Only a value of 1 makes measure store a real line height; any other value stores 0.
     */
    public final int maxLines;

    public IntrinsicMeasurePolicy(TaskOwner textDelegate, FocusController density, FocusSource fontFamilyResolver, TaskScope textLayoutCache, CollectionPredicate textStyle, PreferenceHolder placeholders, IntMapper layoutDirection, Input fontResolver, ScrollRequester scope, int maxLines) {
        this.textDelegate = textDelegate;
        this.density = density;
        this.fontFamilyResolver = fontFamilyResolver;
        this.textLayoutCache = textLayoutCache;
        this.textStyle = textStyle;
        this.placeholders = placeholders;
        this.layoutDirection = layoutDirection;
        this.fontResolver = fontResolver;
        this.scope = scope;
        this.maxLines = maxLines;
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope intrinsicScope, List list, int height) {
        TaskOwner taskOwner = this.textDelegate;
        // Intrinsics are computed for the scope's layout direction first, then the max width is
        // rounded up, so 120.2 gives 121.
        taskOwner.layoutDelegate.layoutIntrinsics(intrinsicScope.getLayoutDirection());
        CagePuzzle intrinsics = (CagePuzzle) taskOwner.layoutDelegate.intrinsics;
        if (intrinsics != null) {
            return MathHelpers.ceilToInt(intrinsics.getMaxWidth());
        }
        // Missing intrinsics are logged as an illegal state, and 0 is returned as the width.
        Logger2.illegalState("layoutIntrinsics must be called first");
        return 0;
    }

    @Override
    public final MeasureOutcome measure(MeasureContext context, List measurables, long constraints) {
        TaskOwner taskOwner = this.textDelegate;
        Transaction currentSnapshot = AppPrefs.getCurrentSnapshot();
        CollectionPredicate readObserver;
        if (currentSnapshot != null) {
            readObserver = currentSnapshot.getReadObserver();
        } else {
            readObserver = null;
        }
        // The layout result is read with the current snapshot swapped out. The finally block puts
        // back the snapshot and its read observer even if the read throws.
        Transaction previousSnapshot = AppPrefs.resetTransparentSnapshot(currentSnapshot);
        LayoutResultHolder holder;
        try {
            holder = taskOwner.getLayoutResult();
        } finally {
            AppPrefs.restoreSnapshot(currentSnapshot, previousSnapshot, readObserver);
        }
        LayoutResultInfo previous;
        if (holder != null) {
            previous = holder.result;
        } else {
            previous = null;
        }
        TaskOwner.TextLayoutDelegate delegate = taskOwner.layoutDelegate;
        Options direction = context.getLayoutDirection();
        boolean softWrap = delegate.softWrap;
        // Integer.MAX_VALUE stands for an unbounded width until wrapping narrows it.
        int maxWidth = Integer.MAX_VALUE;
        LayoutResultInfo result;
        layout:
        {
            // Reuse the previous paragraph when nothing affecting the layout has changed
            if (previous != null) {
                ParagraphLayout paragraph = previous.paragraph;
                LayoutInputInfo input = previous.input;
                StyledText text = (StyledText) delegate.text;
                TextStyleSpec style = (TextStyleSpec) delegate.style;
                List placeholderList = (List) delegate.placeholders;
                Input densityInfo = (Input) delegate.density;
                FontResolver resolver = (FontResolver) delegate.fontResolver;
                // Stale fonts force a fresh layout even when every input matches.
                if (!paragraph.intrinsics.hasStaleFonts()) {
                    StyledText previousText = input.text;
                    long previousConstraints = input.constraints;
                    // Reuse needs all of these to match: text, layout-affecting style,
                    // placeholders, softWrap, density, direction, font resolver and min width.
                    // maxLines must be Integer.MAX_VALUE and overflow must be 1, the values this
                    // method lays out with. With softWrap on, max width and max height must match
                    // as well.
                    if (ComparisonUtils.areEqual(previousText, text) && input.style.hasSameLayoutAttributes(style) && ComparisonUtils.areEqual(input.placeholders, placeholderList) && input.maxLines == Integer.MAX_VALUE && input.softWrap == softWrap
                            && input.overflow == 1 && ComparisonUtils.areEqual(input.density, densityInfo) && input.layoutDirection == direction && ComparisonUtils.areEqual(input.fontResolver, resolver)
                            && ConstraintsUtil.getMinWidth(constraints) == ConstraintsUtil.getMinWidth(previousConstraints) && (!softWrap || ConstraintsUtil.getMaxWidth(constraints) == ConstraintsUtil.getMaxWidth(previousConstraints) && ConstraintsUtil.getMaxHeight(constraints) == ConstraintsUtil.getMaxHeight(previousConstraints))) {
                        // The reused input keeps the old fields but takes the current style and
                        // the new constraints, so the stored result reflects this call.
                        LayoutInputInfo updatedInput = new LayoutInputInfo(input.text, (TextStyleSpec) delegate.style, input.placeholders, input.maxLines, input.softWrap, input.overflow, input.density, input.layoutDirection, input.fontResolver, constraints);
                        int width = MathHelpers.ceilToInt(paragraph.width);
                        // Packs the rounded paragraph size with width in the high 32 bits and
                        // height in the low 32 before constraining: 120.3 by 40.0 becomes (121L <<
                        // 32) | 40.
                        long size = ConstraintsHelper.constrain(constraints, MathHelpers.ceilToInt(paragraph.height) & 0xffffffffL | (long) width << 32);
                        result = new LayoutResultInfo(updatedInput, paragraph, size);
                        break layout;
                    }
                }
            }
            delegate.layoutIntrinsics(direction);
            int minWidth = ConstraintsUtil.getMinWidth(constraints);
            // Only wrapping text with a bounded max width gets a finite width; otherwise the
            // paragraph is laid out unbounded.
            if (softWrap && ConstraintsUtil.hasBoundedWidth(constraints)) {
                maxWidth = ConstraintsUtil.getMaxWidth(constraints);
            }
            // When the constraints allow a range, the width becomes the intrinsic max width
            // clamped into it. Min 0 and max 300 with intrinsic 250.4 give 251, and intrinsic 410
            // gives 300. With equal min and max, that fixed width is kept.
            if (minWidth != maxWidth) {
                CagePuzzle intrinsics = (CagePuzzle) delegate.intrinsics;
                if (intrinsics == null) {
                    Logger2.illegalState("layoutIntrinsics must be called first");
                    return null;
                }
                maxWidth = MathUtil.coerceIn(MathHelpers.ceilToInt(intrinsics.getMaxWidth()), minWidth, maxWidth);
            }
            CagePuzzle layoutIntrinsics = (CagePuzzle) delegate.intrinsics;
            if (layoutIntrinsics == null) {
                Logger2.illegalState("layoutIntrinsics must be called first");
                return null;
            }
            long paragraphConstraints = ConstraintsFactory.create(0, maxWidth, 0, ConstraintsUtil.getMaxHeight(constraints));
            // Integer.MAX_VALUE lines and overflow 1 match the values the reuse check requires.
            ParagraphLayout paragraph = new ParagraphLayout(layoutIntrinsics, paragraphConstraints, Integer.MAX_VALUE, 1);
            long size = ConstraintsHelper.constrain(constraints, (long) MathHelpers.ceilToInt(paragraph.width) << 32 | MathHelpers.ceilToInt(paragraph.height) & 0xffffffffL);
            StyledText text = (StyledText) delegate.text;
            TextStyleSpec style = (TextStyleSpec) delegate.style;
            List placeholderList = (List) delegate.placeholders;
            boolean wrap = delegate.softWrap;
            Input densityInfo = (Input) delegate.density;
            FontResolver resolver = (FontResolver) delegate.fontResolver;
            LayoutInputInfo input = new LayoutInputInfo(text, style, placeholderList, Integer.MAX_VALUE, wrap, 1, densityInfo, direction, resolver, constraints);
            result = new LayoutResultInfo(input, paragraph, size);
        }
        long resultSize = result.size;
        // Unpacks the width from the high 32 bits and the height from the low 32 bits of the
        // constrained size.
        int width = (int) (resultSize >> 32);
        int height = (int) (resultSize & 0xffffffffL);
        ParagraphLayout resultParagraph = result.paragraph;
        resultParagraph.intrinsics.hasStaleFonts();
        // Only a result that differs from the previous one is published; publishing also clears
        // layoutPending and keeps the earlier coordinates.
        if (!ComparisonUtils.areEqual(previous, result)) {
            CoordinatesRef coordinates = holder != null ? holder.coordinates : null;
            LayoutResultHolder newHolder = new LayoutResultHolder(result, coordinates);
            taskOwner.layoutResultState.setValue(newHolder);
            taskOwner.layoutPending = false;
            FocusController controller = this.density;
            // Scrolling into view is considered only while focused and attached, in a focused
            // window, with collapsed selection and composition ranges.
            if (controller.hasFocus() && controller.isAttached() && ((WindowFocusState) this.fontFamilyResolver).isWindowFocused() && SelectionRange.isCollapsed(((SelectionRange) taskOwner.selectionState.getValue()).packed)
                    && SelectionRange.isCollapsed(((SelectionRange) taskOwner.compositionState.getValue()).packed) && taskOwner.isFocused()) {
                LayoutInputInfo previousInput;
                StyledText previousText;
                if (previous != null && (previousInput = previous.input) != null) {
                    previousText = previousInput.text;
                } else {
                    previousText = null;
                }
                // Only a change of text launches the bring-into-view task; a change of style or
                // constraints does not. With no previous result, the text counts as changed unless
                // the new text is also null.
                if (!ComparisonUtils.areEqual(previousText, result.input.text)) {
                    BringIntoViewTask task = new BringIntoViewTask(controller, this.scope, null, (byte) 15);
                    ScopeLauncher.j(this.textLayoutCache, null, null, task, 3);
                }
            }
            // The textStyle field receives the new result through format.
            this.textStyle.format(result);
            TextFieldHelper.updateFocusedRect(taskOwner, this.placeholders, this.layoutDirection);
        }
        // The first line's bottom, rounded up, becomes the line height only when maxLines is 1;
        // otherwise 0 is converted and stored.
        int lineBottom = this.maxLines == 1 ? MathHelpers.ceilToInt(resultParagraph.getLineBottom(0)) : 0;
        float lineHeight = this.fontResolver.toDp(lineBottom);
        taskOwner.lineHeightState.setValue(new Dp(lineHeight));
        KeyValue[] alignments = new KeyValue[2];
        BaselineLine first = Baselines.FIRST;
        // Baselines are rounded to the nearest pixel for the first and last alignment lines.
        Integer firstBaseline = Math.round(result.firstBaseline);
        alignments[0] = new KeyValue(first, firstBaseline);
        BaselineLine last = Baselines.LAST;
        Integer lastBaseline = Math.round(result.lastBaseline);
        alignments[1] = new KeyValue(last, lastBaseline);
        return context.layout(width, height, MapBuilder.of(alignments), new EmptyPlacement((byte) 10));
    }
}
