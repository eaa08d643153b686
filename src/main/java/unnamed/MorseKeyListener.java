/*
 * Handles clicks on the Morse tool's buttons, and each listener's mode byte picks the action.
 * Playing turns the dot/dash input into alternating on/off durations and checks that there is
 * something to play and an output to use. It then starts a tone thread on an AudioTrack and posts
 * one flash step per duration to the tool's UI handler, with the tool as token, and finishes with
 * the torch-off task. The other modes edit the tool's decodedText and pendingCode buffers and call
 * refreshDisplays, or hand off to flushLetter, playTask or stopAll.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** Click handler for the Morse tool's buttons; {@code mode} selects the action. */
public final class MorseKeyListener implements View.OnClickListener {

    public final MorseTool screen;
    public final byte mode;

    public MorseKeyListener(MorseTool screen, byte code) {
        this.mode = code;
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        byte b = mode;
        MorseTool w = screen;
        switch (b) {
            case 0:
                // A second press during playback acts as stop.
                if (w.playing) {
                    w.stopAll();
                    return;
                }
                Handler handler = w.uiHandler;
                TextView hintLabel = w.hintLabel;
                String morse = w.morseInput.getText().toString();
                // Unit length uses the usual 1200 ms divided by words per minute, with integer
                // division, so wordsPerMinute must not be zero; 20 WPM gives 60 ms and 7 WPM gives
                // 171 ms.
                long sym = 1200L / w.wordsPerMinute;
                /* Alternating on/off durations: a dot is one unit, a dash three; the gap
                 * after a signal is one unit inside a letter, three between letters and
                 * seven between words. */
                ArrayList arraylist = new ArrayList();
                // Words are split on '/' and letters on runs of whitespace; characters other than
                // '.' and '-' are skipped, so empty or blank input gives no durations.
                String[] words = morse.trim().split("\\s*/\\s*");
                for (int i = 0; i < words.length; i++) {
                    String[] letters = words[i].trim().split("\\s+");
                    for (int j = 0; j < letters.length; j++) {
                        String letter = letters[j];
                        for (int k = 0; k < letter.length(); k++) {
                            char sig = letter.charAt(k);
                            if (sig == '.' || sig == '-') {
                                arraylist.add(sig == '.' ? sym : sym * 3L);
                                boolean variableLastSig = k == letter.length() - 1;
                                boolean lastLetterOfWord = j == letters.length - 1;
                                // With 60 ms units, ".-" on its own gives 60, 60, 180, 420; the
                                // last gap is a word gap because its letter ends the word.
                                arraylist.add(variableLastSig ? !lastLetterOfWord ? sym * 3L : sym * 7L : sym);
                            }
                        }
                    }
                }
                int temp = arraylist.size();
                long[] durations = new long[temp];
                for (int i = 0; i < temp; i++) {
                    durations[i] = (long) arraylist.get(i);
                }
                // With no signals, only the nothing-to-play hint is shown and playback state is
                // left as it was.
                if (temp == 0) {
                    hintLabel.setText(R.string.tl_morse_nothing);
                    hintLabel.setVisibility(0);
                    return;
                }
                boolean wantSound = w.soundCheck.isChecked();
                // The torch counts only when a camera id was found for it.
                boolean tryTorch = w.torchCheck.isChecked() && w.torchCameraId != null;
                boolean wantScreen = w.screenCheck.isChecked();
                if (!wantSound && !tryTorch && !wantScreen) {
                    hintLabel.setText(R.string.tl_morse_pick_output);
                    hintLabel.setVisibility(0);
                    return;
                }
                Analytics2.track("tool_morse_play");
                w.playing = true;
                w.playButton.setText(R.string.tl_morse_stop);
                w.setKeepScreenOn(true);
                if (wantSound) {
                    AudioState audio = w.audioState;
                    // The flag given to any earlier tone thread is cleared and dropped before a
                    // new one is created.
                    AtomicBoolean priorFlag = (AtomicBoolean) audio.running;
                    if (priorFlag != null) {
                        priorFlag.set(false);
                        audio.running = null;
                    }
                    AudioTrack t = null;
                    // Asks for 22050 Hz, mono (channel mask 4), 16-bit PCM (encoding 2); a result
                    // that is not positive means an error, so no track is made and the no-audio
                    // hint follows.
                    int minBuf = AudioTrack.getMinBufferSize(22050, 4, 2);
                    if (minBuf > 0) {
                        try {
                            t = new AudioTrack(
                                    new AudioAttributes.Builder().setUsage(1).setContentType(4).build(),
                                    new AudioFormat.Builder().setSampleRate(22050).setEncoding(2).setChannelMask(4).build(),
                                    Math.max(minBuf, 4410), 1, 0);
                            // Any state other than 1 (initialized), or an exception from the
                            // constructor, leaves t null and leads to the no-audio hint.
                            if (t.getState() != 1) {
                                t.release();
                                t = null;
                            }
                        } catch (RuntimeException ignored) {
                            t = null;
                        }
                    }
                    if (t != null) {
                        AtomicBoolean flag = new AtomicBoolean(true);
                        audio.running = flag;
                        // The thread gets this playback's durations and the new flag, which stays
                        // reachable through audio.running for the next playback.
                        new Thread(new TaskRunnable(t, durations, flag, (byte) 17), "morse-tone").start();
                    } else {
                        hintLabel.setText(R.string.tl_morse_no_audio);
                        hintLabel.setVisibility(0);
                    }
                }
                if (wantScreen) {
                    w.overlay.setVisibility(0);
                }
                // Flash steps start 60 ms from now, and each is posted at the running total of the
                // earlier durations.
                long time = SystemClock.uptimeMillis() + 60L;
                for (int i = 0; i < temp; i++) {
                    // True on even indices, which hold the signal-on durations.
                    boolean odd = i % 2 == 0;
                    handler.postAtTime(new MorseToneRunnable(w, odd, tryTorch, wantScreen), w, time);
                    time = time + durations[i];
                }
                // Posted at the end of the final gap, so it runs after the closing word gap.
                handler.postAtTime(w.torchOffTask, w, time);
                return;
            case 1:
                // Finishes the pending letter, then replays through the tool's playTask.
                w.flushLetter();
                w.playTask.run();
                return;
            case 2:
                StringBuilder text = w.decodedText;
                StringBuilder code = w.pendingCode;
                // Backspace drops an unfinished pending code as a whole before it removes any
                // decoded character; when both are empty, only the displays refresh.
                if (code.length() > 0) {
                    code.setLength(0);
                } else if (text.length() > 0) {
                    text.setLength(text.length() - 1);
                }
                w.refreshDisplays();
                return;
            case 3:
                Handler h = w.uiHandler;
                // Cancels the queued letter-gap and play callbacks so neither runs against the
                // cleared buffers.
                h.removeCallbacks(w.letterGapTask);
                h.removeCallbacks(w.playTask);
                w.pendingCode.setLength(0);
                w.decodedText.setLength(0);
                w.refreshDisplays();
                return;
            case 4:
                String decoded = w.decodedText.toString().trim();
                // Blank decoded text leaves the text field unchanged.
                if (!decoded.isEmpty()) {
                    w.textDisplay.setText(decoded);
                }
                return;
            default:
                // Any other mode value stops everything.
                w.stopAll();
        }
    }
}
