/*
 * Handles a click on one entry of a deck's menu in a flashcard panel, with the byte fixed at
 * construction choosing the action: 0 flips the deck's archived flag, 1 opens a rename dialog, 2
 * asks for confirmation before deleting, and any other value opens the deck. The archive toggle
 * takes effect at once. The rename and delete paths only build dialogs, handing the deck and panel
 * to listeners that run when the positive button is pressed.
 */
package unnamed;

import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.google.android.material.textfield.TextInputLayout;

public final class DeckMenuClickListener implements View.OnClickListener {

    public final byte type;
    public final FlashcardPanel panel;
    public final Deck deck;

    public DeckMenuClickListener(FlashcardPanel panel, Deck deck, byte type) {
        this.type = type;
        this.panel = panel;
        this.deck = deck;
    }

    @Override
    public final void onClick(View view) {
        byte type = this.type;
        Deck deck = this.deck;
        FlashcardPanel panel = this.panel;
        switch (type) {
            case 0:
                deck.archived = !deck.archived;
                // The flipped flag is saved first and then the panel is redrawn to show the deck's
                // new state.
                panel.saveDecks();
                panel.render();
                return;
            case 1:
                AlertDialogBuilder builder = DialogFactory.create(panel.getContext());
                builder.setTitle(R.string.ap_flash_rename);
                TextInputLayout input = DialogFactory.addTextInput(builder, R.string.ap_flash_new_deck_hint);
                if (input.getEditText() != null) {
                    input.getEditText().setText(deck.name);
                    // Puts the cursor after the current name, so a five-letter name gets selection
                    // 5 and typing adds to its end.
                    input.getEditText().setSelection(deck.name.length());
                }
                builder.setNegativeButton(android.R.string.cancel, null);
                // Listener kind 5 holds the panel, the input field and the deck for when OK is
                // pressed; cancel passes null and just closes.
                builder.setPositiveButton(android.R.string.ok, new DialogChoiceListener(panel, input, deck, (byte) 5));
                builder.show();
                return;
            case 2:
                AlertDialogBuilder confirmBuilder = DialogFactory.create(panel.getContext());
                String text = deck.name;
                AlertParams params = confirmBuilder.P;
                params.mTitle = text;
                // The question is formatted with the deck's card count, so a deck of 12 cards
                // shows 12 in the message under the deck-name title.
                text = panel.formatString(new Object[]{deck.cards.size()}, R.string.ap_flash_delete_deck_ask);
                params.mMessage = text;
                confirmBuilder.setNegativeButton(android.R.string.cancel, null);
                confirmBuilder.setPositiveButton(R.string.ap_flash_delete, new BudgetSaveListener(panel, deck, (byte) 4));
                confirmBuilder.show();
                return;
            default:
                // Reached for every type other than 0, 1 and 2: the deck's id is recorded on the
                // panel before it switches to screen 1.
                panel.deckId = deck.id;
                panel.setScreen(1);
        }
    }
}
