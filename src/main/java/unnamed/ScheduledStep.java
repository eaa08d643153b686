package unnamed;

import com.al.mansi.studio.winx2.launcher.two.R;

/** Kind 19: after the right/wrong hint, the times tables quiz moves on to the next question. */
public final class ScheduledStep implements Runnable {
    public final TimesTablesView view;
    public final byte kind;

    public ScheduledStep(TimesTablesView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TimesTablesView s = this.view;
        // A round ended or restarted meanwhile leaves no hint to clear.
        if (s.finished || s.hintCleared == 0) {
            return;
        }
        s.hintCleared = 0;
        s.typed = "";
        s.index++;
        // The last question, or the challenge's deadline, ends the round.
        if (s.index >= s.questions.size()
                || (s.challengeEnd > 0 && System.currentTimeMillis() >= s.challengeEnd)) {
            s.finishRound();
            return;
        }
        s.saveState();
        if (s.answerView != null) {
            s.answerView.setTextColor(s.getContext().getColor(R.color.tg_accent));
        }
        if (s.hintView != null) {
            s.hintView.setTextColor(s.getContext().getColor(R.color.tg_text_secondary));
        }
        s.refreshQuestion();
    }
}
