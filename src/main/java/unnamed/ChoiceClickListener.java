/*
 * Handles taps from two screens. As a dialog listener it assigns one of ApiClient.options to the
 * primary or secondary button of a MultiModeToolView. As a view listener it changes the flag
 * quiz's mode or region, or records an answer, which updates score and buttons, saves state and
 * after 900 ms calls nextQuestion to advance or end the game.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

public final class ChoiceClickListener implements DialogInterface.OnClickListener, View.OnClickListener {
    /**
     * Chooses which of the parent's two button values a dialog pick replaces.
     */
    public final boolean firstSlot;
    public final MultiModeToolView parent;
    public FlagQuizView quiz;
    public int index;
    public byte kind;

    public ChoiceClickListener(MultiModeToolView multiModeToolView, boolean firstSlot) {
        this.parent = multiModeToolView;
        this.firstSlot = firstSlot;
    }

    /** A tap in the flag quiz: kind 0 answers with option index, 1 picks mode index, 2 region index. */
    public ChoiceClickListener(FlagQuizView quiz, int index, byte kind) {
        // Quiz listeners leave parent null and firstSlot false; only the view onClick reads the
        // quiz fields.
        this(null, false);
        this.quiz = quiz;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        FlagQuizView quiz = this.quiz;
        switch (kind) {
            case 1:
                quiz.mode = index;
                break;
            case 2:
                quiz.continent = index;
                break;
            default:
                // One answer per question: the pick is marked, then the next question follows.
                if (quiz.picked >= 0) {
                    return;
                }
                quiz.picked = index;
                // options packs two-character codes end to end, so option 2 spans chars 4 and 5;
                // it scores when that pair equals the first two chars of the current question's
                // entry in order.
                if (quiz.options.regionMatches(index * 2, (String) quiz.order.get(quiz.index), 0, 2)) {
                    quiz.score++;
                }
                quiz.updateChoiceButtons();
                quiz.saveState();
                quiz.handler.postDelayed(() -> nextQuestion(quiz), 900L);
                return;
        }
        // Mode and region changes are saved and the screen is redrawn at once.
        quiz.saveState();
        quiz.renderScreen();
    }

    /** As a resumed answered question: the next one, or the result when none is left or time is up. */
    public static void nextQuestion(FlagQuizView quiz) {
        quiz.picked = -1;
        // Mode 2 is the timed mode.
        if (++quiz.index >= quiz.order.size() || (quiz.mode == 2 && System.currentTimeMillis() >= quiz.endAt)) {
            // The index goes back to the last question so it stays a valid position after the game
            // ends.
            quiz.index = quiz.order.size() - 1;
            quiz.finishGame();
            return;
        }
        quiz.pickOptions();
        quiz.saveState();
        quiz.renderScreen();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String choice = ApiClient.options[i];
        MultiModeToolView view = this.parent;
        if (this.firstSlot) {
            // Picking the value the other slot holds swaps them: with primary A and secondary B, a
            // first-slot pick of B gives primary B and secondary A.
            if (choice.equals(view.secondaryButton)) {
                view.secondaryButton = view.primaryButton;
            }
            view.primaryButton = choice;
        } else {
            if (choice.equals(view.primaryButton)) {
                view.primaryButton = view.secondaryButton;
            }
            view.secondaryButton = choice;
        }
        view.savePhrasebookState();
        dialogInterface.dismiss();
        view.buildPhrasebookUi();
    }
}
