package unnamed;

import android.graphics.Bitmap;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.calroro.computerlauncher2.activity.ThemeDetailActivity;
import com.calroro.computerlauncher2.panel.SearchPanel;

import java.io.File;

/**
 * A small job on one target with one int value; kind says which. As a TextWatcher (kind 13) it
 * runs after each edit.
 */
public final class BaseWatcher implements Runnable, TextWatcher {
    public final Object target;
    public final int value;
    public final byte kind;

    public BaseWatcher(Object target, int value, byte kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // A colour read from a camera frame becomes the picked colour.
                ColourPickerPanel panel = (ColourPickerPanel) target;
                panel.customColour = value;
                panel.useCustom = true;
                panel.updateInfo();
                return;
            }
            case 3: {
                // Text to speech finished starting: the speak buttons show for supported languages.
                SpeechHelper helper = (SpeechHelper) target;
                helper.ready = value == TextToSpeech.SUCCESS;
                helper.updateViewVisibility();
                return;
            }
            case 4: {
                // The tilt sensor could not be registered, so the effect stays flat.
                DepthTiltSensor sensor = (DepthTiltSensor) target;
                sensor.running = false;
                sensor.tiltX = 0f;
                sensor.tiltY = 0f;
                return;
            }
            case 7:
                ((ExpenseScreen) target).editorScroll.scrollTo(0, value);
                return;
            case 8:
                ((FileListFragment) target).breadcrumbScroll.scrollTo(value, 0);
                return;
            case 13:
                ((NumbersTool) target).onBaseChanged(value);
                return;
            case 15: {
                // Runs in the background: decodes the photo at most value pixels a side.
                PhotoEditor editor = (PhotoEditor) target;
                Bitmap bitmap = FileUtils.decodeFile(editor.sourceFile, value);
                editor.post(new TaskRunnable(editor, bitmap, null, (byte) 19));
                return;
            }
            case 16: {
                // Runs in the background: decodes the photo at most value pixels a side.
                MultiModeToolView view = (MultiModeToolView) target;
                Bitmap bitmap = FileUtils.decodeFile((File) view.mainView, value);
                view.post(new TaskRunnable4(view, bitmap, (byte) 2));
                return;
            }
            case 19: {
                // Opens launcher settings at the main option with this index.
                SearchPanel panel = (SearchPanel) target;
                panel.mainActivity.openSettingsAt(value, -1);
                return;
            }
            case 20: {
                // Download progress in whole percent.
                ThemeDetailActivity activity = (ThemeDetailActivity) target;
                activity.applyProgress.setVisibility(View.VISIBLE);
                activity.applyProgress.setIndeterminate(false);
                activity.applyProgress.setProgress(value);
                return;
            }
            default:
                // The stored item kept this id; the action finishes with it.
                ((BoundAction) target).finishAction(value, true);
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        run();
    }
}
