package unnamed;

import android.content.Context;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

/**
 * Kind 0 reads the five-letter word list off the UI thread and hands it to the view (through
 * TaskRunnable6 kind 12); kind 1 reports the finished game once its last tiles have flipped.
 * Either is dropped when the view has started another game since.
 */
public final class WordLoadTask implements Runnable {
    public final byte kind;
    public final FiveLettersView view;
    public final int generation;

    public WordLoadTask(FiveLettersView view, int generation, byte kind) {
        this.kind = kind;
        this.view = view;
        this.generation = generation;
    }

    @Override
    public void run() {
        FiveLettersView v = view;
        switch (kind) {
            case 0:
                CanvasState list = loadWords(v.getContext());
                v.post(new TaskRunnable6(v, generation, list, (byte) 12));
                return;
            default:
                if (generation != v.generation) {
                    return;
                }
                if (v.won) {
                    v.showResult(v.filledRows, v.text(new Object[0], R.string.g_fiveletters_done),
                            v.text(new Object[0], R.string.g_fiveletters_right), SoundEffect.WIN);
                } else {
                    v.showResult(0, v.text(new Object[0], R.string.g_fiveletters_out),
                            v.text(new Object[] { v.answer }, R.string.g_fiveletters_was), SoundEffect.LOSE);
                }
                return;
        }
    }

    /**
     * The list holds one word a line. Every five-letter word of A to Z is both a possible answer
     * (items) and an accepted guess (words, lower case). An unreadable list gives empty ones.
     */
    public static CanvasState loadWords(Context context) {
        CanvasState list = new CanvasState((byte) 12);
        ArrayList<String> answers = new ArrayList<>();
        HashSet<String> accepted = new HashSet<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.five_letter_words), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String word = line.trim().toLowerCase(Locale.ROOT);
                if (word.length() == 5 && word.matches("[a-z]{5}") && accepted.add(word)) {
                    answers.add(word);
                }
            }
        } catch (IOException | RuntimeException e) {
            answers.clear();
            accepted.clear();
        }
        list.items = answers;
        list.words = accepted;
        return list;
    }
}
