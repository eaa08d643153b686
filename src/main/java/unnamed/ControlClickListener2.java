/*
 * Click handler whose action byte picks one control of a PianoRecorderView. The controls shift the
 * start note down or up by 7, toggle labels or sustain and save the choice to preferences, toggle
 * recording, start or stop playback, or clear the melody. Each branch writes the view's fields
 * directly and then calls the view's own refresh methods.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

public final class ControlClickListener2 implements View.OnClickListener {
    public final byte action;
    public final PianoRecorderView recorder;

    public ControlClickListener2(PianoRecorderView pianoRecorderView, byte b) {
        this.action = b;
        this.recorder = pianoRecorderView;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.action;
        PianoRecorderView pianoRecorderView = this.recorder;
        switch (b) {
            case 0:
                // Lowers the start note by 7, for example from 21 to 14; any bound on the value is
                // left to setStartNote.
                pianoRecorderView.setStartNote(pianoRecorderView.startNote - 7);
                return;
            case 1:
                pianoRecorderView.setStartNote(pianoRecorderView.startNote + 7);
                return;
            case 2:
                pianoRecorderView.showLabels = !pianoRecorderView.showLabels;
                pianoRecorderView.prefs.edit().putBoolean("labels", pianoRecorderView.showLabels).apply();
                pianoRecorderView.refreshUi();
                // The keyboard view is invalidated as well, so it redraws with the new label
                // setting.
                pianoRecorderView.keyboardView.invalidate();
                return;
            case 3:
                pianoRecorderView.sustainEnabled = !pianoRecorderView.sustainEnabled;
                pianoRecorderView.prefs.edit().putBoolean("sustain", pianoRecorderView.sustainEnabled).apply();
                pianoRecorderView.refreshUi();
                return;
            case 4:
                pianoRecorderView.toggleRecording();
                return;
            case 5:
                // A click during playback stops it. Playback only starts when a melody exists and
                // no recording is running. Resetting playbackIndex and playStartTime before the
                // runnable is posted makes it begin at index 0.
                if (pianoRecorderView.playing) {
                    pianoRecorderView.stopPlayback();
                } else if (pianoRecorderView.melodyLength > 0 && !pianoRecorderView.recording) {
                    pianoRecorderView.playing = true;
                    pianoRecorderView.playbackIndex = 0;
                    pianoRecorderView.playStartTime = SystemClock.uptimeMillis();
                    pianoRecorderView.handler.post(pianoRecorderView.playbackRunnable);
                }
                pianoRecorderView.refreshUi();
                return;
            // Any action byte other than 0 to 5 clears the melody. Playback and recording stop
            // first, then the empty melody is saved and the UI refreshed.
            default:
                pianoRecorderView.stopPlayback();
                pianoRecorderView.recording = false;
                pianoRecorderView.melodyLength = 0;
                pianoRecorderView.melody = new int[0];
                pianoRecorderView.saveMelody();
                pianoRecorderView.refreshUi();
                return;
        }
    }
}
