package unnamed;

import android.view.View;

/**
 * A card in the deck's list opens in the editor; during a review, kind 1 grades the shown card
 * as missed and kind 2 as known.
 */
public final class CardActionListener implements View.OnClickListener {
    public final FlashcardPanel panel;
    public final Deck deck;
    public final Card card;
    public final byte kind;

    public CardActionListener(FlashcardPanel panel, Card card) {
        this(panel, null, card, (byte) 0);
    }

    public CardActionListener(FlashcardPanel panel, Deck deck, Card card, byte kind) {
        this.panel = panel;
        this.deck = deck;
        this.card = card;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            panel.cardId = card.id;
            panel.draftFront = card.front;
            panel.draftBack = card.back;
            panel.setScreen(2);
            return;
        }
        panel.answerCard(card, kind == 2);
    }
}
