package unnamed;

import android.app.Activity;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.WeakHashMap;

/**
 * The app picker's extra sections (explore entries, games and tools), and the work ids that a
 * work context has scheduled.
 */
public final class SectionBuilder {
    private static final WeakHashMap<WorkTaskContext, LinkedHashSet<String>> scheduled = new WeakHashMap<>();

    private SectionBuilder() {
    }

    /**
     * Adds a heading row titled title, then a row for each id ("launcher_apps:KIND",
     * "launcher_game:NAME" or "launcher_tool:NAME") labelled with its name; sorted puts the rows
     * in label order.
     */
    public static void addSection(Activity activity, ArrayList<PickerItem> sections, String title, List<String> ids, boolean sorted) {
        ArrayList<PickerItem> items = new ArrayList<>();
        for (String id : ids) {
            items.add(new PickerItem(id, labelOf(activity, id)));
        }
        if (sorted) {
            Collections.sort(items, (a, b) -> a.label.compareToIgnoreCase(b.label));
        }
        sections.add(new PickerItem(null, title));
        sections.addAll(items);
    }

    /** The name an entry id shows with: its game's, tool's or category's label. */
    static String labelOf(Activity activity, String id) {
        int colon = id.indexOf(':');
        String kind = id.substring(0, colon);
        String name = id.substring(colon + 1);
        try {
            switch (kind) {
                case "launcher_game":
                    return activity.getString(GameApp.valueOf(name).titleRes);
                case "launcher_tool":
                    return activity.getString(Tool.valueOf(name).labelRes);
                default:
                    if ("GAMES".equals(name)) {
                        return activity.getString(R.string.games_title);
                    }
                    if ("TOOLS".equals(name)) {
                        return activity.getString(R.string.tools_title);
                    }
                    return activity.getString(AppCategory.valueOf(name).labelRes);
            }
        } catch (IllegalArgumentException e) {
            return name;
        }
    }

    /** Schedules the work with this id in the context. */
    public static synchronized void addItem(WorkTaskContext context, String id) {
        scheduled.computeIfAbsent(context, key -> new LinkedHashSet<>()).add(id);
    }

    /** Cancels the work with this id in the context, if it is scheduled. */
    public static synchronized void cancel(WorkTaskContext context, String id) {
        LinkedHashSet<String> ids = scheduled.get(context);
        if (ids != null) {
            ids.remove(id);
        }
    }
}
