package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads a hangman word list off the UI thread, then hands it to the view on the UI thread, where a
 * word is picked unless the view started another game since. The list is UTF-8, one
 * "category&lt;TAB&gt;WORD" a line; blank or malformed lines are skipped.
 */
public final class LoadTask implements Runnable {
    public final byte kind;
    public final HangmanView view;
    public final Context context;
    public final int resId;
    public final int requestId;
    public ArrayList<String[]> words;

    public LoadTask(HangmanView view, Context context, int resId, int requestId, byte kind) {
        this.kind = kind;
        this.view = view;
        this.context = context;
        this.resId = resId;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        if (words == null) {
            words = readWords(context, resId);
            view.post(this);
            return;
        }
        if (requestId != view.requestId || words.isEmpty()) {
            return;
        }
        view.wordList = words;
        view.pickNextWord();
        view.invalidate();
    }

    public static ArrayList<String[]> readWords(Context context, int resId) {
        ArrayList<String[]> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(resId), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int tab = line.indexOf('\t');
                if (tab <= 0) {
                    continue;
                }
                String category = line.substring(0, tab).trim();
                String word = line.substring(tab + 1).trim();
                if (!category.isEmpty() && !word.isEmpty()) {
                    list.add(new String[] { category, word });
                }
            }
        } catch (IOException | RuntimeException e) {
            list.clear();
        }
        return list;
    }
}
