/*
 * Runs a rummy table on top of CardGameView: seats draw from the stock or pick the top discard,
 * then meld, lay cards onto table melds, and end the turn with a discard. Moves travel as
 * colon-separated strings ("draw", "pick", "meld:a,b,c", "lay:index:card", "discard:card"), which
 * transformInput screens, isValidMove checks and applies, and applyRemoteMove replays from a JSON
 * result. The drawn flag splits each turn into a draw phase and a play phase and gates every move
 * kind, while melds, meldOwners and meldRects stay index-aligned for drawing and tap hit-testing.
 * The computer seat decides in prepareNextTurn using findMelds and scoreCandidate, and human taps
 * and drops are turned into the same move strings through submitMove. When the stock runs out,
 * startAiTurn reshuffles the discard pile into it up to three times and then ends the game on the
 * lowest hand points.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the table melds, the turn phase and the selection, and draws the stock, discard pile,
 * melds and the Meld and Discard buttons.
 */
public final class RummyGame extends CardGameView {
    /**
     * Horizontal offset between overlapped cards inside a meld, set to 0.42 of cardWidth2 during
     * layout.
     */
    public float cardStep;
    /**
     * When true, hands are sorted with ItemComparator(4) instead of the superclass order; loaded
     * from and saved to the "by_rank" preference.
     */
    public boolean byRank;
    /**
     * False during the draw phase and true once the current seat has drawn or picked; draw and
     * pick need it false, while meld, lay and discard need it true.
     */
    public boolean drawn;
    /**
     * Card taken from the discard pile this turn, or -1; canDiscardCard refuses to let it go
     * straight back unless it is the last card in hand.
     */
    public int takenCard = -1;
    /**
     * Number of times the discard pile has been reshuffled into the stock this round; at 3 an
     * empty stock ends the game, and drawHand shows 3 minus this value.
     */
    public int shuffleCount;
    /**
     * Each entry is a list of card codes forming one meld on the table, kept in sortMeld order so
     * its first and last cards are the ends.
     */
    public final ArrayList melds = new ArrayList();
    /**
     * Seat that created each meld, at the same index as melds; drawHand uses it for the colored
     * owner dot only while the index is in range.
     */
    public final ArrayList meldOwners = new ArrayList();
    /**
     * Card codes the human has tapped; they are tinted and lifted, and the Meld, Discard and
     * meld-tap actions act on them.
     */
    public final HashSet selectedCards = new HashSet();
    /**
     * One list per seat (four are created) of cards that seat picked from the discard pile; the AI
     * avoids discarding cards close to what the next seat collected.
     */
    public final ArrayList laidCards = new ArrayList();
    /**
     * Every card that went onto the discard pile this round; scoreCandidate treats these as no
     * longer available, and it is not emptied when the pile is reshuffled.
     */
    public final HashSet discardedCards = new HashSet();
    /**
     * Tap area of the Meld button, placed by layoutPiles.
     */
    public final RectF meldButtonRect = new RectF();
    /**
     * Tap area of the Discard button, placed by layoutPiles.
     */
    public final RectF discardButtonRect = new RectF();
    /**
     * Screen rectangle of each meld, at the same index as melds, rebuilt by layoutMelds and read
     * by cardPosition, drawHand and the tap and drop handlers.
     */
    public final ArrayList meldRects = new ArrayList();
    /**
     * Left edge of the meld area; meldTop, meldRight and meldBottom complete the box that
     * layoutMelds fills.
     */
    public float meldStartX;
    public float meldTop;
    public float meldRight;
    public float meldBottom;
    /**
     * Width of a card drawn in a meld; its height is 1.4 times this, and layoutPiles shrinks it
     * until all melds fit.
     */
    public float cardWidth2;
    public final SharedPreferences prefs;

    /**
     * Loads the sort preference and creates the four per-seat lists in laidCards so they can be
     * indexed by seat 0 to 3.
     */
    public RummyGame(GameActivity gameActivity) {
        super(gameActivity, "game_rummy");
        this.prefs = gameActivity.getSharedPreferences(
                "game_rummy",
                0
        );
        this.byRank = this.prefs.getBoolean(
                "by_rank",
                false
        );
        // laidCards must hold one list per seat before any pick, because isValidMove and
        // prepareNextTurn index it by seat without checking.
        for (int i = 0; i < 4; i++) {
            this.laidCards.add(
                    new ArrayList()
            );
        }
        this.renderer.accentColor = -13677937;
    }

    /**
     * Screens a raw command for the current seat and returns the move string to send, or null when
     * it is not allowed now; it checks without changing the hand or table.
     */
    @Override
    public final String transformInput(String str) {
        // The first field names the move kind and the rest carries card codes or a meld index,
        // e.g. "lay:2:<card>" means card into meld 2.
        String[] splitStr1 = str.split(
                ":"
        );
        List list = (List) this.hands.get(
                this.currentSeat
        );
        String str2 = splitStr1[0];
        int intValue = -1;
        boolean z = false;
        switch (str2) {
            // A discard passes only when canDiscardCard allows it; trying to discard the
            // just-taken card sets a status message explaining why it is refused.
            case "discard":
                if (splitStr1.length > 1) {
                    intValue = parseCardCode(
                            splitStr1[1]
                    );
                }
                if (intValue >= 0 && canDiscardCard(
                        this.currentSeat,
                        intValue
                )) {
                    return str;
                }
                if (intValue >= 0 && intValue == this.takenCard) {
                    this.statusText = formatString(
                            new Object[0],
                            R.string.g_rummy_keep_taken
                    );
                }
                return null;
            case "draw":
                // Drawing is allowed only in the draw phase, and any card suffix is dropped from
                // the returned move.
                return !this.drawn ? "draw" : null;
            case "lay":
                // A lay needs the play phase, a numeric meld index within range, a card in the
                // current hand, and canLayCard agreeing that the card extends that meld.
                if (this.drawn && splitStr1.length >= 3) {
                    int i;
                    try {
                        i = Integer.parseInt(
                                splitStr1[1]
                        );
                    } catch (NumberFormatException e) {
                        return null;
                    }
                    int iParseCard = parseCardCode(
                            splitStr1[2]
                    );
                    if (i >= 0 && i < this.melds.size() && iParseCard >= 0 && list.contains(
                            Integer.valueOf(iParseCard)
                    ) && canLayCard(
                            iParseCard,
                            (List) this.melds.get(i)
                    )) {
                        z = true;
                    }
                    return z ? str : null;
                }
                return null;
            case "meld":
                // Every listed card must parse, be in the hand and appear once; then the whole
                // list must satisfy isValidMeld, so fewer than three cards is refused.
                if (this.drawn && splitStr1.length >= 2) {
                    ArrayList arrayList = new ArrayList();
                    for (String str3 : splitStr1[1].split(
                            ","
                    )) {
                        int iParseCard2 = parseCardCode(
                                str3
                        );
                        if (iParseCard2 < 0 || !list.contains(
                                Integer.valueOf(iParseCard2)
                        ) || arrayList.contains(
                                Integer.valueOf(iParseCard2)
                        )) {
                            return null;
                        }
                        arrayList.add(
                                Integer.valueOf(iParseCard2)
                        );
                    }
                    return isValidMeld(
                            arrayList
                    ) ? str : null;
                }
                return null;
            case "pick":
                // A pick is offered as the move name "take", and only while the seat has not drawn
                // and the discard pile is non-empty.
                return (this.drawn || this.recentDiscards.isEmpty()) ? null : "take";
            default:
                return null;
        }
    }

    @Override
    public final boolean isValidMove(int i, String str) {
        int iParseCard;
        if (i != this.currentSeat) {
            return false;
        }
        String[] splitStr1 = str.split(
                ":"
        );
        List list = (List) this.hands.get(
                i
        );
        String str2 = splitStr1[0];
        int i2 = -1;
        switch (str2) {
            case "discard":
                iParseCard = splitStr1.length > 1 ? parseCardCode(
                        splitStr1[1]
                ) : -1;
                if (iParseCard >= 0 && canDiscardCard(
                        i,
                        iParseCard
                )) {
                    // The card's hand index and the hand size before removal are kept so the
                    // animation starts from the slot the card left.
                    i2 = list.indexOf(
                            Integer.valueOf(iParseCard)
                    );
                    int size = list.size();
                    list.remove(i2);
                    this.selectedCards.remove(
                            Integer.valueOf(iParseCard)
                    );
                    this.recentDiscards.add(
                            Integer.valueOf(iParseCard)
                    );
                    this.discardedCards.add(
                            Integer.valueOf(iParseCard)
                    );
                    animateFromSeat(
                            i,
                            iParseCard,
                            i2,
                            size,
                            this.discardRect.centerX(),
                            this.discardRect.centerY(),
                            this.discardRect.width(),
                            discardTilt(
                                    iParseCard
                            ) * 0.4f,
                            0L
                    );
                    // Discarding the last card ends the game with this seat as winner; otherwise
                    // the next seat's turn is scheduled 600 ms later.
                    if (list.isEmpty()) {
                        finishGame(
                                i,
                                null
                        );
                        return true;
                    }
                    this.statusText = "";
                    scheduleTurn(
                            nextSeat(
                                    i,
                                    1
                            ),
                            600L
                    );
                    return true;
                }
                // Reaches here only when the discard was refused; if the refused card is the one
                // just taken, the active seat is told to keep it.
                if (iParseCard == this.takenCard && isSeatActive(
                        i
                )) {
                    this.statusText = formatString(
                            new Object[0],
                            R.string.g_rummy_keep_taken
                    );
                    return false;
                }
                break;
            case "draw":
                // Drawing needs the draw phase and a non-empty stock; an empty stock is refilled
                // by startAiTurn at the start of a turn, not here.
                if (!this.drawn && !this.stock.isEmpty()) {
                    if (splitStr1.length > 1) {
                        iParseCard = parseCardCode(
                                splitStr1[1]
                        );
                    } else {
                        iParseCard = -1;
                    }
                    // An optional card code after "draw:" selects that exact stock card; if it is
                    // missing or not in the stock, the card Utils.getItem(1, stock) returns is
                    // used.
                    if (iParseCard < 0 || !this.stock.contains(
                            Integer.valueOf(iParseCard)
                    )) {
                        iParseCard = ((Integer) Utils.getItem(
                                1,
                                this.stock
                        )).intValue();
                    }
                    // Setting drawn before the status text moves the turn into the play phase, so
                    // later meld, lay and discard moves are accepted.
                    this.drawn = true;
                    drawFromStock(
                            i,
                            iParseCard,
                            0L
                    );
                    this.statusText = isSeatActive(
                            i
                    ) ? formatString(
                            new Object[0],
                            R.string.g_rummy_play_hint
                    ) : formatString(
                            new Object[]{
                                    getPlayerName(
                                            i
                                    )
                            },
                            R.string.g_mpcards_thinking
                    );
                    return true;
                }
                break;
            case "lay":
                // Same checks as in transformInput, repeated here because this method is what
                // actually changes the hand and the meld.
                if (this.drawn && splitStr1.length >= 3) {
                    int i3;
                    try {
                        i3 = Integer.parseInt(
                                splitStr1[1]
                        );
                    } catch (NumberFormatException e) {
                        break;
                    }
                    iParseCard = parseCardCode(
                            splitStr1[2]
                    );
                    if (i3 < 0 || i3 >= this.melds.size() || iParseCard < 0 || !list.contains(
                            Integer.valueOf(iParseCard)
                    ) || !canLayCard(
                            iParseCard,
                            (List) this.melds.get(
                                    i3
                            )
                    )) {
                        break;
                    }
                    // Index and hand size are captured before removal so the card animates from
                    // its old slot in the hand.
                    int indexOf = list.indexOf(
                            Integer.valueOf(iParseCard)
                    );
                    int size2 = list.size();
                    list.remove(indexOf);
                    this.selectedCards.remove(
                            Integer.valueOf(iParseCard)
                    );
                    List list2 = (List) this.melds.get(
                            i3
                    );
                    list2.add(
                            Integer.valueOf(iParseCard)
                    );
                    sortMeld(
                            list2
                    );
                    // layoutBoard must run after the card joins the meld and before cardPosition,
                    // because the meld grew and its rectangle and the card's slot can move.
                    layoutBoard();
                    float[] fArrCardPosition = cardPosition(
                            i3,
                            list2.indexOf(
                                    Integer.valueOf(iParseCard)
                            )
                    );
                    animateFromSeat(
                            i,
                            iParseCard,
                            indexOf,
                            size2,
                            fArrCardPosition[0],
                            fArrCardPosition[1],
                            this.cardWidth2,
                            0.0f,
                            0L
                    );
                    this.statusText = formatString(
                            new Object[]{
                                    getPlayerName(
                                            i
                                    )
                            },
                            R.string.g_rummy_lays
                    );
                    // Laying may empty the hand, in which case checkPlayerOut ends the game.
                    checkPlayerOut(
                            i
                    );
                    return true;
                }
                break;
            case "meld":
                // Builds the meld from the listed cards with the same checks as transformInput,
                // then moves the cards from the hand to a new table meld.
                if (this.drawn && splitStr1.length >= 2) {
                    ArrayList arrayList = new ArrayList();
                    for (String str3 : splitStr1[1].split(
                            ","
                    )) {
                        iParseCard = parseCardCode(
                                str3
                        );
                        if (iParseCard < 0 || !list.contains(
                                Integer.valueOf(iParseCard)
                        ) || arrayList.contains(
                                Integer.valueOf(iParseCard)
                        )) {
                            return false;
                        }
                        arrayList.add(
                                Integer.valueOf(iParseCard)
                        );
                    }
                    if (!isValidMeld(
                            arrayList
                    )) {
                        break;
                    }
                    // Sorting first makes the animation slots and the stored meld follow sortMeld
                    // order, which canLayCard relies on later.
                    sortMeld(
                            arrayList
                    );
                    int size3 = list.size();
                    // Hand indexes are read before removeAll, since removing cards shifts the
                    // positions of the others and each card must animate from its original slot.
                    int[] iArr = new int[arrayList.size()];
                    for (int i4 = 0; i4 < arrayList.size(); i4++) {
                        iArr[i4] = list.indexOf(
                                arrayList.get(
                                        i4
                                )
                        );
                    }
                    list.removeAll(
                            arrayList
                    );
                    this.melds.add(
                            arrayList
                    );
                    // The owner is appended together with the meld so meldOwners stays
                    // index-aligned with melds.
                    this.meldOwners.add(
                            Integer.valueOf(
                                    i
                            )
                    );
                    this.selectedCards.removeAll(
                            arrayList
                    );
                    // The new meld is the last entry, so after layoutBoard its cards animate into
                    // the slots of meld index melds.size() - 1.
                    layoutBoard();
                    int size4 = this.melds.size() - 1;
                    for (int i5 = 0; i5 < arrayList.size(); i5++) {
                        float[] fArrCardPosition2 = cardPosition(
                                size4,
                                i5
                        );
                        animateFromSeat(
                                i,
                                ((Integer) arrayList.get(
                                        i5
                                )).intValue(),
                                iArr[i5],
                                size3,
                                fArrCardPosition2[0],
                                fArrCardPosition2[1],
                                this.cardWidth2,
                                0.0f,
                                0L
                        );
                    }
                    playSound(
                            SoundEffect.CARD_PLACE
                    );
                    this.statusText = formatString(
                            new Object[]{
                                    getPlayerName(
                                            i
                                    )
                            },
                            R.string.g_rummy_melds
                    );
                    checkPlayerOut(
                            i
                    );
                    return true;
                }
                break;
            case "pick":
                // Picking removes the top discard, marks the turn as drawn, remembers the card in
                // takenCard so it cannot be discarded straight back, and records it in this seat's
                // laidCards for the AI.
                if (!this.drawn && !this.recentDiscards.isEmpty()) {
                    int iIntValue = ((Integer) Utils.removeItem(
                            1,
                            this.recentDiscards
                    )).intValue();
                    this.drawn = true;
                    this.takenCard = iIntValue;
                    ((List) this.laidCards.get(
                            i
                    )).add(
                            Integer.valueOf(
                                    iIntValue
                            )
                    );
                    list.add(
                            Integer.valueOf(
                                    iIntValue
                            )
                    );
                    sortHand(
                            list
                    );
                    animateFromDiscard(
                            i,
                            iIntValue,
                            iIntValue,
                            0L
                    );
                    this.statusText = isSeatActive(
                            i
                    ) ? formatString(
                            new Object[0],
                            R.string.g_rummy_play_hint
                    ) : formatString(
                            new Object[]{
                                    getPlayerName(
                                            i
                                    )
                            },
                            R.string.g_mpcards_thinking
                    );
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public final void applyRemoteMove(int seat, String move, JSONObject result) {
        String[] parts = move.split(":");
        // The owner of a meld is recorded before the isRemote check, so meldOwners is updated in
        // both cases.
        if ("meld".equals(parts[0])) {
            meldOwners.add(Integer.valueOf(seat));
        }
        // When isRemote is set only the meld owner is recorded, and none of the hand, pile or meld
        // changes below run.
        if (isRemote) return;

        RectF dr = discardRect;
        int cardCode = -1;
        switch (parts[0]) {
            case "discard":
                // The discard is added to recentDiscards after the animation is started; an
                // unparseable card code changes nothing.
                cardCode = parts.length > 1 ? parseCardCode(parts[1]) : -1;
                if (cardCode >= 0) {
                    selectedCards.remove(Integer.valueOf(cardCode));
                    playFromSeat(dr.centerX(), dr.centerY(), dr.width(),
                            discardTilt(cardCode) * 0.4f, seat, cardCode);
                    recentDiscards.add(Integer.valueOf(cardCode));
                }
                return;
            case "take":
                // The taken card comes from the result's "card" field; the discard pile's top is
                // removed only if it matches, so a mismatch leaves the pile as it is.
                cardCode = parseCardCode(result.optString("card", null));
                if (cardCode >= 0) {
                    int sz = recentDiscards.size();
                    if (!recentDiscards.isEmpty()
                            && (int) Utils.getItem(1, recentDiscards) == cardCode) {
                        recentDiscards.remove(sz - 1);
                    }
                    List hand = (List) hands.get(seat);
                    int slot = hand.size();
                    int slotCode = cardCode;
                    // Seats other than dealerSeat receive a placeholder code 1000 + slot + seat *
                    // 100 instead of the real card, e.g. seat 2 with seven cards gets 1207; only
                    // dealerSeat's hand stores the real code and is sorted.
                    if (seat != dealerSeat) slotCode = 1000 + slot + seat * 100;
                    hand.add(Integer.valueOf(slotCode));
                    if (seat == dealerSeat) sortHand(hand);
                    animateFromDiscard(seat, cardCode, slotCode, animationClock);
                    // Each take pushes animationClock on by 220 ms so consecutive animations are
                    // staggered.
                    animationClock += 220;
                }
                return;
            case "meld":
                // Unparseable codes in the list are skipped, and a meld left with fewer than three
                // cards is ignored.
                if (parts.length < 2) return;
                ArrayList card = new ArrayList();
                for (String key : parts[1].split(","))
                    if ((cardCode = parseCardCode(key)) >= 0)
                        card.add(cardCode);
                if (card.size() < 3) return;
                sortMeld(card);
                melds.add(card);
                selectedCards.removeAll(card);
                // layoutBoard runs before cardPosition so each card flies to its slot in the new
                // meld's rectangle.
                layoutBoard();
                cardCode = melds.size() - 1;
                for (int a = 0; a < card.size(); a++) {
                    float[] pos = cardPosition(cardCode, a);
                    int cardValue = (int) card.get(a);
                    playFromSeat(pos[0], pos[1], cardWidth2, 0, seat, cardValue);
                }
                playSound(SoundEffect.CARD_PLACE);
                return;
            case "lay":
                int meldIndex = -1;
                cardCode = parts.length > 2 ? parseCardCode(parts[2]) : -1;
                try {
                    // A malformed meld index leaves meldIndex at -1, which the range check below
                    // rejects.
                    if (parts.length > 2) meldIndex = Integer.parseInt(parts[1]);
                } catch (NumberFormatException number) {
                    // do nothing
                }
                // The meld is re-sorted after the card is added, and its new index in the meld
                // gives the slot the animation ends at.
                if (cardCode >= 0 && meldIndex >= 0 && meldIndex < melds.size()) {
                    List meld = (List) melds.get(meldIndex);
                    meld.add(Integer.valueOf(cardCode));
                    sortMeld(meld);
                    selectedCards.remove(Integer.valueOf(cardCode));
                    layoutBoard();
                    float[] pos = cardPosition(meldIndex, meld.indexOf(
                            Integer.valueOf(cardCode)));
                    playFromSeat(pos[0], pos[1], cardWidth2, 0, seat,
                            cardCode);
                }
                return;
            case "draw":
                // When the result reports stock_out nothing is dealt.
                if (result.optBoolean("stock_out")) return;
                cardCode = parseCardCode(result.optString("card", null));
                dealCardTo(seat, cardCode);
                return;
        }
    }

    @Override
    public final void prepareNextTurn() {
        int seat = currentSeat;
        List hand = (List) hands.get(seat);
        LudoBoardView lbv = state;
        ArrayList topCard, meld;
        int cardCode, handSize = 0;
        String move;
        // Before drawing, the top discard is taken if it extends any table meld, or if adding it
        // lets findMelds cover more hand cards, or, with diceCount 2, if scoreCandidate rates it
        // at 9 or more.
        if (!drawn) {
            int topCard2 = recentDiscards.isEmpty() ? -1 : (int) Utils.getItem(
                    1, recentDiscards);
            boolean takeTop = false;
            if (topCard2 >= 0) {
                search:
                {
                    // A top discard that fits any existing meld decides at once, so the labelled
                    // block is left without running the hand comparison.
                    for (Object m : melds) {
                        if (canLayCard(topCard2, (List) m)) {
                            takeTop = true;
                            break search;
                        }
                    }
                    // cardCode here counts cards covered by the best melds with the top discard
                    // added, and handSize those covered without it; e.g. 6 versus 3 means the
                    // discard completes a new meld, so it is taken.
                    topCard = new ArrayList<>(hand);
                    topCard.add(topCard2);
                    meld = findMelds(topCard);
                    cardCode = 0;
                    for (Object m : meld) cardCode += ((List) m).size();
                    meld = findMelds(hand);
                    for (Object m : meld) handSize += ((List) m).size();
                    if (cardCode > handSize || (lbv.diceCount == 2 &&
                            scoreCandidate(topCard2, hand) >= 9))
                        takeTop = true;
                    else takeTop = false;
                }
            }
            // After the draw or pick is submitted, DelayedTask4 is posted for 850 ms later.
            submitMove(takeTop ? "pick" : "draw");
            postGuarded(new DelayedTask4(this, (byte) 4), 850L);
            return;
        }
        // Only the first meld of findMelds' best combination is submitted; a later call can meld
        // the rest.
        meld = findMelds(hand);
        if (!meld.isEmpty()) {
            move = "meld:";
            for (int a = 0; a < ((List) meld.get(0)).size(); a++)
                move += (a > 0 ? "," : "") + cardToString((Integer) ((List) meld.get(0)).get(a));
            submitMove(move);
            return;
        }
        // Without a meld, the first hand card that fits any table meld is laid, scanning the hand
        // in order and the melds from index 0.
        for (Integer cr : (List<Integer>) hand)
            for (int a = 0; a < melds.size(); a++)
                if (canLayCard(cr, (List) melds.get(a))) {
                    submitMove("lay:" + a + ":" + cardToString(cr));
                    return;
                }
        // Discard candidates are the cards canDiscardCard allows; if none qualifies, the first
        // hand card is submitted anyway.
        move = "discard:";
        topCard = new ArrayList<>();
        for (Integer cr : (List<Integer>) hand)
            if (canDiscardCard(seat, cr)) topCard.add(cr);
        if (topCard.isEmpty()) cardCode = (Integer) hand.get(0);
        else if (lbv.diceCount == 2) {
            cardCode = (Integer) topCard.get(0);
            float ny = Float.MAX_VALUE;
            for (Iterator candidates = topCard.iterator(); candidates.hasNext(); ) {
                handSize = (Integer) candidates.next();
                // Capping the rank at 10 counts face cards like tens, so higher cards lower the
                // total and are shed first when their usefulness ties.
                float score = scoreCandidate(handSize, hand) - Math.min(CardGameView.cardRank(handSize), 10) * 0.35f;
                // Cards the next player took from the discard pile hint at what they collect.
                float bonus = 0.0f;
                for (Integer cr : (List<Integer>) laidCards.get(nextSeat(seat, 1)))
                    if (CardGameView.cardRank(cr) == CardGameView.cardRank(handSize) ||
                            cr / 13 == handSize / 13 && Math.abs(CardGameView.cardRank(cr) - CardGameView.cardRank(handSize)) <= 2)
                        bonus += 4.0f;
                float total = score + bonus;
                if (total < ny) {
                    cardCode = handSize;
                    ny = total;
                }
            }
        } else cardCode = (Integer) topCard.get(this.random.nextInt(topCard.size()));
        submitMove(move + cardToString(cardCode));
    }

    @Override
    public final void drawForAi() {
        int topCard = (int) Utils.removeItem(1, stock);
        recentDiscards.add(Integer.valueOf(topCard));
        discardedCards.add(Integer.valueOf(topCard));
        enqueueAnimation(
                topCard,
                false,
                true,
                stockRect.centerX(),
                stockRect.centerY(),
                stockRect.width(),
                0.0f,
                discardRect.centerX(),
                discardRect.centerY(),
                discardRect.width(),
                0.0f,
                0L,
                300L
        );
    }

    @Override
    public final void dealCards() {
        this.melds.clear();
        this.meldOwners.clear();
        this.drawn = false;
        this.takenCard = -1;
        this.shuffleCount = 0;
        this.selectedCards.clear();
        this.discardedCards.clear();
        // The per-seat lists are emptied rather than replaced, so laidCards still holds one list
        // per seat.
        Iterator it = this.laidCards.iterator();
        while (it.hasNext()) {
            ((List) it.next()).clear();
        }
    }

    @Override
    public final void readExtraState(JSONObject state) {
        int topDiscardCode = state.isNull("top") ? -1 : parseCardCode(state.optString("top"));
        // The pile size defaults to 1 when a top card is present and 0 otherwise.
        pushDiscard(topDiscardCode, state.optInt("pile", topDiscardCode < 0 ? 0 : 1));
        melds.clear();
        JSONArray arr = state.optJSONArray("melds");
        JSONObject obj;
        for (int i = 0; arr != null && i < arr.length(); i++) {
            obj = arr.optJSONObject(i);
            // A meld entry may be an object with a "cards" array or a bare array; unparseable
            // cards are dropped and empty melds skipped.
            JSONArray card = obj == null ? arr.optJSONArray(i) : obj.optJSONArray("cards");
            List meld = new ArrayList();
            for (int j = 0; card != null && j < card.length(); j++) {
                int cardValue = parseCardCode(card.optString(j));
                if (cardValue >= 0) meld.add(cardValue);
            }
            if (meld.isEmpty()) continue;
            sortMeld(meld);
            melds.add(meld);
        }
        // Extra owners are dropped from the end so meldOwners is never longer than melds.
        while (meldOwners.size() > melds.size()) {
            meldOwners.remove(meldOwners.size() - 1);
        }
        // The play phase is restored only for the human seat; for other seats drawn stays false.
        drawn = currentSeat == humanSeat && "play".equals(state.optString("phase"));
        takenCard = state.isNull("taken") ? -1 : parseCardCode(state.optString("taken"));
        // The refill count is clamped to 0..3, the range drawHand and startAiTurn expect.
        shuffleCount = Math.max(0, Math.min(3, state.optInt("refills")));
        // Only selected cards still in the human hand stay selected, so the selection cannot name
        // cards that have left the hand.
        if (currentSeat == humanSeat) {
            List hand = (List) hands.get(humanSeat);
            selectedCards.retainAll(hand);
        } else {
            selectedCards.clear();
        }
        layoutBoard();
    }

    @Override
    public final String getResultSummary(MatchRecord record) {
        RoundRecord lastRound = record.rounds.isEmpty() ? null : (RoundRecord) Utils.getItem(1, record.rounds);
        JSONObject values = lastRound == null ? null : lastRound.data.optJSONObject("values");
        if (values == null) {
            values = record.data.optJSONObject("values");
        }
        if (values != null) {
            Iterator<String> keys = values.keys();
            int lowest = Integer.MAX_VALUE;
            while (keys.hasNext()) {
                // optInt returns Integer.MAX_VALUE for a missing or non-numeric entry, so such
                // entries never win the minimum.
                lowest = Math.min(lowest, values.optInt(keys.next(), Integer.MAX_VALUE));
            }
            if (lowest != Integer.MAX_VALUE) {
                return formatString(
                        new Object[]{
                                lowest
                        },
                        R.string.g_rummy_lowest
                );
            }
        }
        return null;
    }

    @Override
    public final void playCard(int suitIndex) {
        Integer value = Integer.valueOf(suitIndex);
        if (!this.selectedCards.remove(value)) {
            this.selectedCards.add(value);
        }
        playSound(
                SoundEffect.CARD_FLIP,
                0.5f
        );
        // Tapping cards before drawing only selects them, so the hint reminds the player to draw
        // first.
        if (!this.drawn) {
            this.statusText = formatString(
                    new Object[]{
                            getPlayerName(
                                    this.currentSeat
                            )
                    },
                    R.string.g_rummy_draw_hint
            );
        }
    }

    @Override
    public final void onEmptyTap(float f, float f2) {
        if (this.drawn) {
            if (this.meldButtonRect.contains(
                    f,
                    f2
            )) {
                // A refused meld always plays the wrong sound, but the not-a-meld message appears
                // only when something is selected.
                if (!this.drawn || !isValidMeld(
                        getSelectedCards()
                )) {
                    playSound(
                            SoundEffect.WRONG
                    );
                    if (!this.selectedCards.isEmpty()) {
                        this.statusText = formatString(
                                new Object[0],
                                R.string.g_rummy_not_meld
                        );
                        return;
                    }
                    return;
                }
                StringBuilder sb = new StringBuilder(
                        "meld:"
                );
                ArrayList arrayList = getSelectedCards();
                for (int i = 0; i < arrayList.size(); i++) {
                    sb.append(i > 0 ? "," : "").append(cardToString(
                            ((Integer) arrayList.get(
                                    i
                            )).intValue()
                    ));
                }
                submitMove(sb.toString());
                return;
            }
            // The discard pile is enlarged by 10 dp on each side so taps just outside it still
            // count as a discard.
            this.scratchRect.set(this.discardRect);
            this.scratchRect.inset(-dp(10.0f), -dp(10.0f));
            if (this.discardButtonRect.contains(
                    f,
                    f2
            ) || this.scratchRect.contains(
                    f,
                    f2
            )) {
                // A discard needs exactly one selected card; zero or several selected cards get
                // the wrong sound and a pick-one message.
                ArrayList arrayList2 = getSelectedCards();
                if (arrayList2.size() == 1) {
                    submitMove("discard:".concat(
                            cardToString(
                                    ((Integer) arrayList2.get(
                                            0
                                    )).intValue()
                            )
                    ));
                    return;
                } else {
                    playSound(
                            SoundEffect.WRONG
                    );
                    this.statusText = formatString(
                            new Object[0],
                            R.string.g_rummy_pick_one
                    );
                    return;
                }
            }
            // Set once any selected card is laid during this tap, so the wrong sound plays only
            // when nothing fitted.
            boolean z = false;
            for (int i2 = 0; i2 < this.meldRects.size(); i2++) {
                this.scratchRect.set(
                        (RectF) this.meldRects.get(
                                i2
                        )
                );
                this.scratchRect.inset(
                        -dp(6.0f),
                        -dp(6.0f)
                );
                if (this.scratchRect.contains(
                        f,
                        f2
                )) {
                    // Keep laying selected cards on this meld until none fits any more.
                    boolean z2 = true;
                    while (z2) {
                        z2 = false;
                        // The selection is read again after each lay, since submitMove removes the
                        // card from hand and selection and the meld's ends change; e.g. with 5-6-7
                        // of a suit on the table and 3 and 4 selected, the 4 is laid first and the
                        // 3 fits on the next pass.
                        Iterator it = getSelectedCards().iterator();
                        while (it.hasNext()) {
                            int suitIndex = ((Integer) it.next()).intValue();
                            if (canLayCard(
                                    suitIndex,
                                    (List) this.melds.get(
                                            i2
                                    )
                            ) && submitMove("lay:" + i2 + ":" + cardToString(suitIndex))) {
                                // A lay that empties the hand ends the game, so the loop stops
                                // instead of touching the finished table.
                                if (this.gameOver) {
                                    return;
                                }
                                z2 = true;
                                z = true;
                                break;
                            }
                        }
                    }
                    if (!z) {
                        playSound(
                                SoundEffect.WRONG
                        );
                        return;
                    }
                    return;
                }
            }
            return;
        }
        // Before drawing, the stock and discard pile get a 10 dp margin, and the stock is checked
        // first.
        this.scratchRect.set(
                this.stockRect
        );
        this.scratchRect.inset(
                -dp(10.0f),
                -dp(10.0f)
        );
        if (this.scratchRect.contains(
                f,
                f2
        )) {
            submitMove(
                    "draw"
            );
            return;
        }
        this.scratchRect.set(
                this.discardRect
        );
        this.scratchRect.inset(
                -dp(10.0f),
                -dp(10.0f)
        );
        if (this.scratchRect.contains(
                f,
                f2
        )) {
            submitMove(
                    "pick"
            );
        }
    }

    @Override
    public final int cardTint(int i) {
        return this.selectedCards.contains(
                Integer.valueOf(i)
        ) ? -11557889 : 0;
    }

    @Override
    public final String getGameType() {
        return "RUMMY";
    }

    @Override
    public final float cardLift(int i) {
        return this.selectedCards.contains(
                Integer.valueOf(i)
        ) ? this.cardHeight * 0.22f : 0.0f;
    }

    @Override
    public final void layoutPiles() {
        float panelY = this.pileBottom - this.pileTop;
        float height = dp(
                40.0f
        );
        float centerX = getWidth() / 2.0f;
        // The buttons are at most 130 dp wide and at most half of the width left after three edge
        // paddings.
        float buttonWidth = Math.min(
                dp(
                        130.0f
                ),
                (getWidth() - (this.edgePadding * 3.0f)) / 2.0f
        );
        // In landscape the piles sit at the left of the panel, melds fill the space to their
        // right, and the buttons stack in a 116 dp column at the bottom right.
        if (this.landscape) {
            // Pile card width is capped at 60 dp and so that its 1.4 times height fits in 62% of
            // the panel height.
            float pileHeight = Math.min(
                    dp(
                            60.0f
                    ),
                    (panelY * 0.62f) / 1.4f
            );
            float cardWidth = pileHeight * 1.4f;
            float deckTop = Utils.lerp(
                    panelY,
                    cardWidth,
                    2.0f,
                    this.pileTop
            ) - dp(
                    6.0f
            );
            this.stockRect.set(
                    this.edgePadding + dp(
                            8.0f
                    ),
                    deckTop,
                    this.edgePadding + dp(
                            8.0f
                    ) + pileHeight,
                    deckTop + cardWidth
            );
            this.discardRect.set(
                    this.stockRect.right + (pileHeight * 0.3f),
                    deckTop,
                    this.stockRect.right + (pileHeight * 0.3f) + pileHeight,
                    deckTop + cardWidth
            );
            // Melds start 28 dp right of the discard pile in landscape.
            this.meldStartX = this.discardRect.right + dp(
                    28.0f
            );
            this.meldTop = this.pileTop + dp(
                    2.0f
            );
            this.meldBottom = this.pileBottom - dp(
                    4.0f
            );
            float buttonX = (getWidth() - this.edgePadding) - dp(
                    116.0f
            );
            float buttonY = ((getHeight() - dp(
                    12.0f
            )) - (height * 2.0f)) - dp(
                    8.0f
            );
            this.meldButtonRect.set(
                    buttonX,
                    buttonY,
                    buttonX + dp(
                            116.0f
                    ),
                    buttonY + height
            );
            this.discardButtonRect.set(
                    buttonX,
                    buttonY + height + dp(
                            8.0f
                    ),
                    buttonX + dp(
                            116.0f
                    ),
                    buttonY + (height * 2.0f) + dp(
                            8.0f
                    )
            );
        } else {
            // In portrait the pile width is capped at 60 dp, at 30% of the panel height divided by
            // 1.4, and at 15% of the view width.
            float pileHeight2 = Math.min(
                    dp(
                            60.0f
                    ),
                    Math.min(
                            (panelY * 0.3f) / 1.4f,
                            getWidth() * 0.15f
                    )
            );
            // Stock and discard pile sit on either side of the center with a gap of 15% of the
            // pile width each way.
            float gap = pileHeight2 * 0.15f;
            float rowY = this.pileBottom - height - dp(
                    6.0f
            );
            // The two buttons sit side by side, 6 dp either side of the center line, along the
            // bottom of the panel.
            this.meldButtonRect.set(
                    (centerX - dp(
                            6.0f
                    )) - buttonWidth,
                    rowY,
                    centerX - dp(
                            6.0f
                    ),
                    rowY + height
            );
            this.discardButtonRect.set(
                    centerX + dp(
                            6.0f
                    ),
                    rowY,
                    centerX + dp(
                            6.0f
                    ) + buttonWidth,
                    rowY + height
            );
            float deckTop2 = this.pileTop + dp(
                    4.0f
            );
            this.stockRect.set(
                    (centerX - gap) - pileHeight2,
                    deckTop2,
                    centerX - gap,
                    deckTop2 + (pileHeight2 * 1.4f)
            );
            this.discardRect.set(
                    centerX + gap,
                    deckTop2,
                    centerX + gap + pileHeight2,
                    deckTop2 + (pileHeight2 * 1.4f)
            );
            // In portrait the meld area spans the full padded width between the piles and the
            // buttons.
            this.meldStartX = this.edgePadding;
            this.meldTop = this.stockRect.bottom + dp(
                    22.0f
            );
            this.meldBottom = rowY - dp(
                    8.0f
            );
        }
        this.meldRight = getWidth() - this.edgePadding;
        this.meldRects.clear();
        // Meld cards start at the smaller of 46 dp and 0.8 of the hand card width.
        float fCardHeight = Math.min(
                dp(
                        46.0f
                ),
                this.cardWidth * 0.8f
        );
        // Shrink the meld cards until every meld fits on the table.
        while (true) {
            this.cardWidth2 = fCardHeight;
            // Each try that fails shrinks the width by 2 dp, e.g. 46, 44, 42; once below 20 dp the
            // melds are laid out once more and kept even if they overflow.
            if (this.cardWidth2 >= dp(
                    20.0f
            )) {
                this.cardStep = this.cardWidth2 * 0.42f;
                if (layoutMelds()) {
                    return;
                } else {
                    fCardHeight = this.cardWidth2 - dp(
                            2.0f
                    );
                }
            } else {
                layoutMelds();
                return;
            }
        }
    }

    @Override
    public final void drawHand(Canvas canvas) {
        // Stock and discard pile are highlighted only while this seat can act and has not drawn;
        // the discard pile also needs a card on it.
        boolean zCanInteract = canInteract() && !this.drawn;
        drawStock(
                canvas,
                zCanInteract ? -14275 : 0
        );
        drawDiscardPile(
                canvas,
                (!zCanInteract || this.recentDiscards.isEmpty()) ? 0 : -14275
        );
        // The remaining-reshuffles text appears once a reshuffle has happened or the stock has
        // fewer than 10 cards.
        if (this.shuffleCount > 0 || this.stock.size() < 10) {
            drawText(
                    canvas,
                    formatString(
                            new Object[]{
                                    3 - this.shuffleCount
                            },
                            R.string.g_rummy_shuffles_left
                    ),
                    this.discardRect.centerX(),
                    this.discardRect.bottom + dp(
                            12.0f
                    ),
                    dp(
                            11.0f
                    ),
                    -1275068417
            );
        }
        // With no melds on the table a wrapped hint is drawn in the middle of the meld area.
        if (this.melds.isEmpty()) {
            CanvasUtil.drawWrappedText(
                    canvas,
                    this,
                    formatString(
                            new Object[0],
                            R.string.g_rummy_table_hint
                    ),
                    getWidth() / 2.0f,
                    ((this.meldTop + this.meldBottom) / 2.0f) - dp(
                            8.0f
                    ),
                    getWidth() - dp(
                            64.0f
                    ),
                    dp(
                            13.0f
                    ),
                    -2130706433,
                    2
            );
        }
        float fCardHeight = this.cardWidth2 * 1.4f;
        // Meld highlighting applies only in the play phase with at least one card selected.
        boolean zCanInteract2 = canInteract() && this.drawn && !this.selectedCards.isEmpty();
        for (int i = 0; i < this.melds.size(); i++) {
            List list = (List) this.melds.get(
                    i
            );
            RectF rectF = (RectF) this.meldRects.get(
                    i
            );
            // Highlight melds that accept one of the selected cards.
            boolean z = false;
            if (zCanInteract2) {
                for (Object selected : this.selectedCards) {
                    if (canLayCard(
                            ((Integer) selected).intValue(),
                            (List) this.melds.get(
                                    i
                            )
                    )) {
                        z = true;
                        break;
                    }
                }
            }
            if (z) {
                this.shapeDrawer.drawGlow(
                        rectF.centerX(),
                        rectF.centerY(),
                        this.cardWidth2 + (rectF.width() * 0.7f),
                        0.35f,
                        -11740828,
                        canvas
                );
            }
            for (int i2 = 0; i2 < list.size(); i2++) {
                int superClass2 = ((Integer) list.get(
                        i2
                )).intValue();
                // Cards still in flight are left to the animation layer, so they are not drawn
                // twice.
                if (!isAnimating(
                        superClass2
                )) {
                    // The last card of a highlighted meld gets the highlight tint.
                    this.renderer.drawFace(
                            canvas,
                            rectF.left + (i2 * this.cardStep),
                            rectF.top,
                            this.cardWidth2,
                            fCardHeight,
                            CardGameView.cardRank(
                                    superClass2
                            ),
                            superClass2 / 13,
                            (z && i2 == list.size() - 1) ? -11740828 : 0
                    );
                }
            }
            // The owner dot is drawn only for melds that have a recorded owner.
            if (i < this.meldOwners.size()) {
                this.cachedManager.setColor(
                        LudoBoardView.PLAYER_COLORS[((Integer) this.meldOwners.get(
                                i
                        )).intValue()]
                );
                canvas.drawCircle(
                        rectF.left + dp(
                                5.0f
                        ),
                        rectF.bottom + dp(
                                5.0f
                        ),
                        dp(
                                3.0f
                        ),
                        this.cachedManager
                );
            }
        }
        // The buttons appear only while this seat can act and has drawn; Meld is enabled for a
        // valid selected meld, Discard for exactly one discardable selected card.
        if (canInteract() && this.drawn) {
            CanvasUtil.drawPillLabel(
                    canvas,
                    this,
                    this.meldButtonRect,
                    formatString(
                            new Object[0],
                            R.string.g_rummy_meld
                    ),
                    this.drawn && isValidMeld(
                            getSelectedCards()
                    ),
                    true,
                    dp(
                            13.0f
                    )
            );
            CanvasUtil.drawPillLabel(
                    canvas,
                    this,
                    this.discardButtonRect,
                    formatString(
                            new Object[0],
                            R.string.g_rummy_discard
                    ),
                    getSelectedCards().size() == 1 && canDiscardCard(
                            this.currentSeat,
                            ((Integer) getSelectedCards().get(
                                    0
                            )).intValue()
                    ),
                    true,
                    dp(
                            13.0f
                    )
            );
        }
    }

    @Override
    public final boolean onCardDropped(float f, float f2, int i) {
        if (this.drawn) {
            // Melds are tested first with an 8 dp margin, so a drop over both a meld and the
            // discard pile lays the card.
            for (int i2 = 0; i2 < this.meldRects.size(); i2++) {
                this.scratchRect.set(
                        (RectF) this.meldRects.get(
                                i2
                        )
                );
                this.scratchRect.inset(
                        -dp(8.0f),
                        -dp(8.0f)
                );
                if (this.scratchRect.contains(
                        f,
                        f2
                )) {
                    return submitMove("lay:" + i2 + ":" + cardToString(i));
                }
            }
            // The discard pile gets a wide 24 dp margin for drops.
            this.scratchRect.set(
                    this.discardRect
            );
            this.scratchRect.inset(
                    -dp(24.0f),
                    -dp(24.0f)
            );
            if (this.scratchRect.contains(
                    f,
                    f2
            )) {
                return submitMove("discard:".concat(cardToString(i)));
            }
            return false;
        }
        return false;
    }

    @Override
    public final void startAiTurn() {
        this.drawn = false;
        this.takenCard = -1;
        this.selectedCards.clear();
        if (this.stock.isEmpty()) {
            // After three reshuffles, or with one card or none in the discard pile, the game ends
            // on hand points instead of refilling.
            if (this.shuffleCount >= 3 || this.recentDiscards.size() <= 1) {
                int lowest = Integer.MAX_VALUE;
                int lowestSeat = -1;
                // Points per occupied seat are summed with ranks capped at 10; e.g. a hand of 2, 9
                // and a king counts 2 + 9 + 10 = 21.
                for (int seat = 0; seat < 4; seat++) {
                    if (this.state.seats[seat] != 0) {
                        int total = 0;
                        Iterator iter = ((List) this.hands
                                .get(seat))
                                .iterator();
                        while (iter
                                .hasNext()) {
                            total += Math.min(
                                    CardGameView.cardRank(
                                            ((Integer) iter.next()).intValue()
                                    ),
                                    10
                            );
                        }
                        // A strictly lower total takes the lead, and a tie with the current lowest
                        // clears the winner to -1 until a lower total appears; totals 9, 12, 9
                        // give no winner, 12, 12, 9 give the third seat.
                        if (total < lowest) {
                            lowest = total;
                            lowestSeat = seat;
                        } else if (total == lowest) {
                            lowestSeat = -1;
                        }
                    }
                }
                finishGame(
                        lowestSeat,
                        formatString(
                                new Object[]{
                                        lowest
                                },
                                R.string.g_rummy_lowest
                        )
                );
                return;
            } else {
                // The top discard is kept aside, the rest of the pile goes into the stock and is
                // shuffled with the game's random, and the kept card becomes the whole discard
                // pile.
                this.shuffleCount++;
                int topCard = ((Integer) Utils.removeItem(
                        1,
                        this.recentDiscards
                )).intValue();
                this.stock.addAll(
                        this.recentDiscards
                );
                this.recentDiscards.clear();
                this.recentDiscards.add(
                        Integer.valueOf(
                                topCard
                        )
                );
                Collections.shuffle(
                        this.stock,
                        this.random
                );
                playSound(
                        SoundEffect.CARD_SLIDE
                );
                this.effects.showMessage(
                        this.stockRect.centerX(),
                        this.stockRect.top,
                        formatString(
                                new Object[0],
                                R.string.g_mpcards_shuffled
                        ),
                        -1
                );
            }
        }
        // The superclass turn start runs after any refill, so the stock can have cards again
        // before the seat moves.
        super.startAiTurn();
    }

    /**
     * Tells whether card suitIndex can join a non-empty meld kept in sortMeld order; duplicates of
     * cards already in the meld are refused.
     */
    public static boolean canLayCard(int suitIndex, List list) {
        if (list.contains(
                Integer.valueOf(
                        suitIndex
                )
        )) {
            return false;
        }
        // A set accepts another card of the same rank only while it has fewer than four cards.
        if (isSameRank(
                list
        )) {
            return list.size() < 4 && CardGameView.cardRank(
                    suitIndex
            ) == CardGameView.cardRank(
                    ((Integer) list.get(
                            0
                    )).intValue()
            );
        }
        // For a run only the ends matter, read from the first and last cards of the sorted meld.
        int iCardRank = CardGameView.cardRank(
                ((Integer) list.get(
                        0
                )).intValue()
        );
        int iCardRank2 = CardGameView.cardRank(
                ((Integer) list.get(
                        list.size() - 1
                )).intValue()
        );
        // A run accepts a card of the same suit (code / 13) whose rank is one below the first or
        // one above the last; e.g. 4-5-6 of one suit accepts that suit's 3 or 7.
        return suitIndex / 13 == ((Integer) list.get(
                0
        )).intValue() / 13 && (CardGameView.cardRank(
                suitIndex
        ) == iCardRank - 1 || CardGameView.cardRank(
                suitIndex
        ) == iCardRank2 + 1);
    }

    /**
     * A meld needs at least three cards and is either a set of at most four cards of one rank or a
     * run of one suit with consecutive ranks.
     */
    public static boolean isValidMeld(ArrayList arrayList) {
        if (arrayList.size() < 3) {
            return false;
        }
        // Five or more cards of one rank fail the set test and then fail the run test too.
        boolean z = arrayList.size() <= 4;
        Iterator it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            int suitIndex = ((Integer) it.next()).intValue();
            if (CardGameView.cardRank(
                    suitIndex
            ) != CardGameView.cardRank(
                    ((Integer) arrayList.get(
                            0
                    )).intValue()
            )) {
                z = false;
                break;
            }
        }
        if (z) {
            return true;
        }
        // A sorted copy is checked so the caller's order is left as it is.
        ArrayList arrayList2 = new ArrayList(
                arrayList
        );
        Collections.sort(
                arrayList2,
                new ItemComparator(
                        (byte) 5
                )
        );
        // After sorting with ItemComparator(5), the card at index i must share the first card's
        // suit and have the first card's rank plus i; e.g. 7, 5, 6 of one suit sorted to 5, 6, 7
        // passes.
        for (int i = 0; i < arrayList2.size(); i++) {
            if (((Integer) arrayList2.get(
                    i
            )).intValue() / 13 != ((Integer) arrayList2.get(
                    0
            )).intValue() / 13 || CardGameView.cardRank(
                    ((Integer) arrayList2.get(
                            i
                    )).intValue()
            ) != CardGameView.cardRank(
                    ((Integer) arrayList2.get(
                            0
                    )).intValue()
            ) + i) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares the first and last cards' ranks; for a sorted meld this separates sets from runs,
     * since a run's ends always differ. The list must not be empty.
     */
    public static boolean isSameRank(List list) {
        return CardGameView.cardRank(
                ((Integer) list.get(
                        0
                )).intValue()
        ) == CardGameView.cardRank(
                ((Integer) list.get(
                        list.size() - 1
                )).intValue()
        );
    }

    /**
     * Lists every set and run the given cards can form, then returns the non-overlapping
     * combination searchBestMelds scores highest, or an empty list when none scores above zero.
     */
    public static ArrayList findMelds(List list) {
        ArrayList arrayList = new ArrayList();
        int i = 1;
        while (i <= 13) {
            ArrayList arrayList2 = new ArrayList();
            for (Integer num : (List<Integer>) list) {
                if (CardGameView.cardRank(
                        num.intValue()
                ) == i) {
                    arrayList2.add(
                            num
                    );
                }
            }
            // All four cards of a rank are added as one set, and the loop below also adds each
            // three-card subset.
            if (arrayList2.size() == 4) {
                arrayList.add(
                        new ArrayList(
                                arrayList2
                        )
                );
            }
            if (arrayList2.size() >= 3) {
                int i2 = 0;
                while (i2 < arrayList2.size()) {
                    ArrayList arrayList3 = new ArrayList(
                            arrayList2
                    );
                    // With four cards each pass removes a different card, giving four three-card
                    // sets; with exactly three the single full set is added once and the loop
                    // stops.
                    if (arrayList2.size() == 4) {
                        arrayList3.remove(
                                i2
                        );
                    } else if (i2 > 0) {
                        break;
                    }
                    arrayList.add(
                            arrayList3
                    );
                    i2++;
                }
            }
            i++;
        }
        // Runs are found per suit, where a card belongs to suit code / 13.
        for (int i3 = 0; i3 < 4; i3++) {
            // Flags which ranks of this suit are present, indexed by rank.
            boolean[] zArr = new boolean[15];
            for (Integer num2 : (List<Integer>) list) {
                if (num2.intValue() / 13 == i3) {
                    zArr[CardGameView.cardRank(
                            num2.intValue()
                    )] = true;
                }
            }
            // Every start rank from 1 to 11 is tried with end ranks from start + 2 upward while
            // present; e.g. 4, 5, 6 and 7 give runs 4-6 and 4-7 from start 4, and 5-7 from start
            // 5.
            for (int i4 = 1; i4 <= 11; i4++) {
                int i5 = i4 + 2;
                while (i5 <= 13 && zArr[i5]) {
                    boolean z = true;
                    // The whole stretch from start to end must be present, which rejects starts
                    // whose own rank or a middle rank is missing.
                    for (int i6 = i4; i6 <= i5; i6++) {
                        z &= zArr[i6];
                    }
                    if (!z) {
                        break;
                    }
                    // Codes are rebuilt as suit * 13 + rank - 1.
                    ArrayList arrayList4 = new ArrayList();
                    for (int i7 = i4; i7 <= i5; i7++) {
                        arrayList4.add(
                                Integer.valueOf(
                                        (i3 * 13) + i7 - 1
                                )
                        );
                    }
                    arrayList.add(
                            arrayList4
                    );
                    i5++;
                }
            }
        }
        ArrayList arrayList5 = new ArrayList();
        searchBestMelds(
                arrayList,
                0,
                new HashSet(),
                new ArrayList(),
                arrayList5,
                new int[]{
                        -1
                },
                new int[]{
                        0
                }
        );
        return arrayList5;
    }

    /**
     * Depth-first search over candidates in index order that picks non-overlapping melds with the
     * highest score; usedCards and current are the path being built, best and bestSum hold the
     * winner, and nodes counts visited nodes.
     */
    public static void searchBestMelds(
            ArrayList arrayList,
            int start,
            HashSet usedCards,
            ArrayList current,
            ArrayList best,
            int[] bestSum,
            int[] nodes
    ) {
        // The search gives up after 4000 visited nodes.
        if (++nodes[0] > 4000) {
            return;
        }
        // Each used card scores 20 plus its rank capped at 10, so covering more cards outweighs
        // higher ranks; e.g. three 7s score 81, while 9, 10, jack of one suit score 89.
        int sum = 0;
        Iterator it = usedCards.iterator();
        while (it.hasNext()) {
            sum += 20 + Math.min(
                    CardGameView.cardRank(
                            ((Integer) it.next()).intValue()
                    ),
                    10
            );
        }
        // Only a strictly higher score replaces best, so among equal scores the first combination
        // found is kept.
        if (sum > bestSum[0]) {
            bestSum[0] = sum;
            best.clear();
            best.addAll(
                    current
            );
        }
        // Only candidates after start are tried, so each combination is visited in one order only.
        for (int a = start; a < arrayList.size(); a++) {
            List list = (List) arrayList.get(
                    a
            );
            boolean alreadyUsed = false;
            Iterator it2 = list
                    .iterator();
            while (it2
                    .hasNext()) {
                Integer n = (Integer) it2.next();
                if (usedCards.contains(
                        n
                )) {
                    alreadyUsed = true;
                    break;
                }
            }
            // A candidate sharing any card with the path is skipped, which keeps the chosen melds
            // disjoint.
            if (!alreadyUsed) {
                usedCards.addAll(
                        list
                );
                current.add(
                        list
                );
                searchBestMelds(
                        arrayList,
                        a + 1,
                        usedCards,
                        current,
                        best,
                        bestSum,
                        nodes
                );
                // The candidate is removed again after the recursive call so the caller's path and
                // used set are unchanged for the next candidate.
                current.remove(
                        current.size() - 1
                );
                usedCards.removeAll(
                        list
                );
            }
        }
    }

    @Override
    public final void onDrawTap() {
        this.byRank = !this.byRank;
        this.prefs.edit()
                .putBoolean(
                        "by_rank",
                        this.byRank
                )
                .apply();
        for (Object list : this.hands) {
            sortHand(
                    (List) list
            );
        }
    }

    /**
     * Scores how much card i helps the given hand, with higher meaning more useful; the AI
     * discards low scorers and takes a discard scoring 9 or more.
     */
    public final float scoreCandidate(int i, List list) {
        float f = 0.0f;
        for (Integer num : (List<Integer>) list) {
            int iIntValue = num.intValue();
            // Matching the card against itself is skipped, so i may or may not be in the list.
            if (iIntValue != i) {
                if (CardGameView.cardRank(
                        iIntValue
                ) == CardGameView.cardRank(
                        i
                )) {
                    // For a pair, the other copies of the rank still available (not i, not the
                    // paired card, not discarded, not on the table) are counted; e.g. two copies
                    // left add 5 + 2 = 7, none left adds 1.
                    int i2 = 0;
                    for (int i3 = 0; i3 < 4; i3++) {
                        int iCardRank = CardGameView.cardRank(
                                i
                        ) + (i3 * 13) - 1;
                        if (iCardRank != i && iCardRank != iIntValue && !this.discardedCards.contains(
                                Integer.valueOf(
                                        iCardRank
                                )
                        ) && !isCardInMelds(
                                iCardRank
                        )) {
                            i2++;
                        }
                    }
                    f += i2 > 0 ? 5 + i2 : 1.0f;
                } else if (iIntValue / 13 == i / 13) {
                    int iAbs = Math.abs(CardGameView.cardRank(
                            iIntValue
                    ) - CardGameView.cardRank(
                            i
                    ));
                    if (iAbs == 1) {
                        f += 5.0f;
                    } else if (iAbs == 2) {
                        // Since a code is suit * 13 + rank - 1, the lower rank plus suit * 13 is
                        // the code of the card between the two; e.g. ranks 6 and 8 point at the 7
                        // of that suit.
                        int min = Math.min(
                                CardGameView.cardRank(
                                        iIntValue
                                ),
                                CardGameView.cardRank(
                                        i
                                )
                        ) + ((i / 13) * 13);
                        f += (!this.discardedCards.contains(
                                Integer.valueOf(
                                        min
                                )
                        ) && !isCardInMelds(
                                min
                        )) ? 3.0f : 1.0f;
                    }
                }
            }
        }
        return f;
    }

    /**
     * A seat may discard only in the play phase, only a card in its hand, and not the card it just
     * took unless that card is the last one left.
     */
    public final boolean canDiscardCard(int i, int i2) {
        return this.drawn && ((List) this.hands.get(
                i
        )).contains(
                Integer.valueOf(
                        i2
                )
        ) && (i2 != this.takenCard || ((List) this.hands.get(
                i
        )).size() == 1);
    }

    /**
     * Returns the center of slot i2 in meld i from meldRects, so it is only right after
     * layoutMelds has run for the current melds.
     */
    public final float[] cardPosition(int i, int i2) {
        RectF rectF = (RectF) this.meldRects.get(
                i
        );
        return new float[]{
                rectF.left + (this.cardWidth2 / 2.0f) + (i2 * this.cardStep),
                rectF.centerY()
        };
    }

    /**
     * Sets and runs are sorted by different comparators; canLayCard and isSameRank read the first
     * and last cards, so they depend on this order.
     */
    public static void sortMeld(List list) {
        if (isSameRank(
                list
        )) {
            Collections.sort(
                    list,
                    new ItemComparator(
                            (byte) 2
                    )
            );
        } else {
            Collections.sort(
                    list,
                    new ItemComparator(
                            (byte) 3
                    )
            );
        }
    }

    @Override
    public final void sortHand(List list) {
        if (this.byRank) {
            Collections.sort(
                    list,
                    new ItemComparator(
                            (byte) 4
                    )
            );
        } else {
            super.sortHand(
                    list
            );
        }
    }

    /**
     * Scans every table meld for the card code.
     */
    public final boolean isCardInMelds(int i) {
        Iterator it = this.melds.iterator();
        while (it.hasNext()) {
            if (((List) it.next()).contains(
                    Integer.valueOf(
                            i
                    )
            )) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final float getSideMargin() {
        return this.landscape ? dp(
                116.0f
        ) + dp(
                8.0f
        ) : 0.0f;
    }

    @Override
    public final String getHintText() {
        return this.drawn ? formatString(
                new Object[0],
                R.string.g_rummy_play_hint
        ) : formatString(
                new Object[]{
                        getPlayerName(
                                this.currentSeat
                        )
                },
                R.string.g_rummy_draw_hint
        );
    }

    @Override
    public final String getPanelText() {
        return formatString(
                new Object[0],
                this.byRank ? R.string.g_rummy_by_rank : R.string.g_rummy_by_suit
        );
    }

    /**
     * Places each meld left to right in rows and returns false when any meld falls below
     * meldBottom; the rectangles are still added so they stay index-aligned with melds.
     */
    public final boolean layoutMelds() {
        this.meldRects.clear();
        // This local holds the meld card height, 1.4 times cardWidth2; melds are separated by 0.35
        // of the card width.
        float cardWidth = this.cardWidth2 * 1.4f;
        float f = this.cardWidth2 * 0.35f;
        float f2 = this.meldStartX;
        float f3 = this.meldTop;
        Iterator it = this.melds.iterator();
        boolean z = true;
        while (it.hasNext()) {
            List list = (List) it.next();
            // A meld spans one full card plus cardStep per additional card; e.g. four cards at
            // width 40 and step 16.8 span 90.4.
            float f4 = this.cardWidth2 + (this.cardStep * (list.size() - 1));
            // A meld wraps to a new row, one card height plus 10 dp lower, only if it would pass
            // meldRight and is not already first in its row, so a meld wider than the area stays
            // on its own row.
            if (f2 + f4 > this.meldRight && f2 > this.meldStartX) {
                f3 += cardWidth + dp(
                        10.0f
                );
                f2 = this.meldStartX;
            }
            if (f3 + cardWidth > this.meldBottom) {
                z = false;
            }
            this.meldRects.add(
                    new RectF(
                            f2,
                            f3,
                            f2 + f4,
                            f3 + cardWidth
                    )
            );
            f2 += f4 + f;
        }
        // Center each row of melds horizontally.
        int i = 0;
        for (int i2 = 1; i2 <= this.meldRects.size(); i2++) {
            // A row ends where the next rectangle has a different top, or at the last rectangle.
            if (i2 == this.meldRects.size() || ((RectF) this.meldRects.get(
                    i2
            )).top != ((RectF) this.meldRects.get(
                    i
            )).top) {
                float fWidth = ((RectF) this.meldRects.get(
                        i2 - 1
                )).right - ((RectF) this.meldRects.get(
                        i
                )).left;
                // The offset centers the row between meldStartX and meldRight; e.g. an area from 0
                // to 300 with a row spanning 0 to 200 shifts it by 50.
                float f5 = ((this.meldRight - this.meldStartX) - fWidth) / 2.0f - (((RectF) this.meldRects.get(
                        i
                )).left - this.meldStartX);
                for (int i3 = i; i3 < i2; i3++) {
                    ((RectF) this.meldRects.get(
                            i3
                    )).offset(
                            f5,
                            0.0f
                    );
                }
                i = i2;
            }
        }
        return z;
    }

    /**
     * Returns the selected cards in the order they appear in dealerSeat's hand, which fixes the
     * order of meld strings and of lay attempts.
     */
    public final ArrayList getSelectedCards() {
        ArrayList arrayList = new ArrayList();
        for (Integer num : this.hands.get(
                this.dealerSeat
        )) {
            int iIntValue = num.intValue();
            if (this.selectedCards.contains(
                    Integer.valueOf(
                            iIntValue
                    )
            )) {
                arrayList.add(
                        Integer.valueOf(
                                iIntValue
                        )
                );
            }
        }
        return arrayList;
    }

    /**
     * Ends the game when the seat's hand is empty; otherwise, for an online seat, DelayedTask4 is
     * posted for 750 ms later.
     */
    public final void checkPlayerOut(int seat) {
        if (((List) this.hands.get(
                seat
        )).isEmpty()) {
            finishGame(
                    seat,
                    null
            );
        } else if (isSeatOnline(
                seat
        )) {
            postGuarded(new DelayedTask4(this, (byte) 4), 750L);
        }
    }
}
