/*
 * Runs a Leitner-box flashcard tool inside a ToolActivity. Decks of front/back cards are read from
 * decks.json at construction, changed in memory, and written back whole by saveDecks after each
 * change. Navigation, the review queue and its score live in fields that saveState copies to
 * shared preferences, and the constructor reads them back so the last screen reappears after a
 * restart. render is the single place that builds views: it clears the container and draws one of
 * four screens chosen by state, and setScreen, answerCard and a successful import each finish by
 * calling it. Grading goes through answerCard, while flipCard and updateFaceButtons switch the
 * visible side and its buttons, and CSV import and export arrive through bindItems with a request
 * code that picks the direction.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Flashcards: decks of cards with a front and a back, and four screens
 * (0 = deck list, 1 = deck detail, 2 = card editor, 3 = review session).
 * Reviews use Leitner boxes 1..5: a known card moves up one box and comes back
 * after that box's interval in days, a missed card drops back to box 1.
 * Decks are stored in decks.json, navigation and session state in the
 * "app_flashcards" preferences.
 */
public final class FlashcardPanel extends ScalableFrameLayout {

    // Indexed by box number (1..5): days until the next review.
    public static final int[] BOX_INTERVALS = {0, 1, 2, 4, 8, 16};

    // Colours of boxes 1..5 in the card list.
    public static final int[] BOX_COLORS = {
            0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF7CB342, 0xFF43A047};

    /**
     * Holds whatever render builds; every render empties it first, so no view survives a screen
     * change.
     */
    public final FrameLayout container;
    /**
     * The "app_flashcards" preferences: saveState writes the navigation and session keys here and
     * the constructor reads them back.
     */
    public final SharedPreferences prefs;
    /**
     * decks.json under files/apps/flashcards; loadDecks reads it once and saveDecks replaces it
     * whole.
     */
    public final File decksFile;
    /**
     * Raw list of Deck objects, cast on every read; its order is the order of the JSON array and
     * of the deck list tiles.
     */
    public final ArrayList decks = new ArrayList();
    /**
     * Added to the activity's back dispatcher in the constructor; render switches it on for
     * screens 1 to 3 and off on the deck list.
     */
    public final TaskRunner2 panelHandler;

    // Navigation state (0 deck list, 1 deck detail, 2 card editor, 3 review) +
    // the selections and the editor's unsaved drafts.
    public int state;
    public long deckId;                       // current deck (screens 1-3)
    public long cardId;                       // card being edited; 0 = new card
    /**
     * Text of the three edit fields, given to the fields as their starting value each time render
     * rebuilds them; restored from preferences at construction.
     */
    public String draftDeck = "", draftFront = "", draftBack = "";

    // Review session (screen 3): queue of card ids and score, persisted so a
    // session survives a restart.
    public ArrayList studyQueue = new ArrayList();
    public int rightCount, wrongCount;
    public boolean showingBack;     // showing the answer side of the front card
    public boolean cramMode;    // practice everything, don't touch box state/due
    // Set when decks.json could not be read, so saveDecks leaves the file as it is.
    private boolean loadFailed;

    /**
     * The order of steps matters: decks are loaded before the saved deckId is checked against
     * them, and container and panelHandler must exist before the final render, which uses both.
     */
    public FlashcardPanel(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("app_flashcards", Context.MODE_PRIVATE);
        File base = new File(activity.getFilesDir(), "apps/flashcards");
        // The mkdirs result is not checked; loadDecks treats a missing decks.json as having no
        // decks.
        base.mkdirs();
        decksFile = new File(base, "decks.json");
        loadDecks();
        state = prefs.getInt("screen", 0);
        deckId = prefs.getLong("deck", 0);
        cardId = prefs.getLong("card", 0);
        draftDeck = prefs.getString("draftDeck", "");
        draftFront = prefs.getString("draftFront", "");
        draftBack = prefs.getString("draftBack", "");
        rightCount = prefs.getInt("right", 0);
        wrongCount = prefs.getInt("wrong", 0);
        showingBack = prefs.getBoolean("flipped", false);
        cramMode = prefs.getBoolean("cram", false);
        // Restore the review queue; ids of cards deleted since are skipped when
        // the session is rendered. Only a missing deck sends back to the list.
        String[] queueIds = prefs.getString("queue", "").split(",");
        // Example: a stored "12,abc,,15" yields the queue 12, 15, because empty pieces are skipped
        // and a non-numeric piece is dropped; a stored empty string splits into one empty piece,
        // which is skipped too.
        for (int i = 0; i < queueIds.length; i++) {
            if (!queueIds[i].isEmpty()) {
                try { studyQueue.add(Long.parseLong(queueIds[i])); } catch (NumberFormatException ignored) {}
            }
        }
        if (state != 0 && currentDeck() == null) state = 0;
        container = new FrameLayout(activity);
        addView(container);
        // Created before render, whose first step calls setActive on it.
        panelHandler = new TaskRunner2(this, (byte) 8);
        ((ToolActivity) getContext()).getBackDispatcher()
                .addCallback((ToolActivity) getContext(), panelHandler);
        // First draw of the restored screen.
        render();
    }

    // ---- Persistence. Decks are one JSON document, written to a temp file
    // and renamed into place. ----

    private void loadDecks() {
        // Starts from an empty list; a missing file leaves it empty with loadFailed false, so the
        // first save creates the file.
        decks.clear();
        if (!decksFile.exists()) return;
        try {
            // The whole file is parsed as one JSON array of deck objects, each with id, name,
            // shuffle and a cards array whose entries use the short keys f and b.
            JSONArray arr = new JSONArray(new String(Files.readAllBytes(decksFile.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                Deck d = new Deck();
                // id is required: getLong throws JSONException when it is missing, which aborts
                // the whole load; the other keys fall back to defaults (empty name, shuffle on, no
                // cards).
                d.id = o.getLong("id");
                d.name = o.optString("name");
                d.shuffle = o.optBoolean("shuffle", true);
                JSONArray cs = o.optJSONArray("cards");
                for (int j = 0; cs != null && j < cs.length(); j++) {
                    JSONObject c = cs.getJSONObject(j);
                    Card card = new Card();
                    card.id = c.getLong("id");
                    card.front = c.optString("f");
                    card.back = c.optString("b");
                    // Clamping keeps box in 1..5 so BOX_COLORS[box - 1] and BOX_INTERVALS[box]
                    // stay in range; a stored 0 becomes 1, a stored 9 becomes 5.
                    card.box = Math.max(1, Math.min(5, c.optInt("box", 1)));
                    // A missing due becomes 0, which is at or before any day index, so such a card
                    // counts as due at once.
                    card.due = c.optLong("due", 0);
                    d.cards.add(card);
                }
                decks.add(d);
            }
        } catch (IOException | JSONException ignored) {
            // All or nothing: one malformed entry or a read error drops every deck in memory;
            // saveDecks then leaves the file untouched so it can be read again on the next start.
            decks.clear();
            loadFailed = true;
        }
    }

    /**
     * Writes every deck and card with the same keys loadDecks reads, so a save followed by a load
     * keeps box and due.
     */
    public final void saveDecks() {
        // After a failed load every save in this process is skipped, so edits made afterwards stay
        // in memory only.
        if (loadFailed) return;
        JSONArray arr = new JSONArray();
        try {
            for (int i = 0; i < decks.size(); i++) {
                Deck d = (Deck) decks.get(i);
                JSONObject o = new JSONObject();
                o.put("id", d.id);
                o.put("name", d.name);
                o.put("shuffle", d.shuffle);
                JSONArray cs = new JSONArray();
                for (int j = 0; j < d.cards.size(); j++) {
                    Card c = d.cards.get(j);
                    JSONObject co = new JSONObject();
                    co.put("id", c.id);
                    co.put("f", c.front);
                    co.put("b", c.back);
                    co.put("box", c.box);
                    co.put("due", c.due);
                    cs.put(co);
                }
                o.put("cards", cs);
                arr.put(o);
            }
        } catch (JSONException ignored) {
            // Any serialisation error abandons the save before any file is touched.
            return;
        }
        // The JSON text goes first to a temp file whose name FileNames.tempName builds from
        // decksFile.
        File tmp = new File(FileNames.tempName(decksFile, new StringBuilder(), ".tmp"));
        try (FileOutputStream fos = new FileOutputStream(tmp)) {
            fos.write(arr.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A write failure returns before the rename, leaving decks.json with its previous
            // contents.
            return;
        }
        // Renaming moves the new content over decks.json in one step instead of rewriting it in
        // place.
        tmp.renameTo(decksFile);
    }

    /**
     * The queue is stored as comma-joined ids (ids 12 and 15 become "12,15"), which the
     * constructor splits back; apply() commits in the background, so callers don't wait for the
     * disk.
     */
    public final void saveState() {
        StringBuilder q = new StringBuilder();
        for (int i = 0; i < studyQueue.size(); i++) {
            // The comma goes before every id but the first, so no trailing separator appears.
            if (q.length() > 0) q.append(',');
            q.append(studyQueue.get(i));
        }
        prefs.edit().putInt("screen", state).putLong("deck", deckId)
                .putLong("card", cardId).putString("queue", q.toString())
                .putInt("right", rightCount).putInt("wrong", wrongCount)
                .putBoolean("flipped", showingBack).putBoolean("cram", cramMode)
                .apply();
    }

    // ---- CSV import / export ----

    @Override
    public final void bindItems(int requestCode, List uris) {
        // Both actions work on the current deck and use only the first uri; with no uri or no
        // current deck nothing happens.
        Deck deck = currentDeck();
        if (uris.isEmpty() || deck == null) return;
        ArrayList cards = deck.cards;
        Context c = getContext();
        // Code 4201 reads CSV rows and appends them to the deck as new cards.
        if (requestCode == 4201) {
            int imported = 0;
            try (InputStream in = c.getContentResolver().openInputStream((Uri) uris.get(0))) {
                if (in == null) throw new IOException("no stream");
                ArrayList rows = parseCsv(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
                // Ids start at nextId() and rise by one per imported card, so each is above every
                // existing id.
                long id = nextId();
                // New cards are due today, so they count toward the due total right away.
                long today = todayEpochDay();
                for (int i = 0; i < rows.size(); i++) {
                    String[] row = (String[]) rows.get(i);
                    // At most 5000 cards are taken per import; later rows are ignored.
                    if (imported >= 5000) break;
                    // Rows need a front and a back; a leading "front,back" header is skipped.
                    if (row.length >= 2 && !row[0].trim().isEmpty() && !row[1].trim().isEmpty()
                            && (imported != 0 || !row[0].trim().equalsIgnoreCase("front")
                            || !row[1].trim().equalsIgnoreCase("back"))) {
                        // Example: rows ["Front","Back"], ["cat","chat"], ["","x"] import one
                        // card: the header is skipped because imported is still 0, and the row
                        // with a blank front is dropped; a "front","back" row after the first
                        // import becomes a card.
                        Card card = new Card();
                        card.id = id;
                        card.front = row[0].trim();
                        card.back = row[1].trim();
                        card.due = today;
                        cards.add(card);
                        imported++;
                        id++;
                    }
                }
            } catch (IOException | SecurityException e) {
                // A failed open or read shows the failure toast and returns without saving or
                // redrawing.
                ViewFactory.showToast(c, formatString(new Object[]{}, R.string.ap_flash_import_failed));
                return;
            }
            // Save and redraw follow only a successful read, so the deck detail shows the new card
            // count.
            saveDecks();
            ViewFactory.showToast(c, formatString(new Object[]{imported}, R.string.ap_flash_imported));
            render();
            return;
        }
        // Code 4202 writes the deck as CSV: a front,back header, then one comma-separated line per
        // card, each ending in a newline.
        if (requestCode == 4202) {
            StringBuilder csv = new StringBuilder("front,back\n");
            for (int i = 0; i < cards.size(); i++) {
                Card card = (Card) cards.get(i);
                csv.append(csvField(card.front));
                csv.append(',');
                csv.append(csvField(card.back));
                csv.append('\n');
            }
            // Mode "w" opens the chosen document for writing; the success toast gives the number
            // of cards written.
            try (OutputStream out = c.getContentResolver().openOutputStream((Uri) uris.get(0), "w")) {
                if (out == null) throw new IOException("no stream");
                out.write(csv.toString().getBytes(StandardCharsets.UTF_8));
                ViewFactory.showToast(c, formatString(new Object[]{cards.size()}, R.string.ap_flash_exported));
            } catch (IOException | SecurityException e) {
                ViewFactory.showToast(c, formatString(new Object[]{}, R.string.ap_flash_export_failed));
            }
        }
    }

    // Quotes a CSV field when it holds a comma, quote or line break.
    public static String csvField(String s) {
        // Example: He said "hi", ok becomes "He said ""hi"", ok" with inner quotes doubled and the
        // whole wrapped, while cat comes back unchanged; semicolons and tabs are not quoted, since
        // export always separates with commas.
        if (!s.contains(",") && !s.contains("\"") && !s.contains("\n") && !s.contains("\r")) {
            return s;
        }
        return "\"" + s.replace("\"", "\"\"") + "\"";
    }

    // Reads up to about 4 MB of CSV text into rows of fields (String[]).
    public static ArrayList parseCsv(BufferedReader reader) throws IOException {
        // Reads 4096-char chunks and stops once more than 4,000,000 chars are held, so the text
        // kept can pass that limit by up to one chunk; anything after it is ignored and the last
        // row may be cut.
        StringBuilder text = new StringBuilder();
        char[] buf = new char[4096];
        do {
            int n = reader.read(buf);
            if (n <= 0) break;
            text.append(buf, 0, n);
        } while (text.length() <= 4000000);
        String s = text.toString();
        // A leading byte order mark, decoded as U+FEFF, is removed so it doesn't end up in the
        // first field.
        if (s.startsWith("\ufeff")) s = s.substring(1);
        // The separator is taken from the first line: comma, else semicolon, else tab.
        int eol = s.indexOf('\n');
        String firstLine = eol < 0 ? s : s.substring(0, eol);
        // Example: a first line "front;back" has no comma but a semicolon, so ';' splits the whole
        // text; a first line with none of the three keeps ','. The test ignores quoting, so a
        // comma inside a quoted first-line field still selects ','.
        char sep = ',';
        if (firstLine.indexOf(',') < 0) {
            if (firstLine.indexOf(';') >= 0) {
                sep = ';';
            } else if (firstLine.indexOf('\t') >= 0) {
                sep = '\t';
            }
        }
        ArrayList rows = new ArrayList();
        ArrayList fields = new ArrayList();
        StringBuilder field = new StringBuilder();
        // quoted is true between an opening quote at the start of a field and its closing quote;
        // inside it, separators and line breaks are kept as text.
        boolean quoted = false;
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (quoted) {
                if (ch == '"') {
                    // A doubled quote inside a quoted field stands for one quote character; i is
                    // advanced past the second one.
                    if (i + 1 < s.length() && s.charAt(i + 1) == '"') {
                        field.append('"');
                        i++;
                    } else {
                        quoted = false;
                    }
                } else {
                    field.append(ch);
                }
            } else if (ch == '"' && field.length() == 0) {
                quoted = true;
            } else if (ch == sep) {
                fields.add(field.toString());
                field.setLength(0);
            } else if (ch != '\n' && ch != '\r') {
                field.append(ch);
            } else {
                // CRLF counts as one line break, and a lone CR or LF also ends the row; a blank
                // line yields a row with a single empty field, which import then skips.
                if (ch == '\r' && i + 1 < s.length() && s.charAt(i + 1) == '\n') {
                    i++;
                }
                fields.add(field.toString());
                field.setLength(0);
                rows.add((String[]) fields.toArray(new String[0]));
                fields.clear();
            }
        }
        // The last row is kept even without a trailing newline, as long as it holds any text or
        // separator.
        if (field.length() > 0 || !fields.isEmpty()) {
            fields.add(field.toString());
            rows.add((String[]) fields.toArray(new String[0]));
        }
        return rows;
    }

    // ---- Helpers ----

    public final long nextId() {
        // Taking the max of the clock and every deck and card id plus one gives an id above all
        // existing ones: with ids up to 1000 it returns the clock value, and with an id ahead of
        // the clock it returns that id + 1.
        long max = System.currentTimeMillis();
        for (int i = 0; i < decks.size(); i++) {
            Deck d = (Deck) decks.get(i);
            max = Math.max(max, d.id + 1);
            for (int j = 0; j < d.cards.size(); j++) max = Math.max(max, d.cards.get(j).id + 1);
        }
        return max;
    }

    public static long todayEpochDay() {
        Calendar c = Calendar.getInstance();
        // Local-time day index (so a card due "tomorrow" really is tomorrow).
        long offset = c.getTimeZone().getOffset(c.getTimeInMillis());
        return (c.getTimeInMillis() + offset) / 86_400_000L;
    }

    /**
     * Counts cards whose due day is today or earlier, so a card answered right today, pushed to a
     * later day, drops out.
     */
    public static int dueCount(Deck d) {
        long today = todayEpochDay();
        int n = 0;
        for (int i = 0; i < d.cards.size(); i++) {
            if (d.cards.get(i).due <= today) n++;
        }
        return n;
    }

    /**
     * Linear search by id; null when no card has that id, which render treats as a stale queue
     * entry or, in the editor, as a new card.
     */
    public static Card findCard(Deck d, long id) {
        for (int i = 0; i < d.cards.size(); i++) {
            Card c = d.cards.get(i);
            if (c.id == id) return c;
        }
        return null;
    }

    // Switch screens and persist navigation state so it survives a restart.
    public final void setScreen(int s) {
        // Saving before render means that a render which falls back through setScreen(0) also
        // persists the fallback.
        state = s;
        saveState();
        render();
    }

    // Grade the current card: spaced repetition commits the box/due change
    // live (cram mode touches nothing), correct cards leave the session,
    // misses go to the back of the queue.
    public final void answerCard(Card c, boolean correct) {
        // Removes the head of the queue without looking c up, so callers pass the card whose id is
        // at the head.
        studyQueue.remove(0);
        if (correct) {
            rightCount++;
            if (!cramMode) {
                // Example: a card in box 2 answered right moves to box 3 and is due today + 4; a
                // card in box 5 stays there and is due today + 16.
                c.box = Math.min(5, c.box + 1);
                c.due = todayEpochDay() + BOX_INTERVALS[c.box];
            }
        } else {
            wrongCount++;
            if (!cramMode) {
                // A miss resets the card to box 1 and due today, and its id goes to the tail so it
                // comes back later in the same session.
                c.box = 1;
                c.due = todayEpochDay();
            }
            studyQueue.add(c.id);
        }
        // Decks are saved in cram mode too, though no card changed; showingBack is cleared so the
        // next card opens on its front.
        saveDecks();
        showingBack = false;
        saveState();
        render();
    }

    /**
     * Linear search on deckId; null means the deck is gone, and each render branch for screens 1
     * to 3 answers that with setScreen(0).
     */
    public final Deck currentDeck() {
        for (int i = 0; i < decks.size(); i++) {
            Deck d = (Deck) decks.get(i);
            if (d.id == deckId) return d;
        }
        return null;
    }

    /**
     * Puts a viewport-filling ScrollView into container and returns its padded column, so callers
     * only add rows to the returned page.
     */
    public final LinearLayout createScrollPage() {
        ScrollView scroll = new ScrollView(getContext());
        scroll.setFillViewport(true);
        LinearLayout page = ViewFactory.createColumn(getContext());
        int p = dpToPx(16);
        page.setPadding(p, dpToPx(4), p, dpToPx(24));
        scroll.addView(page);
        container.addView(scroll);
        return page;
    }

    /**
     * Rebuilds the whole view tree from the fields, so it can be called after any change; a state
     * other than 1, 2 or 3 draws the deck list.
     */
    public final void render() {
        // The handler is only active away from the deck list.
        panelHandler.setActive(state != 0);
        container.removeAllViews();
        if (state == 3) {
            // Review session: one card face + Know/Don't know score row.
            Context c = getContext();
            Deck deck = currentDeck();
            if (deck == null) { setScreen(0); return; } // deck deleted mid-review
            // Skip queue entries whose card was deleted (does not end the
            // session — the rest of the queue is still valid).
            while (!studyQueue.isEmpty() && findCard(deck, ((Long) studyQueue.get(0)).longValue()) == null) {
                studyQueue.remove(0);
            }
            LinearLayout page = ViewFactory.createColumn(c);
            int p = dpToPx(16);
            page.setPadding(p, dpToPx(4), p, p);
            container.addView(page);
            // An empty queue, whether reached by answering or by the cleanup above, shows the
            // score as right out of right + wrong.
            if (studyQueue.isEmpty()) {
                // Session summary.
                page.addView(ViewFactory.createMessage(c,
                        formatString(new Object[]{}, R.string.ap_flash_session_done),
                        formatString(new Object[]{rightCount, rightCount + wrongCount}, R.string.ap_flash_session_score)));
                TextView back = ViewFactory2.createButton(c, formatString(new Object[]{}, R.string.ap_flash_back_to_deck),
                        new ActionClickListener6(this, (byte) 2));
                LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(48));
                blp.gravity = Gravity.CENTER_HORIZONTAL;
                page.addView(back, blp);
                return;
            }
            // Not null here: the loop above left a head id that matches a card.
            Card top = findCard(deck, ((Long) studyQueue.get(0)).longValue());
            // Progress: review position (plus a practice marker in cram mode)
            // and a bar showing this session's progress.
            int total = (rightCount + wrongCount) + studyQueue.size();
            TextView progress = ViewFactory2.createLabel(c, 14, R.color.tg_text_secondary, false);
            progress.setText(formatString(new Object[]{(rightCount + wrongCount) + 1, total},
                    R.string.ap_flash_progress)
                    + (cramMode ? "  ·  " + formatString(new Object[]{}, R.string.ap_flash_practice) : ""));
            page.addView(progress);
            ProgressBar bar = new ProgressBar(c, null, android.R.attr.progressBarStyleHorizontal);
            // setMax is kept at 1 or more so the bar always has a valid range.
            bar.setMax(Math.max(1, total));
            bar.setProgress(rightCount + wrongCount);
            page.addView(bar, ViewFactory.createParams(c, ViewGroup.LayoutParams.MATCH_PARENT,
                    dpToPx(10), 0, 4, 0, 10));
            // Card and buttons side by side when the screen is wide, a
            // vertical stack otherwise.
            boolean wide = ViewFactory.isWide(c);
            LinearLayout cardRow = wide ? ViewFactory.createRow(c) : ViewFactory.createColumn(c);
            page.addView(cardRow, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

            // The card face: the front only, tap to flip to the back. A card
            // flip rotates the card around its vertical axis. The content
            // scrolls INSIDE the card — text size never moves the buttons.
            FrameLayout cardFace = new FrameLayout(c);
            int faceColor = c.getColor(R.color.tg_sheet_group);
            cardFace.setBackground(ViewFactory.roundedBackground(dpToPx(24), faceColor));
            cardFace.setElevation(dpToPx(2));
            // A large camera distance keeps the rotationY flip from looking stretched while the
            // card turns.
            cardFace.setCameraDistance(8 * dpToPx(1600));
            final TextView tvFront = ViewFactory2.createLabel(c, 24, R.color.tg_text_primary, true);
            tvFront.setGravity(Gravity.CENTER);
            tvFront.setPadding(dpToPx(20), dpToPx(20), dpToPx(20), dpToPx(20));
            final TextView tvSide = ViewFactory2.createLabel(c, 12, R.color.tg_accent, true);
            tvSide.setPadding(dpToPx(16), dpToPx(12), dpToPx(16), 0);
            TextView tvHint = ViewFactory2.createLabel(c, 12, R.color.tg_text_secondary, false);
            tvHint.setText(R.string.ap_flash_tap_flip);
            tvHint.setPadding(0, 0, 0, dpToPx(12));
            final Card faceShown = top;
            // applyFace fills the text views for this card and the current side once before the
            // face is shown, and it is also handed to every flip listener.
            final TaskDispatcher applyFace = new TaskDispatcher(this, tvFront, faceShown, tvSide, tvHint);
            applyFace.run();
            // Center only when it fits: short card on top, tall card scrolls.
            ScrollView faceScroll = new ScrollView(c);
            faceScroll.setFillViewport(true);
            FrameLayout frontHolder = new FrameLayout(c);
            frontHolder.addView(tvFront, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
            faceScroll.addView(frontHolder);
            cardFace.addView(faceScroll, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            cardFace.addView(tvSide, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.TOP));
            cardFace.addView(tvHint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            // Wide: the face takes weight 1.4 against 1 for the buttons; narrow: the face takes
            // the height left above the buttons.
            cardRow.addView(cardFace, wide
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.4f)
                    : new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

            // Answer zone: the action buttons have a fixed height.
            LinearLayout buttons = wide ? ViewFactory.createColumn(c) : ViewFactory.createRow(c);
            buttons.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams buttonsParams = wide
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (wide) {
                buttonsParams.setMarginStart(dpToPx(16));
            } else {
                buttonsParams.topMargin = dpToPx(14);
            }
            cardRow.addView(buttons, buttonsParams);
            // Before the flip only the show-answer button is visible, after it
            // the two grading buttons.
            TextView show = ViewFactory.createButton(c, formatString(new Object[]{}, R.string.ap_flash_show_answer),
                    new FlipClickListener(this, cardFace, applyFace, buttons, (byte) 0));
            // Again and Know carry this deck and card, told apart by codes 1 and 2.
            TextView again = ViewFactory2.createButton(getContext(), formatString(new Object[]{}, R.string.ap_flash_again), new CardActionListener(this, deck, top, (byte) 1));
            again.setBackground(ViewFactory.roundedBackground(dpToPx(26), 0xFFE53935));
            TextView know = ViewFactory2.createButton(getContext(), formatString(new Object[]{}, R.string.ap_flash_knew), new CardActionListener(this, deck, top, (byte) 2));
            know.setBackground(ViewFactory.roundedBackground(dpToPx(26), 0xFF43A047));
            if (wide) {
                int bh = dpToPx(52);
                buttons.addView(show, ViewFactory.createParams(c,
                        ViewGroup.LayoutParams.MATCH_PARENT, bh, 0, 0, 0, 10));
                buttons.addView(again, ViewFactory.createParams(c,
                        ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(52), 0, 0, 0, 10));
                buttons.addView(know, ViewFactory.createParams(c,
                        ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(52), 0, 0, 0, 0));
            } else {
                buttons.addView(show, new LinearLayout.LayoutParams(0, dpToPx(52), 1));
                buttons.addView(again, new LinearLayout.LayoutParams(0, dpToPx(52), 1));
                LinearLayout.LayoutParams klp = new LinearLayout.LayoutParams(0, dpToPx(52), 1);
                klp.setMarginStart(dpToPx(10));
                buttons.addView(know, klp);
            }
            // The whole card flips on a tap, the text area included.
            cardFace.setOnClickListener(new FlipClickListener(this, cardFace, applyFace, buttons, (byte) 1));
            frontHolder.setOnClickListener(new FlipClickListener(this, cardFace, applyFace, buttons, (byte) 2));
            // Sets the starting button visibility from showingBack, which can be true after a
            // restart halfway through a card.
            updateFaceButtons(buttons);
            return;
        }
        if (state == 1) {
            Context c = getContext();
            Deck deck = currentDeck();
            if (deck == null) { setScreen(0); return; } // deck deleted elsewhere
            LinearLayout page = createScrollPage();
            // Deck card: name, stats, box diagram and the study / add-card row;
            // then the deck actions, then the card list.
            LinearLayout info = ViewFactory2.createCardLayout(c);
            info.setPadding(dpToPx(16), dpToPx(14), dpToPx(16), dpToPx(14));
            TextView tvName = ViewFactory2.createLabel(c, 20, R.color.tg_text_primary, true);
            tvName.setText(deck.name);
            info.addView(tvName);
            // mastered counts cards in box 5, the top box.
            int due = dueCount(deck);
            int mastered = 0;
            for (int i = 0; i < deck.cards.size(); i++) if (deck.cards.get(i).box == 5) mastered++;
            TextView stats = ViewFactory2.createLabel(c, 14, R.color.tg_text_secondary, false);
            stats.setText(formatString(new Object[]{deck.cards.size(), due, mastered}, R.string.ap_flash_deck_stats));
            stats.setPadding(0, dpToPx(4), 0, dpToPx(10));
            info.addView(stats);
            // Box diagram of the deck, with its legend.
            if (!deck.cards.isEmpty()) {
                // The box bar is drawn only when the deck has cards.
                info.addView(new BoxLegendBar(c, deck), new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(10)));
                TextView legend = ViewFactory2.createLabel(c, 12, R.color.tg_text_secondary, false);
                legend.setText(R.string.ap_flash_boxes_legend);
                legend.setPadding(0, dpToPx(6), 0, 0);
                info.addView(legend);
            }
            // Study button (due cards, or all when none are due) next to the
            // add-card button.
            LinearLayout row = ViewFactory.createRow(c);
            row.setPadding(0, dpToPx(12), 0, 0);
            // due picks both the label and the value handed to the listener, so a deck with
            // nothing due offers to study every card.
            TextView study = ViewFactory.createButton(c,
                    due > 0 ? formatString(new Object[]{due}, R.string.ap_flash_study_due)
                            : formatString(new Object[]{}, R.string.ap_flash_study_all),
                    new StudyClickListener(this, deck, c, due, (byte) 2));
            row.addView(study, ViewFactory.weightParams(1));
            TextView add = ViewFactory.createTextButton(c, formatString(new Object[]{}, R.string.ap_flash_add_card),
                    new ActionClickListener6(this, (byte) 0));
            ViewFactory.styleButton(add);
            LinearLayout.LayoutParams alp = ViewFactory.weightParams(1);
            alp.setMarginStart(dpToPx(8));
            row.addView(add, alp);
            info.addView(row);
            page.addView(info);

            // Deck management rows.
            ViewGroup actions = ViewFactory.createGroup(page);
            // Only the shuffle row shows a real on/off value; the other rows pass false and act as
            // plain action rows.
            actions.addView(ViewFactory.createToggleRow(c, formatString(new Object[]{}, R.string.ap_flash_shuffle),
                    deck.shuffle, new DeckMenuClickListener(this, deck, (byte) 0)),
                    ViewFactory.rowParams(c));
            actions.addView(ViewFactory.createToggleRow(c, formatString(new Object[]{}, R.string.ap_flash_import),
                    false, new ActionClickListener6(this, (byte) 1)),
                    ViewFactory.rowParams(c));
            actions.addView(ViewFactory.createToggleRow(c, formatString(new Object[]{}, R.string.ap_flash_export),
                    false, new ClickHandler(this, deck, c, (byte) 8)),
                    ViewFactory.rowParams(c));
            actions.addView(ViewFactory.createToggleRow(c, formatString(new Object[]{}, R.string.ap_flash_rename),
                    false, new DeckMenuClickListener(this, deck, (byte) 1)),
                    ViewFactory.rowParams(c));
            actions.addView(ViewFactory.createToggleRow(c, formatString(new Object[]{}, R.string.ap_flash_delete_deck),
                    false, new DeckMenuClickListener(this, deck, (byte) 2)),
                    ViewFactory.rowParams(c));

            if (deck.cards.isEmpty()) {
                page.addView(ViewFactory.createMessage(c, formatString(new Object[]{}, R.string.ap_flash_no_cards),
                        formatString(new Object[]{}, R.string.ap_flash_no_cards_hint)));
            } else {
                page.addView(ViewFactory2.createHeader(c, formatString(new Object[]{}, R.string.ap_flash_cards)));
                // Each row: a coloured dot for the card's box, the question on
                // top and the answer below.
                LinearLayout group = ViewFactory2.createCardLayout(c);
                group.setPadding(dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4));
                for (int i = 0; i < deck.cards.size(); i++) {
                    Card card = deck.cards.get(i);
                    LinearLayout item = ViewFactory.createRow(c);
                    item.setMinimumHeight(dpToPx(56));
                    item.setPadding(dpToPx(12), dpToPx(8), dpToPx(12), dpToPx(8));
                    // Leitner-box indicator: red (just started) .. green (mastered).
                    View dot = new View(c);
                    // card.box stays in 1..5 through loading and grading, so box - 1 indexes the
                    // five colours.
                    int boxColor = BOX_COLORS[card.box - 1];
                    dot.setBackground(ViewFactory.roundedBackground(dpToPx(5), boxColor));
                    item.addView(dot, new LinearLayout.LayoutParams(dpToPx(10), dpToPx(10)));
                    // Question and answer stacked, each cut to two lines.
                    LinearLayout texts = ViewFactory.createColumn(c);
                    texts.setPadding(dpToPx(12), 0, 0, 0);
                    TextView front = ViewFactory2.createLabel(c, 15, R.color.tg_text_primary, true);
                    front.setText(card.front);
                    front.setMaxLines(2);
                    front.setEllipsize(TextUtils.TruncateAt.END);
                    TextView back = ViewFactory2.createLabel(c, 13, R.color.tg_text_secondary, false);
                    back.setText(card.back);
                    back.setMaxLines(2);
                    back.setEllipsize(TextUtils.TruncateAt.END);
                    texts.addView(front);
                    texts.addView(back);
                    item.addView(texts, ViewFactory.weightParams(1));
                    item.setOnClickListener(new CardActionListener(this, card));
                    group.addView(item);
                }
                page.addView(group);
            }
        } else if (state == 2) {
            Context c = getContext();
            Deck deck = currentDeck();
            if (deck == null) { setScreen(0); return; }
            // A nonzero cardId whose card was deleted also gets null here, so the editor then
            // opens as a new card.
            Card card = cardId != 0 ? findCard(deck, cardId) : null; // null = new card
            LinearLayout page = createScrollPage();
            page.addView(ViewFactory2.createHeader(c, card == null ? formatString(new Object[]{}, R.string.ap_flash_new_card)
                    : formatString(new Object[]{}, R.string.ap_flash_edit_card)));
            // Input card: the question and the answer fields in one group.
            LinearLayout input = ViewFactory2.createCardLayout(c);
            input.setPadding(dpToPx(16), dpToPx(14), dpToPx(16), dpToPx(14));
            TextView tvFrontLabel = ViewFactory2.createLabel(c, 13, R.color.tg_text_secondary, true);
            tvFrontLabel.setText(R.string.ap_flash_front);
            input.addView(tvFrontLabel);
            EditText etFront = ViewFactory.createEditText(c, formatString(new Object[]{}, R.string.ap_flash_front_hint), draftFront, true, new DraftSavingConsumer(this, (byte) 1));
            LinearLayout.LayoutParams frontParams = ViewFactory.createParams(c,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 6, 0, 12);
            input.addView(etFront, frontParams);
            TextView tvBackLabel = ViewFactory2.createLabel(c, 13, R.color.tg_text_secondary, true);
            tvBackLabel.setText(R.string.ap_flash_back);
            input.addView(tvBackLabel);
            EditText etBack = ViewFactory.createEditText(c, formatString(new Object[]{}, R.string.ap_flash_back_hint), draftBack, true, new DraftSavingConsumer(this, (byte) 2));
            LinearLayout.LayoutParams backParams = ViewFactory.createParams(c,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 6, 0, 12);
            input.addView(etBack, backParams);
            // Save (primary) + Done for a new card / Delete for an existing one.
            LinearLayout actions = ViewFactory.createRow(c);
            // The two SaveDeleteListener constructors differ only in the order of the context and
            // card arguments; the first goes on Save, the second on Done/Delete.
            TextView save = ViewFactory.createButton(c, formatString(new Object[]{}, R.string.ap_flash_save), new SaveDeleteListener(this, c, card, deck));
            actions.addView(save, ViewFactory.weightParams(1));
            int cancelResId = card == null ? R.string.ap_flash_done : R.string.ap_flash_delete;
            TextView cancel = ViewFactory.createTextButton(c, formatString(new Object[]{}, cancelResId), new SaveDeleteListener(this, card, c, deck));
            ViewFactory.styleButton(cancel);
            if (card != null) cancel.setTextColor(0xFFE53935); // red = destructive
            LinearLayout.LayoutParams clp = ViewFactory.weightParams(1);
            clp.setMarginStart(dpToPx(8));
            actions.addView(cancel, clp);
            input.addView(actions);
            page.addView(input);
            // Focus goes to the question field only for a new card with an empty question draft,
            // so a restored draft doesn't grab focus.
            if (card == null && draftFront.isEmpty()) etFront.requestFocus();
        } else {
            // Deck list.
            Context c = getContext();
            LinearLayout page = createScrollPage();
            LinearLayout form = ViewFactory.createRow(c);
            // The new-deck draft is the field's starting text; the Add button gets the field
            // itself, code 13.
            EditText etDeck = ViewFactory.createEditText(c, formatString(new Object[]{}, R.string.ap_flash_new_deck_hint), draftDeck, false, new DraftSavingConsumer(this, (byte) 0));
            form.addView(etDeck, ViewFactory.weightParams(1));
            TextView create = ViewFactory2.createButton(c, formatString(new Object[]{}, R.string.ap_flash_add), new ButtonClickListener(this, etDeck, (byte) 13));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(48));
            lp.setMarginStart(dpToPx(8));
            form.addView(create, lp);
            form.setPadding(0, dpToPx(8), 0, dpToPx(8));
            page.addView(form);

            if (decks.isEmpty()) {
                page.addView(ViewFactory.createMessage(c, formatString(new Object[]{}, R.string.ap_flash_empty),
                        formatString(new Object[]{}, R.string.ap_flash_empty_hint)));
            } else {
                page.addView(ViewFactory2.createHeader(c, formatString(new Object[]{}, R.string.ap_flash_decks)));
                // One tile per deck — name, card and due counts, box bar —
                // arranged in one or two columns depending on how wide the
                // window is.
                boolean twoCol = getResources().getConfiguration().screenWidthDp >= 560;
                LinearLayout row = null;
                for (int i = 0; i < decks.size(); i++) {
                    Deck deck = (Deck) decks.get(i);
                    // A new row starts for every deck in one-column mode and at every even index
                    // in two-column mode.
                    if (!twoCol || i % 2 == 0) {
                        row = ViewFactory.createRow(c);
                        row.setGravity(Gravity.TOP);
                        page.addView(row);
                    }
                    LinearLayout d = ViewFactory2.createCardLayout(c);
                    d.setPadding(dpToPx(16), dpToPx(14), dpToPx(16), dpToPx(14));
                    TextView name = ViewFactory2.createLabel(c, 17, R.color.tg_text_primary, true);
                    name.setText(deck.name);
                    d.addView(name);
                    TextView meta = ViewFactory2.createLabel(c, 13, R.color.tg_text_secondary, false);
                    meta.setText(formatString(new Object[]{deck.cards.size(), dueCount(deck)}, R.string.ap_flash_deck_info));
                    meta.setPadding(0, dpToPx(2), 0, dpToPx(8));
                    d.addView(meta);
                    d.addView(new BoxLegendBar(c, deck),
                            new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(8)));
                    d.setOnClickListener(new DeckMenuClickListener(this, deck, (byte) 3));
                    LinearLayout.LayoutParams dlp = ViewFactory.weightParams(1);
                    // In two columns the left tile gets a 6 dp right margin and the right tile a 6
                    // dp left margin, a 12 dp gap between them.
                    dlp.setMargins(twoCol && i % 2 == 1 ? dpToPx(6) : 0, dpToPx(6),
                            twoCol && i % 2 == 0 ? dpToPx(6) : 0, dpToPx(6));
                    row.addView(d, dlp);
                }
                // A lone last card keeps half width instead of stretching across.
                if (twoCol && decks.size() % 2 == 1) {
                    // Example: with three decks the second row holds deck 3 and this empty
                    // weight-1 view.
                    row.addView(new View(c), ViewFactory.weightParams(1));
                }
            }
        }
    }

    // Flip the card: it rotates around its vertical axis to 90°, then the
    // listener takes over.
    public final void flipCard(final FrameLayout cardFace, final TaskDispatcher applyFace,
            final LinearLayout buttons) {
        if (cardFace.getAnimation() != null || cardFace.getRotationY() != 0f) {
            return; // a flip is already in motion (never two at once)
        }
        // The target side is fixed now from showingBack and passed to the listener with the face,
        // applyFace and buttons; showingBack itself is not changed here.
        final boolean showBack = !showingBack;
        cardFace.animate().rotationY(90f).setDuration(140)
                .setListener(new FlipAnimationListener(this, cardFace, showBack, applyFace, buttons))
                .start();
    }

    /**
     * Expects buttons to hold exactly show, again and know as children 0, 1 and 2.
     */
    public final void updateFaceButtons(LinearLayout buttons) {
        // Show-answer before the flip; the two grading buttons once the answer
        // side is showing.
        buttons.getChildAt(0).setVisibility(showingBack ? View.GONE : View.VISIBLE);
        buttons.getChildAt(1).setVisibility(showingBack ? View.VISIBLE : View.GONE);
        buttons.getChildAt(2).setVisibility(showingBack ? View.VISIBLE : View.GONE);
    }

    /**
     * args fill the string's format placeholders; an empty array is passed for strings without
     * any.
     */
    public final String formatString(Object[] args, int stringRes) {
        return getContext().getString(stringRes, args);
    }

    /**
     * Same result as formatString.
     */
    public final String format(Object[] args, int stringRes) {
        return formatString(args, stringRes);
    }

    /**
     * Same as setScreen.
     */
    public final void showPage(int s) {
        setScreen(s);
    }
}
