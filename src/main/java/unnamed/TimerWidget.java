package unnamed;

import android.content.Context;
import android.view.View;

import com.calroro.computerlauncher2.activity.MainActivity;

/**
 * The material music widget (id 100018): a player of its own, kept on the activity so that only
 * one instance of it is shown, beside the plain music widget.
 */
public final class TimerWidget {
    public final MusicWidgetController player;
    public final View rootView;

    public TimerWidget(Context context) {
        MainActivity activity = (MainActivity) context;
        MusicWidgetController plain = activity.musicWidget;
        player = new MusicWidgetController(context);
        // the controller registers itself as the plain music widget; that slot keeps its own
        activity.musicWidget = plain;
        activity.timerWidget = this;
        rootView = player.rootView;
    }
}
