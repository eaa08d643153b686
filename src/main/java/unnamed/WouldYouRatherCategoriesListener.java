package unnamed;

import org.json.JSONObject;

/** The would-you-rather categories arrived: the chips are shown (a view that has gone takes none). */
public final class WouldYouRatherCategoriesListener implements ResultListener2 {
    public final WouldYouRatherView view;
    public final byte kind;

    public WouldYouRatherCategoriesListener(WouldYouRatherView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void deliver(JSONObject response, int status) {
        if (view.detached) return;
        view.categories = ApiClient.getJsonArray("categories", response);
        view.render();
    }
}
