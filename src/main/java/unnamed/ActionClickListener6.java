package unnamed;

import android.view.View;

import com.calroro.computerlauncher2.tools.ToolActivity;

/** Flashcard buttons: 0 add a card, 1 import cards from a CSV file, 2 back to the deck. */
public final class ActionClickListener6 implements View.OnClickListener {
    /** The import request; FlashcardPanel.bindItems reads the picked file. */
    public static final int IMPORT_CSV = 4201;

    public final FlashcardPanel panel;
    public final byte kind;

    public ActionClickListener6(FlashcardPanel panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                panel.cardId = 0;
                panel.draftFront = "";
                panel.draftBack = "";
                panel.setScreen(2);
                return;
            case 1:
                ((ToolActivity) panel.getContext()).launchOpenDocument(IMPORT_CSV,
                        "text/csv", "text/comma-separated-values", "text/plain");
                return;
            default:
                panel.studyQueue.clear();
                panel.showingBack = false;
                panel.setScreen(1);
                return;
        }
    }
}
