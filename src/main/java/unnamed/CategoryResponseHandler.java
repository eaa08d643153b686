/*
 * Takes a JSON response and its status and writes them into a QuotesPanel; the mode picks what is
 * stored. Mode 0 stores today's quote; any other mode stores the category list, keeps or replaces
 * the selected category, then renders and loads that category. Nothing is written once the panel
 * is detached.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CategoryResponseHandler implements ResultListener2 {
   public final byte mode;
   public final QuotesPanel target;

   public CategoryResponseHandler(QuotesPanel panel, byte mode) {
      this.mode = mode;
      this.target = panel;
   }

   @Override
   public final void deliver(JSONObject response, int status) {
      byte currentMode = this.mode;
      QuotesPanel panel = this.target;
      switch(currentMode) {
      case 0:
         if (!panel.detached) {
            panel.todayLoaded = true;
            JSONObject item = null;
            // item stays null when there is no response or "item" is JSON null, and the panel
            // still renders with a null quote.
            if (response != null && !response.isNull("item")) {
               item = response.optJSONObject("item");
            }

            panel.todayQuote = item;
            panel.todayStatus = status;
            panel.render();
         }
         break;
      default:
         if (!panel.detached) {
            panel.categories = ApiClient.getJsonArray("categories", response);
            panel.quotesStatus = status;
            String selected = panel.selectedCategory;
            String fallback = "fav";
            // A "fav" selection is kept as it is, with no lookup in the list.
            if (!fallback.equals(selected)) {
               String selectedKey = panel.selectedCategory;
               JSONArray categories = panel.categories;
               int index = -1;
               if (categories != null) {
                  int i;
                  for(i = 0; i < panel.categories.length(); ++i) {
                     JSONObject category = panel.categories.optJSONObject(i);
                     if (category != null && selectedKey.equals(category.optString("key"))) {
                        index = i;
                        break;
                     }
                  }
               }

               // The selected category is gone: fall back to the first one, or to favourites.
               if (index < 0) {
                  if (panel.categories.length() > 0) {
                     // For keys ["a","b"] and a selected key "c", index stays -1 and the selection
                     // becomes "a"; with an empty list it becomes "fav".
                     fallback = panel.categories.optJSONObject(0).optString("key");
                  }

                  panel.selectedCategory = fallback;
               }
            }

            panel.render();
            // loadCategory runs after selectedCategory is settled, so it loads the final key.
            panel.loadCategory();
         }
      }

   }
}
