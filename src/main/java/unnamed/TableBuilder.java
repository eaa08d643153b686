package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * A shared word table for the word games, read once from the word list (getInstance); the desktop
 * also hands an activity and item through it to refresh a folder, and a list observer refreshes
 * it on change.
 */
public final class TableBuilder {
    private static TableBuilder instance;

    public Object activity;
    public Object item;
    /** Every word of the list, lower case; the possible answers in list order. */
    public HashSet<String> words = new HashSet<>();
    public ArrayList<String> answers = new ArrayList<>();
    public Context context;

    public static synchronized TableBuilder getInstance(Context context) {
        if (instance == null) {
            instance = new TableBuilder();
            instance.context = context.getApplicationContext();
            instance.refresh();
        }
        return instance;
    }

    /** Reads the word list again; an unreadable list leaves the table empty. */
    public void refresh() {
        if (context == null) {
            return;
        }
        CanvasState list = WordLoadTask.loadWords(context);
        answers = (ArrayList<String>) list.items;
        words = (HashSet<String>) list.words;
    }
}
