package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Which store items and categories are kept out of the lists: those whose id is in
 * {@link #hiddenIds}, and those whose texts hold a word of {@link #hiddenTerms}. Both start
 * empty.
 */
public final class FilterUtils {
    public static final HashSet<String> hiddenIds = new HashSet<>();
    public static final HashSet<String> hiddenTerms = new HashSet<>();

    private FilterUtils() {
    }

    public static boolean isFiltered(String id, String[] texts) {
        if (id != null && hiddenIds.contains(id)) {
            return true;
        }
        for (String text : texts) {
            if (containsTerm(text)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isFilteredCategory(String category) {
        return containsTerm(category);
    }

    private static boolean containsTerm(String text) {
        if (text == null) {
            return false;
        }
        String lower = text.toLowerCase(Locale.ROOT);
        for (String term : hiddenTerms) {
            if (lower.contains(term)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The categories trimmed, without blanks, repeats (ignoring case) and filtered ones, in their
     * order; with addAll, "All" comes first.
     */
    public static ArrayList cleanCategories(List categories, boolean addAll) {
        ArrayList cleaned = new ArrayList();
        HashSet<String> seen = new HashSet<>();
        if (addAll) {
            cleaned.add("All");
            seen.add("all");
        }
        for (Object o : categories) {
            if (o == null) {
                continue;
            }
            String category = o.toString().trim();
            if (category.isEmpty() || isFilteredCategory(category)
                    || !seen.add(category.toLowerCase(Locale.ROOT))) {
                continue;
            }
            cleaned.add(category);
        }
        return cleaned;
    }
}
