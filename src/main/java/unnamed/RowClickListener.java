package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import com.calroro.computerlauncher2.games.GameActivity;
import com.calroro.computerlauncher2.model.Notification;
import com.calroro.computerlauncher2.notifications.NotificationService;

/**
 * A tap on a grouped notification's row opens that notification. A tap anywhere on a dialog row
 * clicks the row's toggle. On the games' settings panel: row 0
 * switches the sound, 1 starts a new game, 2 leaves the game.
 */
public final class RowClickListener implements View.OnClickListener {
    public final byte kind;
    public final ToggleButton toggle;
    public GameSettingsPanel panel;
    public TaggedWrapper2 listener;
    public NotificationListAdapter adapter;
    public Notification group;
    public String key;
    public ViewGroup container;
    public View row;

    public RowClickListener(ToggleButton toggle, byte kind) {
        this.kind = kind;
        this.toggle = toggle;
    }

    public RowClickListener(GameSettingsPanel panel, TaggedWrapper2 listener, byte kind) {
        this(null, kind);
        this.panel = panel;
        this.listener = listener;
    }

    /** A row of a grouped notification, under key in the group's keyMap, shown in container. */
    public RowClickListener(NotificationListAdapter adapter, Notification group, String key, ViewGroup container, View row, byte kind) {
        this(null, kind);
        this.adapter = adapter;
        this.group = group;
        this.key = key;
        this.container = container;
        this.row = row;
    }

    /** Opens a grouped notification's own one; a clearable one is then cleared and its row removed. */
    private void openSubNotification() {
        Notification sub = group.keyMap.get(key);
        if (sub == null) return;
        IntentLauncher.launchPendingIntent(adapter.context, sub.pendingIntent, null);
        if (sub.isClearable) {
            if (NotificationService.instance != null && sub.key != null) {
                try {
                    NotificationService.instance.cancelNotification(sub.key);
                } catch (SecurityException e) {
                    Logger3.logError("RowClickListener", e);
                }
            }
            group.keyMap.remove(key);
            container.removeView(row);
        }
    }

    @Override
    public void onClick(View view) {
        if (adapter != null) {
            openSubNotification();
            return;
        }
        if (panel == null) {
            toggle.performClick();
            return;
        }
        GameActivity game = (GameActivity) panel.getContext();
        switch (kind) {
            case 0:
                game.audioPlayer.setSoundOn(!game.audioPlayer.soundOn);
                game.updateSoundIcon();
                panel.updateSoundToggle(game.audioPlayer.soundOn);
                game.audioPlayer.play(SoundEffect.TAP);
                return;
            case 1:
                panel.hidePanel();
                game.gameView.restart();
                return;
            default:
                panel.hidePanel();
                game.showLeaveDialog(game::finish);
        }
    }
}
