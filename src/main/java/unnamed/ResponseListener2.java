package unnamed;

/**
 * Receives a store page from the network: the body is cached under the page's key, and the
 * section's loader (kind 0 themes, 1 wallpapers, 2 fonts, 3 ringtones) then reads the page from
 * the cache as it reads any cached page.
 */
public final class ResponseListener2 {
    public final StoreFragment fragment;
    public final String cacheKey;
    public final boolean isLoadMore;
    public final byte kind;

    public ResponseListener2(StoreFragment fragment, String cacheKey, boolean isLoadMore, byte kind) {
        this.fragment = fragment;
        this.cacheKey = cacheKey;
        this.isLoadMore = isLoadMore;
        this.kind = kind;
    }

    public void onResponse(String response) {
        StoreFragment storeFragment = this.fragment;
        if (!storeFragment.isAdded()) {
            return;
        }
        storeFragment.cacheResponse(cacheKey, response);
        storeFragment.loading = false;
        String category = storeFragment.currentCategory;
        switch (kind) {
            case 0:
                storeFragment.loadThemes(category, isLoadMore);
                return;
            case 1:
                storeFragment.loadWallpapers(category, isLoadMore);
                return;
            case 2:
                storeFragment.loadFonts(category, isLoadMore);
                return;
            default:
                storeFragment.loadRingtones(category, isLoadMore);
        }
    }
}
