package unnamed;

import android.app.RemoteInput;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.calroro.computerlauncher2.model.ActionParsable;
import com.calroro.computerlauncher2.model.Notification;

import java.util.ArrayList;

/**
 * A tap on a notification's action. Kind 0, an action button: ViewTask 22 opens the reply box
 * of an action that takes input, or fires the action. Kind 1, the reply box's send button: the
 * typed text goes to the action's first remote input.
 */
public final class ReplyAction implements View.OnClickListener {
    public final NotificationListAdapter adapter;
    public final Object notification;
    public final int index;
    public final View row;
    public final byte kind;

    public ReplyAction(NotificationListAdapter adapter, Notification notification, int index, View row, byte kind) {
        this.adapter = adapter;
        this.notification = notification;
        this.index = index;
        this.row = row;
        this.kind = kind;
    }

    public ReplyAction(NotificationListAdapter adapter, ArrayList<ActionParsable> actions, int index, View row, byte kind) {
        this.adapter = adapter;
        this.notification = actions;
        this.index = index;
        this.row = row;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            new ViewTask(this, (byte) 22).run();
            return;
        }
        ActionParsable action = ((ArrayList<ActionParsable>) notification).get(index);
        RemoteInput[] inputs = action.remoteInputs;
        EditText field = null;
        RelativeLayout box = (RelativeLayout) row;
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof EditText) {
                field = (EditText) box.getChildAt(i);
            }
        }
        if (inputs == null || inputs.length == 0 || field == null) {
            return;
        }
        String text = field.getText().toString();
        if (text.trim().isEmpty()) {
            return;
        }
        adapter.sendReply(action.pendingIntent, inputs, inputs[0], text);
        field.setText("");
        row.setVisibility(View.GONE);
    }
}
