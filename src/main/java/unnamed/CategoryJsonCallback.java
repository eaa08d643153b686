/*
 * Receives a JSON reply holding a "categories" array and feeds it into the owning
 * MultiModeToolView, and also forwards search text changes to it. Neither kind touches the
 * categories while the view's useOunces flag is set. Kind 0 also checks that the stored selection
 * key in mainData still exists before the UI is rebuilt, and asks for categories to be loaded when
 * the view has no payload.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CategoryJsonCallback implements ResultListener2, NameCallback {
    public final byte kind;
    public final MultiModeToolView owner;

    public CategoryJsonCallback(MultiModeToolView multiModeToolView, byte b) {
        this.kind = b;
        this.owner = multiModeToolView;
    }

    @Override
    public final void deliver(JSONObject jSONObject, int i) {
        byte b = this.kind;
        MultiModeToolView multiModeToolView = this.owner;
        switch (b) {
            case (byte) 0:
                if (!multiModeToolView.useOunces) {
                    multiModeToolView.extraData = ApiClient.getJsonArray("categories", jSONObject);
                    if (!((String) multiModeToolView.mainData).isEmpty()) {
                        String storedUuid = (String) multiModeToolView.mainData;
                        int idx = 0;
                        // Linear scan for an object whose "key" equals the stored one; e.g. stored
                        // "b" against [{key:"a"},{key:"b"}] stops at idx 1 and keeps it, while a
                        // missing key or a null array clears mainData so the rebuilt UI has no
                        // stale selection.
                        while (true) {
                            if (multiModeToolView.extraData == null || idx >= ((JSONArray) multiModeToolView.extraData).length()) {
                                // stored key not found among the categories
                                multiModeToolView.mainData = "";
                                break;
                            }
                            JSONObject catoDataJSONObj = ((JSONArray) multiModeToolView.extraData).optJSONObject(idx);
                            if (catoDataJSONObj != null && storedUuid.equals(catoDataJSONObj.optString("key"))) {
                                break;
                            }
                            idx++;
                        }
                    }
                    multiModeToolView.buildPhrasebookUi();
                    if (multiModeToolView.payload == null) {
                        multiModeToolView.loadCategories();
                        break;
                    }
                }
                break;
            default:
                if (!multiModeToolView.useOunces) {
                    multiModeToolView.extraData = ApiClient.getJsonArray("categories", jSONObject);
                    multiModeToolView.buildPhrasebookUi();
                    break;
                }
                break;
        }
    }

    @Override
    public final void onQueryChanged(String str) {
        MultiModeToolView multiModeToolView = this.owner;
        // Stored before saving so the persisted state and the refreshed list both use the new
        // query.
        multiModeToolView.auxData = str;
        multiModeToolView.savePhrasebookState();
        multiModeToolView.refreshPhraseList();
    }
}
