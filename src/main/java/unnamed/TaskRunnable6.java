/*
 * Runs one of many small follow-up jobs as a Runnable, chosen by the kind byte: the constructor
 * stores a target object, a payload and an int, and run() casts the target and payload to the
 * types that kind expects and acts on them. Many kinds treat the int as a request number and act
 * only if it still equals the target's current generation or request counter, so results that
 * arrive after a newer request was made are dropped. Other kinds use the int as a count, position,
 * request code or mode.
 */
package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;
import com.calroro.computerlauncher2.model.AppDetail;
import com.calroro.computerlauncher2.model.FontItem;

import desktop.Entity.ViewItem;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TaskRunnable6 implements Runnable {
  /**
   * Selects the branch in run(); since it is a byte, any value outside 0 to 28, negatives
   * included, reaches the default branch.
   */
  public final byte kind;
  public final Object target;
  public final Object payload;
  /**
   * Its meaning depends on kind: expected generation, request code, array count, list position, or
   * the 0-or-1 choice of kind 18.
   */
  public final int index;

  public TaskRunnable6(Object target, int index, Object payload, byte kind) {
    this.kind = kind;
    this.target = target;
    this.index = index;
    this.payload = payload;
  }

  /**
   * Stores the same fields as the constructor above; only the parameter order differs.
   */
  public TaskRunnable6(Object target, Object payload, int index, byte kind) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
    this.index = index;
  }

  /**
   * Fixes kind at 18, so run() treats n as a 0-or-1 choice for packageName on this home screen
   * view.
   */
  public TaskRunnable6(HomeScreenView view, String packageName, int n, ActivityCallback cb) {
    this.kind = 18;
    this.target = view;
    this.payload = packageName;
    this.index = n;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: {
        CarouselView v = (CarouselView) target;
        int expected = index;
        String data = (String) payload;
        // A stale result, whose generation no longer matches, is dropped; on a match the timestamp
        // is cleared to 0 before the string is applied.
        if (expected == v.generation) {
          v.timestamp = 0L;
          v.applyData(data);
        }
        break;
      }
      case 1: {
        CarouselView v = (CarouselView) target;
        int expected = index;
        ArrayList loops = (ArrayList) payload;
        if (expected == v.generation) v.play(loops, 0, expected);
        break;
      }
      case 2: {
        BoardDiceGame g = (BoardDiceGame) target;
        int expected = index;
        Runnable step = (Runnable) payload;
        // The step runs only if this is still the latest request and the game is neither waiting
        // nor paused; invalidate() then schedules a redraw of the new state.
        if (expected == g.requestCounter && !g.waiting && !g.paused) {
          step.run();
          g.invalidate();
        }
        break;
      }
      case 3: {
        ElapsedTimerView v = (ElapsedTimerView) target;
        int expected = index;
        TimelineData data = (TimelineData) payload;
        // A null timeline is ignored in the same way as a stale one.
        if (expected == v.generation && data != null) {
          v.timeline = data;
          // Per-entry counts and times and per-group times are sized from the timeline's arrays,
          // so each index into them matches an entry or group; the running total restarts from 0.
          v.counts = new int[((int[]) data.entries).length];
          v.elapsedTimes = new long[((int[]) data.entries).length];
          v.groupTimes = new long[((int[]) data.groups).length];
          v.totalTime = 0L;
          v.running = true;
          v.startTime = v.currentTime();
          // Removing any pending tick before posting keeps a single tick callback queued even when
          // a new timeline arrives while one is already running.
          v.removeCallbacks(v.tickRunnable);
          v.post(v.tickRunnable);
          v.invalidate();
        }
        break;
      }
      case 4: {
        CardGameView g = (CardGameView) target;
        int expected = index;
        Runnable step = (Runnable) payload;
        // Same guard as kind 2, but it also blocks while the setup screen is shown or after the
        // game has ended.
        if (expected == g.generation && !g.showingSetup && !g.gameOver && !g.paused) {
          step.run();
          g.invalidate();
        }
        break;
      }
      case 5: {
        AnimatedView av = (AnimatedView) target;
        int expected = index;
        Runnable action = (Runnable) payload;
        if (expected == av.generation) {
          action.run();
          av.invalidate();
        }
        break;
      }
      case 6: { // copy the collected bitmaps into the slots
        BitmapGridView cv = (BitmapGridView) target;
        Bitmap[] collected = (Bitmap[]) payload;
        int n = index;
        // Copies at most as many bitmaps as there are slots, so a larger n never writes past the
        // end; e.g. n = 10 with 6 slots copies 6.
        System.arraycopy(collected, 0, cv.bitmaps, 0, Math.min(n, cv.bitmaps.length));
        cv.strip.invalidate();
        break;
      }
      case 7: {
        ResultRegistry reg = (ResultRegistry) target;
        int requestCode = index;
        Object output = ((SensorHolder) payload).value;
        // The request code is mapped back to the string key it was registered under; an unknown
        // code drops the result.
        String key = reg.rcToKey.get(requestCode);
        if (key != null) {
          RegistryEntry info = reg.keyToCallback.get(key);
          ActivityResultListener callback = info != null ? info.callback : null;
          // With no live callback, the output is parked under the key in parsedPendingResults and
          // the raw pending entry is removed, so the value can be picked up later.
          if (callback == null) {
            reg.pendingResults.remove(key);
            reg.parsedPendingResults.put(key, output);
          } else if (reg.launchedKeys.remove(key)) {
            callback.onResult(output);
          }
        }
        break;
      }
      case 8: {
        ResultRegistry reg = (ResultRegistry) target;
        int requestCode = index;
        IntentSender.SendIntentException e = (IntentSender.SendIntentException) payload;
        // A failed intent-sender launch is reported through the normal result path as result code
        // 0, which Android defines as RESULT_CANCELED, with the exception attached under the
        // androidx extra key so the contract can read it.
        reg.dispatchResult(requestCode, 0, new Intent()
            .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
            .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", e));
        break;
      }
      case 9: {
        JsonArrayFiller holder = (JsonArrayFiller) target;
        JSONArray json = (JSONArray) payload;
        holder.fill(json, index);
        break;
      }
      case 10: {
        ResultListener2 r = (ResultListener2) target;
        JSONObject[] items = (JSONObject[]) payload;
        int idx = index;
        // Only the first element of the array is delivered, together with the index.
        r.deliver(items[0], idx);
        break;
      }
      case 11: {
        DominoesView g = (DominoesView) target;
        int expected = index;
        Runnable step = (Runnable) payload;
        // The step runs only for the current game while the round is live, unpaused and started;
        // unlike kinds 2 and 4, no redraw is requested here.
        if (expected == g.generation && !g.roundOver && !g.paused && !g.waitingToStart) {
          step.run();
        }
        break;
      }
      case 12: {
        FiveLettersView v = (FiveLettersView) target;
        int expected = index;
        CanvasState list = (CanvasState) payload;
        if (expected == v.generation) {
          SharedPreferences p = v.prefs;
          List<String> words = (List<String>) list.items;
          // An empty word list leaves the puzzle and answer as they were, but the view is still
          // redrawn.
          if (!words.isEmpty()) {
            v.puzzle = list;
            v.startMillis = v.currentTime();
            int n = words.size();
            // A seed source, when present, takes priority over both other modes, and the answer
            // comes from the view's seeded random.
            if (v.seedSource != null) {
              v.answer = words.get(v.seededRandom(0).nextInt(n)).toUpperCase(Locale.ROOT);
            } else if (v.mode != 0) {
              String prev = p.getString("last", "");
              String a;
              do { a = words.get(v.random.nextInt(n)).toUpperCase(Locale.ROOT); }
              while (a.equals(prev) && n > 1);
              v.answer = a;
              PrefsHelper.putString(p, "last", a);
            } else {
              long now = System.currentTimeMillis();
              // Adding the default zone's offset before dividing by the milliseconds in a day
              // makes the day number change at local midnight rather than at UTC midnight.
              long day = (now + TimeZone.getDefault().getOffset(now)) / 86_400_000L;
              List<Integer> orderList = new ArrayList<>(n);
              for (int i = 0; i < n; i++) orderList.add(i);
              // The shuffle uses a fixed seed, so every run builds the same order and each day
              // maps to the same word.
              Collections.shuffle(orderList, new Random(20_261_126L));
              // The day number picks a slot in that order modulo the list size; e.g. day 19000
              // with 3 words gives 19000 % 3 = 1, so the word at orderList.get(1) becomes the
              // answer.
              v.answer = words.get(orderList.get((int) (day % n))).toUpperCase(Locale.ROOT);
              // If the saved day is today, the saved comma-separated guesses are replayed in
              // order, submitting only 5-letter entries and stopping once the game is over, which
              // restores a game already in progress.
              if (p.getLong("day", -1) == day) {
                for (String s : p.getString("rows", "").split(",")) {
                  if (s.length() == 5 && !v.gameOver) v.submitGuess(s);
                }
                v.wasFinished = v.gameOver;
              }
            }
          }
          v.invalidate();
        }
        break;
      }
      case 13: {
        ChooseActionAdapter adapter = (ChooseActionAdapter) target;
        FontItem item = (FontItem) payload;
        int position = index;
        adapter.refresh();
        adapter.applyItem(item, position);
        break;
      }
      case 14: {
        HangmanView v = (HangmanView) target;
        int expected = index;
        HangmanPlayer g = (HangmanPlayer) payload;
        int[] score = v.tally;
        // Only the latest request is handled, and each branch first clears roundOver.
        if (expected == v.requestId) {
          v.roundOver = false;
          if (v.mode == 0) {
            v.pendingReset = true;
            v.showMessage(v.text(new Object[0], R.string.g_hangman_rescued),
                v.text(new Object[0], R.string.g_hangman_next));
          } else if (v.mode == 1) {
            // In mode 1 the point goes to the other player: with playerIndex 0, score[1] rises and
            // the message names player 2 (2 - 0).
            score[1 - v.playerIndex]++;
            v.turnCount++;
            v.endRound(-1, v.text(new Object[]{2 - v.playerIndex}, R.string.g_hangman_p_rescued),
                v.text(new Object[]{score[0], score[1]}, R.string.g_hangman_tally), SoundEffect.WIN);
          } else {
            // In any other mode the point goes to the player recorded in the payload, named
            // 1-based.
            score[g.index]++;
            v.turnCount++;
            v.endRound(-1, v.text(new Object[]{g.index + 1}, R.string.g_hangman_p_wins),
                v.text(new Object[]{score[0], score[1]}, R.string.g_hangman_tally), SoundEffect.WIN);
          }
        }
        break;
      }
      case 15: {
        HangmanView v = (HangmanView) target;
        int expected = index;
        String target = (String) payload;
        if (expected == v.requestId) {
          v.roundOver = false;
          if (v.mode == 0) {
            v.endRound(v.streak, v.text(new Object[]{target}, R.string.g_hangman_was),
                v.text(new Object[]{v.streak}, R.string.g_hangman_streak), SoundEffect.LOSE);
          } else if (v.mode == 1) {
            // In mode 1 the current player scores and is named 1-based; other modes count the
            // round as a draw with no score change.
            v.tally[v.playerIndex]++;
            v.turnCount++;
            v.endRound(-1, v.text(new Object[]{v.playerIndex + 1}, R.string.g_hangman_p_wins),
                v.text(new Object[]{target}, R.string.g_hangman_was), SoundEffect.WIN);
          } else {
            v.turnCount++;
            v.endRound(-1, v.text(new Object[0], R.string.game_draw),
                v.text(new Object[]{target}, R.string.g_hangman_was), SoundEffect.DRAW);
          }
        }
        break;
      }
      case 16: {
        HangmanView v = (HangmanView) target;
        int expected = index;
        List<String> fresh = (List<String>) payload;
        if (expected == v.requestId) {
          // Swaps in the freshly loaded list before choosing the next word, so the pick draws from
          // it.
          v.wordList = fresh;
          v.pickNextWord();
          v.invalidate();
        }
        break;
      }
      case 17: {
        CustomizePanel p = (CustomizePanel) target;
        int expected = index;
        Bitmap[] out = (Bitmap[]) payload;
        if (expected == p.applyCount) {
          for (int i = 0; i < out.length; i++) {
            // Null entries are skipped, so those icons keep their current image; each i must also
            // be a valid index into styleIcons.
            if (out[i] != null) p.styleIcons[i].setImageBitmap(out[i]);
          }
        }
        break;
      }
      case 18: {
        HomeScreenView h = (HomeScreenView) target;
        String packageName = (String) payload;
        int n = index;
        // Only n of 0 or 1 with a package name does anything: 0 opens the package through
        // ActivityResolver, 1 looks for a matching home item.
        if (packageName == null || n > 1 || n < 0) break;
        if (n == 0) {
          ActivityResolver.open(h, packageName, true, null);
        } else {
          Activity activity = ActivityResolver.findActivity(h);
          HomeItem item = null;
          for (HomeItem it : h.getItems()) {
            // Takes the first item whose itemType is 5 and whose package matches.
            if (it.itemType == 5 && packageName.equals(it.packageName)) {
              item = it;
              break;
            }
          }
          if (item != null && activity != null) {
            // The found item's id, the package, the current page and the activity go to an
            // executor task; nothing happens if either the item or the activity is missing.
            ExecutorFactory.execute(new BackgroundTask6((int) item.id, packageName, h.getPage(), activity, h));
          }
        }
        break;
      }
      case 19: {
        ImageResizePanel panel = (ImageResizePanel) target;
        Bitmap[] loaded = (Bitmap[]) payload;
        int count = index;
        // count must not exceed either array's length, or arraycopy throws
        // IndexOutOfBoundsException before the list is rebuilt.
        System.arraycopy(loaded, 0, panel.thumbnails, 0, count);
        panel.buildImageList();
        break;
      }
      case 20: {
        JigsawView v = (JigsawView) target;
        int expected = index;
        Bitmap bmp = (Bitmap) payload;
        if (expected == v.generation) {
          v.sourceBitmap = bmp;
          // The shader clamps at the bitmap edges and is installed on the fill paint, so later
          // fills draw the image; the timer then restarts from the current time.
          v.tileShader = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
          v.fillPaint.setShader(v.tileShader);
          v.running = true;
          v.startTime = v.currentTime();
          v.invalidate();
        }
        break;
      }
      case 21: {
        MainActivity mainActivity = (MainActivity) target;
        int expected = index;
        ThemeIconSet result = (ThemeIconSet) payload;
        // The icon set is applied only when the activity reports ready and no newer theme request
        // has been made.
        if (mainActivity.isReady() && expected == mainActivity.themeRequestId) {
          mainActivity.themeIconSet = result;
          mainActivity.applyThemeIcons(result);
        }
        break;
      }
      case 22: {
        MainActivity mainActivity = (MainActivity) target;
        AppDetail x = (AppDetail) payload;
        int expected = index;
        // An existing hide-app PIN leads to the dialog for this app and index; without one, the
        // set_pin flow starts instead.
        if (!AppPrefs.getHideAppPin(mainActivity.instance).isEmpty()) {
          new ColorPickerDialog(mainActivity.instance, x, expected, "lock_app", null).show();
        } else {
          new ConnectionTask(mainActivity.instance, "set_pin").start();
        }
        break;
      }
      case 23: {
        MainActivity mainActivity = (MainActivity) target;
        ViewItem item = (ViewItem) payload;
        int expected = index;
        // Looks up stored items matching the folder's label, page, parent and type, and edits only
        // the first match.
        List<ViewItem2> list = FileExplorerApp.getInstance().getItemDao().findItems(item.label, item.pageNo, item.parentFolder, item.type);
        if (!list.isEmpty()) {
          // Switch the folder to the chosen preset icon.
          ViewItem updated = DesktopItemUtils.toViewItem(list.get(0));
          // The index chooses the icon name from the folder_imgs_name array and is also saved as
          // folderIconIndex; an index outside that array throws ArrayIndexOutOfBoundsException.
          updated.resIdName = mainActivity.getResources().getStringArray(R.array.folder_imgs_name)[expected];
          updated.folderIconIndex = expected;
          updated.useTheme = false;

          // Every field of the converted item is copied back onto the stored entity, so the update
          // writes the new icon fields and keeps the rest as read.
          ViewItem2 stored = list.get(0);
          stored.userId = updated.userId;
          stored.pkg = updated.pkg;
          stored.label = updated.label;
          stored.rename = updated.rename;
          stored.type = updated.type;
          stored.useMask = updated.useMask;
          stored.widgetId = updated.widgetId;
          stored.widgetWidthDp = updated.widgetWidthDp;
          stored.widgetHeightDp = updated.widgetHeightDp;
          stored.parentFolder = updated.parentFolder;
          stored.useTheme = updated.useTheme;
          stored.themePackage = updated.themePackage;
          stored.themeResIdName = updated.themeResIdName;
          stored.url = updated.url;
          stored.resIdName = updated.resIdName;
          stored.time = updated.time;
          stored.infoName = updated.infoName;
          stored.noti_count = updated.noti_count;
          stored.folderIconIndex = updated.folderIconIndex;
          stored.isHidden = updated.isHidden;
          stored.isLocked = updated.isLocked;
          stored.isSystemWidget = updated.isSystemWidget;
          stored.isCurrentUser = updated.isCurrentUser;
          stored.spanX = updated.spanX;
          stored.spanY = updated.spanY;
          stored.pageNo = updated.pageNo;
          stored.isResizeEnabled = updated.isResizeEnabled;
          // A failed update is only logged; the UI task below is still posted.
          try {
            FileExplorerApp.getInstance().getItemDao().updateItem(stored);
          } catch (Exception e) {
            ErrorLog.log("Utils", e);
          }
          mainActivity.runOnUiThread(new ActionRunnable(mainActivity, item, (byte) 16));
        }
        break;
      }
      case 24: {
        MainActivity mainActivity = (MainActivity) target;
        ArrayList<Integer> ids = (ArrayList<Integer>) payload;
        int expected = index;
        for (Integer id : ids) {
          // Each id other than the given one is checked against the Widgets folder lookup; the
          // Integer is unboxed for the compare, so values rather than references are compared, and
          // a null id would throw.
          if (id != expected && FileExplorerApp.getInstance().getItemDao().findFolder(
              "Widgets", 10004, id) != null) {
            mainActivity.runOnUiThread(new WidgetRemovalTask(mainActivity, id, (byte) 2));
          }
        }
        break;
      }
      case 25: {
        MainActivity mainActivity = (MainActivity) target;
        AppWidgetProviderInfo info = (AppWidgetProviderInfo) payload;
        int expected = index;
        mainActivity.addWidget(info, expected);
        break;
      }
      case 26: { // factor + primality checks (cancellable)
        NumbersTool tool = (NumbersTool) target;
        BigInteger value = (BigInteger) payload;
        int position = index;
        PrimeNumberResult r = new PrimeNumberResult((byte) 6);
        r.factors = new TreeMap<>();
        // Probable-prime test with certainty 64, so a composite passes with chance at most 2^-64.
        r.isPrime = value.isProbablePrime(64);
        // The six-second deadline bounds only the factorInto stage, not the trial division.
        long deadline = System.currentTimeMillis() + 6000L;
        BigInteger n = value;
        long d = 2L;
        search:
        while (true) {
          // Trial division runs while d is below 200000 and d squared is at most the
          // still-unfactored n; e.g. for 12, d = 2 divides twice leaving n = 3, then 3 * 3 <= 3
          // fails, so 3 goes to factorInto.
          if (d < 200_000L
              && BigInteger.valueOf(d).multiply(BigInteger.valueOf(d)).compareTo(n) <= 0) {
            BigInteger bd = BigInteger.valueOf(d);
            // Each division records one more power of d in the sorted factor map.
            while (n.mod(bd).signum() == 0) {
              n = n.divide(bd);
              ((TreeMap<BigInteger, Integer>) r.factors).merge(bd, 1, Integer::sum);
            }
            // After 2, d steps over odd numbers only (3, 5, 7 ...); the interrupt check runs only
            // when the low 12 bits of d equal 1 (d = 4097, 8193 ...), and an interrupt there falls
            // through to r = null, so nothing is posted.
            d += d == 2L ? 1L : 2L;
            // Periodically give up if the thread was interrupted.
            if ((d & 0xFFFL) != 1L || !Thread.currentThread().isInterrupted()) continue;
          } else if (NumbersTool.factorInto(n, r, deadline)) {
            r.nextPrime = value.nextProbablePrime();
            // For values up to 2 the previous prime is left unset and the result is still posted.
            if (value.compareTo(NumbersTool.TWO) <= 0) break;
            BigInteger below = value.subtract(BigInteger.ONE);
            // Searches downward from value - 1 for the nearest probable prime; an interrupt ends
            // the search and discards the result.
            do {
              if (below.isProbablePrime(64)) {
                r.previousPrime = below;
                break search;
              }
              below = below.subtract(BigInteger.ONE);
            } while (!Thread.currentThread().isInterrupted());
          }
          // Reached on interruption or a failed factorInto; a null r means nothing is posted.
          r = null;
          break;
        }
        // A completed result is posted to the main handler with the position and the original
        // value for the UI update.
        if (r != null) NumberFormatHelper.mainHandler.post(new UiUpdateTask(tool, position, value, r, (byte) 8));
        break;
      }
      case 27: {
        ParkoutGameView v = (ParkoutGameView) target;
        int expected = index;
        GridSnapshot p = (GridSnapshot) payload;
        // A null snapshot is ignored like a stale one; otherwise the puzzle fields are taken from
        // it and play restarts from the current time.
        if (expected == v.generation && p != null) {
          v.horizontal = p.horizontal;
          v.lengths = p.lengths;
          v.lanes = p.lanes;
          v.positions = p.positions;
          v.perfectMoves = p.perfectMoves;
          v.playing = true;
          v.startTime = v.currentTime();
          v.invalidate();
        }
        break;
      }
      case 28:
        ((PrayerTimesView) target).onNotifyToggled(index, (NotifyToggleView) payload, true);
        break;
      default: {
        GameResultSheet sheet = (GameResultSheet) target;
        int expected = index;
        TextView bestView = (TextView) payload;
        // For the current sheet only, the best-score view springs back to full scale with a strong
        // overshoot over 380 ms while the new-best sound and the celebration start.
        if (expected == sheet.generation) {
          bestView.animate().scaleX(1f).scaleY(1f)
              .setInterpolator(new OvershootInterpolator(3f)).setDuration(380).start();
          sheet.playEffect(SoundEffect.NEW_BEST, 1f, 1f);
          sheet.celebration.start();
        }
      }
    }
  }
}
