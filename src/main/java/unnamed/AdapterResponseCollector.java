/*
 * Keeps one info entry per mediation adapter response for a request, reachable both by a string
 * key taken from the adapter and by position in a list. addEntryAt builds an entry from the
 * adapter's JSON fields and inserts it at a given index. updateEntry later stamps it with a time
 * and an error value and may select it. resetEntriesAfter selects one entry and clears those after
 * it, so the map and list are expected to hold the same entries.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdapterResponseCollector {

    public final String requestId;
    public AdRequestResponse response = null;
    /**
     * Holds the first adapter whose key was found by updateEntry; later calls leave it unchanged.
     */
    public MediationAdapterResponse firstAdapter = null;
    public AdapterResponseInfo selectedEntry = null;
    public final Map entriesByKey = Collections.synchronizedMap(new HashMap());
    public final List entries = Collections.synchronizedList(new ArrayList());

    public AdapterResponseCollector(String str) {
        this.requestId = str;
    }

    /**
     * The flag picks which adapter field is the key, so entries added under one flag value are
     * only found again under the same value.
     */
    public static String getResponseKey(MediationAdapterResponse adapter) {
        if (((Boolean) AdsFlags.e.c.a(AdsSettingFlags.v4)).booleanValue()) {
            return adapter.p0;
        }
        return adapter.w;
    }

    public final void resetEntriesAfter(MediationAdapterResponse adapter) {
        Map map = this.entriesByKey;
        // A key with no entry gives null, and indexOf(null) yields -1, which sends control to the
        // fallback on selectedEntry.
        int indexOf = this.entries.indexOf(map.get(getResponseKey(adapter)));
        if (indexOf < 0 || indexOf >= map.size()) {
            indexOf = this.entries.indexOf(this.selectedEntry);
        }
        // For entries [A, B, C] and B's adapter, B becomes selected and C gets time 0 and a null
        // error; A is untouched.
        if (indexOf >= 0 && indexOf < map.size()) {
            List list = this.entries;
            this.selectedEntry = (AdapterResponseInfo) list.get(indexOf);
            while (true) {
                indexOf++;
                if (indexOf < list.size()) {
                    AdapterResponseInfo entry = (AdapterResponseInfo) list.get(indexOf);
                    entry.F = 0L;
                    entry.G = null;
                } else {
                    return;
                }
            }
        }
    }

    public final synchronized void addEntryAt(MediationAdapterResponse adapter, int index) {
        Map map = this.entriesByKey;
        String responseKey = getResponseKey(adapter);
        // A repeated key is ignored, so the first adapter seen for a key keeps its entry and
        // position.
        if (!map.containsKey(responseKey)) {
            Bundle bundle = new Bundle();
            JSONObject jSONObject = adapter.v;
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                try {
                    bundle.putString(next, jSONObject.getString(next));
                } catch (JSONException ignored) {
                }
            }
            AdapterResponseInfo entry = new AdapterResponseInfo(adapter.E, 0L, null, bundle, adapter.F, adapter.G, adapter.H, adapter.I);
            try {
                this.entries.add(index, entry);
            } catch (IndexOutOfBoundsException e) {
                AdSdkServices.B.h.d("AdapterResponseInfoCollector.addAdapterResponseInfoEntryAtLocation", e);
            }
            map.put(responseKey, entry);
        }
    }

    public final void updateEntry(MediationAdapterResponse adapter, long timeMillis, AdapterResponseError info, boolean z) {
        String responseKey = getResponseKey(adapter);
        Map map = this.entriesByKey;
        if (map.containsKey(responseKey)) {
            if (this.firstAdapter == null) {
                this.firstAdapter = adapter;
            }
            AdapterResponseInfo entry = (AdapterResponseInfo) map.get(responseKey);
            entry.F = timeMillis;
            entry.G = info;
            // Selection needs both the flag and z; otherwise selectedEntry keeps its earlier
            // value.
            if (((Boolean) AdsFlags.e.c.a(AdsSettingFlags.G7)).booleanValue() && z) {
                this.selectedEntry = entry;
            }
        }
    }
}
