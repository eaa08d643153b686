/*
 * Fills a lazy grid scope with items split into pages, and can insert a one-slot native ad
 * interval between pages. invoke walks the list once, adding to scope.h one interval per page,
 * built from a key function, a content-type function and a composable that renders each item
 * through contentBuilder. When ads are enabled and a loader exists, every page except the last is
 * followed by an ad interval, and scope.i is set to true.
 */
package unnamed;

import java.util.List;

public final class NativeAdPager implements CollectionPredicate {
    public final List items;
    /**
     * May be null; a null loader suppresses ad slots even when withNativeAds is true.
     */
    public final NativeAdLoader nativeAdLoader;
    public final int pageSize;
    public final CollectionPredicate contentBuilder;
    public final boolean withNativeAds;

    public NativeAdPager(List list, int i, boolean z, NativeAdLoader loader, CollectionPredicate collectionPredicate) {
        this.items = list;
        this.pageSize = i;
        this.withNativeAds = z;
        this.nativeAdLoader = loader;
        this.contentBuilder = collectionPredicate;
    }

    @Override // unnamed.CollectionPredicate
    public final Object invoke(Object obj) {
        LazyGridIntervalContent scope = (LazyGridIntervalContent) obj;
        int i = 0;
        int page = 0;
        // An empty list skips the loop, so nothing is added and scope.i is left as it was.
        while (i < this.items.size()) {
            // The first page holds pageSize items, every later page three times as many.
            int min = Math.min(this.items.size(), (page == 0 ? this.pageSize : this.pageSize * 3) + i);
            // Example with pageSize 10 and 45 items: the pages are [0,10), [10,40) and [40,45).
            List subList = this.items.subList(i, min);
            PagedGridItemFunction keySelector = new PagedGridItemFunction((byte) 26);
            int size = subList.size();
            NullContentType contentType = new NullContentType(subList, (byte) 4);
            ItemKeyAtIndex itemKey = new ItemKeyAtIndex(keySelector, subList, (byte) 14);
            ComposableLambdaImpl itemContent = new ComposableLambdaImpl(-1117249557, true, new PageItemContent(subList, this.contentBuilder, (byte) 1));
            DateFormatter dateFormatter = scope.h;
            dateFormatter.b(size, new LazyGridInterval(itemKey, LazyGridIntervalContent.j, contentType, itemContent));
            // The min < size test keeps an ad from trailing the last page, so in the 45-item
            // example ads follow pages 0 and 1 only.
            if (this.withNativeAds && this.nativeAdLoader != null && min < this.items.size()) {
                // Builds the ad key from the page number and "native_ad_", so each ad slot gets a
                // distinct key.
                String key = TextUtil.concat(page, "native_ad_");
                PagedGridItemFunction adKeySelector = new PagedGridItemFunction((byte) 27);
                ComposableLambdaImpl adView = new ComposableLambdaImpl(1811927036, true, new NativeAdSlotContent(this.nativeAdLoader, (byte) 7));
                FixedKeyFunction adKey = new FixedKeyFunction(key, (byte) 6);
                GridSpanFunction adSpan = new GridSpanFunction(adKeySelector, (byte) 2);
                ValueConverter valueConverter = new ValueConverter((byte) 17);
                WrappedItemContent adItem = new WrappedItemContent(adView, (byte) 0);
                dateFormatter.b(1, new LazyGridInterval(adKey, adSpan, valueConverter, new ComposableLambdaImpl(-291643851, true, adItem)));
                scope.i = true;
            }
            page++;
            i = min;
        }
        return KotlinUnit.a;
    }
}
