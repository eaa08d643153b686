/*
 * Runs a ten-question quiz whose whole state lives in fields mirrored to the "app_trivia"
 * preferences, so a round survives recreation. The constructor restores that state, drops it if it
 * points past the stored round, and renders. It then asks the API for categories and, at most once
 * a day per language, posts for a new question pool. render rebuilds every view from the fields
 * and picks the result screen, the question screen or the setup screen in that order. startGame
 * sets loading, re-renders and requests a filtered round; the callbacks it passes receive the
 * responses.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A quiz game backed by the trivia API. */
public final class TriviaGame extends ScalableFrameLayout {

  /**
   * The empty entry is shown with the any-level label, and startGame leaves the difficulty
   * parameter out for it, because it skips empty levels.
   */
  public static final String[] DIFFICULTY_LEVELS = {"", "easy", "medium", "hard"};

  public final SharedPreferences prefs;
  public final String lang;
  public final Random random = new Random();
  public final FrameLayout container;
  public final SoundPlayer player = new SoundPlayer();
  public final TaskRunner2 lifecycleListener;

  /**
   * These tones are built lazily in onReset from the player's sample rate. They stay null until
   * the first reset.
   */
  public short[] rightSound;
  public short[] wrongSound;
  public short[] winSound;

  public boolean destroyed;

  /**
   * render shows the offline banner on the setup screen only when this is 1.
   */
  public int stage = -1;
  public String category, level;
  public JSONArray categories;

  public boolean loading;
  /**
   * Holds a string resource id for the setup screen's hint card. Zero means no card; startGame
   * clears it to zero.
   */
  public int errorCode;

  public boolean playing, over;
  /**
   * When selectedAnswer is -1, the current question is unanswered. Any value of 0 or more colours
   * the options, removes their click listeners and shows the verdict with the next button.
   */
  public int questionIndex, score, selectedAnswer = -1;
  public boolean offline;
  /**
   * The current round, persisted under "round" as a JSON string by saveState.
   */
  public JSONArray questions = new JSONArray();

  public TriviaGame(ToolActivity activity) {
    super(activity);
    prefs = activity.getSharedPreferences("app_trivia", Context.MODE_PRIVATE);
    lang = ApiClient.languageOf(activity);
    category = prefs.getString("category", "");
    level = prefs.getString("level", "");
    playing = prefs.getBoolean("playing", false);
    over = prefs.getBoolean("over", false);
    questionIndex = prefs.getInt("index", 0);
    score = prefs.getInt("score", 0);
    selectedAnswer = prefs.getInt("picked", -1);
    offline = prefs.getBoolean("offline", false);
    // Malformed stored JSON falls back to an empty round rather than failing construction.
    try {
      questions = new JSONArray(prefs.getString("round", "[]"));
    } catch (JSONException e) {
      questions = new JSONArray();
    }
    // Stale state would make render read a missing question. For example, index 10 in a round of
    // 10 is reset to the setup screen here.
    if ((playing || over) && (questions.length() == 0 || questionIndex >= questions.length())) {
      playing = false;
      over = false;
    }

    container = new FrameLayout(activity);
    addView(container);

    // render turns this back callback on only while a round is playing or over.
    lifecycleListener = new TaskRunner2(this, (byte) 27);
    ((ToolActivity) getContext()).getBackDispatcher().addCallback((ToolActivity) getContext(), lifecycleListener);

    render();
    stage = -1;

    // Categories arrive asynchronously. Until then, categories stays null and the setup screen
    // lists only the "All" row.
    ApiClient.fetchJson(
        getContext(),
        "trivia/categories?lang=" + lang,
        new ResponseCallback(this, (byte) 0));

    // Refresh the question pool at most once a day.
    String stamp =
        (("pool_at_" + lang));
    // 86,400,000 ms is 24 hours. The stamp key is per language, such as "pool_at_en". A missing
    // stamp reads as 0, so the first launch always posts, and the key is handed to the callback.
    if (System.currentTimeMillis() - prefs.getLong(stamp, 0) >= 86_400_000L) {
      ApiClient.postJson(
          getContext(),
          StringUtil.concat("trivia?lang=", lang),
          false,
          new TaggedCallback(this, stamp, (byte) 11));
    }
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    destroyed = true;
  }

  @Override
  public final void onRelease() {
    player.release();
  }

  @Override
  public final void onReset() {
    // The player must be initialised first, because the tones are built from its sampleRate. The
    // three tones are assigned together, so checking one of them covers all three.
    player.init();
    if (rightSound == null) {
      int sr = (player.sampleRate);
      rightSound = (SoundPlayer.buildTone(sr, new double[] {659, 988}, 0.07, 0.5));
      wrongSound = (SoundPlayer.buildSweep(sr, 240, 190, 0.25, 0.12, 0.45));
      winSound = (SoundPlayer.buildTone(sr, new double[] {523, 659, 784, 1047}, 0.10, 0.5));
    }
  }

  // ── state handling ───────────────────────────────────────────────

  /**
   * Keeps only questions with a {@code question} text, four options and an answer index among
   * them.
   */
  public static JSONArray filterValid(JSONArray arr) {
    // Returns a new array and leaves the input untouched. A missing answer_index defaults to -1
    // and is dropped, as are 3-option questions and index 4.
    JSONArray valid = (new JSONArray());
    for (int i = 0; i < arr.length(); i++) {
      JSONObject q = arr.optJSONObject(i);
      if (q == null || (ApiClient.stringField("question", q)).isEmpty()) continue;
      JSONArray options = q.optJSONArray("options");
      int ai = q.optInt("answer_index", -1);
      if (options == null
          || options.length() != 4
          || (!(ai >= 0 && ai < 4))) continue;
      valid.put(q);
    }
    return valid;
  }

  public final String bestKey() {
    // The best score is kept per category only, not per level. The "All" choice uses the key
    // "best_".
    return ("best_" + category);
  }

  public final void saveState() {
    // Stores each field the constructor reads back. apply writes asynchronously.
    prefs
        .edit()
        .putString("category", category)
        .putString("level", level)
        .putBoolean("playing", playing)
        .putBoolean("over", over)
        .putInt("index", questionIndex)
        .putInt("score", score)
        .putInt("picked", selectedAnswer)
        .putBoolean("offline", offline)
        .putString("round", (questions.toString()))
        .apply();
  }

  // ── UI ───────────────────────────────────────────────────────────

  public final void render() {
    // The view tree is rebuilt from scratch on every call. "over" wins over "playing", and the
    // setup screen is the fallback.
    boolean active = playing || over;
    lifecycleListener.setActive(active);
    container.removeAllViews();

    if (over) {
      Context c = getContext();
      ContentLayout root = (ClipboardHelper.contentGroup(container));
      LinearLayout box = (ViewFactory2.newColumn(c));
      box.setGravity(Gravity.CENTER_HORIZONTAL);
      box.setPadding(dp(16), dp(24), dp(16), dp(20));

      TextView big = ViewFactory2.newText(c, 48, R.color.tg_text_primary, true);
      big.setGravity(Gravity.CENTER);
      // For example, 7 correct of 10 shows "7 / 10".
      big.setText((score + " / " + questions.length()));
      box.addView(big);
      TextView sub = ViewFactory2.newText(c, 16, R.color.tg_text_secondary, false);
      sub.setGravity(Gravity.CENTER);
      sub.setPadding(0, dp(6), 0, dp(16));
      // A true newBest flag shows the new-best message; otherwise the stored best is shown, or 0
      // if none is stored.
      boolean newBest = prefs.getBoolean("newBest", false);
      sub.setText(
          (newBest
              ? formatString(new Object[0], com.al.mansi.studio.winx2.launcher.two.R.string.ap_trivia_new_best)
              : formatString(
                  new Object[] {prefs.getInt(bestKey(), 0)},
                  com.al.mansi.studio.winx2.launcher.two.R.string.ap_trivia_best_is)));
      if (newBest) sub.setTextColor(0xFF2E7D32);
      box.addView(sub);

      LinearLayout buttons = (ViewFactory.newGroup(c));
      buttons.addView(
          ViewFactory.newButton(
              c,
              (formatString(
                  new Object[0], com.al.mansi.studio.winx2.launcher.two.R.string.ap_trivia_again)),
              new ActionClick(
                  this, (byte) 3)),
          new LinearLayout.LayoutParams(0, dp(50), 1f));
      TextView done =
          ViewFactory.newTextButton(
              c,
              (formatString(
                  new Object[0], com.al.mansi.studio.winx2.launcher.two.R.string.ap_trivia_done)),
              new ActionClick(
                  this, (byte) 4));
      ViewFactory.styleLink(done);
      LinearLayout.LayoutParams dp2 = new LinearLayout.LayoutParams(0, dp(50), 1f);
      dp2.setMarginStart(dp(10));
      buttons.addView(done, dp2);
      box.addView(buttons, new LinearLayout.LayoutParams(-1, -2));
      root.addView(box);
      return;
    }

    if (playing) {
      Context c = getContext();
      // optJSONObject returns null past the end. This path therefore relies on questionIndex
      // staying below questions.length(), as the constructor check enforces for restored state.
      JSONObject q = questions.optJSONObject(questionIndex);
      JSONArray options = q.optJSONArray("options");
      int correct = q.optInt("answer_index");
      // On wide screens the question card and the options sit side by side with weights 1 and 1.1;
      // otherwise they stack with a 10dp gap.
      boolean twoPane = (ViewFactory.isWide(c));

      ContentLayout root = (ClipboardHelper.contentGroup(container));
      if (offline) {
        TextView tag = ClipboardHelper.offlineBanner(c);
        tag.setText(com.al.mansi.studio.winx2.launcher.two.R.string.ap_trivia_offline);
        root.addView(tag);
      }
      TextView progress = ViewFactory2.newText(c, 14, R.color.tg_text_secondary, true);
      progress.setText(
          (formatString(
              new Object[] {questionIndex + 1, questions.length(), score},
              com.al.mansi.studio.winx2.launcher.two.R.string.ap_trivia_question)));
      progress.setPadding(dp(4), dp(8), 0, dp(4));
      root.addView(progress);

      LinearLayout row = (twoPane ? ViewFactory.newGroup(c) : ViewFactory.newRow(c));
      row.setGravity(Gravity.TOP);
      root.addView(row);

      LinearLayout qCard = ViewFactory.newRow(c);
      qCard.setBackground(
          ViewFactory.roundedBackground(
              dp(24), (c.getColor(R.color.tg_sheet_group))));
      qCard.setPadding(dp(20), dp(18), dp(20), dp(18));
      TextView diff = ViewFactory2.newText(c, 13, R.color.tg_text_secondary, false);
      diff.setText((ClipboardHelper.difficultyText(c, ApiClient.stringField("difficulty", q))));
      qCard.addView(diff);
      TextView qText = ViewFactory2.newText(c, twoPane ? 20 : 21, R.color.tg_text_primary, true);
      qText.setText((ApiClient.stringField("question", q)));
      qText.setPadding(0, dp(6), 0, 0);
      qCard.addView(qText);
      row.addView(
          qCard,
          (twoPane
              ? new LinearLayout.LayoutParams(0, -2, 1f)
              : new LinearLayout.LayoutParams(-1, -2)));

      LinearLayout optCol = (ViewFactory.newRow(c));
      // Below 480dp of screen height, options shrink to a 48dp minimum height with 3dp margins,
      // instead of 56dp and 5dp.
      boolean tinyScreen = (getResources().getConfiguration().screenHeightDp < 480);
      for (int i = 0; i < 4; i++) {
        final int idx = i;
        TextView opt = ViewFactory2.newText(c, 16, R.color.tg_text_primary, true);
        opt.setText((options.optString(idx)));
        opt.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        opt.setMinHeight(dp(tinyScreen ? 48 : 56));
        opt.setPadding(dp(18), dp(10), dp(18), dp(10));
        int bg = (c.getColor(R.color.tg_sheet_group));
        // The correct branch is tested first, so a right pick shows only green. For example, with
        // correct 2 and pick 0, option 2 is green, option 0 is red, and options 1 and 3 keep the
        // default.
        if (selectedAnswer >= 0 && idx == correct) {
          bg = 0xFF43A047;
          opt.setTextColor(0xFFFFFFFF);
        } else if (selectedAnswer >= 0 && idx == selectedAnswer) {
          bg = 0xFFE53935;
          opt.setTextColor(0xFFFFFFFF);
        }
        opt.setBackground(ViewFactory.roundedBackground(dp(18), bg));
        // Listeners are attached only before an answer, so the UI offers no second pick.
        if (selectedAnswer < 0) {
          opt.setOnClickListener(new ClickDispatcher2(this, idx, (byte) 26));
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.setMargins(0, dp(tinyScreen ? 3 : 5), 0, dp(tinyScreen ? 3 : 5));
        optCol.addView(opt, lp);
      }

      if (selectedAnswer >= 0) {
        TextView verdict = ViewFactory2.newText(c, 17, R.color.tg_text_primary, true);
        verdict.setText(
            ((selectedAnswer == correct)
                ? com.al.mansi.studio.winx2.launcher.two.R.string.ap_trivia_right
                : com.al.mansi.studio.winx2.launcher.two.R.string.ap_trivia_wrong));
        verdict.setTextColor(((selectedAnswer == correct) ? 0xFF2E7D32 : 0xFFE53935));
        verdict.setPadding(dp(4), dp(10), dp(4), dp(2));
        optCol.addView(verdict);
        String explanation = (ApiClient.stringField("explanation", q));
        if (!explanation.isEmpty()) {
          TextView note = ViewFactory2.newText(c, 15, R.color.tg_text_secondary, false);
          note.setText((explanation));
          note.setPadding(dp(4), dp(2), dp(4), dp(8));
          optCol.addView(note);
        }
        // For example, index 9 of 10 is last and gets the see-result label. Both labels use the
        // same ActionClick kind 0.
        boolean last = (questionIndex + 1 >= questions.length());
        optCol.addView(
            ViewFactory.newButton(
                c,
                (formatString(
                    new Object[0],
                    (last
                        ? com.al.mansi.studio.winx2.launcher.two.R.string.ap_trivia_see_result
                        : com.al.mansi.studio.winx2.launcher.two.R.string.ap_content_next))),
                new ActionClick(
                    this, (byte) 0)),
            (ViewFactory.insetParams(c, -1, dp(50), 0, 8, 0, 0)));
      }
      LinearLayout.LayoutParams setParams =
          (twoPane ? new LinearLayout.LayoutParams(0, -2, 1.1f) : new LinearLayout.LayoutParams(-1, -2));
      if (twoPane) setParams.setMarginStart(dp(14));
      else setParams.topMargin = dp(10);
      row.addView(optCol, setParams);
      return;
    }

    // Setup screen: category and level choices, best score and the start action.
    Context c = getContext();
    ContentLayout root = (ClipboardHelper.contentGroup(container));
    // The setup screen starts with the offline banner when stage is 1.
    if (stage == 1) {
      root.addView(ClipboardHelper.offlineBanner(c));
    }
    root.addView(ViewFactory2.newSubtitle(c, (formatString(new Object[0], com.al.mansi.studio.winx2.launcher.two.R.string.ap_trivia_category))));
    ViewGroup catSet = ViewFactory.newSection(root);
    // The "All" row is selected when category is empty. Each category row carries its "key" into
    // ChoiceClick kind 0, and the row matching the current category is selected.
    catSet.addView(
        ClipboardHelper.choiceRow(
            c,
            formatString(new Object[0], com.al.mansi.studio.winx2.launcher.two.R.string.ap_content_all),
            category.isEmpty(),
            new ActionClick(
                this, (byte) 1)),
        ViewFactory.matchParams(c));
    if (categories != null) {
      for (int i = 0; i < categories.length(); i++) {
        JSONObject cat = categories.optJSONObject(i);
        // Non-object entries in the categories array are skipped.
        if (cat == null) continue;
        String key = (cat.optString("key"));
        catSet.addView(
            ClipboardHelper.choiceRow(
                c,
                (ApiClient.stringField("name", cat)),
                key.equals(category),
                new ChoiceClick(this, key, (byte) 0)),
            ViewFactory.matchParams(c));
      }
    }
    root.addView(ViewFactory2.newSubtitle(c, (formatString(new Object[0], com.al.mansi.studio.winx2.launcher.two.R.string.ap_trivia_level))));
    ViewGroup diffSet = ViewFactory.newSection(root);
    // One row per entry in DIFFICULTY_LEVELS, each selected when it equals the saved level.
    for (int i = 0; i < 4; i++) {
      final String d = DIFFICULTY_LEVELS[i];
      diffSet.addView(
          ClipboardHelper.choiceRow(
              c,
              d.isEmpty()
                  ? formatString(new Object[0], com.al.mansi.studio.winx2.launcher.two.R.string.ap_content_any_level)
                  : ClipboardHelper.difficultyText(c, d),
              d.equals(level),
              new ChoiceClick(this, d, (byte) 1)),
          ViewFactory.matchParams(c));
    }

    LinearLayout header = ViewFactory2.newColumn(c);
    header.setGravity(Gravity.CENTER_HORIZONTAL);
    header.setPadding(dp(16), dp(20), dp(16), dp(16));
    TextView mark = ViewFactory2.newText(c, 56, R.color.tg_text_primary, true);
    mark.setText("?");
    mark.setGravity(Gravity.CENTER);
    header.addView(mark);
    TextView subtitle = ViewFactory2.newText(c, 15, R.color.tg_text_secondary, false);
    subtitle.setGravity(Gravity.CENTER);
    // The 10 shown here matches the count=10 that startGame requests.
    subtitle.setText((formatString(new Object[] {10}, com.al.mansi.studio.winx2.launcher.two.R.string.ap_trivia_info)));
    subtitle.setPadding(0, dp(4), 0, dp(4));
    header.addView(subtitle);
    TextView best = ViewFactory2.newText(c, 15, R.color.tg_text_primary, true);
    best.setGravity(Gravity.CENTER);
    // The default of -1 separates "no best yet" from a best of 0. The result screen reads the same
    // key with a default of 0.
    int bestScore = (prefs.getInt(bestKey(), -1));
    best.setText(
        ((bestScore < 0)
            ? formatString(new Object[0], com.al.mansi.studio.winx2.launcher.two.R.string.ap_trivia_no_best)
            : formatString(
                new Object[] {bestScore, 10}, com.al.mansi.studio.winx2.launcher.two.R.string.ap_trivia_best)));
    best.setPadding(0, dp(4), 0, dp(14));
    header.addView(best);
    // While loading, an indicator replaces the start button. Together with the guard in startGame,
    // this keeps a second request from starting.
    if (loading) {
      header.addView(ClipboardHelper.startingIndicator(c));
    } else {
      header.addView(
          ViewFactory.newButton(
              c,
              (formatString(
                  new Object[0], com.al.mansi.studio.winx2.launcher.two.R.string.ap_trivia_start)),
              new ActionClick(
                  this, (byte) 2)),
          new LinearLayout.LayoutParams(-1, dp(50)));
    }
    root.addView(header);

    if (errorCode != 0) {
      String message = (formatString(new Object[0], errorCode));
      // failed maps to failed_hint and none maps to none_hint. Any other error id gets the empty
      // hint.
      int hint =
          ((errorCode == com.al.mansi.studio.winx2.launcher.two.R.string.ap_content_failed)
              ? com.al.mansi.studio.winx2.launcher.two.R.string.ap_content_failed_hint
              : (errorCode == com.al.mansi.studio.winx2.launcher.two.R.string.ap_trivia_none)
                  ? com.al.mansi.studio.winx2.launcher.two.R.string.ap_trivia_none_hint
                  : com.al.mansi.studio.winx2.launcher.two.R.string.ap_content_empty_hint);
      root.addView(
          ClipboardHelper.hintCard(
              c,
              message,
              (formatString(new Object[0], hint)),
              new DelayedTask4(this, (byte) 21)));
    }
    root.addView(ViewFactory2.newNote(c, formatString(new Object[0], com.al.mansi.studio.winx2.launcher.two.R.string.ap_trivia_note)));
  }

  public final void startGame() {
    // Ignores repeat calls while a round request is in flight.
    if (loading) return;
    loading = true;
    errorCode = 0;
    // Rendering before the request swaps the start button for the indicator and removes any old
    // error card.
    render();
    StringBuilder url = new StringBuilder();
    // Empty filters are omitted. For example, lang "en" with level "hard" and no category gives
    // "trivia?lang=en&count=10&difficulty=hard".
    url.append("trivia?lang=").append(lang).append("&count=10");
    if (!category.isEmpty()) url.append("&category=").append(ApiClient.encode(category));
    if (!level.isEmpty()) url.append("&difficulty=").append(ApiClient.encode(level));
    ApiClient.fetchJson(
        (getContext()),
        url.toString(),
        new ResponseCallback(this, (byte) 1));
  }

  public final String formatString(Object[] args, int id2) {
    // The args fill the resource's format placeholders. An empty array is used for plain strings.
    return (getContext().getString(id2, args));
  }

  public final int dp(float value) {
    // Delegates to the parent's dpToPx, so all spacing in render scales with screen density.
    return dpToPx(value);
  }
}
