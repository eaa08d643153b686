/*
 * Fits items onto a cell grid. computeSpan turns an item's scaled pixel size into a column and row
 * span, and getCenterPosition maps its centre to a cell. findFreePosition looks for the nearest
 * origin whose cell rect overlaps no occupied rect, and computeItemBounds with applyLayout write
 * the fitted box back into the item. layoutItems drives the pass, and each fitted item becomes
 * occupied space for the next. The class also holds event-name tables and helpers for byte
 * escaping, function-arity cast checks, descriptor hashing and formatting, and flow collection.
 */
package unnamed;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ItemLayoutUtils {
    public static final Callback3 strategyPrimary = new Callback3(-1571120048, false, new DefaultContent());

    public static final Callback3 strategySecondary = new Callback3(-1455401925, false, new ContentSelector((byte) 2));

    /**
     * Thirty-three names, matched by index with reservedEventShortNames, so any insertion or
     * reordering here must be mirrored there. The short form "_cmp" appears for two different
     * names, so mapping a short form back to a full name is not one-to-one.
     */
    public static final String[] reservedEventNames = new String[]{"ad_activeview", "ad_click", "ad_exposure",
            "ad_query", "ad_reward", "adunit_exposure", "app_clear_data", "app_exception", "app_remove",
            "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert",
            "app_store_subscription_renew", "app_upgrade", "app_update", "ga_campaign", "error", "first_open",
            "first_visit", "in_app_purchase", "notification_dismiss", "notification_foreground", "notification_open",
            "notification_receive", "os_update", "session_start", "session_start_with_rollout", "user_engagement",
            "ad_impression", "screen_view", "ga_extra_parameter", "app_background", "firebase_campaign"};

    public static final String[] adImpressionEvents = new String[]{"ad_impression"};

    public static final String[] monetizationEvents = new String[]{"ad_impression", "in_app_purchase"};

    public static final String[] adImpressionEventsSecondary = new String[]{"ad_impression"};

    public static final String[] monetizationEventsSecondary = new String[]{"ad_impression", "in_app_purchase"};

    // Short forms, index-aligned with reservedEventNames.
    public static final String[] reservedEventShortNames = new String[]{"_aa", "_ac", "_xa", "_aq", "_ar", "_xu",
            "_cd", "_ae", "_ui", "app_store_refund", "app_store_subscription_cancel",
            "app_store_subscription_convert", "app_store_subscription_renew", "_ug", "_au", "_cmp", "_err", "_f",
            "_v", "_iap", "_nd", "_nf", "_no", "_nr", "_ou", "_s", "_ssr", "_e", "_ai", "_vs", "_ep", "_ab", "_cmp"};

    public static final String[] ecommerceEventNames = new String[]{"purchase", "refund", "add_payment_info",
            "add_shipping_info", "add_to_cart", "add_to_wishlist", "begin_checkout", "remove_from_cart",
            "select_item", "select_promotion", "view_cart", "view_item", "view_item_list", "view_promotion",
            "ecommerce_purchase", "purchase_refund", "set_checkout_option", "checkout_progress", "select_content",
            "view_search_results"};

    /**
     * Escapes in C style: named escapes for quotes, backslash and control characters, bytes 0x20
     * to 0x7e kept as they are, and everything else written as a three-digit octal escape.
     * Negative bytes fail the printable test, and the masks after >>> remove the sign extension.
     * For example, byte 0x80 (-128) gives digits 2, 0, 0, so it is written as \200.
     */
    public static String escapeByteString(ByteSequence bytes) {
        StringBuilder escaped = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); ++i) {
            byte b = bytes.byteAt(i);
            switch (b) {
                case ((byte) '\"'):
                    escaped.append("\\\"");
                    break;
                case ((byte) '\''):
                    escaped.append("\\'");
                    break;
                case ((byte) '\\'):
                    escaped.append("\\\\");
                    break;
                case ((byte) '\007'):
                    escaped.append("\\a");
                    break;
                case ((byte) '\010'):
                    escaped.append("\\b");
                    break;
                case ((byte) '\014'):
                    escaped.append("\\f");
                    break;
                case ((byte) '\n'):
                    escaped.append("\\n");
                    break;
                case ((byte) '\r'):
                    escaped.append("\\r");
                    break;
                case ((byte) '\t'):
                    escaped.append("\\t");
                    break;
                case ((byte) '\013'):
                    escaped.append("\\v");
                    break;
                default:
                    // Only ASCII characters between 0x20 (space) and 0x7e (tilde) are
                    // printable.  Other byte values must be escaped.
                    if (b >= 0x20 && b <= 0x7e) {
                        escaped.append((char) b);
                    } else {
                        escaped.append('\\');
                        escaped.append((char) ('0' + ((b >>> 6) & 3)));
                        escaped.append((char) ('0' + ((b >>> 3) & 7)));
                        escaped.append((char) ('0' + (b & 7)));
                    }
                    break;
            }
        }
        return escaped.toString();
    }

    /**
     * An object of type CursorIterator that is not also a MutableMapMarker is rejected as not a
     * MutableMap, even if it implements Map. Anything else is cast directly, so null comes back as
     * null. A failed cast has its stack trace passed to sanitizeStackTrace before it is rethrown.
     */
    public static Map asMutableMap(Object obj) {
        if ((obj instanceof CursorIterator) && !(obj instanceof MutableMapMarker)) {
            throwClassCastException(obj, "kotlin.collections.MutableMap");
            throw null;
        }
        try {
            return (Map) obj;
        } catch (ClassCastException e) {
            ComparisonUtils.sanitizeStackTrace(e, ItemLayoutUtils.class.getName());
            throw e;
        }
    }

    /**
     * Returns 0 for items below the type threshold, which computeItemBounds and clampScaledSize
     * treat as having no fixed ratio. Otherwise it uses the sizeKey's cached ratio, or finds the
     * Schedule with that id and divides widthUnits by heightUnits, with the height clamped to at
     * least 1. For example, 4 by 2 gives 2.0, and 4 by 0 gives 4.0. A missing catalog entry, key
     * or spec leaves the ratio at 1.
     */
    public static float getAspectRatio(HomeItem item) {
        if (!isAtLeastThreshold(item)) {
            return 0.0f;
        }
        String i = item.identifier;
        LoadingFooter cache = DesignLookup.cache;
        Analytics analytics = ItemCatalog.lookup(i);
        float ratio = 1.0f;
        if (analytics != null) {
            String key = analytics.sizeKey;
            if (key != null) {
                Float aspectRatio = SizeSpecs.aspectRatios.get(key);
                if (aspectRatio == null) {
                    Object obj;
                    Iterator it = ((Iterable) SizeSpecs.specs.getValue()).iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            obj = null;
                            break;
                        }
                        obj = it.next();
                        if (ComparisonUtils.areEqual(((Schedule) obj).id, key)) {
                            break;
                        }
                    }
                    Schedule spec = (Schedule) obj;
                    if (spec != null) {
                        float f = spec.widthUnits;
                        int h = spec.heightUnits;
                        aspectRatio = f / (h < 1 ? 1 : h);
                    }
                }
                if (aspectRatio != null) {
                    ratio = aspectRatio;
                }
            }
        }
        // A zero, negative or NaN ratio falls back to 1, so threshold items never report a
        // non-positive ratio.
        return ratio > 0.0f ? ratio : 1.0f;
    }

    /**
     * Enabled, attached items below the threshold whose width or height equals 150 count as
     * placeholders; layoutItems neither moves them nor treats them as occupied.
     */
    public static boolean hasPlaceholderSize(HomeItem item) {
        return PrefsUtil.isEnabled(item.state) && !item.detached && !isAtLeastThreshold(item)
                && (item.width == 150 || item.height == 150);
    }

    /**
     * null passes. Any other object must be a FunctionMarker whose arity equals the given count;
     * otherwise a ClassCastException names the matching FunctionN type.
     */
    public static void checkFunctionType(int arity, Object obj) {
        if (obj == null || isFunctionOfArity(arity, obj)) return;
        throwClassCastException(obj, "kotlin.jvm.functions.Function" + arity);
        throw null;
    }

    /**
     * The grid fills the rect for the cell at the position's row and column, stretched over
     * colSpan by rowSpan cells.
     */
    public static Rect createBoundsRect(HomeGrid grid, FolderTarget position, int colSpan, int rowSpan) {
        Rect bounds = new Rect();
        grid.getCellBounds(position.row, position.column, colSpan, rowSpan, bounds);
        return bounds;
    }

    /**
     * Only the size is scaled; the origin is the item's x and y when it has a position, and 0,0
     * when it does not. For example, x=10, width=40 and scale 1.5 give left 10 and right 70.
     */
    public static Rect getScaledRect(HomeItem item, float scale) {
        int left = item.hasPosition() ? item.x : 0;
        int top = item.hasPosition() ? item.y : 0;
        return new Rect(left, top, Math.round(item.width * scale) + left, Math.round(item.height * scale) + top);
    }

    /**
     * Here f is the aspect ratio from computeSpan. A ratio within 0.01 of 1 forces a square span:
     * the larger of the two counts, capped by the smaller grid dimension. For example, 3x2 on a
     * grid of 4 columns and 6 rows becomes 3x3. Otherwise each count is clamped to its own axis,
     * with a minimum of 1.
     */
    public static int[] clampScaledSize(int i, int i2, float f, HomeGrid grid) {
        if (f > 0.0f && Math.abs(f - 1.0f) < 0.01f) {
            int clamped = Math.max(1, Math.min(Math.max(i, i2), Math.min(grid.columnCount, grid.rowCount)));
            return new int[]{clamped, clamped};
        }
        return new int[]{
                Math.max(1, Math.min(i, grid.columnCount)),
                Math.max(1, Math.min(i2, grid.rowCount))
        };
    }

    /**
     * Folds the type name and the type-parameter array into one value, then the child type names,
     * then the child value kinds, each step using factor 31. A null name or kind counts as 0, so
     * two descriptors that differ only there hash the same.
     */
    public static final int computeHashCode(SerialDescriptor descriptor, SerialDescriptor[] typeParameters) {
        int result = descriptor.getTypeName().hashCode() * 31 + Arrays.hashCode(typeParameters);
        int kindsHash = 1;
        int namesHash = 1;
        for (int i = 0; i < descriptor.getSize(); i++) {
            String name = descriptor.getChildAt(i).getTypeName();
            namesHash = namesHash * 31 + (name != null ? name.hashCode() : 0);
        }
        for (int i = 0; i < descriptor.getSize(); i++) {
            SerialKind kind = descriptor.getChildAt(i).getValueType();
            kindsHash = kindsHash * 31 + (kind != null ? kind.hashCode() : 0);
        }
        return (result * 31 + namesHash) * 31 + kindsHash;
    }

    /** Whether the item type is set: 0 means an item of no type yet. */
    public static boolean isValidType(int type) {
        return type != 0;
    }

    /** The step between tried positions: the base step scaled, never below one pixel. */
    public static int computeStepSize(float scale, float base, int mask) {
        return Math.max(1, Math.round(scale * base));
    }

    public static boolean isValidItem(HomeItem item) {
        return item != null && PrefsUtil.isEnabled(item.state);
    }

    /**
     * Special items get a single row in computeSpan and a height-capped box in computeItemBounds.
     */
    public static boolean isSpecialType(HomeItem item) {
        return isValidItem(item) && !item.detached && item.type == 10006;
    }

    /**
     * An ArityAware object reports its own arity. Otherwise the arity comes from the first listed
     * interface the object implements, and an object matching none of them gets -1. Any object
     * that is not a FunctionMarker fails, whatever its arity.
     */
    public static boolean isFunctionOfArity(int parameterCount, Object obj) {
        return (obj instanceof FunctionMarker)
                && (obj instanceof ArityAware ? ((ArityAware) obj).getArity()
                : obj instanceof ValueSupplier2 ? 0
                : obj instanceof CollectionPredicate ? 1
                : obj instanceof BinaryFunction ? 2
                : obj instanceof CoroutineDispatcher2 ? 3
                : obj instanceof Function4 ? 4
                : obj instanceof Function5 ? 5
                : obj instanceof Function6 ? 6
                : obj instanceof Function7 ? 7
                : obj instanceof CoroutineFunction ? 8
                : obj instanceof Function9 ? 9
                : obj instanceof Function10 ? 10
                : obj instanceof Function11 ? 11
                : obj instanceof Function13 ? 13
                : obj instanceof Function14 ? 14
                : obj instanceof Function15 ? 15
                : obj instanceof Function16 ? 16
                : obj instanceof Function17 ? 17
                : obj instanceof Function18 ? 18
                : obj instanceof Function19 ? 19
                : obj instanceof Function20 ? 20
                : obj instanceof Function21 ? 21
                : -1) == parameterCount;
    }

    /**
     * True only when the item has a position, the grid has positive size, the stored span equals
     * the recomputed span, and refitting into the centre cell lands within 1 pixel on x and y with
     * identical width and height. layoutItems places such items first so they keep their spots.
     */
    public static boolean isLayoutStable(HomeItem item, HomeGrid grid, float f) {
        if (item.hasPosition() && hasPositiveDimensions(grid)) {
            int[] esti = computeSpan(item, grid, f);
            if (item.spanX == esti[0] && item.spanY == esti[1]) {
                int[] computed = computeItemBounds(item, createBoundsRect(grid, getCenterPosition(item, grid, f), esti[0], esti[1]), f);
                return Math.abs(computed[0] - item.x) <= 1
                        && Math.abs(computed[1] - item.y) <= 1
                        && computed[2] == item.width
                        && computed[3] == item.height;
            }
            return false;
        }
        return false;
    }

    /**
     * Only items of type at or above this threshold get a looked-up aspect ratio and the
     * slack-adjusted ceiling rounding in computeSpan.
     */
    public static boolean isAtLeastThreshold(HomeItem item) {
        if (!isValidItem(item) || item.detached) return false;
        int i = item.type;
        LoadingFooter cache = DesignLookup.cache;
        return i >= 1900000000;
    }

    /**
     * First tries the requested position clamped into the grid and returns it if its rect is free.
     * Otherwise it scans every origin that fits, row by row, and keeps the free one nearest to the
     * unclamped request. The strict < means ties go to the earliest origin in scan order. Returns
     * null when nothing fits, including when the span is larger than the grid.
     */
    public static FolderTarget findFreePosition(HomeGrid grid, FolderTarget position, int colSpan, int rowSpan, ArrayList occupied) {
        FolderTarget best = null;
        long minDist = Long.MAX_VALUE;
        int primaryY = GridMath.clampPosition(grid.rowCount, rowSpan, position.row, 0);
        int primaryX = GridMath.clampPosition(grid.columnCount, colSpan, position.column, 0);
        FolderTarget primary = new FolderTarget(primaryY, primaryX, colSpan, rowSpan);
        if (!overlapsAny(createBoundsRect(grid, primary, colSpan, rowSpan), occupied)) {
            return primary;
        }
        for (int y = 0; y + rowSpan <= grid.rowCount; y++) {
            for (int x = 0; x + colSpan <= grid.columnCount; x++) {
                FolderTarget candidate = new FolderTarget(y, x, colSpan, rowSpan);
                if (!overlapsAny(createBoundsRect(grid, candidate, colSpan, rowSpan), occupied)) {
                    // Squared distance in cells, held in long. For example, a request at (2,5) and
                    // a candidate at (3,3) give 1+4=5.
                    long dy = y - position.row;
                    long dx = x - position.column;
                    long dist = dx * dx + dy * dy;
                    if (dist < minDist) {
                        minDist = dist;
                        best = candidate;
                    }
                }
            }
        }
        return best;
    }

    /**
     * Always throws, with a message of the form "<class> cannot be cast to <target>", or "null" as
     * the class when obj is null. The stack trace goes through sanitizeStackTrace first.
     */
    public static void throwClassCastException(Object obj, String targetType) {
        String found = obj == null ? "null" : obj.getClass().getName();
        ClassCastException ex = new ClassCastException(StringConcat.concat(found, " cannot be cast to ", targetType));
        ComparisonUtils.sanitizeStackTrace(ex, ItemLayoutUtils.class.getName());
        throw ex;
    }

    /**
     * Skips the item itself (compared by identity), disabled items and items without a position.
     * Each remaining item contributes the grid-cell rect for its recomputed centre and span, not
     * its raw pixel rect.
     */
    public static ArrayList collectOccupiedRects(List items, HomeItem item, HomeGrid grid, float f) {
        ArrayList rects = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            HomeItem other = (HomeItem) items.get(i);
            if (other != item && PrefsUtil.isEnabled(other.state) && other.hasPosition()) {
                int[] span = computeSpan(other, grid, f);
                rects.add(createBoundsRect(grid, getCenterPosition(other, grid, f), span[0], span[1]));
            }
        }
        return rects;
    }

    /**
     * The exact centre of the scaled pixel rect is handed to findCell along with the span, so the
     * returned cell depends on both.
     */
    public static FolderTarget getCenterPosition(HomeItem item, HomeGrid grid, float f) {
        int[] span = computeSpan(item, grid, f);
        Rect scaled = getScaledRect(item, f);
        return grid.findCell(scaled.exactCenterX(), scaled.exactCenterY(), span[0], span[1]);
    }

    /**
     * Rect.intersects needs a shared area of positive size, so cell rects that only touch at an
     * edge do not count as overlapping.
     */
    public static boolean overlapsAny(Rect rect, ArrayList rects) {
        for (int i = 0; i < rects.size(); i++) {
            if (Rect.intersects(rect, (Rect) rects.get(i))) return true;
        }
        return false;
    }

    /**
     * The scaled rect is captured before the item is changed so it can be compared afterwards.
     * Width and height are stored in unscaled units from computeItemBounds. The result is true if
     * the scaled rect or either span count changed.
     */
    public static boolean applyLayout(HomeItem item, HomeGrid grid, FolderTarget target, int colSpan, int rowSpan, float f) {
        Rect original = getScaledRect(item, f);
        int oldCol = item.spanX;
        int oldRow = item.spanY;
        int[] result = computeItemBounds(item, createBoundsRect(grid, target, colSpan, rowSpan), f);
        item.x = result[0];
        item.y = result[1];
        item.width = result[2];
        item.height = result[3];
        item.spanX = colSpan;
        item.spanY = rowSpan;
        return !original.equals(getScaledRect(item, f)) || oldCol != colSpan || oldRow != rowSpan;
    }

    public static boolean hasPositiveDimensions(HomeGrid grid) {
        return grid.columnCount > 0 && grid.rowCount > 0 && grid.cellWidth > 0 && grid.cellHeight > 0;
    }

    /**
     * Returns false only for an invalid item or a grid of zero size. In every other case it writes
     * a layout and reports whether anything changed.
     */
    public static boolean fitItemIntoSpace(HomeItem item, ArrayList occupied, HomeGrid grid, float scale) {
        if (!isValidItem(item) || !hasPositiveDimensions(grid)) {
            return false;
        }
        int[] estimated = computeSpan(item, grid, scale);
        FolderTarget center = getCenterPosition(item, grid, scale);
        ArrayList occupiedRects = collectOccupiedRects(occupied, item, grid, scale);
        int span = estimated[0];
        int rowSpan = estimated[1];
        FolderTarget target = findFreePosition(grid, center, span, rowSpan, occupiedRects);
        // Shrink the span step by step, keeping the proportions, until a free spot is found.
        while (target == null && (span > 1 || rowSpan > 1)) {
            // Shrinks the longer axis, or the row count on a tie, by one, and recomputes the other
            // axis from the original proportion. For example, an estimate of 4x2 goes 3x2 (round
            // 1.5 = 2), then 2x1, then 1x1, and the search stops there.
            if (rowSpan >= span) {
                rowSpan--;
                int aspectW = estimated[0];
                span = Math.max(1, Math.min(aspectW, Math.round(aspectW * rowSpan / (float) estimated[1])));
            } else {
                span--;
                int aspectH = estimated[1];
                rowSpan = Math.max(1, Math.min(aspectH, Math.round(aspectH * span / (float) estimated[0])));
            }
            target = findFreePosition(grid, center, span, rowSpan, occupiedRects);
        }
        // When no size fits at all, the full estimated span is placed at the centre clamped into
        // the grid, even though it overlaps other items. The first constructor argument is the
        // row, clamped against rowCount.
        if (target == null) {
            span = estimated[0];
            rowSpan = estimated[1];
            Object empty = FolderTarget.EMPTY;
            int tx = GridMath.clampPosition(grid.rowCount, rowSpan, center.row, 0);
            int ty = GridMath.clampPosition(grid.columnCount, span, center.column, 0);
            target = new FolderTarget(tx, ty, span, rowSpan);
        }
        return applyLayout(item, grid, target, span, rowSpan, scale);
    }

    /**
     * Wraps the collector in a CollectBlock over the flow with SUSPEND overflow, fuses it, and
     * collects into a DiscardingCollector. The result is COROUTINE_SUSPENDED when the collection
     * suspends, and Unit for any other outcome.
     */
    public static final Object launchSuspending(FlowSource flow, BinaryFunction collector, FlowState flowState) {
        int i = FlowDefaults.bufferSize;
        CollectBlock block = new CollectBlock(collector, null, (byte) 0);
        BufferOverflow overflow = BufferOverflow.SUSPEND;
        EmptyContext context = EmptyContext.INSTANCE;
        Object r = ThemeState.fuse(new BufferedFlowSource(block, flow, context, -2, overflow), 0).collect(DiscardingCollector.INSTANCE, flowState);
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (r != suspended) r = unit;
        if (r == suspended) return r;
        return unit;
    }

    /**
     * Fits the item inside the viewport. A positive ratio fits the box to that ratio, a special
     * item with a set height caps its height at the scaled height, and any other item fills the
     * viewport. For example, a 200x100 viewport with ratio 1 and scale 2 gives a 100x100 box, so
     * cols=rows=50, left offset 50 and top offset 0.
     */
    public static int[] computeItemBounds(HomeItem item, Rect viewport, float scale) {
        float aspectRatio = getAspectRatio(item);
        int width = viewport.width();
        int height = viewport.height();
        int maxW, maxH;
        if (aspectRatio > 0.0f) {
            float viewAspect = width / (float) height;
            if (viewAspect > aspectRatio) {
                maxW = Math.round(height * aspectRatio);
                maxH = height;
            } else {
                maxW = width;
                maxH = Math.round(width / aspectRatio);
            }
        } else if (isSpecialType(item) && item.height > 0 && item.height != 150) {
            maxW = width;
            maxH = Math.min(height, Math.round(item.height * scale));
        } else {
            maxW = width;
            maxH = height;
        }
        int cols = Math.max(1, (int) Math.floor(maxW / scale));
        int rows = Math.max(1, (int) Math.floor(maxH / scale));
        // A computed size of 150 is lowered to 149, so a size from this method never meets
        // hasPlaceholderSize's 150 test.
        if (cols == 150) cols--;
        if (rows == 150) rows--;
        return new int[]{
                viewport.left + (width - Math.round(cols * scale)) / 2,
                viewport.top + (height - Math.round(rows * scale)) / 2,
                cols,
                rows
        };
    }

    /**
     * The stored span is kept unless a count is below 1, or the span is 1x1 while the pixel size
     * implies more cells. Threshold items round up with 0.05 slack. For example, cellWidth 100,
     * spacing 10 and pixelW 212 give 222/110 - 0.05 = 1.968, which rounds up to 2 where it would
     * otherwise be 3. Special items use that rounding only for width and are forced to one row.
     */
    public static int[] computeSpan(HomeItem item, HomeGrid grid, float scale) {
        int cols = item.spanX;
        int rows = item.spanY;
        boolean atLeastThreshold = isAtLeastThreshold(item);
        int pixelW = Math.round(item.width * scale);
        int pixelH = Math.round(item.height * scale);

        int widthSpan;
        if (atLeastThreshold || isSpecialType(item)) {
            widthSpan = pixelW > 0
                    ? Math.max(1, (int) Math.ceil((pixelW + grid.spacing) / (float) (grid.cellWidth + grid.spacing) - 5.0E-2f))
                    : 1;
        } else {
            widthSpan = pixelW > 0
                    ? GridMath.divideAtLeast(pixelW + grid.spacing, grid.cellWidth + grid.spacing, 1)
                    : 1;
        }

        int heightSpan;
        if (atLeastThreshold) {
            heightSpan = pixelH > 0
                    ? Math.max(1, (int) Math.ceil((pixelH + grid.spacing) / (float) (grid.cellHeight + grid.spacing) - 5.0E-2f))
                    : 1;
        } else {
            heightSpan = pixelH > 0
                    ? GridMath.divideAtLeast(pixelH + grid.spacing, grid.cellHeight + grid.spacing, 1)
                    : 1;
        }

        if (cols < 1 || rows < 1 || (cols == 1 && rows == 1 && (widthSpan > 1 || heightSpan > 1))) {
            cols = widthSpan;
            rows = heightSpan;
        }

        if (isSpecialType(item)) {
            rows = 1;
        }

        return clampScaledSize(cols, rows, getAspectRatio(item), grid);
    }

    /**
     * Stable items go first and the others after them, and each item is fitted against the items
     * already handled in this pass. The occupied list grows as the loop runs, so earlier items win
     * contested cells. Disabled and placeholder items are neither moved nor counted as occupied.
     */
    public static void layoutItems(ArrayList items, HomeGrid grid, float scale) {
        if (!hasPositiveDimensions(grid)) return;
        ArrayList placedItems = new ArrayList();
        ArrayList unplacedItems = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            HomeItem item = (HomeItem) items.get(i);
            if (PrefsUtil.isEnabled(item.state) && !hasPlaceholderSize(item)) {
                if (isLayoutStable(item, grid, scale)) {
                    placedItems.add(item);
                } else {
                    unplacedItems.add(item);
                }
            }
        }
        if (placedItems.isEmpty() && unplacedItems.isEmpty()) return;
        ArrayList all = new ArrayList(placedItems);
        all.addAll(unplacedItems);
        ArrayList occupied = new ArrayList(all.size());
        for (int i = 0; i < all.size(); i++) {
            HomeItem item = (HomeItem) all.get(i);
            if (!item.hasPosition()) {
                item.x = 0;
                item.y = 0;
            }
            fitItemIntoSpace(item, occupied, grid, scale);
            occupied.add(item);
        }
    }

    /**
     * Builds TypeName(...) by joining the indices from 0 up to the child count with ", ", each
     * mapped through DescriptorFunction.
     */
    public static final String formatSignature(SerialDescriptor descriptor) {
        return CollectionUtils.joinToString(IntRanges.until(0, descriptor.getSize()), ", ",
                descriptor.getTypeName() + "(", ")", new DescriptorFunction(descriptor, (byte) 17), 24);
    }
}
