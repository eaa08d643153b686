/*
 * Orders list elements in one of several ways, picked by the kind byte. Files and history entries
 * come newest first, JSON records sort by date, count or id, card integers sort by rank or suit,
 * map entries by value, and named items by their text. Passing obj2 before obj in a call gives
 * descending order, so check which argument comes first to see a case's direction. Each case casts
 * both arguments to its own type, so one comparator suits lists of only that type.
 */
package unnamed;

import com.calroro.computerlauncher2.model.AppDetail;
import com.calroro.computerlauncher2.panel.SearchPanel;

import desktop.CustomViews.VideoWallpaperView;

import java.io.File;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

import kotlin.comparisons.ComparisonsKt;

public final class ItemComparator implements Comparator {
    /**
     * Selects the branch in compare; any value without its own case falls to the default, which
     * compares WordPlacement words.
     */
    public final byte kind;

    public ItemComparator(byte b) {
        this.kind = b;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            // Puts the most recently modified file first: with lastModified 200 for obj and 100
            // for obj2, Long.compare(100, 200) is negative, so the newer file leads.
            case 0:
                return Long.compare(((File) obj2).lastModified(), ((File) obj).lastModified());
            case 1:
                return Long.compare(((HistoryEntry) obj2).timestamp, ((HistoryEntry) obj).timestamp);
            case 8:
                // Uses natural order through compareValues, where a null sorts before any non-null
                // value.
                return ComparisonsKt.compareValues((Comparable) obj, (Comparable) obj2);
            case 7:
                String[] keywords = SearchPanel.quickAppKeywords;
                return Integer.compare(((RecentItem) obj2).launchCount, ((RecentItem) obj).launchCount);
            case 6:
                JSONObject jSONObject = (JSONObject) obj;
                JSONObject jSONObject2 = (JSONObject) obj2;
                // Compares dates as strings, newest first, and breaks ties by the larger id.
                // optString gives the empty string for a missing date, which is the smallest
                // string, so such records sort last.
                int compareTo2 = jSONObject2.optString("date").compareTo(jSONObject.optString("date"));
                return compareTo2 != 0 ? compareTo2 : Long.compare(jSONObject2.optLong("id"), jSONObject.optLong("id"));
            case 5:
                return SlideView.rankValue((Integer) obj) - SlideView.rankValue((Integer) obj2);
            case 3:
                return SlideView.rankValue((Integer) obj) - SlideView.rankValue((Integer) obj2);
            case 9:
                return ((NamedEntry) ((ListEntry) obj)).name.compareTo(((NamedEntry) ((ListEntry) obj2)).name);
            case 10:
                JSONObject jSONObject3 = (JSONObject) obj;
                JSONObject jSONObject4 = (JSONObject) obj2;
                // Puts the higher c first and then the newer t; optInt gives 0 when c is absent,
                // so records without it sink below any positive count.
                int optInt = jSONObject3.optInt("c");
                int optInt2 = jSONObject4.optInt("c");
                if (optInt != optInt2) {
                    return optInt2 - optInt;
                }
                return Long.compare(jSONObject4.optLong("t"), jSONObject3.optLong("t"));
            case 11:
                // Puts entries with the largest value first, e.g. a value of 9 before 4.
                return ((Integer) ((Map.Entry) obj2).getValue()).intValue() - ((Integer) ((Map.Entry) obj).getValue()).intValue();
            case 13:
                JSONObject jSONObject5 = (JSONObject) obj;
                JSONObject jSONObject6 = (JSONObject) obj2;
                LocalDate date = SettingsHost.parseDate(jSONObject5);
                LocalDate date2 = SettingsHost.parseDate(jSONObject6);
                // If SettingsHost.parseDate gives null for either record, the pair counts as
                // equal; otherwise earlier dates come first.
                if (date == null || date2 == null) {
                    return 0;
                }
                return date.compareTo(date2);
            case 4:
                Integer num = (Integer) obj;
                Integer num2 = (Integer) obj2;
                // Rank decides first and equal ranks fall back to suit, taking the suit index as
                // the value divided by 13, e.g. 27 gives suit 2 and 12 gives suit 0.
                return SlideView.rankValue(num.intValue()) != SlideView.rankValue(num2.intValue())
                        ? SlideView.rankValue(num) - SlideView.rankValue(num2)
                        : SlideView.suitOrder(num.intValue() / 13) - SlideView.suitOrder(num2.intValue() / 13);
            case 2:
                return SlideView.suitOrder(((Integer) obj).intValue() / 13) - SlideView.suitOrder(((Integer) obj2).intValue() / 13);
            case 12:
                ThreadPoolExecutor threadPoolExecutor = VideoWallpaperView.backgroundExecutor;
                return Long.compare(((File) obj2).lastModified(), ((File) obj).lastModified());
            case 26:
                // The app list, by label, ignoring case.
                return ((AppDetail) obj).label.compareToIgnoreCase(((AppDetail) obj2).label);
            default:
                return ((WordPlacement) obj).word.compareTo(((WordPlacement) obj2).word);
        }
    }
}
