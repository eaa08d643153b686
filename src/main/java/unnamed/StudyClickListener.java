/*
 * Turns a click into a study session: it collects the qualifying cards' ids, shuffles them if the
 * deck asks, swaps them into the panel's study queue, resets the session counters and flags, then
 * shows screen 3.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Kind 2: starts a review of the deck: the cards that are due, or, with none due, every card as
 * practice that leaves boxes and due dates alone.
 */
public final class StudyClickListener implements View.OnClickListener {
    public final FlashcardPanel panel;
    public final Deck deck;
    public final Context context;
    public final int due;
    public final byte kind;

    public StudyClickListener(FlashcardPanel panel, Deck deck, Context context, int due, byte kind) {
        this.panel = panel;
        this.deck = deck;
        this.context = context;
        this.due = due;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (deck.cards.isEmpty()) {
            Toast.makeText(context, panel.format(new Object[0], R.string.ap_flash_no_cards), Toast.LENGTH_SHORT).show();
            return;
        }
        long today = FlashcardPanel.todayEpochDay();
        ArrayList<Long> queue = new ArrayList<>();
        for (Card card : deck.cards) {
            // With due 0 every card goes in; otherwise a card goes in when its due day is not
            // after today, so with today 100 a card due 99 or 100 is queued and one due 101 is
            // not.
            if (due == 0 || card.due <= today) {
                queue.add(card.id);
            }
        }
        if (deck.shuffle) {
            Collections.shuffle(queue);
        }
        panel.studyQueue.clear();
        panel.studyQueue.addAll(queue);
        panel.cramMode = due == 0;
        panel.rightCount = 0;
        panel.wrongCount = 0;
        panel.showingBack = false;
        panel.setScreen(3);
    }
}
