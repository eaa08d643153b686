/*
 * Holds the outcome of one measure pass in final fields set once by the constructor, with nothing
 * computed or checked here. Each value is exactly what the measuring code passed in, so any rule
 * about the lanes, such as array lengths matching laneCount, has to hold at the call site.
 */
package unnamed;

import java.util.List;

/**
 * What one measure pass of a staggered grid found: the first visible item and its offset in each
 * lane, the scroll it used up, the lanes' slots and spans, the visible items and the viewport.
 */
public final class SettingsConfig {
    /**
     * Read together with firstVisibleItemScrollOffsets, so an entry of one and the same entry of
     * the other describe the same lane.
     */
    public final int[] firstVisibleItemIndices;
    public final int[] firstVisibleItemScrollOffsets;
    public final float consumedScroll;
    public final ConfigCallback measureResult;
    public final float scrollFallbackOffset;
    public final boolean canScrollForward;
    public final boolean isVertical;
    public final boolean remeasureNeeded;
    /**
     * slots and spanProvider describe how the cross axis is split among the lanes for this pass.
     */
    public final MapHolder slots;
    public final ContentInfoWrapper spanProvider;
    public final PixelMap density;
    public final int laneCount;
    public final List visibleItemsInfo;
    /**
     * viewportStartOffset and viewportEndOffset bound the visible window, and the two content
     * paddings lie outside the items.
     */
    public final long viewportSize;
    public final int viewportStartOffset;
    public final int viewportEndOffset;
    public final int totalItemsCount;
    public final int beforeContentPadding;
    public final int afterContentPadding;
    public final CoroutineScope coroutineScope;

    /**
     * The constructor stores references without copying, so the arrays and the list stay shared
     * with the caller, and later writes to them show up through these final fields.
     */
    public SettingsConfig(int[] firstVisibleItemIndices, int[] firstVisibleItemScrollOffsets, float consumedScroll,
                          ConfigCallback measureResult, float scrollFallbackOffset, boolean canScrollForward,
                          boolean isVertical, boolean remeasureNeeded, MapHolder slots, ContentInfoWrapper spanProvider,
                          PixelMap density, int laneCount, List visibleItemsInfo, long viewportSize,
                          int viewportStartOffset, int viewportEndOffset, int totalItemsCount,
                          int beforeContentPadding, int afterContentPadding, CoroutineScope coroutineScope) {
        this.firstVisibleItemIndices = firstVisibleItemIndices;
        this.firstVisibleItemScrollOffsets = firstVisibleItemScrollOffsets;
        this.consumedScroll = consumedScroll;
        this.measureResult = measureResult;
        this.scrollFallbackOffset = scrollFallbackOffset;
        this.canScrollForward = canScrollForward;
        this.isVertical = isVertical;
        this.remeasureNeeded = remeasureNeeded;
        this.slots = slots;
        this.spanProvider = spanProvider;
        this.density = density;
        this.laneCount = laneCount;
        this.visibleItemsInfo = visibleItemsInfo;
        this.viewportSize = viewportSize;
        this.viewportStartOffset = viewportStartOffset;
        this.viewportEndOffset = viewportEndOffset;
        this.totalItemsCount = totalItemsCount;
        this.beforeContentPadding = beforeContentPadding;
        this.afterContentPadding = afterContentPadding;
        this.coroutineScope = coroutineScope;
    }
}
