package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Switch;

import com.calroro.computerlauncher2.model.RingtoneItem;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A deferred step of the screen or helper it was made for; kind picks the step.
 */
public final class DelayedTask4 implements Runnable {

    public final Object target;
    public final byte kind;

    public DelayedTask4(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                // Counts a ringtone download on the server, the way a theme download is counted.
                // Blocking network I/O: this runs on its own thread, and errors are only logged.
                RingtoneItem item = (RingtoneItem) target;
                try {
                    HttpURLConnection con = (HttpURLConnection) new URL(
                            "https://api.launcher-service.example/ringtone-download").openConnection();
                    try {
                        con.setRequestMethod("POST");
                        con.setRequestProperty("Content-Type", "application/json");
                        con.setDoOutput(true);
                        byte[] payload = ("{\"ringtone_id\":\"" + item.id + "\"}").getBytes(StandardCharsets.UTF_8);
                        try (OutputStream os = con.getOutputStream()) {
                            os.write(payload);
                        }
                        con.getResponseCode();
                    } finally {
                        con.disconnect();
                    }
                } catch (Exception e) {
                    Logger3.logError("RingtoneItem", e);
                }
                return;
            }
            case 4:
                // The computer player takes its next step after its pause.
                ((RummyGame) target).prepareNextTurn();
                return;
            case 6:
                // The second, higher note of the workout's completion chime.
                ((SevenMinuteWorkoutView) target).soundPlayer.play(1319, 320);
                return;
            case 8:
                // Confirmed: the open shopping list is deleted.
                ((ShoppingList) target).deleteCurrentList();
                return;
            case 12:
                // The activity-recognition permission was granted: the step sensor is registered.
                ((StepCounterTool) target).onReset();
                return;
            case 16:
                ((TextToolsView) target).updateCounts();
                return;
            case 18: {
                // A ringing timer alarm stops on its own after a while.
                ((CountdownTimer) target).stopRingtone();
                return;
            }
            case 20:
                // Runs once the interstitial shown on leaving a tool is done.
                ((ToolActivity) target).finish();
                return;
            case 21:
                // The retry button of the failed-load hint.
                ((TriviaGame) target).startGame();
                return;
            case 22: {
                // Writes the custom keys once the pending write is taken; keys added meanwhile mark
                // the map again and queue another write.
                Holder holder = (Holder) target;
                ((AtomicReference) holder.data).set(null);
                Map keys = null;
                synchronized (holder) {
                    AtomicMarkableReference reference = (AtomicMarkableReference) holder.source;
                    if (reference.isMarked()) {
                        KeyValueMap map = (KeyValueMap) reference.getReference();
                        keys = map.getKeys();
                        reference.set(map, false);
                    }
                }
                if (keys != null) {
                    UserMetadataHolder metadata = (UserMetadataHolder) holder.handle;
                    ((MetadataFileStore) metadata.kind).writeKeys((String) metadata.secondary, keys, holder.flag);
                }
                return;
            }
            case 24: {
                // The notification permission was granted: reminders are switched on.
                MultiModeToolView panel = (MultiModeToolView) target;
                PrefsHelper.putBoolean(panel.prefs, "remind", true);
                Switch toggle = (Switch) panel.payload;
                if (!toggle.isChecked()) toggle.setChecked(true);
                panel.loadData();
                return;
            }
            case 25: {
                // The saved watermark logo is decoded here, off the main thread, then shown.
                TracingToolView view = (TracingToolView) target;
                Bitmap logo = BitmapFactory.decodeFile(view.logoFile().getPath());
                view.post(() -> {
                    view.logo2 = logo;
                    view.loadPreview();
                });
                return;
            }
            default:
                return;
        }
    }
}
