/*
 * Routes quick-panel callbacks to MainActivity by saving layouts, adding set-aside ids and binding
 * view items. saveLayout replaces the activity's panel items with the new list and keeps earlier
 * stored entries whose ids are still set aside but absent from the new list. It then writes the
 * shown controls and the remaining aside ids as JSON to the quick_panel preferences.
 */
package unnamed;

import android.content.Context;

import com.calroro.computerlauncher2.activity.MainActivity;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class QuickPanelController implements MainPanelListener, ItemListener2 {
    public final MainActivity activity;


    public void saveLayout(List list) {
        final MainActivity mainActivity = activity;
        ArrayList panelItems = mainActivity.panelItems;
        panelItems.clear();
        panelItems.addAll(list);
        PanelState panelState = mainActivity.panelState;
        ArrayList arrayList = mainActivity.asideIds;
        ArrayList arrayList2 = panelState.entries;
        HashSet hashSet = new HashSet();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            hashSet.add(((ControlSpec) it.next()).id);
        }
        HashSet hashSet2 = new HashSet(arrayList);
        HashSet hashSet3 = new HashSet();
        final ArrayList arrayList3 = new ArrayList();
        // keep earlier entries that are still set aside but not part of the new layout
        Iterator itStored = arrayList2.iterator();
        while (itStored.hasNext()) {
            ControlSpec spec = (ControlSpec) itStored.next();
            String id = spec.id;
            // hashSet3 drops repeated ids among the stored entries, so each kept id is copied only
            // once.
            if (hashSet2.contains(id) && !hashSet.contains(id) && hashSet3.add(id)) {
                arrayList3.add(spec.copy());
            }
        }
        // The panel state's stored entries now hold only the kept set-aside copies.
        arrayList2.clear();
        arrayList2.addAll(arrayList3);
        // The saved order puts the new list first and then the kept entries, so list [A, B] with
        // kept [C] saves A, B, C.
        final ArrayList arrayList4 = new ArrayList(list.size() + arrayList3.size());
        HashSet hashSet4 = new HashSet();
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            arrayList4.add(((ControlSpec) it2.next()).copy());
        }
        Iterator it3 = arrayList3.iterator();
        while (it3.hasNext()) {
            ControlSpec spec = (ControlSpec) it3.next();
            arrayList4.add(spec.copy());
            hashSet4.add(spec.id);
        }
        final List<String> asideList = new ArrayList<String>(arrayList.size());
        Iterator it4 = arrayList.iterator();
        while (it4.hasNext()) {
            String str = (String) it4.next();
            // Only the ids of kept entries are removed from aside. Ids from the new list stay in
            // aside if they are listed there.
            if (!hashSet4.contains(str)) {
                asideList.add(str);
            }
        }
        try {
            JSONArray jSONArray = new JSONArray();
            Iterator it5 = arrayList4.iterator();
            while (it5.hasNext()) {
                ControlSpec spec = (ControlSpec) it5.next();
                jSONArray.put(new JSONObject().put("id", spec.id).put("c", spec.column).put("r", spec.row));
            }
            JSONArray jSONArray2 = new JSONArray();
            Iterator it6 = asideList.iterator();
            while (it6.hasNext()) {
                jSONArray2.put((String) it6.next());
            }
            // Saved under layout_v2 with apply(). If building the JSON fails, the error is only
            // logged and nothing is written, but the in-memory lists above have already changed.
            panelState.context.getSharedPreferences("quick_panel", 0).edit().putString("layout_v2", new JSONObject().put("shown", jSONArray).put("aside", jSONArray2).toString()).apply();
        } catch (Exception e) {
            Logger3.d("PanelLayoutStore", e);
        }
    }

    public void addAsideItem(String str) {
        MainActivity mainActivity = activity;
        ArrayList arrayList = mainActivity.asideIds;
        // An id is added only once, but the panel is updated and refreshed even if the id was
        // already present.
        if (!arrayList.contains(str)) {
            arrayList.add(str);
        }
        mainActivity.updatePanel();
        mainActivity.refreshPanel();
    }

    @Override
    public void bindItem(ViewItem viewItem) {
        // The flag is set before addViewItem, so the activity sees it while adding the item.
        viewItem.quietAdd = true;
        activity.addViewItem(viewItem, null);
    }

    public QuickPanelController(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
