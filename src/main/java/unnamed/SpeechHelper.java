/*
 * Wraps a text-to-speech engine to speak text and to show or hide speak buttons per language. The
 * engine and the ready flag are set elsewhere, and onInit only posts the status to the main
 * thread. Views and languages are parallel lists: the view at each index is visible only while the
 * language at that index is available.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.ArrayList;
import java.util.Locale;

public final class SpeechHelper implements TextToSpeech.OnInitListener {
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	public final ArrayList<View> views = new ArrayList<>();
	public final ArrayList<String> languages = new ArrayList<>();

	public final Context context;
	public TextToSpeech tts;
	public boolean ready;

	public SpeechHelper(ToolActivity launcher) {
		this.context = launcher.getApplicationContext();
	}

	public final boolean isLanguageSupported(String code) {
		// Until the engine is ready and assigned, every language counts as unsupported, so buttons
		// stay hidden and speak does nothing.
		if (!ready || tts == null) return false;
		try {
			// The plain code "zh" maps to Simplified Chinese and other codes are parsed as
			// language tags. A runtime failure while parsing or querying reports the language as
			// unsupported.
			var languageCode = "zh".equals(code) ? Locale.SIMPLIFIED_CHINESE : Locale.forLanguageTag(code);
			return tts.isLanguageAvailable(languageCode) >= TextToSpeech.LANG_AVAILABLE;
		} catch (RuntimeException e) {
			return false;
		}
	}

	public final void updateViewVisibility() {
		// Looks languages up by the views' indices, so languages must hold at least as many
		// entries as views.
		for (var i = 0; i < views.size(); i++) {
			views.get(i).setVisibility(isLanguageSupported(languages.get(i)) ? View.VISIBLE : View.GONE);
		}
	}

	/** The speak buttons as the engine's languages allow. */
	public final void refreshButtons() {
		updateViewVisibility();
	}

	public final void speak(String languageCode, String text) {
		if (!isLanguageSupported(languageCode) || text.isEmpty()) return;
		tts.setLanguage("zh".equals(languageCode) ? Locale.SIMPLIFIED_CHINESE : Locale.forLanguageTag(languageCode));
		// QUEUE_FLUSH drops anything still queued, so each call interrupts the previous utterance.
		tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "content");
	}

	@Override
	public final void onInit(int status) {
		// Handles the init result on the main thread.
		mainHandler.post(new BaseWatcher(this, status, (byte) 3));
	}
}
