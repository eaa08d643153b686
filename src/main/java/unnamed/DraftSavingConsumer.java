/*
 * Receives an edited text and stores it both on a FlashcardPanel field and in that panel's
 * preferences under a matching key. The byte given at construction picks the draft: 0 is the deck,
 * 1 the front, and any other value the back.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.function.Consumer;

public final class DraftSavingConsumer implements Consumer {
    public final byte draftKind;
    public final FlashcardPanel host;

    public DraftSavingConsumer(FlashcardPanel flashcardPanel, byte kind) {
        this.draftKind = kind;
        this.host = flashcardPanel;
    }

    @Override
    public final void accept(Object obj) {
        byte kind = this.draftKind;
        FlashcardPanel flashcardPanel = this.host;
        // The cast throws ClassCastException for any value that is not a String, so only text may
        // be passed to accept.
        String str = (String) obj;
        switch (kind) {
            case 0:
                flashcardPanel.draftDeck = str;
                FileNames.saveString(flashcardPanel.prefs, "draftDeck", str);
                return;
            case 1:
                flashcardPanel.draftFront = str;
                FileNames.saveString(flashcardPanel.prefs, "draftFront", str);
                break;
            default:
                flashcardPanel.draftBack = str;
                FileNames.saveString(flashcardPanel.prefs, "draftBack", str);
                return;
        }
    }
}
