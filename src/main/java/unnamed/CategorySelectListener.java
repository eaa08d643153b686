package unnamed;

/** Receives a request's failure, or the category picked in a category list. */
public interface CategorySelectListener {
    default void onError(RequestException error) {
        onPurchaseError(error);
    }

    default void onPurchaseError(RequestException error) {
    }

    default void onLoadFailed(RequestException error) {
        onError(error);
    }

    default void onFailure(RequestException error) {
        onError(error);
    }

    default void onCategorySelected(int position, String category) {
    }
}
