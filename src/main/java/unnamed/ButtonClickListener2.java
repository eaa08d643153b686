/*
 * Drives the recorder sheet's buttons from the static active session: the record button stops it
 * or asks for microphone permission, and the other pauses or resumes it while keeping the total
 * paused time.
 */
package unnamed;

import android.Manifest;
import android.os.SystemClock;
import android.view.View;

import com.calroro.computerlauncher2.tools.ToolActivity;

/** The recorder's buttons: {@code 0} pauses or resumes, {@code 1} starts or stops recording. */
public final class ButtonClickListener2 implements View.OnClickListener {

    public final RecorderSheet sheet;
    public final byte kind;

    public ButtonClickListener2(RecorderSheet sheet, byte kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        RecordingSession session = RecorderSheet.activeSession;
        if (kind == 1) {
            if (session != null) {
                sheet.stopRecording();
            } else {
                ((ToolActivity) sheet.getContext()).requestPermission(new TaskRunner3(sheet, (byte) 28),
                        Manifest.permission.RECORD_AUDIO);
            }
            return;
        }
        // With no session the pause button does nothing, not even refreshing the controls.
        if (session == null) {
            return;
        }
        // On IllegalStateException no field changes, since each update comes after the recorder
        // call.
        try {
            if (session.paused) {
                session.recorder.resume();
                // A pause at 10,000 ms of elapsedRealtime and a resume at 13,500 ms add 3,500 ms
                // here.
                session.pausedTotal += SystemClock.elapsedRealtime() - session.pausedAt;
                session.paused = false;
            } else {
                session.recorder.pause();
                session.pausedAt = SystemClock.elapsedRealtime();
                session.paused = true;
            }
        } catch (IllegalStateException ignored) {
        }
        sheet.updateControls();
    }
}
