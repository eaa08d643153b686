package unnamed;

import android.view.View;

/**
 * The typing tutor's buttons: {@code 0} repeats the lesson, {@code 1} goes on to the next one,
 * {@code 2} starts a new drill of the lesson in progress.
 */
public final class ResultButtonListener implements View.OnClickListener {

    public final TypingLessonView view;
    public final byte kind;

    public ResultButtonListener(TypingLessonView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        view.startLesson(kind == 1 ? view.lessonIndex + 1 : view.lessonIndex);
    }
}
