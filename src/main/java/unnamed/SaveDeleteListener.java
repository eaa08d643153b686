package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * The card editor's buttons. Save (context before card) stores the draft: a new card joins the
 * deck and the editor stays open, empty, for the next one; an edited card goes back to the deck.
 * The other button (card before context) deletes the edited card, or for a new card is "done".
 */
public final class SaveDeleteListener implements View.OnClickListener {
    public final FlashcardPanel panel;
    public final Context context;
    public final Card card;
    public final Deck deck;
    public final boolean save;

    public SaveDeleteListener(FlashcardPanel panel, Context context, Card card, Deck deck) {
        this.panel = panel;
        this.context = context;
        this.card = card;
        this.deck = deck;
        this.save = true;
    }

    public SaveDeleteListener(FlashcardPanel panel, Card card, Context context, Deck deck) {
        this.panel = panel;
        this.context = context;
        this.card = card;
        this.deck = deck;
        this.save = false;
    }

    @Override
    public final void onClick(View view) {
        if (!save) {
            if (card != null) {
                deck.cards.remove(card);
                panel.saveDecks();
            }
            clearDraft();
            panel.setScreen(1);
            return;
        }
        String front = panel.draftFront.trim();
        String back = panel.draftBack.trim();
        // Both sides are needed; an empty side leaves the draft as it is.
        if (front.isEmpty() || back.isEmpty()) {
            Toast.makeText(context, panel.format(new Object[0], front.isEmpty()
                    ? R.string.ap_flash_front_hint : R.string.ap_flash_back_hint), Toast.LENGTH_SHORT).show();
            return;
        }
        if (card == null) {
            Card added = new Card();
            added.id = panel.nextId();
            added.front = front;
            added.back = back;
            added.box = 1;
            added.due = FlashcardPanel.todayEpochDay();
            deck.cards.add(added);
            panel.saveDecks();
            clearDraft();
            panel.saveState();
            panel.render();
            return;
        }
        card.front = front;
        card.back = back;
        panel.saveDecks();
        clearDraft();
        panel.setScreen(1);
    }

    private void clearDraft() {
        panel.cardId = 0;
        panel.draftFront = "";
        panel.draftBack = "";
    }
}
