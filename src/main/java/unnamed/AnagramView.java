/*
 * Runs a timed anagram round on a custom view. startNewGame clears every piece of round state and
 * starts a background thread with the round id, letter count and a Random from newRandom. Until
 * playing is set elsewhere, drawGame shows only a waiting message and handleTouch ignores every
 * tap except the letter-count toggle. update counts the clock down and ends the round at zero,
 * while handleTouch turns taps into letter picks, backspace, shuffle and word submission scored by
 * length. drawGame and handleTouch both call layoutViews first, so the rectangles they share match
 * the current view size.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Random;

// Anagrams: build words from 6 or 7 letters against a 120-second clock,
// scored by word length.
public final class AnagramView extends BaseGameView {

    /**
     * Round length in seconds, shared by the countdown in update, the time bar fraction and the
     * elapsed time in captureState.
     */
    private static final float ROUND_TIME = 120f;

    // Words under 3 letters are rejected, so only index 3+ is reachable.
    public static final int[] POINTS_BY_LENGTH = {0, 0, 0, 10, 20, 40, 70, 120};

    /**
     * Either 6 or 7: the constructor maps any stored value other than 7 to 6, and the toggle flips
     * between the two.
     */
    public int letterCount;
    public final SharedPreferences prefs;
    public final Random random = new Random();

    public boolean playing;
    public boolean finished;
    /**
     * Incremented on each new game and handed to the worker thread with that game's settings.
     */
    public int roundId;

    /**
     * letters and tileUsed are parallel arrays indexed by tile position; shuffling permutes
     * letters, so selections are cleared before any shuffle.
     */
    public char[] letters = new char[0];
    public boolean[] tileUsed = new boolean[0];
    /**
     * Tile indices in the order they were picked; the submitted word is read from letters in this
     * order.
     */
    public final ArrayList<Integer> selectedIndices = new ArrayList<Integer>();

    public ArrayList<String> validWords = new ArrayList<String>();
    /**
     * foundWords keeps discovery order for the chip list, and foundSet mirrors it for membership
     * checks; both are updated together on a valid submission.
     */
    public final ArrayList<String> foundWords = new ArrayList<String>();
    public final HashSet<String> foundSet = new HashSet<String>();
    public int score;
    public float timeLeft;

    public String toastMessage;
    public float toastTimer;
    public boolean toastGood;

    public final RectF toggleRect = new RectF();
    public final RectF[] tileRects = new RectF[7];
    public final RectF[] controlRects = {new RectF(), new RectF(), new RectF()};
    public final RectF wordTrayRect = new RectF();
    public final RectF wordListRect = new RectF();
    public final RectF timerRect = new RectF();
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pick times for tray tiles, indexed by tray position and capped at the last slot, so a
     * seventh pick reuses slot 6.
     */
    public final long[] tileAnimTimes = new long[7];
    public long shuffleStartTime;
    public String lastFoundWord;
    public long lastFoundTime;

    public float layoutScale = 1f;
    public final ArrayList<String> displayWords = new ArrayList<String>();
    public String[] buttonLabels;
    public String howToText;
    public String lettersLabel;
    public int shownLetterCount;
    /**
     * The -1 starting values force foundText and timerText to be built on the first drawn frame.
     */
    public int lastFoundCount = -1;
    public int lastValidCount = -1;
    public String foundText;
    public String timerText;
    public int lastTimerSecond = -1;
    public final BoardRenderer renderer;

    public AnagramView(GameActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("game_anagrams", Context.MODE_PRIVATE);
        // Only a stored 7 selects seven letters; a missing or unexpected value falls back to 6.
        letterCount = prefs.getInt("letters", 6) == 7 ? 7 : 6;
        // When lock is present, the count becomes 6 plus the index it returns from the two
        // options, starting from the current index.
        if (lock != null) letterCount = 6 + lock.choose(letterCount - 6, new String[]{"6", "7"});
        // All seven rectangles are created even in six-letter mode, because layoutViews sets every
        // one of them.
        for (int i = 0; i < tileRects.length; i++) tileRects[i] = new RectF();
        strokePaint.setStyle(Paint.Style.STROKE);
        renderer = new BoardRenderer(getResources().getDisplayMetrics().density);
    }

    @Override
    public final void startNewGame() {
        // The incremented id is captured before the reset and passed to the worker with this
        // game's letter count.
        final int round = ++roundId;
        final int length = letterCount;
        final Random rnd = newRandom(0);
        // With playing false, drawGame returns after the waiting message and handleTouch rejects
        // letter and button taps.
        playing = false;
        finished = false;
        letters = new char[0];
        tileUsed = new boolean[0];
        selectedIndices.clear();
        // A new list is assigned rather than cleared, so any earlier reference to the old list is
        // left untouched.
        validWords = new ArrayList<String>();
        foundWords.clear();
        foundSet.clear();
        score = 0;
        timeLeft = ROUND_TIME;
        toastMessage = null;

        new Thread(new CountUpRunnable(AnagramView.this, length, rnd, round, (byte) 0), "anagrams").start();
    }

    @Override
    public final void update() {
        if (toastMessage != null) {
            // Each call removes 1/120 s, so a 1.3 s toast lasts about 156 calls.
            toastTimer -= 0.008333334f;
            if (toastTimer <= 0f) toastMessage = null;
        }
        // The clock freezes while the round is loading and after it has ended.
        if (!playing || finished) return;
        // At 1/120 s per call, the 120-second round lasts 14400 calls.
        timeLeft -= 0.008333334f;
        if (timeLeft <= 0f) {
            // Clamped so the timer text, bar and captureState never see a negative remainder.
            timeLeft = 0f;
            endRound(false);
        }
    }

    @Override
    public final GameState captureState() {
        // Elapsed milliseconds; with 87.5 s left this gives (120 - 87.5) * 1000 = 32500.
        long time = Math.round((ROUND_TIME - timeLeft) * 1000.0);
        return new GameState(finished, time, foundWords.size(), score);
    }

    @Override
    public final void drawGame(Canvas canvas) {
        // Layout is recomputed every frame, so rectangles follow size changes without a separate
        // callback.
        layoutViews();
        long now = SystemClock.uptimeMillis();
        int primary = resolveColor(R.color.tg_text_primary);
        int secondary = resolveColor(R.color.tg_text_secondary);
        int accent = resolveColor(R.color.tg_accent);
        boolean dark = isDarkTheme();
        int tileKey = dark ? 0xFFF4EFE6 : 0xFF2B2620;
        int tileBackground = dark ? 0xFF3B4254 : 0xFFFBF1DA;

        int w = getWidth();
        int h = getHeight();
        BoardRenderer r = renderer;
        r.drawBackground(canvas, w, h, dark);

        // Button labels and hint, built once.
        if (buttonLabels == null) {
            buttonLabels = new String[]{"\u232B", formatString(new Object[0], R.string.g_anagrams_shuffle), formatString(new Object[0], R.string.g_anagrams_enter)};
            howToText = formatString(new Object[0], R.string.g_anagrams_how);
        }

        // Letter-count toggle; the label is rebuilt only on change.
        if (lettersLabel == null || shownLetterCount != letterCount) {
            shownLetterCount = letterCount;
            lettersLabel = formatString(new Object[]{letterCount}, R.string.g_anagrams_letters);
        }
        RectF toggle = toggleRect;
        // A radius of half the height gives the toggle fully rounded ends.
        float radius = toggle.height() / 2f;
        shapeDrawer.fillRoundRect(canvas, toggle, radius, tileBackground, true);
        drawCenteredText(canvas, lettersLabel, toggle.centerX(), toggle.centerY() - Math.min(toggle.height() * 0.07f, dp(3.5f)) / 2f,
                dp(14f) * layoutScale, accent);

        if (!playing) {
            String message = formatString(new Object[0], R.string.game_making);
            drawCenteredText(canvas, message, w / 2f, h / 2f, dp(18f), secondary);
            return;
        }

        // Rounds up so the display reads 0:00 only at zero; 65.2 s left gives 66, shown as "1:06".
        int elapsedRemaining = (int) Math.ceil(timeLeft);
        if (elapsedRemaining != lastTimerSecond || timerText == null) {
            lastTimerSecond = elapsedRemaining;
            timerText = String.format(Locale.ROOT, "%d:%02d", elapsedRemaining / 60, elapsedRemaining % 60);
        }
        // Rebuilt only when the found or valid count changes, which avoids formatting the string
        // every frame.
        if (foundText == null || lastFoundCount != foundWords.size() || lastValidCount != validWords.size()) {
            lastFoundCount = foundWords.size();
            lastValidCount = validWords.size();
            foundText = formatString(new Object[]{lastFoundCount, lastValidCount}, R.string.g_anagrams_found);
        }
        // The timer and bar turn red during the last ten seconds, but not once the round has
        // ended.
        boolean urgent = timeLeft <= 10f && !finished;
        int timerColour = urgent ? 0xFFE5484D : primary;
        {
            // The found count shrinks to fit beside the timer.
            Paint p = textPaint;
            p.setTextAlign(Paint.Align.LEFT);
            p.setTextSize(dp(22f) * layoutScale);
            p.setColor(timerColour);

            canvas.drawText(timerText, timerRect.left + dp(4f),
                    LayoutFactory.baseline(p.descent(), 2.0f, timerRect.centerY(), p), p);
            float foundTextX;
            {
                float tw = p.measureText(timerText);
                // The found count starts 14dp after the measured timer text.
                foundTextX = tw + dp(14f);
            }
            p.setTextSize(dp(14f) * layoutScale);
            float fw = p.measureText(foundText), maxFw = timerRect.width() - foundTextX;
            // Scales the size by the ratio of free width to text width, so text twice the free
            // width is drawn at half size.
            if (fw > maxFw && fw > 0f) p.setTextSize(dp(14f) * layoutScale * maxFw / fw);
            p.setColor(secondary);
            canvas.drawText(foundText, timerRect.left + foundTextX,
                    LayoutFactory.baseline(p.descent(), 2.0f, timerRect.centerY(), p), p);
            p.setTextAlign(Paint.Align.CENTER);
        }
        float barTop = timerRect.bottom + dp(6f) * layoutScale;
        {
            // Time bar spans from the timer to the toggle's right edge.
            RectF barRect = tmpRect;
            barRect.set(timerRect.left, barTop, toggle.right, barTop + dp(7f));
            float barRadius = dp(3.5f);
            shapeDrawer.drawInsetRoundRect(canvas, barRect, barRadius,
                    dark ? 0xFF2C3346 : 0xFFE6DABD, dark ? 0x4DFFFFFF : 0);
            // Fraction of the round left; with 30 s left the filled part is a quarter of the bar.
            float remaining = Math.max(0f, timeLeft / ROUND_TIME);
            if (remaining > 0f) {
                // Keep at least the bar's height in width so a small remainder stays visible.
                barRect.right = barRect.left + Math.max(dp(7f), barRect.width() * remaining);
                shapeDrawer.fillRoundRect(canvas, barRect, dp(3.5f), urgent ? 0xFFE5484D : 0xFF0E9A9A, false);
            }
        }

        displayWords.clear();
        displayWords.addAll(foundWords);
        // After the round ends, missed valid words are appended after the found ones and drawn as
        // unfilled chips.
        if (finished) {
            for (String word : validWords) if (!foundSet.contains(word)) displayWords.add(word);
        }
        float chipHeight = dp(28f);
        float chipGap = dp(6f);
        textPaint.setTextSize(dp(14f));
        // Skip the oldest chips until the remaining ones fit in the list area.
        int first = 0;
        int start;
        while (true) {
            if (first >= displayWords.size()) {
                start = first;
                break;
            }
            float left = wordListRect.left;
            float top = wordListRect.top;
            start = first;
            for (; first < displayWords.size(); first++) {
                float width = textPaint.measureText(displayWords.get(first)) + dp(18f);
                // A chip wraps only when the row already holds something, so a chip wider than the
                // list still takes a row of its own.
                if (left + width > wordListRect.right && left > wordListRect.left) {
                    top += chipHeight + chipGap;
                    left = wordListRect.left;
                }
                left += width + chipGap;
            }
            if (top + chipHeight <= wordListRect.bottom) break;
            first = start + 1;
        }
        float x = wordListRect.left;
        float y = wordListRect.top;
        // This pass must wrap exactly as the fitting loop did, so both use the same widths, gaps
        // and wrap test.
        for (int index = start; index < displayWords.size(); index++) {
            String word = displayWords.get(index);
            float width = textPaint.measureText(word) + dp(18f);
            if (x + width > wordListRect.right && x > wordListRect.left) {
                x = wordListRect.left;
                y += chipHeight + chipGap;
            }
            tmpRect.set(x, y, x + width, y + chipHeight);
            boolean isFound = foundSet.contains(word);
            if (isFound) {
                // Only the most recently found word animates, scaling from 0.5 to full size over
                // 220 ms.
                float t = word.equals(lastFoundWord) ? (now - lastFoundTime) / 220f : 1f;
                float s = t >= 1f ? 1f : 0.5f + 0.5f * Easing.ease(t);
                canvas.save();
                canvas.scale(s, s, tmpRect.centerX(), tmpRect.centerY());
                shapeDrawer.fillRoundRect(canvas, tmpRect, chipHeight / 2f, tileBackground, true);
                drawCenteredText(canvas, word, tmpRect.centerX(), tmpRect.centerY() - dp(1.5f),
                        dp(14f), tileKey);
                canvas.restore();
            } else {
                shapeDrawer.drawInsetRoundRect(canvas, tmpRect, chipHeight / 2f,
                        dark ? 0xFF2C3346 : 0xFFE6DABD, dark ? 0x4DFFFFFF : 0);
                drawCenteredText(canvas, word, tmpRect.centerX(), tmpRect.centerY(),
                        dp(14f), secondary);
            }
            x += width + chipGap;
        }

        float rr = dp(14f);
        RectF tray = wordTrayRect;
        r.drawTray(canvas, tray, rr, dark);
        if (!selectedIndices.isEmpty()) {
            // Selected letters as tiles, sized to fit the tray.
            float step = 1.12f;
            // The tile is 72% of the tray height, or smaller when n tiles plus n-1 gaps of 0.12
            // tile must fit the tray width less 16dp.
            float tile = Math.min(tray.height() * 0.72f,
                    (tray.width() - dp(16f)) / (selectedIndices.size() + (selectedIndices.size() - 1) * 0.12f));
            // Centres the row; three 40px tiles span 3*40 + 2*4.8 = 129.6px, so the row starts
            // 64.8px left of the tray centre.
            float left = tray.centerX() - ((selectedIndices.size() * tile + (selectedIndices.size() - 1) * (tile * step - tile)) / 2f);
            float typeTop = tray.centerY() - tile / 2f;
            for (int i = 0; i < selectedIndices.size(); i++) {
                // A freshly picked letter scales in.
                long age = now - tileAnimTimes[Math.min(i, tileAnimTimes.length - 1)];
                float t = age / 160f;
                // A picked letter grows from 60% to full size over 160 ms after its pick time.
                float scale = t >= 1f ? 1f : 0.6f + 0.4f * Easing.ease(t);
                float x0 = left + i * (tile * step), typeLeft = x0, typeRight = x0 + tile;
                float typeBottom = typeTop + tile;
                tmpRect.set(typeLeft, typeTop, typeRight, typeBottom);
                canvas.save();
                canvas.scale(scale, scale, tmpRect.centerX(), tmpRect.centerY());
                char letter = letters[selectedIndices.get(i)];
                r.drawTile(canvas, shapeDrawer, tmpRect, tile * 0.2f, tileBackground,
                        letter, tile * 0.56f, tileKey);
                canvas.restore();
            }
        } else if (toastMessage != null) {
            int toastColour = toastGood ? 0xFF0E9A9A : 0xFFE5484D;
            drawCenteredText(canvas, toastMessage, tray.centerX(), tray.centerY(),
                    Math.min(dp(18f), tray.height() * 0.45f), toastColour);
        } else {
            drawFittedText(canvas, howToText, tray, dp(14f) * layoutScale, secondary);
        }
        for (int index = 0; index < letters.length && index < tileRects.length; index++) {
            RectF rect = tileRects[index];
            float tileRadius = rect.width() * 0.2f;
            // Picked tiles stay in place as an unfilled slot with a half-alpha letter, so
            // positions stay stable.
            if (tileUsed[index]) {
                shapeDrawer.drawInsetRoundRect(canvas, rect, tileRadius,
                        dark ? 0xFF2C3346 : 0xFFE6DABD, dark ? 0x4DFFFFFF : 0);
                char letter = letters[index];
                r.drawLetter(canvas, letter, rect.centerX(), rect.centerY(),
                        rect.width() * 0.5f, Easing.withAlpha(0.5f, secondary), false);
            } else {
                // Scramble "deal": tiles pop in one after another, staggered by index.
                long age = now - shuffleStartTime - index * 40L;
                float t = age / 220f;
                float scale = t >= 1f ? 1f : 0.5f + 0.5f * Easing.ease(Math.max(0f, t));
                canvas.save();
                canvas.scale(scale, scale, rect.centerX(), rect.centerY());
                char letter = letters[index];
                r.drawTile(canvas, shapeDrawer, rect, tileRadius, tileBackground,
                        letter, rect.width() * 0.5f, tileKey);
                canvas.restore();
            }
        }
        for (int index = 0; index < 3; index++) {
            RectF rect = controlRects[index];
            float rr2 = rect.height() / 2f;
            // Only the third button, submission, gets the teal fill and white label.
            int fill = index == 2 ? 0xFF0E9A9A : tileBackground;
            shapeDrawer.fillRoundRect(canvas, rect, rr2, fill, true);
            tmpRect.set(rect.left, rect.top, rect.right, rect.bottom - Math.min(rect.height() * 0.07f, dp(3.5f)));
            float sizePx = dp(index == 0 ? 20f : 15f);
            drawFittedText(canvas, buttonLabels[index], tmpRect,
                    Math.max(0.7f, layoutScale) * sizePx, index == 2 ? 0xFFFFFFFF : tileKey);
        }
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        // Acts on touch-down only, so moves and lifts never repeat an action.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) return;
        // Refreshes the rectangles so the hit tests match the latest size even before the next
        // frame.
        layoutViews();
        float x = event.getX();
        float y = event.getY();
        if (toggleRect.contains(x, y)) {
            // The tap sound plays even when settings are locked and nothing changes.
            playEffect(SoundEffect.TAP);
            if (!settingsLocked()) {
                // Any value other than 6 becomes 6; the choice is saved and a new round starts at
                // once.
                letterCount = letterCount != 6 ? 6 : 7;
                prefs.edit().putInt("letters", letterCount).apply();
                restartGame();
            }
            return;
        }
        // Everything below needs a running round; the toggle above works at any time.
        if (!playing || finished) return;

        for (int i = 0; i < letters.length; i++) {
            // Used tiles are skipped, so a letter cannot be picked twice; the first matching tile
            // in index order wins where slop areas overlap.
            if (!tileUsed[i] && hitTest(tileRects[i], x, y)) {
                tileUsed[i] = true;
                selectedIndices.add(i);
                // Stamps the slot of the tray position just filled, the same slot drawGame reads
                // for that tile.
                tileAnimTimes[Math.min(selectedIndices.size(), tileAnimTimes.length) - 1] = SystemClock.uptimeMillis();
                playEffect(SoundEffect.TAP);
                return;
            }
        }

        // Backspace button, or a tap on the tray while letters are selected.
        if (hitTest(controlRects[0], x, y) || (wordTrayRect.contains(x, y) && !selectedIndices.isEmpty())) {
            if (!selectedIndices.isEmpty()) {
                // The index handed back for the last pick is marked unused, putting that letter
                // back on the board.
                tileUsed[((Integer) LayoutFactory.removeFromEnd(1, selectedIndices)).intValue()] = false;
                playEffect(SoundEffect.TAP);
            }
            return;
        }

        if (hitTest(controlRects[1], x, y)) {
            // The selection is dropped first because the shuffle moves letters and stored indices
            // would then point to different ones.
            selectedIndices.clear();
            Arrays.fill(tileUsed, false);
            // Fisher-Yates shuffle of the letters.
            for (int i = letters.length - 1; i > 0; i--) {
                int j = random.nextInt(i + 1);
                char c = letters[i];
                letters[i] = letters[j];
                letters[j] = c;
            }
            // Restarting this time replays the staggered deal animation in drawGame.
            shuffleStartTime = SystemClock.uptimeMillis();
            playEffect(SoundEffect.SLIDE);
            return;
        }

        if (!hitTest(controlRects[2], x, y)) return;

        StringBuilder builder = new StringBuilder();
        for (int index : selectedIndices) builder.append(letters[index]);
        String word = builder.toString();
        // Submitting clears the selection whatever the outcome, so every tile becomes free again.
        selectedIndices.clear();
        Arrays.fill(tileUsed, false);
        // An empty submission does nothing: no toast, sound or shake.
        if (word.isEmpty()) return;

        if (word.length() < 3) {
            toastMessage = formatString(new Object[0], R.string.g_anagrams_short);
            toastTimer = 1.3f;
            toastGood = false;
        } else if (foundSet.contains(word)) {
            toastMessage = formatString(new Object[0], R.string.g_anagrams_already);
            toastTimer = 1.3f;
            toastGood = false;
        } else if (validWords.contains(word)) {
            foundWords.add(word);
            foundSet.add(word);
            lastFoundWord = word;
            lastFoundTime = SystemClock.uptimeMillis();
            boolean fullLength = word.length() == letters.length;
            particles.burst(wordTrayRect.centerX(), wordTrayRect.centerY(), 170f,
                    fullLength ? 0xFFFFC233 : 0xFF0E9A9A, fullLength ? 30 : 14);
            // A five-letter word gives POINTS_BY_LENGTH[5] = 40; the min keeps the index inside
            // the table.
            int points = POINTS_BY_LENGTH[Math.min(7, word.length())];
            // The running total is updated and then reported.
            reportScore(score += points);
            toastMessage = formatString(new Object[]{points}, R.string.g_anagrams_plus);
            toastTimer = 1.3f;
            toastGood = true;
            // Finding the last word ends the round here and returns before the per-word sound,
            // leaving the result sound to endRound.
            if (foundWords.size() == validWords.size()) {
                endRound(true);
                return;
            }
            // A word using every tile gets the match sound; its burst above was gold with 30
            // particles instead of 14.
            playEffect(word.length() == letters.length ? SoundEffect.MATCH : SoundEffect.POINT);
            return;
        } else {
            toastMessage = formatString(new Object[0], R.string.g_anagrams_not_word);
            toastTimer = 1.3f;
            toastGood = false;
        }
        // Reached only by the three rejection branches: short, duplicate or unknown word.
        playEffect(SoundEffect.WRONG);
        shake.amplitude = dp(4f);
        shake.duration = 0.2f;
    }

    public final void drawFittedText(Canvas canvas, String text, RectF bounds, float maxPx, int color) {
        textPaint.setTextSize(maxPx);
        // Leaves 5dp on each side of the bounds; a positive fit means the text is too wide at
        // maxPx.
        float fit = textPaint.measureText(text) - (bounds.width() - dp(10f));
        // Scales the size so the text fills the allowed width; text measuring 380px against 190px
        // of room is drawn at half size.
        if (fit > 0f && textPaint.measureText(text) > 0f) maxPx = maxPx * (bounds.width() - dp(10f)) / textPaint.measureText(text);
        drawCenteredText(canvas, text, bounds.centerX(), bounds.centerY(), maxPx, color);
    }

    /**
     * Called on timeout with false and from handleTouch with true once every valid word is found;
     * finished then stops the clock and blocks play taps.
     */
    public final void endRound(boolean allFound) {
        finished = true;
        selectedIndices.clear();
        Arrays.fill(tileUsed, false);
        String message = formatString(new Object[]{score, foundWords.size(), validWords.size()}, R.string.g_anagrams_result);
        int titleRes = allFound ? R.string.g_anagrams_all_found : R.string.g_anagrams_times_up;
        showResult(score, formatString(new Object[0], titleRes),
                message,
                score > 0 ? SoundEffect.WIN : SoundEffect.LOSE);
    }

    // Hit test with a small touch slop around the rect.
    public final boolean hitTest(RectF rect, float x, float y) {
        // The 4dp slop applies to tiles and the three buttons; the toggle and tray use plain
        // contains.
        float slop = dp(4f);
        return x >= rect.left - slop && x <= rect.right + slop && y >= rect.top - slop && y <= rect.bottom + slop;
    }

    public final void layoutViews() {
        float w = getWidth();
        float h = getHeight();
        float margin = dp(8f);
        // Wide screens put the word list in the right half.
        boolean wide = w > 1.15f * h;
        int count = letterCount;
        float bottom = h - margin;
        float contentWidth = wide ? w * 0.5f - margin * 2f : w - margin * 2f;
        float tileGap = dp(8f);
        float buttonHeight = Math.min(dp(52f), Math.max(dp(44f), 0.07f * h));
        float gaps = (count - 1) * tileGap;
        // Tiles are capped at 60dp and shrunk to fit the row; on narrow layouts they are also
        // capped at 13% of the height, but not below 40dp.
        float tileSize = Math.min(dp(60f), (contentWidth - gaps) / count);
        if (!wide) tileSize = Math.min(tileSize, Math.max(dp(40f), h * 0.13f));
        float trayHeight = Math.min(dp(56f), Math.max(dp(44f), tileSize));
        float stack = dp(12f) + (dp(58f) + trayHeight) + tileSize;
        // Shrinks the vertical stack to fit; at a density of 1 and a height of 200, tile 40 and
        // tray 44 give stack 154, and 184 / (14 + 154 + 44) makes the scale about 0.868.
        float scale = Math.min(1f, (h - margin * 2f) / (dp(14f) + stack + buttonHeight));
        layoutScale = scale;
        float buttonH = buttonHeight * scale;
        float trayH = trayHeight * scale;
        float tile = tileSize * scale;
        float third = contentWidth / 3f;
        for (int i = 0; i < 3; i++) {
            // Three equal thirds of the content width, each inset by 4dp on both sides.
            controlRects[i].set(dp(4f) + (i * third + margin), bottom - buttonH, (i + 1) * third + margin - dp(4f), bottom);
        }
        float tileTop = bottom - buttonH - dp(14f) * scale - tile;
        // Centring uses the active count, so in six-letter mode the seventh rectangle falls past
        // the centred row and is never drawn.
        float tilesLeft = (contentWidth - (count * tile + gaps)) / 2f + margin;
        for (int i = 0; i < tileRects.length; i++) {
            float left = LayoutMath.cellStart(tile, tileGap, i, tilesLeft);
            tileRects[i].set(left, tileTop, left + tile, tileTop + tile);
        }
        float trayTop = tileTop - dp(12f) * scale - trayH;
        float right = contentWidth + margin;
        float trayBottom = tileTop - dp(12f) * scale;
        wordTrayRect.set(margin, trayTop, right, trayBottom);
        // The timer leaves 112dp on the right: the 104dp toggle plus an 8dp gap.
        timerRect.set(margin, margin, right - dp(112f), dp(40f) * scale + margin);
        toggleRect.set(right - dp(104f), margin, right, dp(40f) * scale + margin);
        if (!wide) {
            // On narrow layouts the word list fills the space between the header and 24dp above
            // the tray.
            wordListRect.set(margin, dp(58f) * scale + margin, w - margin, wordTrayRect.top - dp(24f) * scale);
            return;
        }
        wordListRect.set(w * 0.5f + margin, margin, w - margin, bottom);
    }

}
