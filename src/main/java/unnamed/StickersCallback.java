/*
 * Callback for a stickers screen whose mode byte decides how a JSON string result is handled. Mode
 * 0 parses the category list, builds the category adapter with a mode 2 callback for selections,
 * and loads the first category's stickers. Any other mode parses a sticker list into the screen's
 * stickers and refreshes its adapter. Errors and empty or unparsable responses end in the screen's
 * error state, and both lists belong to the screen and are replaced in place.
 */
package unnamed;

import android.view.View;

import com.calroro.computerlauncher2.model.StickersCategoriesResponse;
import com.calroro.computerlauncher2.model.StickersCategory;
import com.calroro.computerlauncher2.model.StickersResponse;

import java.util.ArrayList;

public final class StickersCallback implements ErrorCallback, WallpaperClickListener, CategorySelectListener {
    /**
     * The screen whose lists, views and adapters every callback reads and updates.
     */
    public final StickersScreen fragment;
    public final byte mode;

    public StickersCallback(StickersScreen fragment, byte mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void errorCallback(RequestException error) {
        final StickersScreen stickersFragment;
        final String TAG;
        // Both branches behave the same: the error is logged and the error state is shown,
        // whatever the mode.
        switch (mode) {
            case 1:
                TAG = "StickersFragment";
                Logger3.logException(TAG, error);
                stickersFragment = fragment;
                stickersFragment.showErrorState();
                break;
            default:
                TAG = "StickersFragment";
                Logger3.logException(TAG, error);
                stickersFragment = fragment;
                stickersFragment.showErrorState();
                break;
        }
    }

    @Override
    public void onCategorySelected(int position, String category) {
        final StickersScreen stickersFragment;
        final ArrayList categories;

        stickersFragment = fragment;
        categories = stickersFragment.categories;
        // Out-of-range positions are ignored, and so is every position when the list is empty.
        if (position >= 0 && position < categories.size()) {
            stickersFragment.loadStickers(((StickersCategory) categories.get(position)).categoryId);
        }
    }

    @Override
    public void onResult(Object response) {
        final StickersScreen stickersFragment;
        final String TAG;
        final String json;
        switch (mode) {
            case 0:
                json = (String) response;
                TAG = "StickersFragment";
                stickersFragment = fragment;
                final ArrayList categories = stickersFragment.categories;
                try {
                    StickersCategoriesResponse categoriesResponse = (StickersCategoriesResponse) new GsonCodec((byte) 2).fromJson(json, new JsonTypeToken<>(StickersCategoriesResponse.class));
                    // Existing categories are replaced only when the response holds at least one,
                    // which is why the first entry can be loaded below without a size check.
                    if (categoriesResponse != null && categoriesResponse.categories != null && !categoriesResponse.categories.isEmpty()) {
                        categories.clear();
                        categories.addAll(categoriesResponse.categories);
                        final ArrayList categoryNames = new ArrayList<>();
                        for (Object category : categories) {
                            categoryNames.add(((StickersCategory) category).name);
                        }
                        // The adapter gets a new callback in mode 2, so selections come back to
                        // onCategorySelected, which does not read mode.
                        final CategoryAdapter categoryAdapter = new CategoryAdapter(stickersFragment.getHostContext(), categoryNames, new StickersCallback(stickersFragment, (byte) 2));
                        stickersFragment.categoriesView.setAdapter(categoryAdapter);
                        stickersFragment.categoriesView.setVisibility(View.VISIBLE);
                        stickersFragment.loadStickers(((StickersCategory) categories.get(0)).categoryId);
                    } else {
                        stickersFragment.showErrorState();
                    }
                } catch (Exception e) {
                    Logger3.logException(TAG, e);
                    stickersFragment.showErrorState();
                }
                break;
            default:
                json = (String) response;
                TAG = "StickersFragment";
                stickersFragment = fragment;
                final ArrayList stickers = stickersFragment.stickers;
                // The progress bar is hidden before parsing, so it disappears on success and on
                // failure alike.
                stickersFragment.progressBar.setVisibility(View.GONE);
                try {
                    StickersResponse stickersResponse = (StickersResponse) new GsonCodec((byte) 2).fromJson(json, new JsonTypeToken<>(StickersResponse.class));
                    // An empty or missing sticker list counts as an error and leaves the previous
                    // stickers in the list.
                    if (stickersResponse != null && stickersResponse.stickers != null && !stickersResponse.stickers.isEmpty()) {
                        stickers.clear();
                        stickers.addAll(stickersResponse.stickers);
                        stickersFragment.stickersAdapter.refresh();
                        stickersFragment.stickersView.setVisibility(View.VISIBLE);
                    } else {
                        stickersFragment.showErrorState();
                    }
                } catch (Exception e) {
                    Logger3.logException(TAG, e);
                    stickersFragment.showErrorState();
                }
                break;
        }
    }
}
