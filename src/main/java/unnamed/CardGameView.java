/*
 * Provides the shared table for four-seat card games drawn on a Canvas. layoutBoard turns the view
 * size into geometry for the buttons, opponent stacks, piles and hand. drawGame paints the table,
 * the hands, the cards in flight and the overlays each frame, and handleTouch routes presses,
 * drags and taps to the setup editor, the rules sheet, the pass-device cover or the subclass hooks
 * such as playCard and onCardDropped. Local games shuffle 52 ids into the stock and deal on the
 * first draw after resetGame sets dealPending; online games rebuild hands and stock from server
 * state in applyGameState and apply each event through handleRemoteJson. Delayed tasks carry the
 * generation counter, so anything posted before a reset is dropped.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Shared base for multi-seat card games with hidden hands: seat setup, pass-device cover, rules sheet, online play and card animations.
 *  Only the viewing seat's hand is drawn face-up; the per-game rules, moves and AI live in subclasses. */
public abstract class CardGameView extends BaseGameView implements GameListener {

	/**
	 * Default flight time for single card moves; deals and replays pass shorter per-card durations
	 * of their own.
	 */
	protected static final long ANIM_MS = 300;
	protected static final long DEAL_DELAY_MS = 55;
	/**
	 * A card id is suit * 13 + rank index, so card % 13 indexes RANKS ('T' is ten) and card / 13
	 * indexes SUITS; for example "QH" is 1 * 13 + 11 = 24.
	 */
	protected static final String RANKS = "A23456789TJQK";
	protected static final String SUITS = "SHDC";

	public boolean dealPending; // next draw deals a fresh local game once the view has its real size
	/**
	 * Set by scheduleTurn and cleared by startTurn; while set, submitMove and canInteract refuse
	 * input, so nothing is played between turns.
	 */
	public boolean turnScheduled;
	public boolean gameOver;
	/**
	 * Counted only when a seat with code 2 takes part, and passed to reportScore at every finish.
	 */
	public int sessionWinCount;
	public float edgePadding;
	public float cardWidth, cardHeight; // viewing seat's hand card size
	public float stackCardWidth, stackCardHeight; // opponent stack card size
	/**
	 * Both are set by layoutBoard; handTop also places the win confetti and decides where the pile
	 * band ends.
	 */
	public float handBottom;
	public float handTop;
	public float pileTop, pileBottom; // shared stock/discard band
	public float opponentsTop, opponentsLeft, opponentsRight;
	public boolean landscape;
	public boolean online;
	public int humanSeat; // our seat 0..3 while online
	public boolean isRemote; // catching up on replayed events: no effects, results shown at once
	/**
	 * Set when an online move is sent and cleared when the server echoes any move for humanSeat or
	 * the turn leaves us, so a second tap cannot send a duplicate.
	 */
	public boolean pendingAction;
	public boolean humanTurn;
	/**
	 * playFromSeat adds 220 ms and dealCardTo adds 160 ms, so several moves applied together play
	 * one after another; applyGameState resets it to 0.
	 */
	public long animationClock; // accumulated delay for chained card animations
	/**
	 * Counts server events seen; while it is 0, setReplaying still replays the opening deal, and a
	 * grown stock is not treated as a reshuffle.
	 */
	public int remoteMoveCount;
	public float downX, downY, dragX, dragY;
	public int currentSeat;
	public int generation; // cancels delayed callbacks on reset/online transitions
	/** The screen is paused (in the background or under the settings panel). */
	public boolean paused;
	public boolean showingSetup; // seat editor is visible
	public boolean showingRules;
	/**
	 * In local play startTurn moves it to each seat with code 1 as its turn starts; online it
	 * stays on humanSeat. Hand, hit-test and slot geometry all follow this seat.
	 */
	public int dealerSeat; // seat whose hand is shown face-up
	public boolean dealing;
	public final Random random = new Random();
	/**
	 * Always four lists, one per seat, created in the constructor. Seats other than dealerSeat may
	 * hold hidden ids from 1000 upward instead of real cards.
	 */
	public final ArrayList<List<Integer>> hands = new ArrayList<>();
	/**
	 * Holds real card ids in local play; online it is refilled with ids 2000 and up that only give
	 * the count.
	 */
	public final ArrayList<Integer> stock = new ArrayList<>();
	public final ArrayList<Integer> recentDiscards = new ArrayList<>(); // oldest -> newest, top = last
	/**
	 * Entries have the form "seat|move" and are appended only after isValidMove accepts a local
	 * move.
	 */
	public final ArrayList<String> moveLog = new ArrayList<>();
	/**
	 * -1 means no cover; startTurn sets it when the device must change hands, and any tap clears
	 * it.
	 */
	public int passDeviceSeat = -1;
	public String statusText = "";
	/**
	 * Seat that leads the current deal; drawGame moves it on by one occupied seat each deal.
	 */
	public int firstSeat = -1;
	public final RectF playersButton = new RectF();
	public final RectF rulesButton = new RectF();
	public final RectF extraButton = new RectF();
	public final RectF stockRect = new RectF();
	public final RectF discardRect = new RectF();
	/**
	 * Shared temporary rectangle reused by hitRect, drawButton, onCardDropped and the drawing
	 * code; a value returned in it holds only until the next use.
	 */
	public final RectF scratchRect = new RectF();
	public final Path cardPath = new Path();
	public final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final ArrayList<CardAnimation> animations = new ArrayList<>();
	/**
	 * Online seats taking part, whether or not the player is still present; state.seats is zeroed
	 * for those who left.
	 */
	public final boolean[] seatActive = new boolean[4];
	public final int[] savedSeatActive = new int[4]; // local seat config saved while online
	public final RectF onlineRect = new RectF();
	public final RectF onlineStripRect = new RectF();
	/**
	 * -1 when no card is pressed or dragged; a press becomes a drag only after the finger moves 14
	 * dp.
	 */
	public int pressedCard = -1, draggedCard = -1;
	public final LudoBoardView state;
	public final CardRenderer renderer;

	public CardGameView(GameActivity activity, String title) {
		super(activity);
		state = new LudoBoardView(activity, title);
		state.diceLabelIds = new int[] {R.string.game_easy, R.string.game_hard};
		renderer = new CardRenderer(getResources().getDisplayMetrics().density);
		// hands is indexed by seat 0..3 everywhere, so all four lists must exist before any deal
		// or state update.
		for (int i = 0; i < 4; i++) hands.add(new ArrayList<Integer>());
		highlightPaint.setStyle(Paint.Style.STROKE);
		highlightPaint.setStrokeCap(Paint.Cap.ROUND);
		highlightPaint.setStrokeJoin(Paint.Join.ROUND);
		mHelper = new GameHelper(this, this);
	}

	/** Parses a two-letter code like "QH" into a card id 0..51, or -1. */
	public static int parseShortCode(String code) {
		// Needs exactly two characters, so "10H" is rejected here and must go through
		// parseCardCode.
		if (code != null && code.length() == 2) {
			int rank = RANKS.indexOf(code.charAt(0));
			int suit = SUITS.indexOf(code.charAt(1));
			if (rank >= 0 && suit >= 0) return suit * 13 + rank;
		}
		return -1;
	}

	/**
	 * Gives 1..13, ace low: card 24 gives 24 % 13 + 1 = 12, the queen.
	 */
	public static int cardRank(int card) { return card % 13 + 1; }

	public static int parseCardCode(String code) {
		if (code == null) return -1;
		// Rewrites a leading "10" as 'T': "10H" becomes "TH", which is 1 * 13 + 9 = 22.
		return parseShortCode(code.startsWith("10") ? "T".concat(code.substring(2)) : code);
	}

	/**
	 * Exchanges seats 2 and 3 and leaves 0 and 1 as they are; applying it twice gives back the
	 * input.
	 */
	public static int swapMiddleSeats(int seat) {
		if (seat == 3) return 2;
		if (seat == 2) return 3;
		return seat;
	}

	/**
	 * Inverse of parseShortCode for ids 0..51: 22 gives "T" + "H" = "TH".
	 */
	public static String cardToString(int card) { return "" + RANKS.charAt(card % 13) + SUITS.charAt(card / 13); }

	/** Fixed pseudo-random tilt of a card on the discard pile. */
	public static float discardTilt(int card) { return (card * 37 % 17 - 8) * 1.1f; }

	public final RectF hitRect(RectF r) {
		// Widens the target by 4 dp left and right and 6 dp above and below, so small pill buttons
		// are easier to hit.
		scratchRect.set(r.left - dp(4), r.top - dp(6), dp(4) + r.right, dp(6) + r.bottom);
		return scratchRect;
	}

	@Override
	public final void drawGame(Canvas c) {
		// Before the first layout pass the view has no size, and every position below would be
		// zero.
		if (getWidth() <= 0) return;
		layoutBoard();
		if (dealPending) {
			dealPending = false;
			layoutBoard();
			// If last deal's first seat is still occupied the lead passes to the next occupied
			// seat; otherwise a random start is taken and moved to an occupied seat.
			if (firstSeat >= 0 && state.seats[firstSeat] != 0) firstSeat = nextSeat(firstSeat, 1);
			else firstSeat = nextSeat(random.nextInt(4), 1);
			// The deal loop also begins with nextSeat(firstSeat), so the seat that gets the first
			// card is the seat that moves first.
			currentSeat = nextSeat(firstSeat, 1);
			int perHand = getCardsPerHand(countActiveSeats());
			dealing = true;
			// Build the whole deal first, then animate it.
			int[] dealtDeck = new int[countActiveSeats() * perHand * 2];
			int seat = firstSeat;
			for (int i = 0; i < countActiveSeats() * perHand; i++) {
				seat = nextSeat(seat, 1);
				// Expects dealCards to have left enough cards in the stock for every active seat's
				// share.
				Integer card = (Integer) Utils.popLast(1, stock);
				int cardId = card;
				hands.get(seat).add(card);
				dealtDeck[i * 2] = seat;
				dealtDeck[i * 2 + 1] = cardId;
			}
			// All hands are sorted before animating, so each card's target slot matches its final
			// place in the fan.
			for (int s = 0; s < 4; s++) sortHand(hands.get(s));
			long delay = 0;
			// Each card starts 55 ms after the previous one; with 2 seats of 10 cards the last
			// starts at 1045 ms and the turn task is posted at 20 * 55 + 300 = 1400 ms.
			for (int i = 0; i < countActiveSeats() * perHand; i++) {
				animateCard(dealtDeck[i * 2 + 1], dealtDeck[i * 2], delay, 260);
				delay += DEAL_DELAY_MS;
			}
			statusText = "";
			// The task carries the current generation, so a reset during the deal discards it.
			postDelayed(new TurnTask(this, generation, (byte) 1), delay + 300);
			invalidate();
		}

		long now = SystemClock.uptimeMillis();
		// Walks backwards so that removing a finished animation does not skip the next one.
		for (int i = animations.size() - 1; i >= 0; i--) {
			CardAnimation anim = animations.get(i);
			if (now >= anim.startTime + anim.duration) animations.remove(i);
		}

		int width = getWidth(), height = getHeight();
		int background = isDarkTheme() ? ColorUtils.blend(getBackgroundColor(), 0.25f, -16777216) : getBackgroundColor();
		renderer.drawBackground(c, width, height, background);

		int[] colors = LudoBoardView.PLAYER_COLORS;
		if (online) {
			RectF strip = onlineStripRect;
			// Strip contents are laid out for a 50 dp strip and scaled; the 40 dp strip from
			// layoutBoard gives 0.8.
			float scale = strip.height() / dp(50);
			float cardX = strip.centerX(), cardY = strip.centerY();
			if (mHelper.isParty()) {
				int[] requiredOrder = new int[4];
				boolean[] waiting = new boolean[4];
				for (int i = 0; i < 4; i++) {
					boolean active = seatActive[i];
					// Party seats are drawn in seat order; waiting marks seats that took part but
					// whose code was zeroed because the player left.
					requiredOrder[i] = active ? i + 1 : 0;
					waiting[i] = active && state.seats[i] == 0;
				}
				GameHelper.drawPartyStrip(c, this, mHelper, cardX, cardY, strip.width(), scale, requiredOrder, colors, waiting, gameOver ? -1 : currentSeat);
			} else {
				int opponent = nextSeat(humanSeat, 1);
				// 0 when the game is over, 1 on our turn, 2 while the other side moves.
				int turnState = gameOver ? 0 : currentSeat == humanSeat ? 1 : 2;
				GameHelper.drawDuelStrip(c, this, mHelper, cardX, cardY, strip.width(), scale, colors[humanSeat], colors[opponent], turnState);
			}
		} else {
			drawButton(c, playersButton, formatString(new Object[0], R.string.g_ludo_players));
			drawButton(c, onlineRect, formatString(new Object[0], R.string.game_online));
		}
		drawButton(c, rulesButton, formatString(new Object[0], R.string.g_mpcards_rules));
		String panelText = getPanelText();
		if (panelText != null) drawButton(c, extraButton, panelText);

		if (!showingSetup) {
			for (int seat = 0; seat < 4; seat++) {
				// The viewing seat's hand is drawn face-up at the bottom, and empty seats have no
				// stack.
				if (seat == dealerSeat || state.seats[seat] == 0) continue;
				float[] slot = seatPosition(seat);
				List<Integer> hand = hands.get(seat);
				int count = 0;
				// Counts only cards that have landed, so the badge and fan grow as each dealt card
				// arrives.
				for (int i = 0; i < hand.size(); i++) if (!isAnimating(hand.get(i))) count++;
				boolean current = seat == currentSeat && !gameOver && !dealing;
				int seatColor = colors[seat];

				if (current) {
					// Pulses between 0.25 and 0.85 with a period of about 1.9 s (2π × 300 ms).
					float intensity = (float) Math.sin(now / 300.0) * 0.3f + 0.55f;
					shapeDrawer.drawGlow(slot[0], dp(8) + slot[1], stackCardHeight * 1.5f, intensity, seatColor, c); // current-turn halo
				}

				// Face-down fan of the opponent's cards (face-up once the game is over)
				int shownCards = Math.min(count, 9);
				float spacing = stackCardWidth * 0.32f;
				for (int i2 = 0; i2 < shownCards; i2++) {
					float phase;
					if (shownCards > 1) {
						float half = (shownCards - 1) / 2f;
						// Runs from -1 at the left end to 1 at the right; with 5 cards half is 2
						// and the phases are -1, -0.5, 0, 0.5, 1, giving rotations of ±14 degrees
						// at the ends.
						phase = (i2 - half) / half;
					} else phase = 0;
					c.save();
					float offset = (i2 - (shownCards - 1) / 2f) * spacing;
					c.rotate(phase * 14, slot[0] + offset, stackCardHeight * 1.2f + slot[1]);
					float x = slot[0] + offset - stackCardWidth / 2f;
					// Outer cards sit up to 2 dp lower, following the phase squared, which curves
					// the fan.
					float y = dp(2) * (phase * phase) + (slot[1] - stackCardHeight / 2f);
					int card = i2 < hand.size() ? hand.get(i2) : -1;
					// Hidden ids are 1000 or more, so even after the game ends such seats show
					// backs; only real ids 0..51 turn face-up.
					if (gameOver && card >= 0 && card < 52) renderer.drawFace(c, x, y, stackCardWidth, stackCardHeight, cardRank(card), card / 13, 0);
					else renderer.drawBack(c, x, y, stackCardWidth, stackCardHeight);
					c.restore();
				}

				// Name plate with card count badge
				String nameText = getPlayerName(seat);
				mPaint.setTextSize(dp(12));
				// Long names are cut to 90 dp, so the plate never grows past 140 dp.
				float textWidth = Math.min(mPaint.measureText(nameText), dp(90));
				float plateW = dp(50) + textWidth;
				float plateY = dp(6) + (stackCardHeight / 2f + slot[1]);
				scratchRect.set(slot[0] - plateW / 2f, plateY, slot[0] + plateW / 2f, dp(30) + (stackCardHeight / 2f + slot[1]));
				// The current seat's plate is filled with its color; other plates use a fixed dark
				// fill with a small color dot instead.
				mFillPaint.setColor(current ? seatColor : -1290068188);
				c.drawRoundRect(scratchRect, scratchRect.height() / 2f, scratchRect.height() / 2f, mFillPaint);
				if (!current) {
					mFillPaint.setColor(seatColor);
					c.drawCircle(dp(11) + scratchRect.left, scratchRect.centerY(), dp(5), mFillPaint);
				}
				CanvasUtil.drawFittedText(textWidth / 2f + (dp(18) + scratchRect.left), scratchRect.centerY(), dp(90), dp(12), -1, this, c, nameText);
				float badgeX = scratchRect.right - dp(13);
				mFillPaint.setColor(-1);
				c.drawCircle(badgeX, scratchRect.centerY(), dp(9.5f), mFillPaint);
				drawCentered(c, String.valueOf(count), badgeX, scratchRect.centerY(), dp(11), -14473682);

				// Dots show only for seats with code 2 or 3 on their turn; each dot lags the
				// previous by 0.9 rad and only rises, because negative sine is clamped to 0.
				if (current && (isSeatOnline(seat) || state.seats[seat] == 3)) { // bouncing "thinking" dots
					for (int d = 0; d < 3; d++) {
						float phase = (float) Math.sin(now / 160.0 - d * 0.9);
						mFillPaint.setColor(-1);
						float dotX = dp(9) * (d - 1) + slot[0];
						float dotY = slot[1] - stackCardHeight / 2f - dp(8);
						c.drawCircle(dotX, dotY - dp(4) * Math.max(0f, phase), dp(3), mFillPaint);
					}
				}
			}

			// The subclass draws its piles and extras first, so the viewing hand below is painted
			// over them.
			drawHand(c);
			{
				List<Integer> dealerHand = hands.get(dealerSeat);
				int n = dealerHand.size();
				// lift decides face-up against face-down (cards stay hidden while another local
				// player holds the device); raised adds the tint and overlay only when a move can
				// be made.
				boolean lift = canPlayFromHand(), raised = canInteract();
				for (int i = 0; i < n; i++) {
					int card = dealerHand.get(i);
					// Cards in flight and the dragged card are drawn later, on top of everything
					// else.
					if (isAnimating(card) || card == draggedCard) continue;
					float[] s = handLayout(n, i);
					float lifted = lift ? cardLift(card) : 0;
					int tint = lift && raised ? cardTint(card) : 0;
					c.save();
					// Rotates around a point one card height below the card centre; cardAt undoes
					// the same rotation so touches match what is drawn.
					c.rotate(s[2], s[0], s[1] + cardHeight);
					float x = s[0] - cardWidth / 2f, y = s[1] - cardHeight / 2f - lifted;
					if (lift) {
						renderer.drawFace(c, x, y, cardWidth, cardHeight, cardRank(card), card / 13, tint);
						// Base isCardVisible is false, so only subclasses that override it get the
						// translucent overlay.
						if (raised && isCardVisible(card)) {
							mFillPaint.setColor(1191182336);
							scratchRect.set(x, y, x + cardWidth, y + cardHeight);
							c.drawRoundRect(scratchRect, Math.max(dp(2), cardWidth * 0.1f), Math.max(dp(2), cardWidth * 0.1f), mFillPaint);
						}
					} else renderer.drawBack(c, x, y, cardWidth, cardHeight);
					c.restore();
				}
			}

			// The banner sits 13 dp below the pile band and uses the current seat's color for its
			// dot.
			if (statusText != null && !statusText.isEmpty()) {
				float bannerCenter = dp(13) + pileBottom;
				mPaint.setTextSize(dp(14));
				float textWidth = Math.min(mPaint.measureText(statusText), getWidth() - dp(60));
				float textHalf = textWidth / 2f;
				scratchRect.set(getWidth() / 2f - textHalf - dp(26), bannerCenter - dp(13), dp(14) + (getWidth() / 2f + textHalf), dp(13) + bannerCenter);
				mFillPaint.setColor(1711276032);
				c.drawRoundRect(scratchRect, dp(13), dp(13), mFillPaint);
				mFillPaint.setColor(colors[currentSeat]);
				c.drawCircle(dp(13) + scratchRect.left, bannerCenter, dp(5), mFillPaint);
				CanvasUtil.drawFittedText(textHalf + (dp(22) + scratchRect.left), bannerCenter, getWidth() - dp(60), dp(14), -1, this, c, statusText);
			}
			drawOverlay(c);
		}

		// Animated cards on top; a face change flips the card by squashing its x-scale.
		for (int i = 0; i < animations.size(); i++) {
			CardAnimation anim = animations.get(i);
			// Delayed deal animations stay invisible until their start time; their cards are
			// skipped by the stacks, the hand and the piles through isAnimating.
			if (now < anim.startTime) continue;
			if (!anim.finished) {
				// Marks the first visible frame, so each animation plays its slide or flip sound
				// exactly once.
				anim.finished = true;
				playSoundVolume(anim.fromFlag != anim.toFlag ? SoundEffect.CARD_FLIP : SoundEffect.CARD_SLIDE, 0.6f);
			}
			float progress = ColorUtils.easeInOut(ColorUtils.clamp01((float) (now - anim.startTime) / anim.duration));
			float x = Utils.lerp(anim.toX, anim.fromX, progress, anim.fromX);
			double angle = progress * Math.PI;
			// Adds an arc: the card rises by 18 dp times sin(progress × π), so it peaks at 18 dp
			// halfway and lands on its target.
			float y = Utils.lerp(anim.toY, anim.fromY, progress, anim.fromY) - dp(18) * (float) Math.sin(angle);
			float animWidth = Utils.lerp(anim.toW, anim.fromW, progress, anim.fromW);
			float animHeight = 1.4f * animWidth;
			float rotation = Utils.lerp(anim.toR, anim.fromR, progress, anim.fromR);
			// A face change switches at the midpoint, where flipX is narrowest; |cos| stays at
			// least 0.04 so the card never collapses to zero width.
			boolean showFace = progress < 0.5f ? anim.fromFlag : anim.toFlag;
			float flipX = anim.fromFlag != anim.toFlag ? Math.max(0.04f, Math.abs((float) Math.cos(angle))) : 1f;
			renderer.lift = (float) Math.sin(angle);
			c.save();
			c.rotate(rotation, x, y);
			c.scale(flipX, 1f, x, y);
			if (showFace) renderer.drawFace(c, x - animWidth / 2f, y - animHeight / 2f, animWidth, animHeight, cardRank(anim.card), anim.card / 13, 0);
			else renderer.drawBack(c, x - animWidth / 2f, y - animHeight / 2f, animWidth, animHeight);
			c.restore();
			renderer.lift = 0;
		}
		int dragged = draggedCard;
		if (dragged >= 0) {
			renderer.lift = 1;
			// The dragged card is drawn with its centre 0.6 card heights above the finger's y
			// position, so the finger does not cover it.
			renderer.drawFace(c, dragX - cardWidth / 2f, dragY - 0.6f * cardHeight, cardWidth, cardHeight, cardRank(dragged), draggedCard / 13, 0);
			renderer.lift = 0;
		}

		// Pass-device cover
		if (passDeviceSeat >= 0 && !showingSetup) {
			mFillPaint.setColor(-267381736);
			c.drawRect(0, 0, getWidth(), getHeight(), mFillPaint);
			float cx = getWidth() / 2f, cy = getHeight() / 2f;
			int seatColor = colors[passDeviceSeat];
			shapeDrawer.drawGlow(cx, cy - dp(60), dp(110), 0.6f, seatColor, c);
			float cw = dp(54);
			// Three backs fanned at -12, 0 and 12 degrees above the "pass to" text.
			for (int i = -1; i <= 1; i++) {
				c.save();
				c.rotate(i * 12f, cx, cy - dp(10));
				renderer.drawBack(c, dp(14) * i + (cx - cw / 2f), cy - dp(60) - 0.7f * cw, cw, cw * 1.4f);
				c.restore();
			}
			CanvasUtil.drawWrappedText(c, this, formatString(new Object[] {getPlayerName(passDeviceSeat)}, R.string.g_mpcards_pass_to), cx,
					dp(40) + cy, getWidth() - dp(48), dp(22), -1, 2);
			CanvasUtil.drawWrappedText(c, this, formatString(new Object[] {getPlayerName(passDeviceSeat)}, R.string.g_mpcards_pass_tap), cx,
					dp(92) + cy, getWidth() - dp(64), dp(14), -1275068417, 3);
		}

		if (showingRules) {
			mFillPaint.setColor(-1728053248);
			c.drawRect(0, 0, getWidth(), getHeight(), mFillPaint);
			float sheetW = Math.min(getWidth() - dp(32), dp(400));
			mPaint.setTextSize(dp(14));
			// Text wraps 18 dp inside each side of a sheet at most 400 dp wide.
			ArrayList<String> howToLines = CanvasUtil.wrapText(sheetW - dp(36), mPaint, getHowToText());
			float lineHeight = dp(14) * 1.35f;
			float textHeight = howToLines.size() * lineHeight + dp(64);
			// The sheet is capped at the view height minus 24 dp; lines that would reach the
			// button area are dropped in the loop below.
			float sheetH = Math.min(dp(58) + textHeight, getHeight() - dp(24));
			scratchRect.set((getWidth() - sheetW) / 2f, (getHeight() - sheetH) / 2f, (getWidth() + sheetW) / 2f, (getHeight() + sheetH) / 2f);
			shapeDrawer.drawShadow(c, scratchRect, dp(22), dp(6));
			mFillPaint.setColor(resolveColor(R.color.tg_sheet_group));
			c.drawRoundRect(scratchRect, dp(22), dp(22), mFillPaint);
			float sheetTop = scratchRect.top;
			drawCentered(c, formatString(new Object[0], R.string.g_mpcards_rules), scratchRect.centerX(), dp(30) + sheetTop, dp(18),
					resolveColor(R.color.tg_text_primary));
			mPaint.setTextAlign(Paint.Align.LEFT);
			mPaint.setTextSize(dp(14));
			mPaint.setColor(resolveColor(R.color.tg_text_secondary));
			float lineY = dp(64) + sheetTop;
			for (String wrapped : howToLines) {
				if (lineY > scratchRect.bottom - dp(56)) break;
				c.drawText(wrapped, dp(18) + scratchRect.left, lineY, mPaint);
				lineY += lineHeight;
			}
			mPaint.setTextAlign(Paint.Align.CENTER);
			CanvasUtil.drawPillLabelDefault(c, this, new RectF(scratchRect.centerX() - dp(70), scratchRect.bottom - dp(50), dp(70) + scratchRect.centerX(),
					scratchRect.bottom - dp(12)), formatString(new Object[0], R.string.g_mpcards_got_it), true);
		}

		if (showingSetup) state.drawSetup(this, c);
		// Keeps a frame loop running while cards fly or while a seat with code 2 is on turn, so
		// pulses and dots stay smooth.
		if (!animations.isEmpty() || !gameOver && isSeatOnline(currentSeat) && !showingSetup) {
			postInvalidateOnAnimation();
			return;
		}
		// Polls every 50 ms while an online opponent is to move, so the turn glow keeps animating.
		if (online && !gameOver && currentSeat != humanSeat) postInvalidateDelayed(50); // wait for remote move
	}

	/** Topmost card of the viewing seat's hand under (x, y), or -1. */
	public final int cardAt(float x, float y) {
		List<Integer> hand = hands.get(dealerSeat);
		int n = hand.size();
		for (int i = n - 1; i >= 0; i--) {
			int card = hand.get(i);
			float[] s = handLayout(n, i);
			double a = Math.toRadians(-s[2]);
			float pivotX = s[0];
			float pivotY = s[1] + cardHeight;
			double dx = x - pivotX;
			double dy = y - pivotY;
			float lx = (float) (Math.cos(a) * dx + pivotX - Math.sin(a) * dy);
			float ly = (float) (Math.cos(a) * dy + (Math.sin(a) * dx + pivotY));
			float lift = cardLift(card);
			float halfWidth = cardWidth / 2f;
			if (lx >= s[0] - halfWidth && lx <= halfWidth + s[0]) {
				float halfHeight = cardHeight / 2f;
				if (ly >= s[1] - halfHeight - lift && ly <= halfHeight + s[1]) return card;
			}
		}
		return -1;
	}

	public boolean isCardVisible(int card) { return false; }

	public abstract int cardTint(int card);

	/** Position, width and rotation of {@code card} in {@code seat}'s hand or stack. */
	public final float[] cardSlot(int seat, int card) {
		// A card not found in the hand gives indexOf -1, which is clamped to slot 0.
		if (seat == dealerSeat) {
			List<Integer> hand = hands.get(seat);
			float[] s = handLayout(hand.size(), Math.max(0, hand.indexOf(Integer.valueOf(card))));
			return new float[] {s[0], s[1], cardWidth, s[2]};
		}
		float[] s = seatPosition(seat);
		// Opponent stacks have no per-card slots, so every card goes to the stack centre
		// unrotated.
		return new float[] {s[0], s[1], stackCardWidth, 0};
	}

	public abstract float cardLift(int card);

	public final boolean canPlayFromHand() {
		// With one seat of code 1 the hand is always face-up; with several it is face-up only on
		// its owner's turn or after the game ends, so players sharing the device do not see each
		// other's cards.
		return isSeatActive(dealerSeat) && passDeviceSeat < 0 && (state.countSeats(1) == 1 || currentSeat == dealerSeat || gameOver);
	}

	public String getHowToText() {
		return formatString(new Object[0], R.string.g_rummy_how);
	}

	public final boolean isSeatActive(int seat) { return state.seats[seat] == 1; }

	public final boolean isSeatOnline(int seat) { return state.seats[seat] == 2; }

	/** Posts {@code action} so that it is dropped if the game was reset in the meantime. */
	public final void postGuarded(Runnable action, long delay) {
		// The task keeps the generation from posting time and, per this method's doc, drops the
		// action if a reset came in between.
		postDelayed(new GuardedTask(this, generation, action, (byte) 4), delay);
	}

	public final void layoutBoard() {
		float w = getWidth(), h = getHeight();
		if (w <= 0 || h <= 0) return;
		// A view counts as landscape only when it is more than 10% wider than tall.
		landscape = w > 1.1f * h;

		edgePadding = dp(10);
		float button = dp(36);
		rulesButton.set(w - edgePadding - dp(84), edgePadding, w - edgePadding, edgePadding + button);
		String panelText = getPanelText();
		// The optional panel button is 96 dp wide and sits 8 dp left of the 84 dp rules button.
		if (panelText != null) extraButton.set(rulesButton.left - dp(8) - dp(96), edgePadding, rulesButton.left - dp(8), edgePadding + button);
		else extraButton.setEmpty();

		// Left-side controls and the landscape opponent row must end 8 dp before the first
		// right-hand button.
		float right = (extraButton.isEmpty() ? rulesButton.left : extraButton.left) - dp(8);
		float leftEnd;
		if (online) {
			playersButton.setEmpty();
			onlineRect.setEmpty();
			float onlineHeight = dp(40);
			// Landscape puts the online strip at the top left, up to 300 dp or 32% of the width;
			// portrait spans the width under the button row.
			if (landscape) onlineStripRect.set(edgePadding, edgePadding, Math.min(dp(300), 0.32f * w) + edgePadding, edgePadding + onlineHeight);
			else onlineStripRect.set(edgePadding, dp(8) + (edgePadding + button), w - edgePadding, dp(8) + (edgePadding + button) + onlineHeight);
			leftEnd = landscape ? onlineStripRect.right : edgePadding;
		} else {
			onlineStripRect.setEmpty();
			mPaint.setTextSize(dp(13));
			float playersWidth = Math.max(dp(64), dp(30) + mPaint.measureText(formatString(new Object[0], R.string.g_ludo_players)));
			float onlineWidth = Math.max(dp(64), dp(30) + mPaint.measureText(formatString(new Object[0], R.string.game_online)));
			// Both buttons shrink by the same factor when they do not fit: 100 dp free for 160 dp
			// gives 0.625. The factor never goes below 0.5.
			float available = right - edgePadding - dp(8);
			float total = playersWidth + onlineWidth;
			if (total > available) {
				float scale = Math.max(0.5f, available / total);
				playersWidth *= scale;
				onlineWidth *= scale;
			}
			playersButton.set(edgePadding, edgePadding, playersWidth + edgePadding, edgePadding + button);
			onlineRect.set(dp(8) + playersButton.right, edgePadding, dp(8) + playersButton.right + onlineWidth, edgePadding + button);
			leftEnd = onlineRect.right;
		}

		// The smallest of 68 dp, the width share from spanFraction and 15% (landscape) or 11%
		// (portrait) of the height; every card is 1.4 times as tall as wide.
		cardWidth = Math.min(dp(68), Math.min(GridMath.spanFraction(edgePadding, 2f, w, 5.4f), (landscape ? 0.15f : 0.11f) * h));
		cardHeight = cardWidth * 1.4f;
		// Opponent cards take 4.5% of the height, clamped to 20..30 dp.
		stackCardWidth = Math.max(dp(20), Math.min(dp(30), 0.045f * h));
		stackCardHeight = stackCardWidth * 1.4f;

		if (landscape) {
			opponentsTop = edgePadding;
			opponentsLeft = dp(8) + leftEnd;
			opponentsRight = right;
		} else {
			float playersBottom;
			float headerGap;
			if (online) {
				playersBottom = onlineStripRect.bottom;
				headerGap = dp(34);
			} else {
				playersBottom = edgePadding + button;
				headerGap = dp(8);
			}
			opponentsTop = headerGap + playersBottom;
			opponentsLeft = edgePadding;
			opponentsRight = w - opponentsLeft;
		}
		float opponentsBottom = dp(36) + (opponentsTop + stackCardHeight);
		handBottom = h - dp(landscape ? 16 : 8);
		int count = hands.get(dealerSeat).size();
		// Same test as handLayout's two-row case; when the hand wraps, the band grows by 0.42 card
		// heights for the raised upper row.
		float overlap = count <= 1 || !(availableWidth() / (count - 1) < cardWidth * 0.36f) ? 0 : cardHeight * 0.42f;
		handTop = handBottom - cardHeight - overlap - dp(16);
		pileTop = dp(12) + opponentsBottom;
		// The pile band fills the space between the opponent row and the hand, with 26 dp kept
		// clear for the status banner.
		pileBottom = handTop - dp(26);
		layoutPiles();
	}

	public void layoutPiles() {
		float top = pileTop, bottom = pileBottom;
		float centerY = (top + bottom) / 2f;
		// Pile cards are at most 80 dp wide, 62% of the band height in card proportion, and 20% of
		// the view width; the gap between stock and discard is 0.35 of that width.
		float width = Math.min(dp(80), Math.min((bottom - top) * 0.62f / 1.4f, getWidth() * 0.2f));
		float centerX = getWidth() / 2f;
		float halfGap = 0.35f * width / 2f;
		float stockRight = centerX - halfGap;
		float halfHeight = 1.4f * width / 2f;
		float pileCardTop = centerY - halfHeight;
		float pileCardBottom = centerY + halfHeight;
		stockRect.set(stockRight - width, pileCardTop, stockRight, pileCardBottom);
		float discardLeft = centerX + halfGap;
		discardRect.set(discardLeft, pileCardTop, width + discardLeft, pileCardBottom);
	}

	@Override
	public final void resetGame() {
		// Raising the generation drops every turn, AI and result task posted before this reset.
		generation++;
		animations.clear();
		moveLog.clear();
		int firstHuman = 0;
		gameOver = false;
		turnScheduled = false;
		passDeviceSeat = -1;
		showingRules = false;
		draggedCard = -1;
		pressedCard = -1;
		for (List<Integer> hand : hands) hand.clear();
		stock.clear();
		recentDiscards.clear();
		if (online) {
			// Online, dealCards is only the subclass hook; the hands are filled later from server
			// state by applyGameState.
			dealCards();
			showingSetup = false;
			dealPending = false;
			dealing = false;
			pendingAction = false;
			remoteMoveCount = 0;
			currentSeat = dealerSeat = humanSeat;
			statusText = "";
			invalidate();
			return;
		}
		// adds the 52 card ids to the stock
		for (int card = 0; card < 52; card = Utils.addIncrement(card, card, 1, stock)) { }
		Collections.shuffle(stock, random);
		dealCards();
		// The deal is left to drawGame through dealPending, because card slots need the view's
		// real size.
		showingSetup = !state.isReady();
		for (int seat = 0; seat < 4; seat++) {
			if (isSeatActive(seat)) {
				firstHuman = seat;
				break;
			}
		}
		// The first seat with code 1 becomes the viewer; with none, seat 0 is used.
		dealerSeat = firstHuman;
		statusText = "";
		dealing = dealPending = !showingSetup;
		invalidate();
	}

	public abstract void dealCards();

	public final int nextSeat(int from, int dir) {
		for (int n = 1; n <= 4; n++) {
			// Steps by dir and skips seats with code 0; the double modulo handles negative steps,
			// so from 0 with dir -1 it gives ((-1 % 4) + 4) % 4 = 3. The fourth step reaches from
			// itself, and from is returned if every seat is empty.
			int candidate = ((n * dir + from) % 4 + 4) % 4;
			if (state.seats[candidate] != 0) return candidate;
		}
		return from;
	}

	public abstract void readExtraState(JSONObject s);

	/** Adds a card to {@code seat}'s hand (a placeholder id for hidden hands) and animates it from the stock. */
	public final void dealCardTo(int seat, int card) {
		List<Integer> hand = hands.get(seat);
		// Other seats get hidden ids of seat * 100 + 1000 + hand size: seat 2 with two cards gets
		// 1202. The viewing seat keeps the real card unless it is negative.
		int id = seat != dealerSeat || card < 0 ? hand.size() + (seat * 100 + 1000) : card;
		hand.add(Integer.valueOf(id));
		if (seat == dealerSeat) sortHand(hand);
		// The stock only tracks a count here, so its last entry is dropped whatever card was
		// dealt.
		if (!stock.isEmpty()) stock.remove(stock.size() - 1);
		animateCard(id, seat, animationClock, ANIM_MS);
		animationClock += 160;
	}

	public String getResultSuffix(GameState2 g) { return null; }

	public abstract String transformInput(String move);

	/** Pushes {@code card} onto the recent discards, keeping at most {@code limit} (default 8); a negative card clears the pile. */
	public final void pushDiscard(int card, int limit) {
		if (card < 0) {
			recentDiscards.clear();
			return;
		}
		// A card already on the pile cuts the pile back to it instead of being added twice: [3, 9,
		// 14] with 9 pushed becomes [3, 9].
		int index = recentDiscards.lastIndexOf(card);
		if (index >= 0) {
			while (recentDiscards.size() > index + 1) recentDiscards.remove(recentDiscards.size() - 1);
		} else {
			recentDiscards.add(Integer.valueOf(card));
		}
		int max = 8;
		// A limit of 0 or less means 8, and larger limits are capped at 8; the oldest cards are
		// dropped from the front.
		if (limit > 0) max = Math.min(limit, 8);
		while (recentDiscards.size() > max) recentDiscards.remove(0);
	}

	/** Removes {@code card} from {@code seat}'s hand and animates it to the given target. */
	public final void playFromSeat(float toX, float toY, float toWidth, float toRotation, int seat, int card) {
		List<Integer> hand = hands.get(seat);
		int size = hand.size();
		int index = 0;
		// The viewing seat removes the exact card and remembers its slot; other seats hold hidden
		// ids, so any one of them, the last, is removed.
		if (seat == dealerSeat) {
			index = Math.max(0, hand.indexOf(Integer.valueOf(card)));
			hand.remove(Integer.valueOf(card));
		} else if (!hand.isEmpty()) {
			hand.remove(hand.size() - 1);
		}
		// The start slot uses the hand size before removal, so the card leaves from where it was
		// drawn.
		animateFromSeat(seat, card, index, Math.max(1, size), toX, toY, toWidth, toRotation, animationClock);
		animationClock += 220;
	}

	public abstract void applyRemoteMove(int seat, String move, JSONObject ev);

	/** Center of an opponent seat's card stack, spread across the opponents band. */
	public final float[] seatPosition(int seat) {
		int current = dealerSeat;
		int count = 0, index = 0;
		// Walks round from the viewing seat over at most three occupied seats; count is the number
		// of opponents and index is this seat's order among them.
		for (int i = 0; i < 3; i++) {
			current = nextSeat(current, 1);
			if (current == dealerSeat) break;
			if (current == seat) index = count;
			count++;
		}
		if (count == 0) count = 1;
		// Opponents are spaced evenly: with 3 across width W they stand at W/4, W/2 and 3W/4, and
		// the two outer ones drop 6 dp to curve the row.
		float x = (opponentsRight - opponentsLeft) * (index + 1) / (count + 1) + opponentsLeft;
		float y = stackCardHeight / 2f + opponentsTop + (count == 3 && index != 1 ? dp(6) : 0);
		return new float[] {x, y};
	}

	/** A seat's turn begins (the games clear their per-turn state, then call this). */
	public void startAiTurn() {
		startTurn();
	}

	/** The phone's seat makes its move. */
	public abstract void prepareNextTurn();

	/** The phone's seat draws from the stock. */
	public void drawForAi() { }

	/** A line about the finished round of an online match, or null. */
	public String getResultSummary(MatchRecord record) { return null; }

	@Override
	public final void handleTouch(MotionEvent event) {
		// Layout is recomputed so hit tests use the current geometry even before the next frame.
		layoutBoard();
		float x = event.getX();
		float y = event.getY();
		int action = event.getActionMasked();
		int card = -1;
		if (action == MotionEvent.ACTION_DOWN) {
			downX = x;
			downY = y;
			// A press is recorded only when the hand may be played right now; otherwise
			// pressedCard becomes -1 and no drag can start.
			pressedCard = !showingSetup && !showingRules && passDeviceSeat < 0 && canInteract() && canPlayFromHand() ? cardAt(x, y) : card;
			return;
		}
		if (action == MotionEvent.ACTION_MOVE) {
			// A drag starts once the finger moves 14 dp from the press and then follows every
			// move.
			if (pressedCard >= 0 && (draggedCard >= 0 || Math.hypot(x - downX, y - downY) > dp(14))) {
				draggedCard = pressedCard;
				dragX = x;
				dragY = y;
			}
			return;
		}
		if (action == MotionEvent.ACTION_CANCEL) {
			draggedCard = -1;
			pressedCard = -1;
			return;
		}
		if (action != MotionEvent.ACTION_UP) return;
		int dragged = draggedCard;
		if (dragged >= 0) {
			draggedCard = -1;
			pressedCard = -1;
			// The drop is checked again against canInteract, since the turn may have ended during
			// the drag.
			if (canInteract()) onCardDropped(x, y, dragged);
			return;
		}
		pressedCard = -1;
		if (showingSetup) {
			// handleSetupTap returns true when the editor is done; the table is then reset with
			// the new seats and the score reported as 0.
			if (state.handleSetupTap(this, x, y)) {
				showingSetup = false;
				resetGame();
				reportScore(0);
			}
			return;
		}
		if (showingRules) {
			showingRules = false;
			playSound(SoundEffect.TAP);
			return;
		}
		if (passDeviceSeat >= 0) {
			passDeviceSeat = -1;
			playSound(SoundEffect.CARD_FLIP);
			statusText = getHintText();
			return;
		}
		if (!online && hitRect(playersButton).contains(x, y)) {
			playSound(SoundEffect.TAP);
			showingSetup = true;
			// Raising the generation cancels pending AI and turn tasks while the editor is open.
			generation++;
			return;
		}
		if (!online && hitRect(onlineRect).contains(x, y)) {
			playSound(SoundEffect.TAP);
			mHelper.showOnlineMenu();
			return;
		}
		if (hitRect(rulesButton).contains(x, y)) {
			playSound(SoundEffect.TAP);
			showingRules = true;
			return;
		}
		if (!extraButton.isEmpty() && hitRect(extraButton).contains(x, y)) {
			playSound(SoundEffect.TAP);
			onEmptyTap2();
			return;
		}
		// Taps inside a subclass drop zone are left to other handling; elsewhere a tap on a card
		// plays it and any other tap goes to onEmptyTap.
		if (canInteract() && !isDropZone(x, y)) {
			if (canPlayFromHand()) card = cardAt(x, y);
			if (card >= 0) {
				playCard(card);
				return;
			}
			onEmptyTap(x, y);
		}
	}

	public final int countActiveSeats() {
		// Counts seats with codes 1, 2 and 3, the same seats that nextSeat stops at in a deal.
		return state.countSeats(1) + state.countSeats(2) + state.countSeats(3);
	}

	@Override
	public final String toJsonString(JSONObject o) { return o.toString(); }

	/** Submits a move for the current seat: sent to the server when online, validated and logged when local. */
	public final boolean submitMove(String move) {
		if (online) {
			if (canInteract()) {
				// transformInput returns null to reject a move and an empty string to accept it
				// without sending anything.
				String encoded = transformInput(move);
				if (encoded == null) {
					playSound(SoundEffect.WRONG);
					return false;
				}
				if (!encoded.isEmpty()) {
					pendingAction = true;
					mHelper.sendMove(encoded);
				}
				invalidate();
				return true;
			}
		} else if (!gameOver && !showingSetup && !turnScheduled) {
			int seat = currentSeat;
			if (isValidMove(seat, move)) {
				// Local moves are only logged here; applying them is left to code that reads
				// moveLog.
				moveLog.add(seat + "|" + move);
				invalidate();
				return true;
			}
			// The error sound plays only for a seat with code 1, so rejected moves from other
			// seats stay silent.
			if (isSeatActive(seat)) playSound(SoundEffect.WRONG);
		}
		return false;
	}

	/** Turns the first stock card that is not an eight onto the discard pile; eights go back into the stock at random. */
	public void flipStarterCard() {
		int card;
		// Eights are put back at a random position in the stock and another card is drawn until a
		// non-eight turns up.
		for (card = (Integer) Utils.popLast(1, stock); cardRank(card) == 8; card = stock.remove(stock.size() - 1)) {
			stock.add(random.nextInt(stock.size() + 1), Integer.valueOf(card));
		}
		recentDiscards.add(Integer.valueOf(card));
		enqueueAnimation(card, false, true, stockRect.centerX(), stockRect.centerY(), stockRect.width(), 0,
				discardRect.centerX(), discardRect.centerY(), discardRect.width(), 0, 0, ANIM_MS);
	}

	@Override
	public final void setReplaying(boolean replaying) {
		isRemote = replaying;
		// Runs only when replay ends before any server move, so the opening deal is animated once
		// from the received hands.
		if (!replaying && online && remoteMoveCount == 0 && !gameOver && getWidth() > 0) {
			// Replay the opening deal once the initial state is known
			layoutBoard();
			int longest = 0;
			for (List<Integer> hand : hands) longest = Math.max(longest, hand.size());
			long delay = 0;
			// Deals round-robin starting after humanSeat, 45 ms apart; two 7-card hands give 14
			// flights ending near 585 ms.
			for (int i = 0; i < longest; i++) {
				int seat = humanSeat;
				for (int n = 0; n < 4; n++) {
					seat = nextSeat(seat, 1);
					List<Integer> hand = hands.get(seat);
					if (i < hand.size()) {
						animateCard(hand.get(i), seat, delay, 260);
						delay += 45;
					}
				}
			}
			if (!recentDiscards.isEmpty()) {
				int top = (Integer) Utils.peekLast(1, recentDiscards);
				enqueueAnimation(top, false, true, stockRect.centerX(), stockRect.centerY(), stockRect.width(), 0,
						discardRect.centerX(), discardRect.centerY(), discardRect.width(), 0, delay, ANIM_MS);
				delay += 300;
			}
			dealing = true;
			// dealing stays true until the turn task runs, which blocks input during the replayed
			// deal.
			postDelayed(new TurnTask(this, generation, (byte) 2), delay + 300);
		}
		invalidate();
	}

	public abstract boolean isValidMove(int seatIndex, String move);

	public void startTurn() {
		turnScheduled = false;
		if (isSeatActive(currentSeat)) {
			// The cover appears only when more than one seat has code 1 and the viewer changes, so
			// a lone human plays without it.
			if (state.countSeats(1) > 1 && dealerSeat != currentSeat) passDeviceSeat = currentSeat;
			dealerSeat = currentSeat;
			statusText = getHintText();
		} else {
			statusText = formatString(new Object[] {getPlayerName(currentSeat)}, R.string.g_mpcards_thinking);
			// Seats without code 1 move after a 750 ms pause; the action is posted through
			// postGuarded so a reset drops it.
			postGuarded(new ViewAction(this, (byte) 7), 750);
		}
		invalidate();
	}

	@Override
	public final int getPlayerCount() { return 4; }

	public void sortHand(List<Integer> hand) {
		Collections.sort(hand, new IntComparator((byte) 2));
	}

	@Override
	public final int[] getColors() { return LudoBoardView.PLAYER_COLORS; }

	public final boolean canInteract() {
		// Online, input also needs the server to say it is our turn, our seat to be current, no
		// move in flight, and the helper ready to send.
		return !gameOver && !showingSetup && !showingRules && passDeviceSeat < 0 && !dealing && !turnScheduled && isSeatActive(currentSeat)
				&& !finishing && (!online || humanTurn && currentSeat == humanSeat && !pendingAction && mHelper.canSendMove());
	}

	public final boolean handleRemoteJson(String ev) {
		if (online) {
			JSONObject o;
			try {
				o = new JSONObject(ev);
			} catch (JSONException e) {
				return false;
			}
			// Servers number sides from 1; events with a side outside 1..4 are not handled.
			int seat = o.optInt("side") - 1;
			if (seat >= 0 && seat <= 3) {
				String move = o.optString("move");
				if (seat == humanSeat) pendingAction = false;
				remoteMoveCount++;
				// "out" and "timeout" only remove a player; they show a message unless events are
				// being replayed and are never passed to applyRemoteMove.
				if (!"out".equals(move) && !"timeout".equals(move)) {
					applyRemoteMove(seat, move, o);
					invalidate();
					return true;
				}
				if (!isRemote) {
					mHelper.showMessage(seat == humanSeat ? formatString(new Object[0], R.string.online_party_you_out)
							: formatString(new Object[] {getPlayerName(seat)}, R.string.online_party_out));
				}
				return true;
			}
		}
		return false;
	}

	public abstract void playCard(int card);

	public int getCardsPerHand(int seatCount) {
		// Two seats get 10 cards each and any other count gets 7.
		if (seatCount == 2) return 10;
		return 7;
	}

	public boolean isDropZone(float x, float y) { return false; }

	@Override
	public final boolean isMultiplayer() { return true; }

	public final void drawButton(Canvas c, RectF bounds, String label) {
		RectF r = scratchRect;
		r.set(bounds);
		float radius = r.height() / 2f;
		int fill = isDarkTheme() ? -13618116 : -593436;
		shapeDrawer.drawPill(c, r, radius, fill, true);
		CanvasUtil.drawFittedText(r.centerX(), r.centerY() - dp(1.5f), r.width() - dp(14), dp(13), isDarkTheme() ? -855308 : -14473682, this, c, label);
	}

	public abstract void onEmptyTap(float x, float y);

	/** Draws the last few discards fanned on the pile, or an empty slot. */
	public final void drawDiscardPile(Canvas c, int tint) {
		int top;
		// Cards still in flight to the pile are skipped, so the pile shows only what has landed.
		for (top = recentDiscards.size() - 1; top >= 0 && isAnimating(recentDiscards.get(top)); top--) { }
		RectF pile = discardRect;
		if (top < 0) {
			renderer.drawEmptySlot(pile.left, pile.top, pile.width(), pile.height(), -1, c, null);
			return;
		}
		// Draws at most the top four cards; the top card is tilted only 40% as much so it reads
		// clearly.
		for (int i = Math.max(0, top - 3); i <= top; i++) {
			int card = recentDiscards.get(i);
			float tilt = discardTilt(card);
			if (i == top) tilt *= 0.4f;
			c.save();
			c.rotate(tilt, pile.centerX(), pile.centerY());
			renderer.drawFace(c, pile.left, pile.top, pile.width(), pile.height(), cardRank(card), card / 13, i == top ? tint : 0);
			c.restore();
		}
	}

	@Override
	public final String getExtraInfo() { return ""; }

	public void drawOverlay(Canvas c) { }

	public abstract String getHintText();

	@Override
	public final boolean isLocked() { return false; }

	/** Draws the stock as a small stack with its card count; a non-zero color adds a pulsing outline. */
	public final void drawStock(Canvas c, int highlightColor) {
		RectF pile = stockRect;
		if (stock.isEmpty()) {
			renderer.drawEmptySlot(pile.left, pile.top, pile.width(), pile.height(), -1, c, null);
		} else {
			// One back per ten cards, at most four: 1..10 cards give 1, 25 give 3 and 40 or more
			// give 4.
			for (int i = Math.min(4, (stock.size() + 9) / 10) - 1; i >= 0; i--) {
				renderer.drawBack(c, dp(1.5f) * i + pile.left, pile.top - dp(1.5f) * i, pile.width(), pile.height());
			}
		}
		if (highlightColor != 0) {
			// The outline alpha pulses between 0.2 and 1.0, and the delayed redraw keeps it moving
			// when nothing else animates.
			float alpha = (float) Math.sin(SystemClock.uptimeMillis() / 250.0) * 0.4f + 0.6f;
			highlightPaint.setStrokeWidth(dp(3));
			highlightPaint.setColor(ColorUtils.withAlpha(alpha, highlightColor));
			float right = dp(4) + (dp(4) + pile.right);
			// The outline reaches 8 dp above and to the right but only 4 dp left and below, to
			// cover the stack backs offset up and right.
			scratchRect.set(pile.left - dp(4), pile.top - dp(4) - dp(4), right, dp(4) + pile.bottom);
			c.drawRoundRect(scratchRect, dp(10), dp(10), highlightPaint);
			postInvalidateDelayed(40);
		}
		drawCentered(c, String.valueOf(stock.size()), pile.centerX(), dp(12) + pile.bottom, dp(12), -1275068417);
	}

	public final void scheduleTurn(int seat, long delay) {
		turnScheduled = true;
		// The task receives the seat rather than the generation; postGuarded supplies the reset
		// check.
		postGuarded(new TurnTask(this, seat, (byte) 0), delay);
	}

	public abstract void drawHand(Canvas c);

	public final String getPlayerName(int seat) {
		// Online names come from the helper by 1-based side, local names from the seat editor.
		if (online) return mHelper.playerName(seat + 1);
		return state.getSeatName(this, seat);
	}

	@Override
	public final boolean onRemoteEvent(String ev) { return handleRemoteJson(ev); }

	/** A card dragged onto the discard pile (or above the pile band) is played. */
	public boolean onCardDropped(float x, float y, int card) {
		RectF zone = scratchRect;
		zone.set(discardRect);
		zone.inset(-dp(30), -dp(30));
		// Counts as a drop on the pile inside the discard rect grown by 30 dp, or anywhere above
		// the bottom of the pile band; the move is sent as "play:" plus the short code, such as
		// "play:QH".
		if (!zone.contains(x, y) && !(y < pileBottom)) return false;
		return submitMove("play:".concat(cardToString(card)));
	}

	@Override
	public final boolean onRemoteMove(String seatMove) { return handleRemoteJson(seatMove); }

	public String getPanelText() { return null; }

	public void onEmptyTap2() { onDrawTap(); }

	/** A tap on the stock when no card is picked. */
	public void onDrawTap() { }

	@Override
	public final void applyGameState(GameState2 g) {
		if (!online) return;
		JSONObject s = g.data;
		boolean myTurn = humanTurn = g.isMyTurn();
		int turn = g.turn;
		// The server's turn is 1-based and is ignored when it points to a seat not taking part.
		if (turn >= 1 && turn <= 4 && seatActive[turn - 1]) currentSeat = turn - 1;
		if (currentSeat != humanSeat || !myTurn) pendingAction = false;
		JSONArray order = s.optJSONArray("order");
		// Seats missing from the server's order have left the party
		if (order != null && mHelper.isParty()) {
			boolean[] present = new boolean[4];
			for (int i = 0; i < order.length(); i++) {
				int rank = order.optInt(i);
				if (rank >= 1 && rank <= 4) present[rank - 1] = true;
			}
			for (int i = 0; i < 4; i++) {
				if (seatActive[i] && !present[i] && i != humanSeat) state.seats[i] = 0;
			}
		}

		JSONObject counts = s.optJSONObject("counts");
		JSONObject handsJson = s.optJSONObject("hands");
		for (int seat = 0; seat < 4; seat++) {
			List<Integer> hand = hands.get(seat);
			// Hands are keyed "1".."4"; for our seat a top-level "hand" array is the fallback.
			JSONArray cards = handsJson == null ? null : handsJson.optJSONArray(String.valueOf(seat + 1));
			if (seat == humanSeat && cards == null) cards = s.optJSONArray("hand");
			if (cards != null) {
				hand.clear();
				for (int i = 0; i < cards.length(); i++) {
					int card = parseCardCode(cards.optString(i));
					if (card >= 0) hand.add(Integer.valueOf(card));
				}
				if (seat == dealerSeat) sortHand(hand);
			} else if (state.seats[seat] == 0) {
				hand.clear();
			} else if (counts != null) {
				int count = counts.optInt(String.valueOf(seat + 1), hand.size());
				hand.clear();
				for (int i = 0; i < count; i++) hand.add(Integer.valueOf(seat * 100 + 1000 + i));
			}
		}
		// A stock that grew beyond one card means the server reshuffled the discards
		int stockSize = Math.max(0, s.optInt("stock", stock.size()));
		// A growth of one card is a normal change; reshuffle feedback is skipped while replaying
		// and before the first move.
		if (stockSize > stock.size() + 1 && !isRemote && remoteMoveCount > 0) {
			playSound(SoundEffect.CARD_SLIDE);
			effects.floatText(stockRect.centerX(), stockRect.top, formatString(new Object[0], R.string.g_mpcards_shuffled), -1);
		}
		stock.clear();
		// Stock ids start at 2000, clear of real cards (0..51) and hidden hand ids (from 1000).
		for (int i = 0; i < stockSize; i++) stock.add(Integer.valueOf(i + 2000));
		readExtraState(s);

		if (g.isOver() && !gameOver) {
			gameOver = true;
			pendingAction = false;
			statusText = "";
			String reason = g.endReason;
			if (reason == null) reason = "";
			// The reasons "agreed", "timeout", "resign" and "left" map to 0..3 and show nothing
			// here; any other reason, including none, reaches the default case, which shows the
			// result.
			int result = 1;
			switch (reason) {
				case "agreed":
					result = 0;
					break;
				case "timeout":
					break;
				case "resign":
					result = 2;
					break;
				case "left":
					result = 3;
					break;
				default:
					result = -1;
					break;
			}
			switch (result) {
				case 0:
				case 1:
				case 2:
				case 3:
					break;
				default: {
					int winner = g.winnerSide;
					String resultText = mHelper.getResultText(winner);
					String detail = getResultSuffix(g);
					// The subclass line from getResultSuffix, when present, goes above the
					// helper's result text.
					String finalMessage = detail != null ? StringFormatter.join(detail, "\n", resultText) : resultText;
					String title;
					if (winner == 0) title = formatString(new Object[0], R.string.game_draw);
					else if (winner == mHelper.getMySide()) title = formatString(new Object[0], R.string.game_you_win);
					else title = mHelper.getWinnerTitle(winner);
					SoundEffect soundEffect;
					if (winner == 0) soundEffect = SoundEffect.DRAW;
					else if (winner == mHelper.getMySide()) soundEffect = SoundEffect.WIN;
					else soundEffect = SoundEffect.LOSE;
					if (winner == mHelper.getMySide() && !isRemote) {
						effects.burstConfetti(getWidth() / 2f, handTop, 260, LudoBoardView.PLAYER_COLORS[humanSeat], 40);
					}
					// While replaying, the result shows at once without confetti; live, it shows
					// after 1.5 s, and a reset in between cancels it.
					if (isRemote) {
						showResult(-1, title, finalMessage, soundEffect);
						break;
					}
					postDelayed(new ResultTask(this, generation, title, finalMessage, soundEffect, (byte) 1), 1500);
					break;
				}
			}
		}
		if (gameOver) statusText = "";
		else if (currentSeat == humanSeat) statusText = !pendingAction ? getHintText() : "";
		else statusText = formatString(new Object[] {getPlayerName(currentSeat)}, R.string.g_mpcards_thinking);
		// Reset so the animations the next state update triggers start without delay.
		animationClock = 0;
		invalidate();
	}

	/** Center, y and rotation of card {@code i} of an {@code n}-card hand; narrow views use two curved rows. */
	public final float[] handLayout(int n, int i) {
		// Two rows are used when cards would overlap by more than 64% of their width; the upper
		// row takes the first ceil(n / 2) cards, so 9 cards split 5 over 4.
		boolean wrapped = n > 1 && availableWidth() / (n - 1) < cardWidth * 0.36f;
		int perRow = wrapped ? (n + 1) / 2 : n;
		boolean upperRow = wrapped && i < perRow;
		if (wrapped) n = upperRow ? perRow : n - perRow;
		if (wrapped && !upperRow) i -= perRow;
		float available = availableWidth();
		// Spacing is capped at 66% of a card width, so short hands stay centred rather than spread
		// across the screen.
		float spacing = n > 1 ? Math.min(cardWidth * 0.66f, available / (n - 1)) : 0;
		float span = n - 1;
		float startX = getWidth() / 2f - spacing * span / 2f;
		float x = spacing * i + startX;
		float phase;
		if (n > 1) {
			float half = span / 2f;
			phase = (i - half) / half;
		} else phase = 0;
		// The tilt grows with hand size up to 7 degrees at the ends; a 3-card hand tilts its outer
		// cards 3.3 degrees.
		float rotation = Math.min(7f, n * 1.1f) * phase;
		// Outer cards sit lower by up to 7% of a card height, and the upper row is raised 0.42
		// card heights, matching the extra band height layoutBoard reserves.
		float y = phase * phase * cardHeight * 0.07f + (handBottom - cardHeight / 2f) - (upperRow ? 0.42f * cardHeight : 0);
		return new float[] {x, y, rotation};
	}

	@Override
	public final void startOnline(int mySeat, String roster) {
		// Save the local seat choices so they come back after the online game
		if (!online) System.arraycopy(state.seats, 0, savedSeatActive, 0, 4);
		online = true;
		int[] seats = state.seats;
		Arrays.fill(seats, 0);
		Arrays.fill(seatActive, false);
		// The server gives seats from 1; the value is clamped to 0..3.
		humanSeat = Math.max(0, Math.min(3, mySeat - 1));
		// A duel always uses sides 1 and 2.
		int[] ranks = mHelper.isParty() ? mHelper.getPartySeats() : new int[] {1, 2};
		for (int rank : ranks) {
			if (rank >= 1 && rank <= 4) {
				seatActive[rank - 1] = true;
				seats[rank - 1] = 3;
			}
		}
		seatActive[humanSeat] = true;
		// Our seat gets code 1 and every other taking part gets code 3, so only our seat takes
		// local input.
		seats[humanSeat] = 1;
		humanTurn = false;
		resetGame();
	}

	/** Width available to the hand, keeping the tilted outer cards inside the side insets. */
	public final float availableWidth() {
		// The pivot sits 1.5 card heights below the centre, so a 7 degree tilt swings the card
		// sideways by about 0.18 card heights; this is kept free on each side.
		float spread = cardHeight * 1.5f * (float) Math.sin(Math.toRadians(7.0));
		return getWidth() - Math.max(edgePadding, getSideMargin()) * 2f - cardWidth - spread * 2f;
	}

	@Override
	public final void stopOnline() {
		if (!online) return;
		online = false;
		isRemote = false;
		pendingAction = false;
		humanTurn = false;
		// Brings back the seat codes saved by the first startOnline before redealing locally.
		System.arraycopy(savedSeatActive, 0, state.seats, 0, 4);
		resetGame();
	}

	public float getSideMargin() { return 0; }

	public int getBackgroundColor() { return -14721414; }

	public final void finishGame(int winner, String suffix) {
		gameOver = true;
		statusText = "";
		boolean humanSingle = state.countSeats(1) == 1;
		// Seats with code 2 count as computer players: with them the win tally grows and "you win"
		// is shown when a single human wins.
		boolean hasComputer = state.countSeats(2) > 0;
		String message;
		SoundEffect sound;
		if (winner < 0) {
			message = formatString(new Object[0], R.string.game_draw);
			sound = SoundEffect.DRAW;
		} else if (isSeatActive(winner)) {
			if (hasComputer) sessionWinCount++;
			message = humanSingle && hasComputer ? formatString(new Object[0], R.string.game_you_win)
					: formatString(new Object[] {getPlayerName(winner)}, R.string.g_ludo_wins);
			effects.burstConfetti(getWidth() / 2f, handTop, 260, LudoBoardView.PLAYER_COLORS[winner], 40);
			sound = SoundEffect.WIN;
		} else {
			message = humanSingle ? formatString(new Object[0], R.string.game_phone_wins)
					: formatString(new Object[] {getPlayerName(winner)}, R.string.g_ludo_wins);
			sound = SoundEffect.LOSE;
		}
		reportScore(sessionWinCount);
		String series = hasComputer ? formatString(new Object[] {sessionWinCount}, R.string.g_ludo_session_wins) : null;
		// Joins the subclass suffix and the session tally with a middle dot when both exist;
		// otherwise uses whichever is not null.
		String finalMessage = suffix != null ? series != null ? StringFormatter.join(suffix, " \u00b7 ", series) : suffix : series;
		// Shown after 900 ms so the last card can land; a reset before then drops it.
		postDelayed(new ResultTask(this, generation, message, finalMessage, sound, (byte) 0), 900);
		invalidate();
	}

	public final void enqueueAnimation(int card, boolean fromFlag, boolean toFlag, float fromX, float fromY, float fromW, float fromR,
			float toX, float toY, float toW, float toR, long delay, long duration) {
		CardAnimation anim = new CardAnimation();
		anim.card = card;
		anim.fromFlag = fromFlag;
		anim.toFlag = toFlag;
		anim.fromX = fromX;
		anim.fromY = fromY;
		anim.fromW = fromW;
		anim.fromR = fromR;
		anim.toX = toX;
		anim.toY = toY;
		anim.toW = toW;
		anim.toR = toR;
		// Stored as an absolute uptime so drawGame can compare it directly with now; the duration
		// is kept as a short, which holds up to 32767 ms.
		anim.startTime = SystemClock.uptimeMillis() + delay;
		anim.duration = (short) duration;
		animations.add(anim);
		invalidate();
	}

	/** Animates {@code card} from the discard pile to the slot of {@code slotCard} in {@code seat}. */
	public final void animateFromDiscard(int seat, int card, int slotCard, long delay) {
		layoutBoard();
		float[] slot = cardSlot(seat, slotCard);
		// The card turns face-up in flight only when it lands in the hand currently shown face-up.
		boolean showFace = seat == dealerSeat && canPlayFromHand();
		enqueueAnimation(card, true, showFace, discardRect.centerX(), discardRect.centerY(), discardRect.width(), 0,
				slot[0], slot[1], slot[2], seat == dealerSeat ? slot[3] : 0, delay, 320);
	}

	/** Animates {@code card} from its place in {@code seat}'s hand to the given target. */
	public final void animateFromSeat(int seat, int card, int index, int count, float toX, float toY, float toWidth, float toRotation, long delay) {
		layoutBoard();
		// The start point is the card's slot in the viewing hand, or the opponent's stack centre
		// with no rotation.
		float[] s = seat == dealerSeat ? handLayout(count, index) : seatPosition(seat);
		boolean showFace = seat == dealerSeat && canPlayFromHand();
		enqueueAnimation(card, showFace, true, s[0], s[1], seat == dealerSeat ? cardWidth : stackCardWidth, seat == dealerSeat ? s[2] : 0,
				toX, toY, toWidth, toRotation, delay, 320);
	}

	/** Animates {@code card} from the stock into {@code seat}. */
	public final void animateCard(int card, int seat, long delay, long duration) {
		layoutBoard();
		float[] slot = cardSlot(seat, card);
		boolean showFace = seat == dealerSeat && canPlayFromHand();
		enqueueAnimation(card, false, showFace, stockRect.centerX(), stockRect.centerY(), stockRect.width(), 0,
				slot[0], slot[1], slot[2], seat == dealerSeat ? slot[3] : 0, delay, duration);
	}

	public final boolean isAnimating(int card) {
		// Matches by id, so a card counts as animating while any of its flights is queued or
		// running.
		for (int i = 0; i < animations.size(); i++) if (animations.get(i).card == card) return true;
		return false;
	}

	/** Moves a specific card from the stock into {@code seat}'s hand. */
	public final void drawFromStock(int seat, int card, long delay) {
		// Integer.valueOf makes this remove the card by value rather than by index.
		stock.remove(Integer.valueOf(card));
		List<Integer> hand = hands.get(seat);
		hand.add(Integer.valueOf(card));
		sortHand(hand);
		animateCard(card, seat, delay, ANIM_MS);
	}

	@Override
	public void setActive(boolean active) {
		super.setActive(active);
		// paused is the inverse of the active flag passed to the base class.
		paused = !active;
	}
}
