package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

/**
 * Saves a tool's check box under its preference key: kind 0 the breathing tool, 4 Morse code,
 * 5 the random tool, 6 the text tools.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final Object tool;
    public final String key;
    public final byte kind;

    public CheckChangeListener(Object tool, String key, byte kind) {
        this.tool = tool;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        SharedPreferences prefs;
        switch (kind) {
            case 0 -> prefs = ((BreathingView) tool).prefs;
            case 4 -> prefs = ((MorseTool) tool).prefs;
            case 5 -> prefs = ((RandomToolView) tool).prefs;
            default -> prefs = ((TextToolsView) tool).prefs;
        }
        prefs.edit().putBoolean(key, checked).apply();
    }
}
