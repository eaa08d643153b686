/*
 * Runs a Crazy Eights–style shedding game on top of CardGameView, with cards coded so that card /
 * 13 is the suit. Taps and AI choices are turned into move strings: "play:<card>", "draw", "pass"
 * and "suit:<S>". transformInput and isValidMove check these strings against shared turn state:
 * choosingSuit, drawnCard, passed, calledSuit and direction. isValidMove then applies the move to
 * the hands, stock and discard pile and schedules the next seat. Server state arrives through
 * readExtraState and applyRemoteMove, which rebuild that same state and replay the move effects.
 * The draw methods read the same fields to paint the turn ring, the called-suit badge and the suit
 * picker.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A card's suit is card / 13, used as an index into "SHDC" (0 spades, 1 hearts, 2 diamonds, 3
 * clubs). Suits 1 and 2 are painted red and the others dark.
 */
public final class WildEightsGame extends CardGameView {
    // Crazy Eights / Uno-style shedding: matches suit or rank, 8 is wild,
    // 12 skips, 1 reverses (2-player it acts as a skip), 2 forces the next
    // player to draw two. If you have nothing playable you must draw.

    public int direction = 1;               // +1 or -1; flipped by a reverse
    public int calledSuit = -1;             // suit named right after a wild
    /**
     * True from the moment an 8 is chosen until a suit is named; while it is set, canPlay rejects
     * every card and draws are refused.
     */
    public boolean choosingSuit;
    /**
     * Uptime of the last direction change or reverse, read by drawHand to flash the turn ring for
     * 900 ms.
     */
    public long lastEffectTime;

    public int drawnCard = -1;          // a just-drawn playable card; only it may be played this turn
    public boolean passed;              // the drawn card was not playable, so the turn passes

    /**
     * The 8 the local player has picked but not yet sent; transformInput holds it back until a
     * suit is chosen, then sends both together.
     */
    public int wildCard = -1;
    /**
     * Hit boxes for the four suit buttons, filled by drawOverlay and read by isDropZone, so taps
     * only map to suits after the overlay has been drawn once.
     */
    public final RectF[] suitRects = {new RectF(), new RectF(), new RectF(), new RectF()};
    public final RectF suitPanelRect = new RectF();

    public WildEightsGame(GameActivity activity) {
        super(activity, "game_wild_eights");
        renderer.accentColor = 0xFF8E2D3C;
    }

    @Override public final String getGameId() { return "WILD_EIGHTS"; }
    /**
     * Two players get 7 cards each; any other count gets 5.
     */
    @Override public final int getCardsPerHand(int playerCount) {
        return playerCount == 2 ? 7 : 5;
    }
    @Override public final String getHowToText() {
        return formatString(new Object[0], R.string.g_wild_eights_how);
    }
    @Override public final boolean isCardVisible(int card) { return !choosingSuit && !canPlay(currentSeat, card); }
    @Override public final int cardTint(int card) { return canPlay(currentSeat, card) ? 0xFFFFC83D : 0; }
    @Override public final float cardLift(int card) { return canInteract() && canPlay(currentSeat, card) ? cardHeight * 0.08f : 0f; }
    @Override public final int getBackgroundColor() { return 0xFF1D6B4A; }

    /**
     * Clears every per-round flag so that no called suit, pending wild, drawn card or pass carries
     * into a new deal, and play starts clockwise.
     */
    @Override public final void dealCards() {
        direction = 1;
        calledSuit = -1;
        choosingSuit = false;
        drawnCard = -1;
        passed = false;
        wildCard = -1;
    }

    /**
     * Rebuilds the discard top, called suit, direction and drawn card from a server snapshot; a
     * null or missing "top" gives -1.
     */
    @Override public final void readExtraState(JSONObject po) {
        int top = po.isNull("top") ? -1 : parseCardCode(po.optString("top"));
        pushDiscard(top, 0);
        String suit = po.optString("suit");
        int calledPick = suit.length() == 1 ? "SHDC".indexOf(suit.charAt(0)) : -1;
        // A called suit is kept only if the top card is an 8, or if it differs from the top card's
        // own suit. For example, a top 5 of hearts with "suit":"H" gives -1, because the top card
        // already implies hearts.
        calledSuit = (top >= 0 && calledPick >= 0
                && (cardRank(top) == 8 || calledPick != top / 13)) ? calledPick : -1;
        // Any negative "dir" means counter-clockwise; a missing or non-negative value means
        // clockwise.
        int newDirection = po.optInt("dir", 1) < 0 ? -1 : 1;
        if (newDirection != direction && !isRemote) lastEffectTime = SystemClock.uptimeMillis();
        direction = newDirection;
        // A pending drawn card only matters on the local player's own turn, so for other seats it
        // stays -1.
        drawnCard = "drawn".equals(po.optString("phase")) && currentSeat == humanSeat && !po.isNull("drawn")
                ? parseCardCode(po.optString("drawn")) : -1;
        passed = false;
        // a pending suit pick survives only while the wild card is still in the human's hand
        if (!(currentSeat == humanSeat && wildCard >= 0 && hands.get(humanSeat).contains(wildCard))) {
            choosingSuit = false;
            wildCard = -1;
        }
    }

    /**
     * Turns raw UI input into the move string to send, returns null to reject it, or returns "" to
     * send nothing yet.
     */
    @Override public final String transformInput(String raw) {
        String[] parts = raw.split(":");
        switch (parts[0]) {
            case "play":
                int card = parts.length > 1 ? parseCardCode(parts[1]) : -1;
                if (choosingSuit || card < 0 || !canPlay(currentSeat, card)) return null;
                // Playing an 8 is split into two steps: the card is parked in wildCard and the
                // suit picker opens. The later "suit:" input sends "<card>:<S>" as one move.
                if (cardRank(card) == 8) {
                    wildCard = card;
                    choosingSuit = true;
                    statusText = formatString(new Object[0], R.string.g_wild_eights_pick_suit);
                    return "";
                }
                return cardToString(card);
            case "suit":
                if (!choosingSuit || wildCard < 0 || parts.length < 2
                        || parts[1].length() != 1 || "SHDC".indexOf(parts[1].charAt(0)) < 0) return null;
                choosingSuit = false;
                statusText = "";
                String move = cardToString(wildCard) + ":" + parts[1];
                wildCard = -1;
                return move;
            case "draw":
                if (choosingSuit) return null;
                if (drawnCard >= 0) return "pass";   // a drawn card is pending: drawing again passes
                // Drawing is refused while any card in hand can be played.
                if (hasPlayable(currentSeat)) return null;
                return "draw";
            default: return null;
        }
    }

    /**
     * Replays another seat's move, but only when isRemote is false. It deals the drawn cards, or
     * animates the played card onto the pile and shows its effect.
     */
    @Override public final void applyRemoteMove(int seat, String op, JSONObject po) {
        if (isRemote) return;
        if ("draw".equals(op)
                || "draw2".equals(op)) {
            // "drew" defaults to 2 for draw2 and 1 for draw. Cards not listed in "cards" are dealt
            // as -1, which is a face-down card for that seat.
            int drew = po.optInt("drew", "draw2".equals(op) ? 2 : 1);
            JSONArray revealed = po.optJSONArray("cards");
            for (int i = 0; i < drew; i++) {
                dealCardTo(seat, revealed != null && i < revealed.length()
                        ? parseCardCode(revealed.optString(i)) : -1);
            }
            if ("draw2".equals(op)) {
                showBubble(seat, "+2");
                mHelper.show(formatString(new Object[]{getPlayerName(seat)}, R.string.g_wild_eights_draws_two));
            }
            return;
        }
        int card = parseCardCode(po.optString("card", null));
        if (card < 0) return;
        RectF pile = discardRect;
        playFromSeat(pile.centerX(), pile.centerY(), pile.width(),
                discardTilt(card) * 0.4f, seat, card);
        recentDiscards.add(card);
        int rank = cardRank(card);
        String pick = po.optString("suit");
        // "skipped" appears to be a 1-based seat, so a missing value gives -1 and no skip bubble;
        // only 0..3 is accepted as a seat.
        int jump = po.optInt("skipped") - 1;
        if (rank == 8 && pick.length() == 1 && "SHDC".indexOf(pick.charAt(0)) >= 0) {
            int s = "SHDC".indexOf(pick.charAt(0));
            effects.burst(pile.centerX(), pile.centerY(), 180f, s == 1 || s == 2 ? 0xFFD42A3C : 0xFF3A4060, 24);
            mHelper.show(formatString(new Object[]{getPlayerName(seat), suitName(s)}, R.string.g_wild_eights_calls));
        } else if ((rank == 12 || rank == 1) && jump >= 0 && jump < 4) {
            showBubble(jump, formatString(new Object[0], R.string.g_wild_eights_skip));
        } else if (rank == 1) {
            lastEffectTime = SystemClock.uptimeMillis();
            mHelper.show(formatString(new Object[0], R.string.g_wild_eights_reversed));
        }
    }

    /**
     * Chooses and submits one move for the current seat. This covers naming a suit after an 8,
     * drawing when nothing is playable, or playing a card.
     */
    @Override public final void prepareNextTurn() {
        int seat = currentSeat;
        List<Integer> hand = hands.get(seat);
        if (choosingSuit) {
            int[] counts = new int[4];
            // Suits are counted without the 8s, because those cards follow the called suit rather
            // than their own.
            for (int c : hand) if (cardRank(c) != 8) counts[c / 13]++;
            int best;
            // When state.diceCount is 2, the random start is replaced by any suit with a strictly
            // higher count. For counts {2,3,3,0}, a start of 0 ends at suit 1, while a start of 2
            // stays at 2.
            if (state.diceCount == 2) {
                best = random.nextInt(4);
                for (int s = 0; s < 4; s++) if (counts[s] > counts[best]) best = s;
            } else {
                List<Integer> held = new ArrayList<>();
                for (int s = 0; s < 4; s++) if (counts[s] > 0) held.add(s);
                // Otherwise the suit is random among the suits the seat still holds, or fully
                // random if only 8s remain.
                best = held.isEmpty() ? random.nextInt(4) : held.get(random.nextInt(held.size()));
            }
            submitMove("suit:" + "SHDC".charAt(best));
            return;
        }
        // The turn is waiting for the scheduled pass, so no second move is sent.
        if (passed) return;      // a pass is already pending
        List<Integer> playables = new ArrayList<>();
        for (int c : hand) {
            if (canPlay(currentSeat, c)) {
                playables.add(c);
            }
        }
        if (playables.isEmpty()) {
            submitMove("draw");
            return;
        }
        int pick;
        if (state.diceCount == 2) {
            pick = playables.get(0);
            int following = hands.get(nextSeat(seat, direction)).size();
            float bestScore = -1e9f;
            // Each playable card is scored and the highest wins. A wild 8 scores -100 unless it is
            // the only option, when it scores 0. Each other non-8 card of the same suit adds 2,
            // and rank * 0.1 breaks ties. For example, a 5 of hearts with two more hearts in hand
            // scores 4.5.
            for (int c : playables) {
                int remaining = playables.size();
                float score = 0;
                int rank = cardRank(c);
                if (rank == 8) score = remaining == 1 ? 0 : -100;   // hold the wild unless it is the only playable card
                else {
                    for (int other : hands.get(seat)) {
                        if (other != c && cardRank(other) != 8 && other / 13 == c / 13) score += 2;
                    }
                    // Action cards get +30 (for a 2) or +22 when the next seat holds two cards or
                    // fewer. Otherwise they get +4 with two active seats and -3 with more.
                    if (rank == 2 || rank == 12 || rank == 1) {
                        if (following <= 2) score += rank == 2 ? 30 : 22;   // target the player about to win
                        else score += countActiveSeats() == 2 ? 4 : -3;
                    }
                    score += rank * 0.1f;
                }
                if (score > bestScore) {
                    bestScore = score;
                    pick = c;
                }
            }
        } else {
            pick = playables.get(random.nextInt(playables.size()));
        }
        submitMove("play:" + cardToString(pick));
    }

    /**
     * Checks a move for the given seat and, if it is legal, applies it at once. Returning true
     * means the move was accepted and its effects are already scheduled.
     */
    @Override public final boolean isValidMove(int seat, String move) {
        if (seat != currentSeat) return false;
        String[] parts = move.split(":");
        RectF pile = discardRect;
        switch (parts[0]) {
            case "draw":
                if (choosingSuit || drawnCard >= 0 || passed || hasPlayable(seat)) return false;
                int requested = parts.length > 1 ? parseCardCode(parts[1]) : -1;
                // If a specific card was requested and is still in the stock, that card is drawn;
                // otherwise the stock's last card is drawn.
                int got = drawCard(seat, requested, 0);
                // A playable drawn card becomes the only legal play for this turn. An unplayable
                // one sets passed, so canPlay refuses everything until the pass is applied.
                if (got >= 0 && isCardPlayable(got)) {
                    drawnCard = got;
                    statusText = isSeatActive(seat) ? formatString(new Object[0], R.string.g_wild_eights_play_drawn)
                            : formatString(new Object[]{getPlayerName(seat)}, R.string.g_mpcards_thinking);
                    if (isSeatOnline(seat)) postGuarded(new DelayedTurn(this, (byte) 1), 700);
                    return true;
                }
                passed = true;
                statusText = formatString(new Object[]{getPlayerName(seat)}, R.string.g_wild_eights_passes);
                postGuarded(new DelayedTurn(this, (byte) 0), 800);
                return true;
            case "pass":
                if (!passed) return false;
                passed = false;
                drawnCard = -1;
                // Clearing both flags before moving on stops the next seat from inheriting a
                // pending drawn card or pass.
                scheduleTurn(nextSeat(seat, direction), 200);
                return true;
            case "play":
                int card = parts.length > 1 ? parseCardCode(parts[1]) : -1;
                if (card < 0 || !canPlay(seat, card)) return false;
                List<Integer> hand = hands.get(seat);
                // The index and original hand size are taken before removal so the animation can
                // start from the card's old slot.
                int index = hand.indexOf(card);
                int cardCount = hand.size();
                hand.remove(index);
                recentDiscards.add(card);
                drawnCard = -1;
                // Any earlier called suit stops applying once a new card covers the wild.
                calledSuit = -1;
                animateFromSeat(seat, card, index, cardCount, pile.centerX(), pile.centerY(), pile.width(),
                        discardTilt(card) * 0.4f, 0);
                // Emptying the hand ends the game, even if the last card was an action card.
                if (hand.isEmpty()) {
                    finishGame(seat, null);
                    return true;
                }
                int rank = cardRank(card);
                int next = nextSeat(seat, direction);
                if (rank == 8) {
                    choosingSuit = true;
                    statusText = isSeatActive(seat) ? formatString(new Object[0], R.string.g_wild_eights_pick_suit)
                            : formatString(new Object[]{getPlayerName(seat)}, R.string.g_mpcards_thinking);
                    if (isSeatOnline(seat)) postGuarded(new DelayedTurn(this, (byte) 1), 650);
                    return true;
                }
                // The next seat draws two cards, with staggered delays so both draws animate, and
                // then loses its turn; play jumps to the seat after it.
                if (rank == 2) {
                    drawCard(next, -1, 300);
                    drawCard(next, -1, 420);
                    statusText = formatString(new Object[]{getPlayerName(next)}, R.string.g_wild_eights_draws_two);
                    showBubble(next, "+2");
                    scheduleTurn(nextSeat(next, direction), 1300);
                    return true;
                }
                if (rank == 12) {
                    statusText = formatString(new Object[]{getPlayerName(next)}, R.string.g_wild_eights_skipped);
                    showBubble(next, formatString(new Object[0], R.string.g_wild_eights_skip));
                    scheduleTurn(nextSeat(next, direction), 1100);
                    return true;
                }
                if (rank == 1) {
                    int active = countActiveSeats();
                    // With two active players, a reverse acts as a skip, so the same seat plays
                    // again instead of the direction flipping.
                    if (active == 2) {
                        statusText = formatString(new Object[]{getPlayerName(next)}, R.string.g_wild_eights_skipped);
                        showBubble(next, formatString(new Object[0], R.string.g_wild_eights_skip));
                        scheduleTurn(seat, 1100);   // play again
                        return true;
                    }
                    direction = -direction;
                    lastEffectTime = SystemClock.uptimeMillis();
                    statusText = formatString(new Object[0], R.string.g_wild_eights_reversed);
                    // The seat after this one is worked out with the already flipped direction, so
                    // play turns back the other way.
                    scheduleTurn(nextSeat(seat, direction), 1100);
                    return true;
                }
                statusText = "";
                scheduleTurn(next, 500);
                return true;
            case "suit":
                // Only valid while a wild is pending; the letter must be one of S, H, D or C.
                if (!choosingSuit || parts.length < 2 || parts[1].length() != 1
                        || "SHDC".indexOf(parts[1].charAt(0)) < 0) return false;
                choosingSuit = false;
                calledSuit = "SHDC".indexOf(parts[1].charAt(0));
                playSound(SoundEffect.TAP);
                statusText = formatString(new Object[]{getPlayerName(seat), suitName(calledSuit)},
                        R.string.g_wild_eights_calls);
                int s = calledSuit;
                effects.burst(pile.centerX(), pile.centerY(), 180f, s == 1 || s == 2 ? 0xFFD42A3C : 0xFF3A4060, 24);
                scheduleTurn(nextSeat(seat, direction), 900);
                return true;
            default:
                return false;
        }
    }

    @Override public final String getHintText() {
        if (choosingSuit) return formatString(new Object[0], R.string.g_wild_eights_pick_suit);
        // While a drawn card is pending, online play offers play-or-pass and offline play asks for
        // the drawn card to be played.
        if (drawnCard >= 0) return formatString(new Object[0], online
                        ? R.string.g_wild_eights_play_or_pass : R.string.g_wild_eights_play_drawn);
        return hasPlayable(currentSeat) ? formatString(new Object[]{getPlayerName(currentSeat)},
                        R.string.g_wild_eights_your_turn)
                : formatString(new Object[]{getPlayerName(currentSeat)}, R.string.g_wild_eights_draw_hint);
    }

    /**
     * Clears the drawn-card and pass flags before an AI seat starts, so nothing is left over from
     * the previous turn.
     */
    @Override public final void startAiTurn() {
        drawnCard = -1;
        passed = false;
        super.startAiTurn();
    }

    @Override public final void playCard(int card) {
        if (choosingSuit) return;   // no plays while a suit is being picked
        submitMove("play:" + cardToString(card));
    }

    /**
     * Tapping the stock, or within 12 dp around it, asks to draw; this is ignored while a suit is
     * being picked.
     */
    @Override public final void onEmptyTap(float x, float y) {
        scratchRect.set(stockRect);
        scratchRect.inset(-dp(12), -dp(12));
        if (scratchRect.contains(x, y) && !choosingSuit) submitMove("draw");
    }

    /**
     * While the suit picker is open, every tap is consumed, including taps outside the four
     * buttons, so nothing behind the panel reacts.
     */
    @Override public final boolean isDropZone(float x, float y) {
        if (!choosingSuit) return false;
        for (int i = 0; i < 4; i++) {
            if (suitRects[i].contains(x, y)) {
                submitMove("suit:" + "SHDC".charAt(i));
                return true;
            }
        }
        return true;
    }

    @Override public final void drawHand(Canvas canvas) {
        long time = SystemClock.uptimeMillis();

        float centerX = getWidth() / 2f;
        float centerY = (stockRect.top + stockRect.bottom) / 2.0F;
        float locusWidth = (discardRect.right - stockRect.left) / 2.0F + dp(26);
        float locusHeight = stockRect.height() / 2.0F + dp(20);
        // The ring turns once every 12 s, and direction sets which way it spins.
        float phase = time % 12000 / 12000.0F * 360 * direction;
        // The flash fades from 1 to 0 over 900 ms after lastEffectTime. At 450 ms, for example, it
        // is 0.5: the stroke is 3.5 dp and the alpha is 0.47.
        float flash = ColorUtils.clamp01(1.0F - (time - lastEffectTime) / 900.0F);
        highlightPaint.setStrokeWidth(dp(2.5f) + dp(2) * flash);
        highlightPaint.setColor(ColorUtils.applyAlpha(0.22f + 0.5f * flash, 0xFFFFFFFF));
        RectF arcRect = new RectF(centerX - locusWidth, centerY - locusHeight, centerX + locusWidth, centerY
                + locusHeight);
// Three 80° arcs are drawn 120° apart, each ending in an arrowhead at its leading end.
for (int i = 0; i < 3; i++) {
            float start = phase + i * 120;
            canvas.drawArc(arcRect, start, 80, false, highlightPaint);
            // The arrowhead sits at the arc's end when turning clockwise and at its start when
            // turning counter-clockwise.
            double angle = Math.toRadians(direction > 0 ? start + 80 : start);
            float tipX = centerX
                    + (float) Math.cos(angle) * locusWidth;
            float tipY = centerY
                    + (float) Math.sin(angle) * locusHeight;
            // This is the derivative of the ellipse (a cos t, b sin t), multiplied by direction so
            // it points the way the ring travels.
            float tangentX = -locusWidth * (float) Math.sin(angle) * direction;
            float tangentY = locusHeight * (float) Math.cos(angle) * direction;
            float tangentSize = (float) Math.hypot(tangentX, tangentY);
            float arrowSize = dp(8);
            Path arrow = scratchPath;
            arrow.reset();
            // The tip is placed one arrowSize ahead along the unit tangent. The two base corners
            // sit 0.6 arrowSize behind it and 0.7 arrowSize to either side along the normal.
            arrow.moveTo(tipX + tangentX / tangentSize * arrowSize, tipY + tangentY / tangentSize * arrowSize);
            arrow.lineTo(tipX - tangentX / tangentSize * arrowSize * 0.6f
                    - tangentY / tangentSize * arrowSize * 0.7f, tipY - tangentY / tangentSize * arrowSize * 0.6f
                    + tangentX / tangentSize * arrowSize * 0.7f);
            arrow.lineTo(tipX - tangentX / tangentSize * arrowSize * 0.6f
                    + tangentY / tangentSize * arrowSize * 0.7f, tipY - tangentY / tangentSize * arrowSize * 0.6f
                    - tangentX / tangentSize * arrowSize * 0.7f);
            arrow.close();
            cachedManager.setColor(highlightPaint.getColor());
            canvas.drawPath(arrow, cachedManager);
        }

        // The screen is redrawn every 50 ms to keep the ring turning until the game ends.
        if (!gameOver) postInvalidateDelayed(50);

        // The discard pile is highlighted only on an interactive turn with no suit pick and no
        // pass pending. A pending drawn card also needs online play; without one, the seat must
        // have nothing playable.
        boolean live = canInteract() && !choosingSuit && !passed
                && (drawnCard >= 0 ? online : !hasPlayable(currentSeat));
        drawDiscardPile(canvas, live ? 0xFFFFC83D : 0);
        drawStock(canvas, 0);

        // The called-suit badge waits until the top card has finished animating onto the pile.
        if (calledSuit >= 0 && !isAnimating(topCardIndex())) {
            float cx = discardRect.right + dp(26f), cy = discardRect.centerY();
            cachedManager.setColor(0x33000000);
            canvas.drawCircle(cx, cy + dp(2f), dp(21f), cachedManager);
            cachedManager.setColor(0xFFFFFFFF);
            canvas.drawCircle(cx, cy, dp(20f), cachedManager);
            highlightPaint.setStrokeWidth(dp(2.5f));
            highlightPaint.setColor(0xFFFFC83D);
            canvas.drawCircle(cx, cy, dp(20f), highlightPaint);
            renderer.drawSuit(cx, cy, dp(22f), calledSuit,
                    calledSuit == 1 || calledSuit == 2 ? 0xFFD42A3C : 0xFF3A4060, canvas);
            drawText(canvas, formatString(new Object[0], R.string.g_wild_eights_called), cx, cy + dp(32f),
                    dp(11f), 0xD9FFFFFF);
        }
    }

    @Override public final void drawOverlay(Canvas canvas) {
        if (!choosingSuit || !canInteract()) return;
        // This is the panel's full width, capped at 380 dp and kept at least 12 dp from each
        // screen edge; the panel is 150 dp tall and sits 10 dp above the bottom.
        float halfWidth = Math.min(getWidth() - dp(24), dp(380));
        float halfHeight = dp(150);
        float left = (getWidth() - halfWidth) / 2;
        float top = getHeight() - halfHeight- dp(10);
        suitPanelRect.set(left, top, (getWidth() + halfWidth) / 2, getHeight() - dp(10));
        shapeDrawer.drawShadow(canvas, suitPanelRect, dp(22), dp(6));
        cachedManager.setColor(resolveColor(R.color.tg_sheet_group));
        canvas.drawRoundRect(suitPanelRect, dp(22), dp(22), cachedManager);
        drawText(canvas, formatString(new Object[0], R.string.g_wild_eights_pick_suit), suitPanelRect.centerX(),
                suitPanelRect.top + dp(24), dp(16), resolveColor(R.color.tg_text_primary));

        int[] suitCounts = new int[4];
        // These counts include 8s, unlike the AI's suit count in prepareNextTurn.
        for (int card : hands.get(currentSeat)) suitCounts[card / 13]++;
        // There are four slots, with 12 dp padding on each side and three 8 dp gaps. A 380 dp
        // panel gives (380 - 24 - 24) / 4 = 83 dp per slot.
        float slotWidth = (halfWidth - dp(24)- dp(8) * 3) / 4;
        for (int s = 0; s < 4; s++) {
            RectF slot = suitRects[s];
            float slotLeft = (dp(8)+ slotWidth) * s+ (dp(12)+ suitPanelRect.left);
            float slotTop = dp(44)+ suitPanelRect.top;
            float slotRightR = (dp(8)+ slotWidth) * s+ (dp(12)+ suitPanelRect.left) + slotWidth;
            float slotBottom = suitPanelRect.bottom - dp(12);
            slot.set(slotLeft, slotTop, slotRightR, slotBottom);
            shapeDrawer.drawRoundRect(canvas, slot, dp(16), 0xFFFFFFFF, true);
            renderer.drawSuit(slot.centerX(), slot.centerY() - dp(8),
                    Math.min(slotWidth * 0.5f, dp(40)), s, s == 1 || s == 2 ? 0xFFD42A3C : 0xFF3A4060, canvas);
            drawText(canvas, "\u00d7" + suitCounts[s], slot.centerX(), slot.bottom - dp(16), dp(12), 0xFF6B7080);
        }
        textPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
    }

    public final boolean hasPlayable(int seat) {
        for (int c : hands.get(seat)) if (canPlay(seat, c)) return true;
        return false;
    }

    /**
     * Draws one card for a seat and returns it, or returns -1 if there is none. An empty stock is
     * first refilled from the discard pile, minus its top card, and shuffled.
     */
    public final int drawCard(int seat, int forced, long delay) {
        // A reshuffle needs at least two discards, because the top card must stay on the pile.
        if (stock.isEmpty() && recentDiscards.size() > 1) {
            Integer top = recentDiscards.remove(recentDiscards.size() - 1);
            stock.addAll(recentDiscards);
            recentDiscards.clear();
            recentDiscards.add(top);
            Collections.shuffle(stock, random);
            playSound(SoundEffect.CARD_SLIDE);
            effects.floatText(stockRect.centerX(), stockRect.top,
                    formatString(new Object[0], R.string.g_mpcards_shuffled), 0xFFFFFFFF);
        }
        if (stock.isEmpty()) return -1;
        int card = forced >= 0 && stock.contains(forced) ? forced : stock.get(stock.size() - 1);
        drawFromStock(seat, card, delay);
        return card;
    }

    /**
     * A card is playable only by the current seat, from its own hand, with no suit pick or pass
     * pending. After a draw, only the drawn card qualifies.
     */
    public final boolean canPlay(int seat, int card) {
        if (choosingSuit || passed || seat != currentSeat || !hands.get(seat).contains(card)) return false;
        if (drawnCard < 0) return isCardPlayable(card);
        return card == drawnCard && isCardPlayable(card);
    }

    /**
     * An empty pile accepts any card, and an 8 is always accepted. Otherwise the card must match
     * the top card's rank, or match the called suit if one is set, or else the top card's suit.
     */
    public final boolean isCardPlayable(int card) {
        int top = topCardIndex();
        return top < 0 || cardRank(card) == 8 || (calledSuit < 0 ? card / 13 == topCardIndex() / 13 : card / 13 == calledSuit)
                || cardRank(card) == cardRank(top);
    }

    /**
     * For the dealer seat, the bubble is centered 13 dp below the pile; every other seat uses its
     * seat position.
     */
    public final void showBubble(int seat, String badge) {
        float[] at = seat == dealerSeat
                ? new float[]{getWidth() / 2f, pileBottom + dp(13)}
                : seatPosition(seat);
        effects.floatText(at[0], at[1], badge, 0xFFFFE082);
    }

    /**
     * Maps 0–2 to spades, hearts and diamonds; any other value, including 3, gives clubs.
     */
    public final String suitName(int s) {
        switch (s) {
            case 0:
                return formatString(new Object[0], R.string.g_mpcards_spades);
            case 1:
                return formatString(new Object[0], R.string.g_mpcards_hearts);
            case 2:
                return formatString(new Object[0], R.string.g_mpcards_diamonds);
            default:
                return formatString(new Object[0], R.string.g_mpcards_clubs);
        }
    }

    /**
     * Returns the top discard, which is the last element of recentDiscards, or -1 when the pile is
     * empty.
     */
    public final int topCardIndex() {
        return recentDiscards.isEmpty() ? -1 : recentDiscards.get(recentDiscards.size() - 1);
    }

}
